package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvizo.waleclean.adapter.FunctionTabAdapter;
import com.garvizo.waleclean.adapter.NotifyCleanAdapter;
import com.garvizo.waleclean.manager.FunctionControl;

/**
 * The adapter is held as Object and cast according to kind, so a kind that does not match the
 * adapter's class throws ClassCastException on click.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    // 0: adapter is a FunctionTabAdapter; otherwise a NotifyCleanAdapter.
    public final int kind;
    public final Object adapter;
    public final int position;
    public AdapterItemClickListener(RecyclerView.Adapter adapter2, int i, int i2) {
        this.kind = i2;
        this.adapter = adapter2;
        this.position = i;
    }
    @Override
    public final void onClick(View view) {
        Object obj;
        switch (this.kind) {
            case 0:
                obj = this.adapter;
                FunctionTabAdapter.ItemClickListener itemClickListener = ((FunctionTabAdapter) obj).listener;
                if (itemClickListener != null) {
                    // The entry is cast to FunctionControl.CONTROLS before it is forwarded.
                    Object obj2 = ((FunctionTabAdapter) this.adapter).getFunctionList().get(this.position);
                    itemClickListener.onItemClick((FunctionControl.CONTROLS) obj2);
                    return;
                }
                return;
            default:
                obj = this.adapter;
                NotifyCleanAdapter.OnNotifyActionListener onNotifyActionListener = ((NotifyCleanAdapter) obj).listener;
                if (onNotifyActionListener != null) {
                    // Only the entry's notification is passed on, not its checked flag.
                    onNotifyActionListener.onNotifyClick(((NotifyCleanAdapter) this.adapter).notifications.get(this.position).sbn);
                    return;
                }
                return;
        }
    }
}
