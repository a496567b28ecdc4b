/*
 * Binds the toolbar layout that other layouts include, whose root is a RelativeLayout. mapBindings
 * fills four slots, the root plus three id views, and the constructor passes them on. When the
 * toolbar is included, the outer binding invalidates, checks and runs this one through its own
 * calls. A pass only clears the dirty flag.
 */
package com.garvizo.waleclean.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This layout has no variables and no included layouts, so a binding pass has nothing to set.
 */
public class LayoutToolBarBindingImpl extends LayoutToolBarBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garvizo.waleclean.R.id.img_back, 1);
        sViewsWithIds.put(com.garvizo.waleclean.R.id.tv_title, 2);
        // img_setting sits in slot 3, which the constructor passes as the right image, and slot 1,
        // img_back, becomes the back image; the parent's field names differ from these ids.
        sViewsWithIds.put(com.garvizo.waleclean.R.id.img_setting, 3);
    }

    /**
     * This starts with all bits set, so the binding counts as pending until invalidateAll sets it
     * to 0x1.
     */
    public long mDirtyFlags = -1L;

    public LayoutToolBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutToolBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );

        ((android.widget.RelativeLayout) bindings[0]).setTag(null);

        setRootTag(root);
        // Sets the flag and requests a rebind; an outer binding's invalidateAll calls this again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
