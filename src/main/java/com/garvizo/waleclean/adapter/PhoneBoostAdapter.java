/*
 * Displays one row per AppInfo in items, showing the app's icon and label. RecyclerView inflates
 * item_app_list rows through onCreateViewHolder, keeps their two views in a BoostViewHolder, and
 * fills them from items in onBindViewHolder, while getItemCount sizes the list from that same
 * list.
 */
package com.garvizo.waleclean.adapter;

import bean.AppInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvizo.waleclean.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneBoostAdapter extends RecyclerView.Adapter<PhoneBoostAdapter.BoostViewHolder> {
    /**
     * Public and mutable: callers replace or edit it and then call a notify method so the shown
     * rows match it again.
     */
    public List<AppInfo> items = new ArrayList<>();

    @Override
    public BoostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…em_app_list,parent,false)");
        return new BoostViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BoostViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be a valid index into items. The list is read at bind time, so changing it
        // without a notify call can throw IndexOutOfBoundsException.
        holder.icon.setImageDrawable(items.get(position).icon);
        holder.name.setText(items.get(position).label);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BoostViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public BoostViewHolder(View view) {
            super(view);
            // Both lookups return null if the row layout lacks these ids, which then fails when a
            // row is bound.
            this.icon = view.findViewById(R.id.icon_app);
            this.name = view.findViewById(R.id.tv_app_name);
        }
    }
}
