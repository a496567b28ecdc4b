/*
 * Click handler bound to one row of a RecyclerView adapter. On click it reads the adapter's
 * listener and, if one is set, passes it the item at the stored position. The kind value decides
 * which adapter type the stored object is cast to, so a mismatched kind fails with a
 * ClassCastException on click, not at construction.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvizo.waleclean.adapter.FunctionTabAdapter;
import com.garvizo.waleclean.adapter.NotifyCleanAdapter;

public final class AdapterItemClickListener implements View.OnClickListener {
    // 0: adapter is a FunctionTabAdapter; otherwise a NotifyCleanAdapter.
    public final int kind;
    public final Object adapter;
    public final int position;
    /**
     * Any RecyclerView.Adapter is accepted, so nothing here checks it against kind. The position
     * is fixed now, but the item is looked up at each click, so the list must still hold that
     * index then.
     */
    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FunctionTabAdapter.ItemClickListener itemClickListener = ((FunctionTabAdapter) this.adapter).listener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(((FunctionTabAdapter) this.adapter).getFunctionList().get(this.position));
                    return;
                }
                return;
            default:
                NotifyCleanAdapter.OnNotifyActionListener onNotifyActionListener = ((NotifyCleanAdapter) this.adapter).listener;
                if (onNotifyActionListener != null) {
                    // The listener gets the sbn field of the notification at this position, not
                    // the notification entry itself.
                    onNotifyActionListener.onNotifyClick(((NotifyCleanAdapter) this.adapter).notifications.get(this.position).sbn);
                    return;
                }
                return;
        }
    }
}
