// Stand-in for androidx.databinding:databinding-runtime (not served by any registry here): base of
// the generated binding classes. It finds a layout's views by the root's "layout/<name>_0" tag, by
// id and by the tags of included layouts, and runs the bindings as soon as they are invalidated.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Arrays;

public abstract class ViewDataBinding {
    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;

    /**
     * bindingComponent and localFieldCount are dropped, so no observable fields are watched,
     * unlike the library, which keeps a listener slot per field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is only stored here; the library also observes the owner's lifecycle and holds
        // rebinds until it is started.
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Runs the pending bindings at once; an included binding hands this to the binding that holds
     * it, which runs its own and the included ones.
     */
    protected void requestRebind() {
        // This runs synchronously, whereas the library posts the rebind to the next frame.
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    /** The real runtime tags the root for DataBindingUtil.getBinding, which nothing here calls. */
    protected void setRootTag(View view) {
    }

    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        if (isRoot && view.getTag() instanceof String && ((String) view.getTag()).startsWith("layout/")) {
            index = 0;
        } else if (view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // An included layout's root keeps its own "layout/<name>_0" tag and gets its own binding.
            if (index >= 0 && includes != null && includes.layouts[index] != null
                    && child.getTag() instanceof String) {
                String tag = (String) child.getTag();
                int include = tag.startsWith("layout/") && tag.endsWith("_0")
                        ? Arrays.asList(includes.layouts[index]).indexOf(tag.substring(7, tag.length() - 2)) : -1;
                if (include >= 0) {
                    bindings[includes.indexes[index][include]] =
                            DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
                    continue;
                }
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** For each binding index, the layouts included directly under that view. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
