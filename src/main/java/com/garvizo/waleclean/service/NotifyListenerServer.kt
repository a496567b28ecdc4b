/*
 * Cancels notifications from packages the user marked hidden, when cleaning is enabled in shared
 * preferences, and keeps them in a shared static cache. A full scan of active notifications runs
 * through ActiveSbnCollector on connect and whenever the cache is empty. Otherwise each new hidden
 * notification is handled alone, and every update asks NotifyManagerService to show a summary.
 */
package com.garvizo.waleclean.service

import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import bean.NotifyItem
import util.CoroutineUtil.sharedPreferences

class NotifyListenerServer : NotificationListenerService() {

    /**
     * Static state shared with other code: the live service, the cache of removed notifications,
     * and whether the system has bound this listener.
     */
    companion object {
        @JvmField
        var instance: NotifyListenerServer? = null
        @JvmField
        var cachedNotifications: MutableList<NotifyItem> = mutableListOf()
        @JvmField
        var isListenerConnected = false
    }

    var job: Job? = null

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        if (sbn?.packageName != packageName) {
            val canCleanNotify = sharedPreferences?.getBoolean("can_clean_notify", false)!!
            if (canCleanNotify) {
                // An empty cache triggers a full rescan rather than handling only this one
                // notification.
                if (cachedNotifications.isEmpty()) {
                    getCurrentSbn()
                } else if (isPackageHidden(sbn?.packageName)) {
                    processNotifications(mutableListOf(sbn!!))
                }
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    fun getCurrentSbn() {
        // Keeps at most one scan running, and calls made while it is active are dropped.
        if (job?.isActive == true) return
        job = GlobalScope.launch {
            flow {
                emit(activeNotifications)
            }.collect(ActiveSbnCollector(this@NotifyListenerServer))
        }
    }

    fun isPackageHidden(packageName: String?): Boolean {
        val type = object : TypeToken<MutableList<String>>() {}.type
        // The hidden list is parsed from preferences on every call, and a null parse result counts
        // as empty. Names match case-insensitively.
        val hiddenApps = Gson().fromJson<MutableList<String>>(sharedPreferences?.getString("notify_hide_app", ""), type) ?: mutableListOf()
        if (hiddenApps.isEmpty()) return false
        for (item in hiddenApps) {
            if (packageName.equals(item, true)) return true
        }
        return false
    }

    // The main thread and the scan's coroutine both change the cache, one at a time.
    @Synchronized
    fun processNotifications(all: List<StatusBarNotification>) {
        if (all.isEmpty()) return
        val notifyList = mutableListOf<NotifyItem>()
        for (item in all) {
            // Cancelled before the label lookup, so a notification whose package cannot be
            // resolved is still removed but left out of the cache.
            cancelNotification(item.key)
            try {
                val label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(item.packageName, 0)).toString()
                val icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(item.packageName, 0))
                notifyList.add(NotifyItem(label, icon, item))
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        try {
            // A single item replaces any cached entry with the same notification id and goes to
            // the front. A batch replaces the whole cache, e.g. a scan finding three hidden
            // notifications leaves exactly those three.
            if (notifyList.size == 1) {
                val item = notifyList[0]
                cachedNotifications.removeAll { it.sbn.id == item.sbn.id }
                cachedNotifications.add(0, item)
            } else {
                cachedNotifications.clear()
                cachedNotifications.addAll(notifyList.toMutableList())
            }
        } catch (_: Exception) {
        }
        NotifyManagerService.instance?.showNotification(all[0], cachedNotifications.size)
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        instance = this
        isListenerConnected = true
        getCurrentSbn()
    }

    override fun onDestroy() {
        super.onDestroy()
        isListenerConnected = false
        if (job?.isActive == true) {
            job?.cancel()
        }
    }

}
