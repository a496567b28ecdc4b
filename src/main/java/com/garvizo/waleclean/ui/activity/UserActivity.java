/*
 * User screen that shows the whole days passed since the stored install time and the app's version
 * name. It also turns three rows into links: an email chooser for feedback, and browser views for
 * the terms and privacy pages. The activity is the click listener for all three rows and
 * dispatches on the view id.
 */
package com.garvizo.waleclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garvizo.waleclean.CleanMainApp;
import com.garvizo.waleclean.R;
import com.garvizo.waleclean.databinding.ActivityUserBinding;
import com.garvizo.waleclean.ui.base.BaseActivity;

import util.CoroutineUtil;

public final class UserActivity extends BaseActivity<ActivityUserBinding> implements View.OnClickListener {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        getBinding().layoutToolBar.ivRight.setVisibility(View.INVISIBLE);
        getBinding().layoutToolBar.tvTitle.setVisibility(View.GONE);
        SharedPreferences preferences = CoroutineUtil.sharedPreferences;
        // A missing install time reads as 0, so the difference is then measured from the epoch.
        long deltaTime = System.currentTimeMillis() - preferences.getLong("time install app", 0L);
        // One day is 86400000 ms and integer division truncates, so 172800000 ms gives 2 and
        // 172799999 ms gives 1.
        int useDays = (int) (deltaTime / 86400000);
        TextView textView = getBinding().tvUseTime;
        String str = getString(R.string.str_use_time);
        // str_use_time must hold one integer placeholder, such as %d, or String.format throws.
        String format = String.format(str, useDays);
        textView.setText(format);

        TextView tvVersion = getBinding().tvVersion;
        Context context = CleanMainApp.getMainContext();
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException propagates unwrapped, as if it were unchecked.
            throw sneakyThrow(e);
        }
        tvVersion.setText("V" + version);

        getBinding().llUser.setOnClickListener(this);
        getBinding().llPrivacy.setOnClickListener(this);
        getBinding().llFeedback.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Integer num = null;
        if (view != null) {
            num = Integer.valueOf(view.getId());
        }
        // A null view leaves num null, so no branch runs.
        if (num != null && num.intValue() == R.id.ll_feedback) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
            // The rfc822 type limits the chooser to apps that handle email.
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, getString(R.string.feedback_choose)));
        } else if (num != null && num.intValue() == R.id.ll_user) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.url_term)));
            startActivity(intent);
        } else if (num != null && num.intValue() == R.id.ll_privacy) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.url_privacy)));
            startActivity(intent);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates. The declared
        // return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
