/*
 * Shows a list of FunctionControl.CONTROLS entries as rows, each with an icon, a title, a
 * description and a scan button, and reports a tap on any row to a single listener. The owner
 * fills controls and sets listener directly. The adapter never notifies itself, so any change to
 * the list needs a notify call from the caller.
 */
package com.garvizo.waleclean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvizo.waleclean.CleanMainApp;
import com.garvizo.waleclean.R;
import com.garvizo.waleclean.manager.FunctionControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能清理结束页面
 */
public final class FunctionEndingAdapter extends RecyclerView.Adapter<FunctionEndingAdapter.VH> {

    public interface OnControlClickListener {
        void onControlClick(FunctionControl.CONTROLS control);
    }

    /**
     * Click handlers look up the entry by the position captured when the row was bound, so edits
     * to this list need a matching notify call to keep rows and entries in step.
     */
    public List<FunctionControl.CONTROLS> controls = new ArrayList<>();
    public OnControlClickListener listener;

    @Override
    public int getItemCount() {
        return controls.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.icon.setImageResource(controls.get(position).getIcon());
        // Title and description are string resource ids, resolved through the app context from
        // CleanMainApp rather than through the row's own context.
        holder.title.setText(CleanMainApp.getMainContext().getString(controls.get(position).getTitle()));
        holder.detail.setText(CleanMainApp.getMainContext().getString(controls.get(position).getDescription()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onControlClick(controls.get(position));
        });
        // The button and the whole row report the same control, so either tap leads to the same
        // action.
        holder.scanButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onControlClick(controls.get(position));
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_ending, parent, false));
    }

    public final class VH extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView detail;
        public final Button scanButton;

        public VH(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            title = itemView.findViewById(R.id.tv_title);
            detail = itemView.findViewById(R.id.tv_detail);
            scanButton = itemView.findViewById(R.id.btn_scan);
        }
    }

}
