/*
 * Base fragment that inflates a data-bound layout from getLayoutResId in onCreateView, then calls
 * the subclass's initView from onViewCreated, so binding is already set when initView runs.
 */
package com.garvizo.waleclean.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract  class BaseFragment<T extends ViewDataBinding> extends Fragment {
    public T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root to
        // container.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 布局资源ID
     */
    public abstract int getLayoutResId();
}
