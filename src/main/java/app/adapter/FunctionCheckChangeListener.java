/*
 * Checkbox listener for one child row of a JunkCleanAdapter: each check change is passed, with the
 * stored group position and child index, to the adapter's selection listener, if one is set.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class FunctionCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final JunkCleanAdapter owner;
    public final int position;
    public final int index;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The listener is read at change time, so one set after binding still gets events.
        JunkCleanAdapter.OnSelectionListener onSelectionListener = owner.selectionListener;
        if (onSelectionListener != null) {
            onSelectionListener.onChildChecked(position, index, isChecked);
        }
    }
    public FunctionCheckChangeListener(JunkCleanAdapter owner, int position, int index) {
        this.owner = owner;
        this.position = position;
        this.index = index;
    }
}
