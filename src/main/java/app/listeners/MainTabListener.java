/*
 * Passes a function-menu tap to the main activity's view model, which starts the feature for the
 * chosen CONTROLS value.
 */
package app.listeners;

import com.garvizo.waleclean.adapter.FunctionTabAdapter;
import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.ui.activity.MainActivity;

/**
 * 主功能界面菜单点击监听
 */
public final class MainTabListener implements FunctionTabAdapter.ItemClickListener {

    public final MainActivity activity;

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(FunctionControl.CONTROLS controls) {
        activity.viewModel.startFunction(activity, controls);
    }
}
