/*
 * Loads a list of apps through the app-scan PackageManager helper and asks the system to kill the
 * background processes of the apps passed in. Both methods run in viewModelScope, and the loaded
 * list is delivered through runningApps.
 */
package com.garvizo.waleclean.viewmodel

import bean.AppInfo
import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.manager.appscan.PackageManager
import kotlinx.coroutines.launch

class PhoneUpViewModel : ViewModel(){

    val runningApps = MutableLiveData<List<AppInfo>>()

    fun getRunningApp(){
        viewModelScope.launch {
            val list = PackageManager.scanApps()
            runningApps.postValue(list)
        }
    }

    /**
     * One killBackgroundProcesses call per entry; an exception ends the loop, so later packages in
     * the list are skipped.
     */
    fun killProcesses(processList : List<AppInfo>){
        viewModelScope.launch {
            try {
                val activityManager: ActivityManager =
                    CleanMainApp.getMainContext()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (appInfo in processList) {
                    activityManager.killBackgroundProcesses(appInfo.packageName)
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

}
