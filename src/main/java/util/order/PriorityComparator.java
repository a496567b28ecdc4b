/*
 * Orders AppInfo entries by the natural ascending order of their priority field, through one
 * shared instance.
 */
package util.order;

import java.util.Comparator;

import bean.AppInfo;

public final class PriorityComparator implements Comparator<AppInfo> {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(AppInfo o1, AppInfo o2) {
        return o1.priority.compareTo(o2.priority);
    }
}
