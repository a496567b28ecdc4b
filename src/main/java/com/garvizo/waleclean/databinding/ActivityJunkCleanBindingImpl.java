/*
 * Creates the junk cleaning screen's binding from an inflated view tree and ties it to the
 * included toolbar binding. mapBindings fills a ten-slot array, the private constructor casts each
 * slot into the superclass fields, and invalidateAll then schedules a first pass. mDirtyFlags
 * holds pending work: invalidateAll sets it, a toolbar change ORs in a bit, and executeBindings
 * clears it before running the toolbar's own bindings.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ActivityJunkCleanBindingImpl extends ActivityJunkCleanBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots: root 0, toolbar 1, and the eight ids mapped below to 2 through 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tool_bar"},
            new int[] {1},
            new int[] {com.garvizo.waleclean.R.layout.layout_tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvizo.waleclean.R.id.ll_head, 2);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.lottie_scan, 3);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.ll_size, 4);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_junk_size, 5);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_unit, 6);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_need_clean, 7);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.junk_list, 8);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.btn_clean, 9);
    }

    public long mDirtyFlags = -1L;

    public ActivityJunkCleanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 here must equal the size given to IncludedLayouts and cover the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityJunkCleanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, so slot 9, btn_clean, is the first argument
        // and becomes btnClean; a wrong view type in a slot throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.ExpandableListView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.garvizo.waleclean.databinding.LayoutToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );

        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setContainedBinding(this.layoutToolBar);

        setRootTag(root);
        // Runs last so every field, including layoutToolBar, is assigned before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass; the toolbar is invalidated too so both bindings refresh
                // together.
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
        // True if either this binding or the toolbar binding still has work.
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
        // Passing the owner down lets the included toolbar observe with the same lifecycle.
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
        // Only field id 0 marks the toolbar dirty with bit 0x1; returning true asks for a rebind.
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
            // Cleared under the lock first, so a change during the toolbar pass sets a bit again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolBar);
    }
}
