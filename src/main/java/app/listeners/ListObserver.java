/*
 * Reacts to observed value changes for three screens, with mode choosing both the activity type
 * that target is cast to and how the value is used. Mode 0 passes a process list to
 * CleanAnimActivity, mode 1 replaces the app list in NotifyShowActivity's adapter, and any other
 * mode ignores the value and plays StarterActivity's animation.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.garvizo.waleclean.adapter.NotifyAppAdapter;
import com.garvizo.waleclean.ui.activity.CleanAnimActivity;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;
import com.garvizo.waleclean.ui.activity.StarterActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;
import com.garvizo.waleclean.viewmodel.PhoneUpViewModel;

import java.util.List;

public final class ListObserver implements Observer {
    public final int mode;
    public final Object target;

    public ListObserver(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.target = baseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                // The constructor accepts any BaseActivity, so a mode that does not match the
                // activity's class fails here with ClassCastException.
                CleanAnimActivity cleanAnimActivity = (CleanAnimActivity) this.target;
                List list = (List) obj;
                // cleanSize becomes the number of list entries, and dataReady is set so the next
                // scan-animation end starts the clean animation.
                cleanAnimActivity.cleanSize = list.size();
                cleanAnimActivity.dataReady = true;
                PhoneUpViewModel viewModel = cleanAnimActivity.viewModel;
                viewModel.killProcesses(list);
                return;
            }
            case 1: {
                NotifyShowActivity notifyShowActivity = (NotifyShowActivity) this.target;
                List list = (List) obj;
                NotifyAppAdapter adapter = notifyShowActivity.getAdapter();
                // The old list is emptied before the reference is replaced, so the adapter then
                // holds the observed list itself.
                adapter.apps.clear();
                adapter.apps = list;
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                StarterActivity starterActivity = (StarterActivity) this.target;
                starterActivity.getBinding().lottieAnimation.playAnimation();
                return;
            }
        }
    }
}
