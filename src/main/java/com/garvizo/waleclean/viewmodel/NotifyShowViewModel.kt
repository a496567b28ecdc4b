/*
 * Builds a list of launcher apps and keeps their checked state in step with a JSON list of package
 * names stored under "notify_hide_app" in shared preferences. scanApp asks the system for launcher
 * activities, drops this app's own package, marks each entry whose package is in the stored list
 * as selected, sorts the result and posts it to appList. cancelNotify reads the same stored list
 * and either has NotifyManagerService show its notification again or cancels notification 1001.
 */
package com.garvizo.waleclean.viewmodel

import bean.AppInfo
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.service.NotifyManagerService
import kotlinx.coroutines.launch
import util.CoroutineUtil
import util.order.PriorityComparator

class NotifyShowViewModel: ViewModel(){

    /**
     * Filled only by scanApp through postValue, so observers receive the list on the main thread.
     */
    val appList = MutableLiveData<List<AppInfo>>()

    val closeLoading = MutableLiveData<Any>()

    companion object{
        // Re-reads and re-parses the stored JSON on every call, so scanApp parses it once per
        // launcher entry; with no preferences the JSON is null, Gson returns null and the empty
        // fallback makes every package report false.
        fun NotifyShowViewModel.isPackageHidden(packageName: String) : Boolean{
            val type = object : TypeToken<List<String>>() {}.type
            val mPref = CoroutineUtil.sharedPreferences

            val json = mPref?.getString("notify_hide_app", "");
            val list = Gson().fromJson<List<String>>(json, type) ?: ArrayList<String>()

            for (s in list) {
                if (s == packageName) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Launched in viewModelScope, so the scan is cancelled if the ViewModel is cleared before it
     * posts.
     */
    fun scanApp(){
        viewModelScope.launch {
            val packageManager = CleanMainApp.getMainContext().packageManager
            val list = ArrayList<AppInfo>()
            val main = Intent(Intent.ACTION_MAIN, null)
            main.addCategory(Intent.CATEGORY_LAUNCHER)
            // One entry per launcher activity, not per package, so a package with two launcher
            // activities is added twice.
            val launchables = packageManager.queryIntentActivities(main, 0)
            for (launchable in launchables) {
                try {
                    val appInfo = packageManager.getApplicationInfo(launchable.activityInfo.packageName, 0)
                    if (appInfo.packageName != CleanMainApp.getMainContext().packageName) {
                        val label = launchable.loadLabel(packageManager).toString()
                        val packageName = appInfo.packageName
                        val icon = launchable.loadIcon(packageManager)

                        val app = AppInfo(label, packageName, icon)
                        // selected starts out true exactly for packages found in the stored list.
                        if (isPackageHidden(packageName)) {
                            app.selected = true
                        }
                        list.add(app)
                    }
                } catch (ignored: Exception) {
                }
            }

            if (list.size > 1) {
                list.sortWith(PriorityComparator.INSTANCE)
            }

            appList.postValue(list)
        }
    }

    fun cancelNotify(){
        val type = object : TypeToken<List<String>>() {}.type
        val mPref = CoroutineUtil.sharedPreferences
        val json = mPref?.getString("notify_hide_app", "");
        val appList = Gson().fromJson<List<String>>(json, type) ?: ArrayList<String>()

        // With a non-empty list the service is asked to show its notification; if no service
        // instance exists, nothing happens.
        if(appList.isNotEmpty()){
            NotifyManagerService.instance?.showNotification(null, 0);
        }else{
            val notificationManager = CleanMainApp.getMainContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1001)
        }
    }

}
