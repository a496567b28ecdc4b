/*
 * Guide screen that plays a Lottie animation from the notify assets folder and routes taps on the
 * clean button to ClickHandler with code 3. The layout comes from getLayoutResId, and views are
 * reached through getBinding.
 */
package com.garvizo.waleclean.ui.activity;

import com.garvizo.waleclean.R;
import com.garvizo.waleclean.databinding.ActivityNotifyGuideBinding;
import com.garvizo.waleclean.ui.base.BaseActivity;

import app.listeners.ClickHandler;

public final class NotifyGuideActivity extends BaseActivity<ActivityNotifyGuideBinding> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notify_guide;
    }

    @Override
    public void initView() {
        getBinding().llLottie.setAnimation("notify/noti.json");
        getBinding().llLottie.setImageAssetsFolder("notify/images");
        getBinding().llLottie.playAnimation();
        getBinding().btnClean.setOnClickListener(new ClickHandler(this, 3));
    }
}
