package app.listeners;

import android.widget.CompoundButton;

import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;

import model.AppItems;

import java.util.Iterator;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final NotifyCleanActivity activity;

    public SelectAllCheckListener(NotifyCleanActivity notifyCleanActivity) {
        this.activity = notifyCleanActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotifyCleanActivity notifyCleanActivity = this.activity;
        if (z) {
            Iterator<AppItems> iterator = notifyCleanActivity.appList.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = true;
            }
        } else {
            Iterator<AppItems> iterator = notifyCleanActivity.appList.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }
        }
        // Items are changed in place, so the adapter must be told to redraw even though the list
        // itself stays the same.
        notifyCleanActivity.getAdapter().notifyDataSetChanged();
    }
}
