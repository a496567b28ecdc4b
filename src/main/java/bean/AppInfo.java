/*
 * A mutable record of one installed app that callers fill and change; the three-argument
 * constructor sets label, packageName and icon.
 */
package bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the scans list it. selected means chosen: to be stopped by a boost, or to
 * have its notifications hidden.
 */
public final class AppInfo {
    public String label;
    public String packageName;
    public Drawable icon;
    public boolean selected;
    /**
     * Boxed but starting at 0, so unboxing it cannot hit null unless a caller stores null.
     */
    public Integer priority = 0;

    public AppInfo() {
    }

    public AppInfo(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }
}
