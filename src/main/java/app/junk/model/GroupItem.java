/*
 * Groups junk entries under a name, with a total size and a selection flag. The selection flag
 * drives the group's value-style equals, hashCode and toString.
 */
package app.junk.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupItem {
    public String groupName;
    /**
     * The four-argument constructor stores this list without a null check, while the mask
     * constructor rejects null.
     */
    public List<ChildItem> junkList;
    public long groupSize;
    public boolean isSelect;

    public GroupItem(String groupName, List<ChildItem> junkList, long groupSize, boolean isSelect) {
        this.groupName = groupName;
        this.junkList = junkList;
        this.groupSize = groupSize;
        this.isSelect = isSelect;
    }

    // Default-argument constructor: bit 8 of mask makes isSelect true
    public GroupItem(String groupName, List junkList, long groupSize, boolean isSelect, int mask) {
        // For example, mask 8 forces isSelect to true, while mask 0 keeps the passed value.
        isSelect = (mask & 8) != 0 ? true : isSelect;
        Intrinsics.checkNotNullParameter(junkList, "junkList");
        this.groupName = groupName;
        this.junkList = junkList;
        this.groupSize = groupSize;
        this.isSelect = isSelect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupItem)) {
            return false;
        }
        GroupItem groupItem = (GroupItem) obj;
        if (!Intrinsics.areEqual(this.groupName, groupItem.groupName)) {
            return false;
        }
        // List equality compares the entries pairwise in order using ChildItem.equals, so a
        // reordered list makes the groups unequal.
        if (!Intrinsics.areEqual(this.junkList, groupItem.junkList)) {
            return false;
        }
        if (this.groupSize != groupItem.groupSize) {
            return false;
        }
        return this.isSelect == groupItem.isSelect;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences groupName and junkList directly, so both must be
        // non-null before hashing. A null in either throws a NullPointerException.
        return (((int) (this.groupSize ^ (this.groupSize >>> 32)) + ((this.junkList.hashCode() + (this.groupName.hashCode() * 31)) * 31)) * 31) + (this.isSelect ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupItem(groupName=");
        builder.append(this.groupName);
        builder.append(", junkList=");
        builder.append(this.junkList);
        builder.append(", groupSize=");
        builder.append(this.groupSize);
        builder.append(", isSelect=");
        builder.append(this.isSelect);
        builder.append(')');
        return builder.toString();
    }
}
