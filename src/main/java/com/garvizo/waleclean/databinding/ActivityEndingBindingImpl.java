/*
 * Creates the ending screen's binding from an inflated view tree and forwards binding work to the
 * included toolbar. mapBindings fills a six-slot array, the private constructor casts slots into
 * the superclass fields, and the constructor ends with invalidateAll so a first pass is scheduled.
 * Dirty bits in mDirtyFlags mark pending work until executeBindings clears them.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityEndingBindingImpl extends ActivityEndingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: root 0, toolbar include 1, and the ids 2 to 5 mapped below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tool_bar"},
            new int[] {1},
            new int[] {com.garvizo.waleclean.R.layout.layout_tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvizo.waleclean.R.id.lottie_ending, 2);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_released, 3);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.ll_ad_contain, 4);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.rv_tabs, 5);
    }

    /**
     * -1 leaves every bit set before invalidateAll replaces it with 0x2; onChangeLayoutToolBar
     * adds 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityEndingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEndingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garvizo.waleclean.databinding.LayoutToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );

        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setContainedBinding(this.layoutToolBar);

        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops an earlier 0x1 bit, since a full pass covers
                // the toolbar too.
                mDirtyFlags = 0x2L;
        }
        layoutToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either binding counts: flags of 0 with a dirty toolbar still returns
        // true.
        if (layoutToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar binding gets the same owner so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolBar((com.garvizo.waleclean.databinding.LayoutToolBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolBar(com.garvizo.waleclean.databinding.LayoutToolBarBinding LayoutToolBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the toolbar pass, so a change arriving
            // during that pass sets a bit again and leaves work pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolBar);
    }
}
