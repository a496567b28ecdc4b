/*
 * Applies a select-all checkbox in NotifyCleanActivity to every notification item.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;

import bean.NotifyItem;

import java.util.Iterator;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NotifyCleanActivity activity;

    public SelectAllCheckListener(NotifyCleanActivity notifyCleanActivity) {
        this.activity = notifyCleanActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotifyCleanActivity notifyCleanActivity = this.activity;
        // Every item is set to the checkbox's new state, so unchecking also clears items that were
        // checked one by one.
        if (isChecked) {
            Iterator<NotifyItem> iterator = notifyCleanActivity.items.iterator();
            while (iterator.hasNext()) {
                iterator.next().checked = true;
            }
        } else {
            Iterator<NotifyItem> iterator = notifyCleanActivity.items.iterator();
            while (iterator.hasNext()) {
                iterator.next().checked = false;
            }
        }
        // A single full refresh after the loop redraws every row; with an empty list, only the
        // refresh runs.
        notifyCleanActivity.getAdapter().notifyDataSetChanged();
    }
}
