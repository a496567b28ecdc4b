/*
 * Receives package size statistics for one resolved app and passes its cache size to the
 * junk-clean manager. The observer holds a list of child items and the app's ResolveInfo from
 * construction. When the stats callback fires, it reads cacheSize and the package name and hands
 * both, with that list, to addPackageCache.
 */
package app.junk.model;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;

import com.garvizo.waleclean.manager.junkclean.JunkCleanManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CacheSizeObserver extends IPackageStatsObserver.Stub {
    public final List<ChildItem> items;
    public final ResolveInfo resolveInfo;

    public CacheSizeObserver(List<ChildItem> list, ResolveInfo resolveInfo) {
        this.items = list;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
        // A null packageStats throws a NullPointerException here, so nothing reaches the manager
        // for that package.
        Intrinsics.checkNotNull(packageStats);
        long cacheSize = packageStats.cacheSize;
        JunkCleanManager junkCleanManager = JunkCleanManager.INSTANCE;
        List<ChildItem> list = this.items;
        String packageName = this.resolveInfo.activityInfo.packageName;
        Intrinsics.checkNotNullExpressionValue(packageName, "pkg.activityInfo.packageName");
        junkCleanManager.addPackageCache(list, packageName, cacheSize);
    }
}
