package app.adapter;

import android.widget.CompoundButton;

import com.garvizo.waleclean.adapter.NotifyCleanAdapter;

/**
 * Checkbox listener for a row in either a JunkCleanAdapter group or a NotifyCleanAdapter list. For
 * a junk group it passes the position and new state to the selection listener without changing any
 * data. For a notification it first stores the state on the entry, then calls the listener's
 * onNotifyDelete.
 */
public final class NotifyCleanCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    // 0: target is a JunkCleanAdapter; otherwise a NotifyCleanAdapter.
    public final int kind;
    public final Object target;
    public final int position;
    public NotifyCleanCheckChangeListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                JunkCleanAdapter junkCleanAdapter = (JunkCleanAdapter) target;
                int i = position;
                JunkCleanAdapter.OnSelectionListener onSelectionListener = junkCleanAdapter.selectionListener;
                if (onSelectionListener != null) {
                    // This branch updates no adapter data itself; it only reports the change.
                    onSelectionListener.onGroupChecked(i, isChecked);
                    return;
                }
                return;
            default:
                NotifyCleanAdapter notifyCleanAdapter = (NotifyCleanAdapter) target;
                int i2 = position;
                // The checked flag is written even when no listener is set, so the entry keeps the
                // box state either way.
                notifyCleanAdapter.notifications.get(i2).checked = isChecked;
                NotifyCleanAdapter.OnNotifyActionListener onNotifyActionListener = notifyCleanAdapter.listener;
                if (onNotifyActionListener != null) {
                    onNotifyActionListener.onNotifyDelete();
                    return;
                }
                return;
        }
    }
}
