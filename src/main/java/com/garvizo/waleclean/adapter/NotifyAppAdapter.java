/*
 * Lists apps with their icon and label and a check box showing whether each app is selected to
 * have its notifications hidden. The selected flag on each AppInfo in apps sets the box and the
 * hide label when a row is bound. Taps are handled by NotifyAppClickListener, which is given the
 * holder, this adapter and the row position, so it can reach both the list and the listener.
 */
package com.garvizo.waleclean.adapter;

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

import app.adapter.NotifyAppClickListener;
import bean.AppInfo;

public final class NotifyAppAdapter  extends RecyclerView.Adapter<NotifyAppAdapter.NotifyViewHolder> {

    public interface OnAppChangedListener{
        void onAppChanged();
    }

    /**
     * Each AppInfo supplies the icon drawable, the label and the selected flag used for its row.
     */
    public List<AppInfo> apps = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    /**
     * The owner sets this listener. Nothing in this file calls it directly; the click handler
     * reaches it through the adapter.
     */
    public OnAppChangedListener listener;


    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(final NotifyViewHolder holder, int position) {
        holder.icon.setImageDrawable(apps.get(position).icon);
        holder.appName.setText(apps.get(position).label);
        holder.selectBox.setChecked(apps.get(position).selected);
        // The hide label follows the box state just set, so a selected app shows it. INVISIBLE
        // rather than GONE keeps the label's space, so every row keeps the same layout whether or
        // not it is selected.
        holder.hideText.setVisibility(holder.selectBox.isChecked() ?
                (View.VISIBLE) : (View.INVISIBLE));
        // A tap flips the box, saves the whole hidden set and then tells the listener.
        holder.itemView.setOnClickListener(new NotifyAppClickListener(holder, this, position));
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new NotifyViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_notify_app, parent, false));
    }

    public final class NotifyViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView appName;
        public final TextView hideText;
        public final CheckBox selectBox;

        public NotifyViewHolder(final View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_app);
            appName = itemView.findViewById(R.id.tv_app_name);
            hideText = itemView.findViewById(R.id.tv_hide);
            selectBox = itemView.findViewById(R.id.ck_select);
        }
    }
}
