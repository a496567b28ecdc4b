/*
 * Shows a full-screen permission guide with a hand animation loaded from the app's assets. Taps on
 * the content area go to ClickHandler with code 0. Callers open the screen through launcher.start,
 * which attaches a string under dialog_open_data.
 */
package com.garvizo.waleclean.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garvizo.waleclean.R;

import app.listeners.ClickHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GuidePermissionActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_permission);
        String dialogData = getIntent() != null ? getIntent().getStringExtra("dialog_open_data") : null;

        // The cast assumes ll_content is a RelativeLayout in this layout; any other view type
        // throws ClassCastException.
        View llContent = findViewById(R.id.ll_content);
        ((RelativeLayout) llContent).setOnClickListener(new ClickHandler(this, 0));

        View lottieTouchView = findViewById(R.id.lottie_touch);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) lottieTouchView;
        // The images folder is set before the JSON is loaded, so Lottie can resolve the image
        // assets the animation refers to.
        lottieAnimationView.setImageAssetsFolder("hand/images");
        lottieAnimationView.setAnimation("hand/hand.json");
        lottieAnimationView.playAnimation();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_alpha);
    }

    public static final class Launcher {
        /**
         * The marker argument is ignored; passing null works, as the static field does.
         */
        public Launcher(DefaultConstructorMarker marker) {
        }

        public final void start(Context context, String data) {
            Intent intent = new Intent(context, GuidePermissionActivity.class);
            intent.putExtra("dialog_open_data", data);
            context.startActivity(intent);
        }
    }
}
