/*
 * Maps layout resources to their generated binding classes for the data binding framework. A
 * static table turns each of the fourteen registered R.layout ids into a small local index.
 * getDataBinder switches on that index, checks that the root view's tag names the expected layout,
 * and constructs the matching binding. LayoutIdMap runs the reverse lookup from those tag strings
 * back to resource ids, and BrIdLookup gives names for binding variable ids. Layouts not in the
 * table give null or 0 instead of an exception.
 */
package com.garvizo.waleclean;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvizo.waleclean.databinding.ActivityCleanAnimBindingImpl;
import com.garvizo.waleclean.databinding.ActivityEndingBindingImpl;
import com.garvizo.waleclean.databinding.ActivityJunkCleanBindingImpl;
import com.garvizo.waleclean.databinding.ActivityMainBindingImpl;
import com.garvizo.waleclean.databinding.ActivityNotifyCleanBindingImpl;
import com.garvizo.waleclean.databinding.ActivityNotifyGuideBindingImpl;
import com.garvizo.waleclean.databinding.ActivityNotifyShowBindingImpl;
import com.garvizo.waleclean.databinding.ActivityPhoneUpBindingImpl;
import com.garvizo.waleclean.databinding.ActivityStartBindingImpl;
import com.garvizo.waleclean.databinding.ActivityUserBindingImpl;
import com.garvizo.waleclean.databinding.DialogEndingBindingImpl;
import com.garvizo.waleclean.databinding.DialogNotificationBindingImpl;
import com.garvizo.waleclean.databinding.DialogPermissionBindingImpl;
import com.garvizo.waleclean.databinding.LayoutToolBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because the SparseIntArray lookup returns 0 for a key it does not
     * hold, so 0 has to mean the layout is not registered here. Each constant is paired with one
     * put in the static block and one case in getDataBinder, so adding a layout means touching all
     * three places.
     */
    private static final int LAYOUT_ACTIVITYCLEANANIM = 1;

    private static final int LAYOUT_ACTIVITYENDING = 2;

    private static final int LAYOUT_ACTIVITYJUNKCLEAN = 3;

    private static final int LAYOUT_ACTIVITYMAIN = 4;

    private static final int LAYOUT_ACTIVITYNOTIFYCLEAN = 5;

    private static final int LAYOUT_ACTIVITYNOTIFYGUIDE = 6;

    private static final int LAYOUT_ACTIVITYNOTIFYSHOW = 7;

    private static final int LAYOUT_ACTIVITYPHONEUP = 8;

    private static final int LAYOUT_ACTIVITYSTART = 9;

    private static final int LAYOUT_ACTIVITYUSER = 10;

    private static final int LAYOUT_DIALOGENDING = 11;

    private static final int LAYOUT_DIALOGNOTIFICATION = 12;

    private static final int LAYOUT_DIALOGPERMISSION = 13;

    private static final int LAYOUT_LAYOUTTOOLBAR = 14;

    /**
     * Keyed by R.layout resource id and valued by the LAYOUT_ constants; the initial capacity of
     * 14 equals the number of entries put in the static block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_anim, LAYOUT_ACTIVITYCLEANANIM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ending, LAYOUT_ACTIVITYENDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_junk_clean, LAYOUT_ACTIVITYJUNKCLEAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_clean, LAYOUT_ACTIVITYNOTIFYCLEAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_guide, LAYOUT_ACTIVITYNOTIFYGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_show, LAYOUT_ACTIVITYNOTIFYSHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_up, LAYOUT_ACTIVITYPHONEUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ending, LAYOUT_DIALOGENDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification, LAYOUT_DIALOGNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tool_bar, LAYOUT_LAYOUTTOOLBAR);
    }

    /**
     * Builds the binding for a single inflated root view. The work has two steps: translate the
     * resource id to a local index, then accept the view only if its tag names that same layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_main maps to 4 (LAYOUT_ACTIVITYMAIN), so the view's tag
        // must equal "layout/activity_main_0"; an id that is not in the table maps to 0 and falls
        // through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A registered layout whose root view has no tag throws a RuntimeException before the
            // switch, so the tag check is never skipped for these layouts.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCLEANANIM: {
                    // The tag is compared with equals, so a tag differing in any character,
                    // including the _0 suffix, throws an IllegalArgumentException that names the
                    // received value; every case below follows the same rule.
                    if ("layout/activity_clean_anim_0".equals(tag)) {
                        return new ActivityCleanAnimBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_clean_anim is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYENDING: {
                    if ("layout/activity_ending_0".equals(tag)) {
                        return new ActivityEndingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ending is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYJUNKCLEAN: {
                    if ("layout/activity_junk_clean_0".equals(tag)) {
                        return new ActivityJunkCleanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_junk_clean is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFYCLEAN: {
                    if ("layout/activity_notify_clean_0".equals(tag)) {
                        return new ActivityNotifyCleanBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notify_clean is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFYGUIDE: {
                    if ("layout/activity_notify_guide_0".equals(tag)) {
                        return new ActivityNotifyGuideBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notify_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNOTIFYSHOW: {
                    if ("layout/activity_notify_show_0".equals(tag)) {
                        return new ActivityNotifyShowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notify_show is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPHONEUP: {
                    if ("layout/activity_phone_up_0".equals(tag)) {
                        return new ActivityPhoneUpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_phone_up is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTART: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new ActivityStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUSER: {
                    if ("layout/activity_user_0".equals(tag)) {
                        return new ActivityUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGENDING: {
                    if ("layout/dialog_ending_0".equals(tag)) {
                        return new DialogEndingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ending is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGNOTIFICATION: {
                    if ("layout/dialog_notification_0".equals(tag)) {
                        return new DialogNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGPERMISSION: {
                    if ("layout/dialog_permission_0".equals(tag)) {
                        return new DialogPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOOLBAR: {
                    if ("layout/layout_tool_bar_0".equals(tag)) {
                        return new LayoutToolBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_tool_bar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup returned 0, since each of the fourteen cases either returns
        // a binding or throws.
        return null;
    }

    /**
     * Multi-view variant: a null or empty array returns null before any lookup. For a registered
     * layout, only the first view's tag is checked, and a missing tag throws. No case here builds
     * a binding from several views, so every path that does not throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a view tag to its resource id, using the same tag strings that
     * getDataBinder expects.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag, and unboxing that null would throw, so it
        // is mapped to 0. For example, "layout/activity_user_0" yields R.layout.activity_user
        // while "layout/activity_user_1" yields 0.
        Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Only id 0 is registered, as "_all"; SparseArray.get returns null for any other id, and that
     * null is passed straight back to the caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdLookup.brIdNames.get(localId);
        return tmpVal;
    }

    /**
     * Returns a one-element list holding the base adapters mapper from the data binding library,
     * created fresh on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table of binding variable names by id, with a single entry that maps 0 to "_all".
     */
    public static class BrIdLookup {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }

    /**
     * Inverse of the tag check in getDataBinder: each tag string maps to the R.layout id
     * registered under the same name in INTERNAL_LAYOUT_ID_LOOKUP, and both tables hold the same
     * fourteen layouts.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(14);

        static {
            layoutIdsByName.put("layout/activity_clean_anim_0", R.layout.activity_clean_anim);
            layoutIdsByName.put("layout/activity_ending_0", R.layout.activity_ending);
            layoutIdsByName.put("layout/activity_junk_clean_0", R.layout.activity_junk_clean);
            layoutIdsByName.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdsByName.put("layout/activity_notify_clean_0", R.layout.activity_notify_clean);
            layoutIdsByName.put("layout/activity_notify_guide_0", R.layout.activity_notify_guide);
            layoutIdsByName.put("layout/activity_notify_show_0", R.layout.activity_notify_show);
            layoutIdsByName.put("layout/activity_phone_up_0", R.layout.activity_phone_up);
            layoutIdsByName.put("layout/activity_start_0", R.layout.activity_start);
            layoutIdsByName.put("layout/activity_user_0", R.layout.activity_user);
            layoutIdsByName.put("layout/dialog_ending_0", R.layout.dialog_ending);
            layoutIdsByName.put("layout/dialog_notification_0", R.layout.dialog_notification);
            layoutIdsByName.put("layout/dialog_permission_0", R.layout.dialog_permission);
            layoutIdsByName.put("layout/layout_tool_bar_0", R.layout.layout_tool_bar);
        }
    }
}
