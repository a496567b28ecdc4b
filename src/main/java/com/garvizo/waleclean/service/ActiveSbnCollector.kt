/*
 * Narrows a batch of active notifications to those from hidden packages, excluding this app's own,
 * and passes them to the listener service in one call.
 */
package com.garvizo.waleclean.service

import android.service.notification.StatusBarNotification
import kotlinx.coroutines.flow.FlowCollector

class ActiveSbnCollector(val server: NotifyListenerServer) : FlowCollector<Array<StatusBarNotification>> {
    override suspend fun emit(value: Array<StatusBarNotification>) {
        if (value.isNotEmpty()) {
            val all = mutableListOf<StatusBarNotification>()
            value.forEach { sbn ->
                // 只处理被设置为隐藏、且不是本应用的通知
                if (server.isPackageHidden(sbn.packageName) and !server.packageName.equals(sbn.packageName, true)) {
                    all.add(sbn)
                }
            }
            // Reached even if nothing passed the filter, because processNotifications returns
            // early on an empty list.
            server.processNotifications(all)
        }
    }
}
