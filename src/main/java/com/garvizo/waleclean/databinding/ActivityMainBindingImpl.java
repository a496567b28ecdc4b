/*
 * Turns the main screen's inflated view tree into a bound object. The static tables tell
 * mapBindings where each id view and the toolbar include belong, and the constructor casts those
 * slots into the parent's typed fields. All state is mDirtyFlags, guarded by this object's lock.
 * invalidateAll, hasPendingBindings and executeBindings each read or reset it and then pass the
 * same step to the toolbar binding.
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
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are 11 slots: 0 is the root, 1 is the toolbar include, and 2 to 10 are the id views
        // below. The count must equal the 11 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tool_bar"},
            new int[] {1},
            new int[] {com.garvizo.waleclean.R.layout.layout_tool_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the constructor reads: ll_head goes to slot 2,
        // and bindings[2] is passed as the first view argument.
        sViewsWithIds.put(com.garvizo.waleclean.R.id.ll_head, 2);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.rl_container, 3);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.lottie_home, 4);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.progress, 5);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.ll_size, 6);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_unit, 7);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_junk_size, 8);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_released, 9);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.rv_tabs, 10);
    }

    /**
     * This starts with all bits set, so the binding counts as pending until invalidateAll sets it
     * to 0x2. Bit 0x1 means the toolbar changed and 0x2 means a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 11-slot array in one walk of the tree, then delegates to the private
        // constructor that does the casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, slot 0, which onFieldChange uses for the
        // toolbar. Arguments follow the parent's parameter order, not slot order: lottie_home in
        // slot 4 comes after ll_size in slot 6. The root in slot 0 must be a LinearLayout, or the
        // cast below throws.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.garvizo.waleclean.databinding.LayoutToolBarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , null
            , (android.widget.TextView) bindings[9]
            );

        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Registers the toolbar as a child so that its rebinds follow this binding.
        setContainedBinding(this.layoutToolBar);

        // Tags the root with this binding so it can be found from its view, and only then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all earlier bits, including the starting -1, with the full-rebind bit
                // alone.
                mDirtyFlags = 0x2L;
        }
        // Dirtying the toolbar before requestRebind lets one scheduled pass refresh both bindings.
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
        // Checked outside the lock, so work that is pending only in the toolbar still makes this
        // binding report true.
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
        // Forwards the owner so the included toolbar shares this screen's lifecycle.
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
        // Field id 0 sets the toolbar bit, so flags of 0x2 become 0x3. Returning true lets the
        // base class request a rebind, and other ids are ignored.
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
            // Cleared before the toolbar runs, so a change that arrives during the pass sets its
            // bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolBar);
    }
}
