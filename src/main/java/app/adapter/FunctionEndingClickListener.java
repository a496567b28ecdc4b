/*
 * Click handler for one control in a FunctionEndingAdapter: on click it passes the control at the
 * stored position to the adapter's listener, and does nothing when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.garvizo.waleclean.adapter.FunctionEndingAdapter;

public final class FunctionEndingClickListener implements View.OnClickListener {
    // Selects the branch in onClick; both branches report the clicked control.
    public final int kind;
    public final FunctionEndingAdapter adapter;
    public final int position;
    /**
     * kind is stored as given; any value other than 0 takes the default branch.
     */
    public FunctionEndingClickListener(FunctionEndingAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FunctionEndingAdapter.OnControlClickListener onControlClickListener = adapter.listener;
                if (onControlClickListener != null) {
                    // The control is looked up at click time, so the adapter's controls list must
                    // still contain this position.
                    onControlClickListener.onControlClick(adapter.controls.get(position));
                    return;
                }
                return;
            // This branch runs the same code as case 0, so both kinds reach the same
            // onControlClick callback.
            default:
                FunctionEndingAdapter.OnControlClickListener onControlClickListener2 = adapter.listener;
                if (onControlClickListener2 != null) {
                    onControlClickListener2.onControlClick(adapter.controls.get(position));
                    return;
                }
                return;
        }
    }
}
