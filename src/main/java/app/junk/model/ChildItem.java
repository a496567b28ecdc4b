/*
 * Holds one junk entry: an app or path with its name, icon, cache size, type code and checked
 * state. Value-style equals, hashCode and toString cover all seven fields.
 */
package app.junk.model;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ChildItem {
    public String applicationName;
    public Drawable applicationIcon;
    public String packageName;
    public long cacheSize;
    public int type;
    public String path;
    public boolean isCheck;


    public ChildItem(String packageName, String applicationName, Drawable applicationIcon, long cacheSize, int type, String path, boolean isCheck) {
        this.packageName = packageName;
        this.applicationName = applicationName;
        this.applicationIcon = applicationIcon;
        this.cacheSize = cacheSize;
        this.type = type;
        this.path = path;
        this.isCheck = isCheck;
    }

    // Default-argument constructor: bit 64 of mask makes isCheck true
    public ChildItem(String packageName, String applicationName, Drawable applicationIcon, long cacheSize, int type, String path, boolean isCheck, int mask) {
        // For example, mask 65 (64 plus 1) gives isCheck true whatever was passed, while mask 1
        // keeps the passed value.
        this(packageName, applicationName, applicationIcon, cacheSize, type, path, (mask & 64) != 0 ? true : isCheck);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildItem)) {
            return false;
        }
        ChildItem childItem = (ChildItem) obj;
        // Fields compare null-safely, so two items with null packageName and path can still be
        // equal.
        if (!Intrinsics.areEqual(this.packageName, childItem.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applicationName, childItem.applicationName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applicationIcon, childItem.applicationIcon)) {
            return false;
        }
        // Sizes must match exactly, so the same app at a different cache size counts as a
        // different item.
        if (this.cacheSize != childItem.cacheSize) {
            return false;
        }
        if (this.type != childItem.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, childItem.path)) {
            return false;
        }
        return this.isCheck == childItem.isCheck;
    }

    @Override
    public int hashCode() {
        String str = this.packageName;
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.applicationName;
        int hashCode2 = str2 == null ? 0 : str2.hashCode();
        Drawable drawable = this.applicationIcon;
        int hashCode3 = drawable != null ? drawable.hashCode() : 0;
        // Fields are folded in declaration order with multiplier 31. The long cacheSize is reduced
        // to an int by XOR-ing its high and low halves, so 4294967297 (high 1, low 1) contributes
        // 0.
        int m = (((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + (int) (this.cacheSize ^ (this.cacheSize >>> 32))) * 31) + this.type;
        String str3 = this.path;
        int hashCode4 = str3 != null ? str3.hashCode() : 0;
        // Path and isCheck are folded in last, so items that equals treats as equal always produce
        // the same hash.
        return ((hashCode4 + (m * 31)) * 31) + (this.isCheck ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChildItem(packageName=");
        builder.append(this.packageName);
        builder.append(", applicationName=");
        builder.append(this.applicationName);
        builder.append(", applicationIcon=");
        builder.append(this.applicationIcon);
        builder.append(", cacheSize=");
        builder.append(this.cacheSize);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", isCheck=");
        builder.append(this.isCheck);
        builder.append(')');
        return builder.toString();
    }
}
