/*
 * Holds typed, final references to the junk cleaning screen's views, such as the clean button, the
 * expandable junk list, the scan animation and the size texts, assigned once by a generated
 * subclass. layoutToolBar is the nested binding for the included toolbar.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityJunkCleanBinding extends ViewDataBinding {
    @NonNull
    public final Button btnClean;
    @NonNull
    public final ExpandableListView junkList;
    @NonNull
    public final LottieAnimationView lottieScan;
    @NonNull
    public final LayoutToolBarBinding layoutToolBar;
    @NonNull
    public final TextView tvJunkSize;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvNeedClean;

    /**
     * Arguments arrive from the subclass in this parameter order, matched by position, so a
     * reorder here must be mirrored there.
     */
    public ActivityJunkCleanBinding(Object bindingComponent, View root, int localFieldCount, Button btnClean, ExpandableListView junkList, RelativeLayout llHead, LinearLayout llSize, LottieAnimationView lottieScan, LayoutToolBarBinding layoutToolBar, TextView tvJunkSize, TextView tvUnit, TextView tvNeedClean) {
        super(bindingComponent, root, localFieldCount);
        this.btnClean = btnClean;
        this.junkList = junkList;
        this.lottieScan = lottieScan;
        this.layoutToolBar = layoutToolBar;
        this.tvJunkSize = tvJunkSize;
        this.tvUnit = tvUnit;
        this.tvNeedClean = tvNeedClean;
    }
}
