/*
 * Base dialog fragment that inflates a data-bound layout from getLayoutResId and, on each start,
 * restyles its window: transparent background, 80% dimming behind, and no closing by back press or
 * outside touch. binding is set in onCreateView and is null before it.
 */
package com.garvizo.waleclean.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

public abstract  class BaseDialog<V extends ViewDataBinding> extends DialogFragment {

    public V binding;

    public final V getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        View rootView = getBinding().getRoot();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //背景色
            params.dimAmount = 0.8f;
            // Assigning flags replaces every existing window flag with just these two instead of
            // adding to them.
            params.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
            // Back press and outside taps cannot close the dialog, so it closes only when
            // dismissed from code.
            if (getDialog() != null) getDialog().setCancelable(false);
            if (getDialog() != null) getDialog().setCanceledOnTouchOutside(false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 布局资源ID
     */
    public abstract int getLayoutResId();
}
