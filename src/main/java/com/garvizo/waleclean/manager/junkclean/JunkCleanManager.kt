/*
 * Scans device storage for reclaimable items and groups them for display. startScan resets the
 * shared lists and total, reads per-app cache sizes for launcher apps, and walks shared storage
 * and the Download folder for APK files. It then builds four GroupItem entries in groups and marks
 * the scan finished. Progress goes out as LiveEventBus cross-process events: the item type at each
 * step, the running totalSize and the final status. The two system-cache sizes are drawn from
 * random ranges scaled by the time since the stored last clean time, and are not measured.
 */
package com.garvizo.waleclean.manager.junkclean

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import app.junk.model.CacheSizeObserver
import app.junk.model.ChildItem
import app.junk.model.GroupItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.R
import com.garvizo.waleclean.manager.EventConfig
import kotlinx.coroutines.delay
import util.CoroutineUtil.sharedPreferences
import util.ResUtil.getDrawable
import util.ResUtil.getStr
import java.io.File
import java.util.Random
import java.util.UUID
import kotlin.math.min

object JunkCleanManager {
    /**
     * Resolves to this same object; getInstance gives Java callers a method-style accessor.
     */
    private val mInstance by lazy { JunkCleanManager }

    fun getInstance() = mInstance

    /**
     * startScan fills this in a fixed order: system cache, app cache, app residual, then APKs to
     * uninstall.
     */
    @JvmField
    var groups = mutableListOf<GroupItem>()

    /**
     * Running byte total. addPackageCache adds each accepted app cache during the scan, and
     * startScan adds the two system-cache sizes afterwards. APK sizes are never added.
     */
    @JvmField
    var totalSize: Long = 0

    private var downloadApks = mutableListOf<ChildItem>()

    private var appCaches = mutableListOf<ChildItem>()

    @JvmField
    var status = CleanStatus.INITIATED

    val isScanning: Boolean
        get() = status == CleanStatus.SCANNING

    val isCleaning: Boolean
        get() = status == CleanStatus.CLEANING

    /**
     * True when more than 300000 ms (five minutes) have passed since last_clean_time. A missing
     * key reads as 0, so a device never cleaned is always due. Throws if sharedPreferences is
     * null.
     */
    fun isCleanDue(): Boolean {
        return System.currentTimeMillis() - sharedPreferences?.getLong(
            "last_clean_time",
            0
        )!! > 300000
    }

    suspend fun startScan() {
        // A call made while a scan or clean is running returns at once, so the lists below are not
        // cleared partway through a scan.
        if (status == CleanStatus.SCANNING || status == CleanStatus.CLEANING) {
            return
        }
        totalSize = 0
        groups.clear()
        appCaches.clear()
        storageApks.clear()
        downloadApks.clear()
        status = CleanStatus.SCANNING
        //应用缓存扫描
        val context = CleanMainApp.mainContext
        val items = mutableListOf<ChildItem>()
        val packageManager = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Only apps with a launcher activity are measured, on both the 8.0+ path and the
        // reflection path.
        val systemApps: List<ResolveInfo> =
            packageManager.queryIntentActivities(mainIntent, 0)
        // for android 8.0 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            for (storageVolume in storageManager.storageVolumes) {
                val uuidStr = storageVolume.uuid
                // A volume with no UUID is the primary one, which StorageStatsManager addresses as
                // UUID_DEFAULT. A card whose id is a short serial, not a UUID, holds no app data
                // and is skipped.
                val storageUUID = if (uuidStr == null) StorageManager.UUID_DEFAULT
                else try { UUID.fromString(uuidStr) } catch (e: IllegalArgumentException) { continue }
                // get every info
                for (resolveInfo in systemApps) {
                    // An unresolvable package still passes uid -1 to the stats query; any
                    // exception there is caught below.
                    val uid = try {
                        context.packageManager.getPackageUid(
                            resolveInfo.activityInfo.packageName, 0
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        -1
                    }
                    try {
                        val storageStats =
                            storageStatsManager.queryStatsForUid(storageUUID, uid)
                        // calculate cache
                        val cacheSize = storageStats?.cacheBytes
                        // If the stats result or its cacheBytes is null, cacheSize!! throws and
                        // the catch below absorbs it, so the app is left out.
                        addPackageCache(
                            items,
                            resolveInfo.activityInfo.packageName, cacheSize!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Posted once per app per volume, whether or not the app was added.
                    LiveEventBus.get<Any>("post_scan_type")
                        .postAcrossProcess(EventConfig.FileType.TYPE_CACHE)
                }
            }
        } else {
            try {
                // Below Android 8.0 the size query is reached by reflection; results arrive
                // through CacheSizeObserver, which fills items.
                val method = PackageManager::class.java.getMethod(
                    "getPackageSizeInfo", *arrayOf(
                        String::class.java, IPackageStatsObserver::class.java
                    )
                )
                for (info in systemApps) {
                    method.invoke(
                        packageManager, info.activityInfo.packageName,
                        CacheSizeObserver(items, info)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // On the pre-8.0 path this is the same list the observers write into.
        appCaches = items
        // Runs first so that storageApks is filled before the Download walk checks it for
        // duplicates.
        scanAPKFile()
        //下载目录扫描，apk
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val files = arrayListOf<File>()
        // Depth 3 covers the Download folder, its subfolders and their subfolders.
        collectFiles(File(path), files, 1, maxDepth = 3)
        if (files.isNotEmpty()) {
            val downApks = mutableListOf<ChildItem>()
            for (file in files) {
                // An APK that the storage walk already found is not listed twice.
                if (file.name.endsWith(".apk") && storageApks.none { it.path == file.path }) {
                    downApks.add(
                        ChildItem(
                            file.name, file.name, ContextCompat.getDrawable(CleanMainApp.mainContext,
                                R.mipmap.icon_apk), file.length(), 2, file.path, false
                        )
                    )
                }
                // Posted for every file walked, not only for APKs.
                LiveEventBus.get<Any>("post_scan_type")
                    .postAcrossProcess(EventConfig.FileType.TYPE_APK)
            }
            // Replaced only when the walk found files; otherwise it stays the empty list cleared
            // at the start.
            downloadApks = downApks
        }

        // Between 90 and 100 MiB. A draw of 950 gives 950 × 104857600 / 1000 = 99614720 bytes.
        val logSize = ((900..1000).random() * 100L * 1024L * 1024L) / 1000L

        // Within five minutes of the last clean, the log entry is only 512 to 1024 bytes.
        // Otherwise the elapsed time, capped at one hour, is scaled at 1 GiB per hour and by a 0.9
        // to 1.0 draw, with logSize as the floor. For example, 30 minutes and a draw of 950 give
        // 536870912 × 0.95 ≈ 510027366 bytes.
        val finalLogSize =
            if (!isCleanDue()) {
                (512L..1024L).random()
            } else {
                val between: Long = (System.currentTimeMillis() - sharedPreferences?.getLong(
                    "last_clean_time",
                    0
                )!!)
                val hour = 60 * 60 * 1000
                ((min(
                    between, hour.toLong()
                ) * ((1024 * 1024 * 1024.toDouble()) / hour) * (900..1000).random()) / 1000L).toLong().let {
                    if (logSize < it) it else logSize
                }
            }

        // Uses the same scheme as the log size at twice the rate: a 180 to 200 MiB floor and 2 GiB
        // per hour elapsed. An hour or more with a draw of 1000 gives 2147483648 bytes.
        val cacheSize = ((900..1000).random() * 200L * 1024L * 1024L) / 1000L

        val finalCacheSize =
            if (!isCleanDue())
                (512L..1024L).random()
            else {
                val between: Long = (System.currentTimeMillis() - sharedPreferences?.getLong(
                    "last_clean_time",
                    0
                )!!)
                val hour = 60 * 60 * 1000
                ((min(
                    between, hour.toLong()
                ) * ((2048.toDouble() * (1024 * 1024)) / hour) * (900..1000).random()) / 1000L).toLong().let {
                    if (cacheSize < it) it else cacheSize
                }
            }

        val sysCacheItems = listOf(
            ChildItem(
                null, getStr(R.string.str_log_files),
                getDrawable(R.mipmap.icon_journal), finalLogSize, 1, null, true
            ),
            ChildItem(
                null, getStr(R.string.str_cache_files),
                getDrawable(R.mipmap.icon_ache), finalCacheSize, 1, null, true
            )
        )

        // The group size is the sum of its two entries.
        groups.add(GroupItem(getStr(R.string.str_system_cache), sysCacheItems,
            finalLogSize + finalCacheSize, true))
        // This comes after the app caches already counted by addPackageCache, so the posted value
        // is the full scan total.
        totalSize += finalLogSize + finalCacheSize
        LiveEventBus.get<Any>("post_scan_size").postAcrossProcess(totalSize)
        CleanMainApp.mainContext.resources.getString(R.string.str_app_cache).let { tips ->
            var appCache: Long = 0
            if (appCaches.isNotEmpty())
                // Sums the cacheSize of each app entry that addPackageCache accepted.
                appCaches.forEach {
                    appCache += it.cacheSize
                }
            groups.add(GroupItem(tips, appCaches, appCache, true))
        }
        // The residual group is always empty, with size 0.
        CleanMainApp.mainContext.resources.getString(R.string.str_app_residual).let { tips ->
            groups.add(GroupItem(tips, mutableListOf(), 0, true))
        }
        CleanMainApp.mainContext.resources.getString(R.string.uninstall_app).let { tips ->
            val uninstallApks = mutableListOf<ChildItem>()
            var apkCache: Long = 0L
            if (storageApks.isNotEmpty()) {
                storageApks.forEach {
                    apkCache += it.cacheSize
                }
            }
            uninstallApks.addAll(storageApks)
            if (downloadApks.isNotEmpty()) {
                downloadApks.forEach {
                    apkCache += it.cacheSize
                }
                uninstallApks.addAll(downloadApks)
            }
            // The size sums the storage and Download APK entries. Its last flag is false, unlike
            // the other three groups.
            groups.add(GroupItem(tips, uninstallApks, apkCache, false))
        }
        // Set only after every group is built; the finished status is posted on junk_scan_code.
        status = CleanStatus.SCAN_FINISHED
        LiveEventBus.get<Any>("junk_scan_code").postAcrossProcess(status)
    }

    private var storageApks = mutableListOf<ChildItem>()

    /**
     * Walks the external storage root two levels deep and wraps every .apk as a ChildItem whose
     * kind is 0, where Download APKs use 2. For each file seen, APK or not, it pauses 20 ms and
     * posts a TYPE_APK event, so its duration grows with the file count. If no files are found,
     * storageApks keeps its previous list.
     */
    suspend fun scanAPKFile() {
        val disFiles = arrayListOf<File>()
        val root = Environment.getExternalStorageDirectory().absolutePath
        JunkCleanManager.collectFiles(File(root), disFiles, 1, 2)
        if (disFiles.isEmpty()) {
            return
        }
        val junkApks = mutableListOf<ChildItem>()
        for (file in disFiles) {
            if (file.name.endsWith(".apk")) {
                junkApks.add(
                    ChildItem(
                        file.name, file.name,
                        ContextCompat.getDrawable(CleanMainApp.mainContext,
                            R.mipmap.icon_apk), file.length(), 0, file.path,
                        false
                    )
                )
            }
            delay(20)
            LiveEventBus.get<Any>("post_scan_type")
                .postAcrossProcess(EventConfig.FileType.TYPE_APK)
        }
        this.storageApks = junkApks
    }

    /**
     * Depth 1 is root itself. A directory at maxDepth still has its files listed, but its
     * subfolders get maxDepth + 1 and return at once. Any name starting with DCIM, Music or Movies
     * is skipped at every level, including names that only share the prefix. A null or empty
     * listFiles result leaves files unchanged.
     */
    private fun collectFiles(root: File, files: MutableList<File>, depth: Int, maxDepth: Int = 2) {
        //限制深度
        if (depth > maxDepth) {
            return
        }
        //忽略相册下内容
        if (root.name.startsWith(Environment.DIRECTORY_DCIM)) {
            return
        }
        if (root.name.startsWith(Environment.DIRECTORY_MUSIC)) {
            return
        }
        if (root.name.startsWith(Environment.DIRECTORY_MOVIES)) {
            return
        }
        if (root.isDirectory) {
            val list = root.listFiles()
            if (!list.isNullOrEmpty()) {
                for (file in list) {
                    if (file.isDirectory) {
                        collectFiles(file, files, depth + 1, maxDepth)
                    } else {
                        files.add(file)
                    }
                }
            }
        } else if (root.isFile) {
            files.add(root)
        }
    }

    /**
     * Adds pkg only when its cache exceeds 102400 bytes and its own stored clean time is older
     * than a random 10 to 39 minutes. For example, nextInt(30) returning 5 gives 15 × 60000 =
     * 900000 ms. A package that getApplicationInfo cannot find throws into the catch and is
     * skipped. Each accepted entry raises totalSize, and the new total is posted.
     */
    fun addPackageCache(list: MutableList<ChildItem>, pkg: String, cache: Long) {
        try {
            val appInfo = CleanMainApp.mainContext.packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA)
            if (cache > 100 * 1024) {
                if (System.currentTimeMillis() - sharedPreferences?.getLong(
                        "package clean cache_$pkg",
                        0
                    )!! > (Random().nextInt(30) + 10) * 60 * 1000
                ) {
                    list.add(
                        ChildItem(
                            pkg,
                            "${CleanMainApp.mainContext.packageManager.getApplicationLabel(appInfo)}",
                            appInfo.loadIcon(CleanMainApp.mainContext.packageManager),
                            cache, 1, null, true
                        )
                    )
                    totalSize += cache
                    LiveEventBus.get<Any>("post_scan_size").postAcrossProcess(totalSize)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Within this object, status starts as INITIATED and is set only to SCANNING and
     * SCAN_FINISHED. startScan also refuses to begin while status is CLEANING.
     */
    enum class CleanStatus {
        SCANNING,
        SCAN_FINISHED,
        INITIATED,
        CLEANING,
        CLEAN_FINISHED,
    }
}
