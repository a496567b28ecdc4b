/*
 * Runs home-screen actions. scanJunk starts a junk scan in viewModelScope, so the scan is
 * cancelled along with the view model, then records the scan time. startFunction passes a chosen
 * function to BaseActivity.openFunction.
 */
package com.garvizo.waleclean.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager
import com.garvizo.waleclean.ui.activity.MainActivity
import com.garvizo.waleclean.ui.base.BaseActivity
import kotlinx.coroutines.launch
import util.CoroutineUtil

class HomeActivityViewModel : ViewModel() {
    fun scanJunk() {
        viewModelScope.launch {
            JunkCleanManager.getInstance().startScan()
            // The timestamp is written only after startScan returns; the safe calls skip the write
            // when sharedPreferences is null.
            CoroutineUtil.sharedPreferences?.edit()?.putLong(
                "last_scan_time",
                System.currentTimeMillis()
            )?.apply()
        }
    }

    @SuppressLint("CheckResult")
    fun startFunction(activity: Activity, func: FunctionControl.CONTROLS) {
        // activity must be a MainActivity; this cast throws for any other Activity.
        BaseActivity.openFunction(activity as MainActivity, activity, func, 0L, 4, null)
    }

}
