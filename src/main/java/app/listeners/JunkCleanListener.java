/*
 * Connects junk-clean events to the screen. Size updates are shown as a number plus a unit. Group
 * or child checkbox changes are written into the shared static JunkCleanManager.groups, and then
 * the view model recomputes the selected total. Both checkbox paths reach into that list by index,
 * so the indices must match its current contents.
 */
package app.listeners;

import android.widget.TextView;

import com.garvizo.waleclean.databinding.ActivityJunkCleanBinding;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;

import app.adapter.JunkCleanAdapter;
import app.callback.JunkCallbacks;
import app.junk.model.ChildItem;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;

/**
 * 垃圾清理数据变更监听
 */
public final class JunkCleanListener implements JunkCallbacks.SizeListener, JunkCleanAdapter.OnSelectionListener {

    public final JunkCleanActivity activity;

    public JunkCleanListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int size) {
        ActivityJunkCleanBinding binding = activity.getBinding();
        TextView tvJunkSize = binding.tvJunkSize;
        Intrinsics.checkNotNullExpressionValue(tvJunkSize, "mBinding.tvJunkSize");
        TextView tvUnit = binding.tvUnit;
        Intrinsics.checkNotNullExpressionValue(tvUnit, "mBinding.tvUnit");
        
        // Zero or negative sizes show as "0" with "MB" and skip the formatting.
        long totalSize = size;
        if (totalSize <= 0) {
            tvJunkSize.setText("0");
            tvUnit.setText("MB");
            return;
        }
        // The animated value is in KiB, so the units start at KB.
        String[] units = {"KB", "MB", "GB", "TB"};
        // 计算单位索引（基于1024的幂次）
        int digitGroups = (int) (Math.log10(totalSize) / Math.log10(1024));

        // 格式化数值
        DecimalFormat df = new DecimalFormat("#,##0.#");
        // The pattern keeps at most one decimal and adds grouping separators, so 1,023.9 stays in
        // KB and is not rounded up to the next unit.
        String formattedSize = df.format(totalSize / Math.pow(1024, digitGroups));
        tvJunkSize.setText(formattedSize);
        tvUnit.setText(units[digitGroups]);
    }

    @Override
    public void onGroupChecked(int groupIndex, boolean checked) {
        JunkCleanManager.groups.get(groupIndex).isSelect = checked;
        // 根据分组的选中状态设置子项的选中状态
        if (checked) {
            for (ChildItem item : JunkCleanManager.groups.get(groupIndex).junkList) {
                item.isCheck = true;
            }
        } else {
            for (ChildItem item : JunkCleanManager.groups.get(groupIndex).junkList) {
                item.isCheck = false;
            }
        }
        // 界面刷新需要统计选中的大小(扫描后选中的大小)
        activity.viewModel.upDataTotalSize(JunkCleanManager.groups);
        // The whole adapter is refreshed because every child row of the group may have changed.
        activity.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onChildChecked(int groupPos, int childPos, boolean isChecked) {
        // Only the total is recomputed here. Unlike a group check, this does not refresh the
        // adapter.
        JunkCleanManager.groups.get(groupPos).junkList.get(childPos).isCheck = isChecked;
        // 扫描后选中的大小
        // 每次子类的选中都会刷新统计选中的大小
        activity.viewModel.upDataTotalSize(JunkCleanManager.groups);
    }
}
