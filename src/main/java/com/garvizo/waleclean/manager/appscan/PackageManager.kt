/*
 * Builds the app list for the boost scan, either from installed packages or from running processes
 * depending on the Android version, and reports progress over LiveEventBus. Each accepted app
 * (non-system and not this app) is posted by label on "boost_scan_app" and followed by a random
 * 40–60 ms suspend. The scan therefore takes longer as the app count grows and can be cancelled at
 * each pause. scanApps picks the source, then posts the final list on "boost_scan_finish" and
 * returns it. Every returned entry starts with selected set to true.
 */
package com.garvizo.waleclean.manager.appscan

import bean.AppInfo

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.R

import java.util.ArrayList

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

object PackageManager {

    /**
     * If looking up a package's ApplicationInfo fails, the entry falls back to the launcher icon
     * and uses the package name as its label. Every accepted app is posted to listeners, but only
     * the thinned subset is returned.
     */
    suspend fun getInstallApp(): List<AppInfo> {
        val context = CleanMainApp.mainContext
        val m = context.packageManager
        val packageList = ArrayList<AppInfo>()
        val packages = m.getInstalledPackages(0)

        for (packageInfo in packages) {
            val appInfo = AppInfo()
            try {
                val applicationInfo = m.getApplicationInfo(packageInfo.packageName, 0)
                appInfo.icon = applicationInfo.loadIcon(m)
                appInfo.label = applicationInfo.loadLabel(m).toString()
            } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
                e.printStackTrace()
                appInfo.icon = context.resources.getDrawable(
                    R.mipmap.ic_launcher, context.resources.newTheme()
                )
                appInfo.label = packageInfo.packageName
            }
            appInfo.packageName = packageInfo.packageName
            // A clear FLAG_SYSTEM bit marks a user-installed app. This test reads
            // packageInfo.applicationInfo, not the info looked up above.
            if (appInfo.packageName != context.packageName && (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                appInfo.selected = true
                packageList.add(appInfo)
                LiveEventBus.get<Any>("boost_scan_app").post(appInfo.label)
                delay((40L .. 60L).random())

            }
        }
        // Thin out long lists: keep every n-th app, n growing with the list size
        val step = when (packageList.size) {
            in 0..5 -> 1
            in 6..10 -> 2
            in 11..20 -> 3
            in 21..50 -> 4
            else -> 5
        }
        // Worked example: with 12 accepted apps the step is 3, so indices 0, 3, 6 and 9 survive
        // and 4 apps are returned. With 5 or fewer, all are kept, and an empty list stays empty.
        val result = ArrayList<AppInfo>()
        packageList.forEachIndexed { index, appInfo ->
            if (index % step == 0) {
                result.add(appInfo)
            }
        }
        return result
    }

    /**
     * Each running process name is treated as a package name. A process whose name is not an
     * installed package throws on lookup and is skipped.
     */
    suspend fun getRunningProcesses(): List<AppInfo> {
        val context = CleanMainApp.mainContext
        val m = context.packageManager
        val mActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcessList = ArrayList<AppInfo>()
        for (ai in mActivityManager.runningAppProcesses) {
            try {
                val applicationInfo = m.getApplicationInfo(ai.processName, 0)
                val appInfo = AppInfo()
                if (applicationInfo.packageName == context.packageName) continue
                if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    //非系统apk
                    appInfo.icon = applicationInfo.loadIcon(m)
                    appInfo.label = applicationInfo.loadLabel(m).toString()
                    appInfo.packageName = applicationInfo.packageName
                    appInfo.selected = true
                    runningProcessList.add(appInfo)
                    LiveEventBus.get<Any>("boost_scan_app").post(appInfo.label)
                    delay((40L .. 60L).random())
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the calling coroutine during the delay stops the
                // loop instead of being swallowed by the general catch below.
                throw e
            } catch (e: Exception) {
                continue
            }
        }
        return runningProcessList
    }

    suspend fun scanApps(): List<AppInfo> {
        // Above Lollipop the installed-package scan is used; on Lollipop and earlier, running
        // processes are used.
        val mList = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getInstallApp()
        } else {
            getRunningProcesses()
        }
        // Listeners on "boost_scan_finish" receive the same list object that is returned to the
        // caller.
        LiveEventBus.get<Any>("boost_scan_finish").post(mList)
        return mList
    }


}
