/*
 * Handles a tap on one app row in the notification-hiding list. It flips the row's checkbox,
 * copies the new state to the hide label and the matching AppInfo, rebuilds the adapter's names
 * list from all selected apps, and saves that list as JSON under notify_hide_app in shared
 * preferences. It then notifies the adapter's listener, if one is set.
 */
package app.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.garvizo.waleclean.adapter.NotifyAppAdapter;

import java.util.List;

import bean.AppInfo;
import util.CoroutineUtil;

public final class NotifyAppClickListener implements View.OnClickListener {
    public final NotifyAppAdapter.NotifyViewHolder holder;
    public final NotifyAppAdapter adapter;
    public final int position;
    @Override
    public final void onClick(View view) {
        NotifyAppAdapter.NotifyViewHolder notifyViewHolder = this.holder;
        NotifyAppAdapter notifyAppAdapter = this.adapter;
        int i = this.position;
        // The box is toggled first because the label and the selected flag below both read its new
        // state.
        notifyViewHolder.selectBox.setChecked(!notifyViewHolder.selectBox.isChecked());
        // INVISIBLE rather than GONE, so the hide label keeps its space when it is not shown.
        notifyViewHolder.hideText.setVisibility(notifyViewHolder.selectBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
        notifyAppAdapter.apps.get(i).selected = notifyViewHolder.selectBox.isChecked();
        // Clearing before the loop makes names a full recount, not an append, so deselected apps
        // drop out and repeated taps do not add a package again.
        if (!notifyAppAdapter.names.isEmpty()) {
            notifyAppAdapter.names.clear();
        }
        // Rebuild the list of hidden package names from the current selection.
        for (AppInfo appSelection : notifyAppAdapter.apps) {
            if (appSelection.selected) {
                notifyAppAdapter.names.add(appSelection.packageName);
            }
        }
        List<String> list = notifyAppAdapter.names;
        Gson gson = new Gson();
        // The whole list is serialized; for example, two selected apps become a two-element JSON
        // string array, and an empty selection is saved as an empty array.
        String json = gson.toJson(list);
        SharedPreferences sharedPreferences = CoroutineUtil.sharedPreferences;
        // If the shared preferences are not set, saving is skipped without error, but the
        // in-memory selection and the listener call still happen.
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString("notify_hide_app", json);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
        NotifyAppAdapter.OnAppChangedListener onAppChangedListener = notifyAppAdapter.listener;
        if (onAppChangedListener != null) {
            onAppChangedListener.onAppChanged();
        }
    }
    public NotifyAppClickListener(NotifyAppAdapter.NotifyViewHolder notifyViewHolder, NotifyAppAdapter notifyAppAdapter, int position) {
        this.holder = notifyViewHolder;
        this.adapter = notifyAppAdapter;
        this.position = position;
    }
}
