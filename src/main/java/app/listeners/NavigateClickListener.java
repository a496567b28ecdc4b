/*
 * Opens a follow-up screen when an image view is tapped. Index 0 goes from MainActivity to
 * UserActivity, and any other index goes from NotifyCleanActivity to NotifyShowActivity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.NotifyCleanActivity;
import com.garvizo.waleclean.ui.activity.NotifyShowActivity;
import com.garvizo.waleclean.ui.activity.UserActivity;
import com.garvizo.waleclean.ui.base.BaseActivity;

public final class NavigateClickListener implements View.OnClickListener {
    public final int index;
    public final Object activity;
    public final ImageView view;

    public NavigateClickListener(BaseActivity baseActivity, ImageView imageView, int index) {
        this.index = index;
        this.activity = baseActivity;
        this.view = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                // The stored activity is cast according to the index, so an index that does not
                // match the activity passed in throws ClassCastException on click.
                Activity mainActivity = (MainActivity) this.activity;
                // The intent takes its context from the stored image view, while the stored
                // activity is the one that starts it.
                mainActivity.startActivity(new Intent(this.view.getContext(), UserActivity.class));
                return;
            }
            default: {
                Activity notifyCleanActivity = (NotifyCleanActivity) this.activity;
                notifyCleanActivity.startActivity(new Intent(this.view.getContext(), NotifyShowActivity.class));
                return;
            }
        }
    }
}
