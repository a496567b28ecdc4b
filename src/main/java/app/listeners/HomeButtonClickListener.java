/*
 * Routes taps on the home screen's buttons, with the index set at construction choosing the
 * action. Indexes 0 to 2 call the view model's startFunction with a function control. Any other
 * index launches JunkCleanActivity directly with an auto_clean flag.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;
import com.garvizo.waleclean.ui.activity.JunkCleanActivity;
import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.viewmodel.HomeActivityViewModel;

public final class HomeButtonClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch; values above 2, and negative values, fall to the default branch.
     */
    public final int index;
    public final MainActivity activity;

    public HomeButtonClickListener(MainActivity mainActivity, int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                MainActivity mainActivity = this.activity;
                HomeActivityViewModel viewModel = mainActivity.viewModel;
                viewModel.startFunction(mainActivity, FunctionControl.CONTROLS.NOTIFY_MANAGER);
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                // Junk cleaning opens only after the scan has finished
                if (JunkCleanManager.status == JunkCleanManager.CleanStatus.SCAN_FINISHED) {
                    HomeActivityViewModel viewModel = mainActivity.viewModel;
                    viewModel.startFunction(mainActivity, FunctionControl.CONTROLS.JUNK_FILES);
                }
                return;
            }
            // Unlike index 1, this path opens junk files without checking the scan status.
            case 2: {
                MainActivity mainActivity = this.activity;
                HomeActivityViewModel viewModel = mainActivity.viewModel;
                viewModel.startFunction(mainActivity, FunctionControl.CONTROLS.JUNK_FILES);
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                // No new clean screen is started while JunkCleanManager reports a clean in
                // progress, so taps do nothing until it ends.
                if (!JunkCleanManager.INSTANCE.isCleaning()) {
                    try {
                        Intent intent = new Intent(mainActivity, JunkCleanActivity.class);
                        intent.putExtra("auto_clean", true);
                        mainActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
