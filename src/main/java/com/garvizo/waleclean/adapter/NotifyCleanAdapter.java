/*
 * Shows the current status bar notifications as rows, each with the posting app's icon, a title, a
 * line of text and a check box used to pick it for clearing. Each NotifyItem in notifications
 * holds the StatusBarNotification, the icon, the app name and the checked flag. A row tap passes
 * the notification to listener.onNotifyClick, while check changes go through
 * NotifyCleanCheckChangeListener.
 */
package com.garvizo.waleclean.adapter;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvizo.waleclean.R;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NotifyCleanCheckChangeListener;
import bean.NotifyItem;

public final class NotifyCleanAdapter extends RecyclerView.Adapter<NotifyCleanAdapter.NotifyViewHolder> {

    public interface OnNotifyActionListener {
        void onNotifyClick(StatusBarNotification sbn);
        void onNotifyDelete();
    }

    public List<NotifyItem> notifications = new ArrayList<>();
    public OnNotifyActionListener listener;

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(NotifyViewHolder holder, int position) {
        // The title falls back to the app name when the notification sets no EXTRA_TITLE, and the
        // text falls back to an empty string when EXTRA_TEXT is absent. String.valueOf turns a
        // styled CharSequence into plain text for the view.
        final Bundle extras = notifications.get(position).sbn.getNotification().extras;
        holder.icon.setImageDrawable(notifications.get(position).icon);
        holder.title.setText(extras.get(Notification.EXTRA_TITLE) != null ?
                String.valueOf(extras.get(Notification.EXTRA_TITLE)) : notifications.get(position).appName);
        holder.describe.setText(extras.get(Notification.EXTRA_TEXT) != null ?
                String.valueOf(extras.get(Notification.EXTRA_TEXT)) : "");
        // Each toggle writes straight into the item, so callers read the checked flags from the
        // list rather than from the views, and then has the listener recount the selection. The
        // listener is replaced before the state is set, so a recycled row writes into its new item.
        holder.checkBox.setOnCheckedChangeListener(new NotifyCleanCheckChangeListener(this, position, 1));
        holder.checkBox.setChecked(notifications.get(position).checked);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a row tap does nothing. Otherwise it reports the notification
            // at the position captured when the row was bound, so the list must stay in step with
            // notify calls.
            if (listener != null){
                listener.onNotifyClick(notifications.get(position).sbn);
            }
        });
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotifyViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_notify_clean, parent, false));
    }

    public final class NotifyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView describe;
        public final CheckBox checkBox;

        public NotifyViewHolder(final View view) {
            super(view);
            icon = view.findViewById(R.id.sbn_icon);
            title = view.findViewById(R.id.tv_title);
            describe = view.findViewById(R.id.tv_describe);
            checkBox = view.findViewById(R.id.check_notify);
        }
    }
}
