package app.adapter;

import android.widget.CompoundButton;

/**
 * Forwards a child checkbox change as group position, child index and new state. Nothing happens
 * without a selection listener.
 */
public final class FunctionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final JunkCleanAdapter owner;
    public final int position;
    public final int index;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        JunkCleanAdapter junkCleanAdapter = this.owner;
        int i = this.position;
        int i2 = this.index;
        JunkCleanAdapter.OnSelectionListener onSelectionListener = junkCleanAdapter.selectionListener;
        if (onSelectionListener != null) {
            onSelectionListener.onChildChecked(i, i2, z);
        }
    }
    public FunctionCheckChangeListener(JunkCleanAdapter junkCleanAdapter, int i, int i2) {
        this.owner = junkCleanAdapter;
        this.position = i;
        this.index = i2;
    }
}
