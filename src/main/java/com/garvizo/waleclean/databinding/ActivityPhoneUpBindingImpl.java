/*
 * Binds the phone boost list screen. mapBindings fills seven slots guided by the static tables,
 * and the constructor casts them into ActivityPhoneUpBinding's fields. The lock-guarded
 * mDirtyFlags is the only state. Invalidation, pending checks and execution each handle it first
 * and then pass the same step to the toolbar binding.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * This layout has no variables, and the toolbar is its only tracked child. Binding passes just
 * forward to the toolbar binding.
 */
public class ActivityPhoneUpBindingImpl extends ActivityPhoneUpBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 7 slots: 0 is the root, 1 is the toolbar include, and 2 to 6 are the id views
        // below. The count must equal the 7 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tool_bar"},
            new int[] {1},
            new int[] {com.garvizo.waleclean.R.layout.layout_tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the constructor's reads: img_junk is slot 2 and reaches
        // imgJunk, the second view argument, while btn_clean in slot 6 is passed first.
        sViewsWithIds.put(com.garvizo.waleclean.R.id.img_junk, 2);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_need_clean, 3);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_progress_count, 4);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.rv_app, 5);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.btn_clean, 6);
    }

    /**
     * This starts with all bits set, so the binding counts as pending until invalidateAll sets it
     * to 0x2. Bit 0x1 means the toolbar changed and 0x2 means a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ActivityPhoneUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once into a 7-slot array and passes it to the constructor that casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, for the toolbar. Slots are read in parameter order,
        // 6, 2, 5, 1, 3, 4, and the root in slot 0 must be a LinearLayout for the cast below.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.garvizo.waleclean.databinding.LayoutToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );

        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the toolbar as a child so that its rebinds follow this binding.
        setContainedBinding(this.layoutToolBar);

        // Tagging comes before invalidateAll, so the root already leads back to this binding when
        // the first pass is queued.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Dirties the toolbar first, so one scheduled pass refreshes both bindings.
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
        // Asked after the lock is dropped; toolbar work alone makes this true.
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
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar shares this screen's lifecycle owner.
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
        // Field id 0 sets bit 0x1, turning 0x2 into 0x3. True prompts the base class to request a
        // rebind, and other ids are ignored.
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
            // Reset before the toolbar runs, so bits set during the pass are kept for the next
            // one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolBar);
    }
}
