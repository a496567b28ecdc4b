/*
 * Handles a tap on a function in the ending screen's list by opening that function from
 * EndingActivity.
 */
package app.listeners;

import com.garvizo.waleclean.adapter.FunctionEndingAdapter;
import com.garvizo.waleclean.manager.FunctionControl;
import com.garvizo.waleclean.ui.activity.EndingActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;

public final class EndingFunctionListener implements FunctionEndingAdapter.OnControlClickListener {
    public final EndingActivity activity;

    public EndingFunctionListener(EndingActivity endingActivity) {
        this.activity = endingActivity;
    }

    @Override // com.garvizo.waleclean.adapter.FunctionEndingAdapter.OnControlClickListener
    public final void onControlClick(FunctionControl.CONTROLS controls) {
        EndingActivity endingActivity = this.activity;
        BaseActivity.openFunction(endingActivity, endingActivity, controls, 0L, 4, null);
        // After any function is opened the ending screen is closed, except for junk files, where
        // EndingActivity stays open.
        if (controls != FunctionControl.CONTROLS.JUNK_FILES) {
            this.activity.finish();
        }
    }
}
