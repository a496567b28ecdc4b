/*
 * Holds the junk-cleaning screen's state and actions. A scan fills junkGroups from the shared
 * JunkCleanManager, and the sizes of checked entries are summed into totalSize. cleanJunk gathers
 * the checked entries right away and starts the animation activity with their combined size. After
 * a one-second delay in viewModelScope, it frees type 1 entries through freeStorage and deletes
 * the rest as files. It then marks the manager finished, broadcasts that status and finishes the
 * calling activity.
 */
package com.garvizo.waleclean.viewmodel

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.junk.model.ChildItem
import app.junk.model.GroupItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.CleanMainApp
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager
import com.garvizo.waleclean.ui.activity.CleanAnimActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.CoroutineUtil

class JunkCleanViewModel : ViewModel() {

    val junkGroups: MutableLiveData<List<GroupItem>> = MutableLiveData()
    val totalSize: MutableLiveData<Long> = MutableLiveData()

    /**
     * Adds up cacheSize over the checked children of every group; for example, checked 300 and 200
     * beside an unchecked 50 posts 500. postValue lets the result come from the coroutine's
     * thread.
     */
    fun upDataTotalSize(groupList: List<GroupItem>) {
        viewModelScope.launch {
            var totalSize = 0L
            for (item in groupList) {
                for (childItem in item.junkList) {
                    if (childItem.isCheck) {
                        totalSize += childItem.cacheSize
                    }
                }
            }
            this@JunkCleanViewModel.totalSize.postValue(totalSize)
        }
    }

    /**
     * Assigning value directly needs the main thread, and the 10 ms sleep blocks whichever thread
     * calls this.
     */
    fun updateTotalSize(size: Long) {
        Thread.sleep(10)
        this@JunkCleanViewModel.totalSize.value = size
    }

    fun cleanJunk(activity: Activity) {
        val groupList = JunkCleanManager.getInstance().groups
        val cleanList: MutableList<ChildItem> = ArrayList()
        var totalSize = 0L
        // An empty group list returns quietly, while an empty selection below shows a toast.
        if (groupList.isEmpty()) {
            return
        }
        for (item in groupList) {
            for (childItem in item.junkList) {
                if (childItem.isCheck) {
                    cleanList.add(childItem)
                    totalSize += childItem.cacheSize
                }
            }
        }
        if (cleanList.isEmpty()) {
            Toast.makeText(activity, "Please select the items you want to clean up", Toast.LENGTH_SHORT).show()
            return
        }
        // launch only schedules this body, so CleanAnimActivity.start below runs first. Deletions
        // begin at least one second after that.
        viewModelScope.launch {
            delay(1000L)
            for (cleanItem in cleanList) {
                if (cleanItem.type == 1) {
                    // App cache entries are freed through the hidden PackageManager API
                    val mPm = CleanMainApp.mainContext.packageManager
                    try {
                        // freeStorage is looked up by reflection with String, primitive long and
                        // IntentSender parameters, then called with a size of 0 and a null sender.
                        val freeStorage = CleanMainApp.mainContext.packageManager.javaClass
                            .getMethod(
                                "freeStorage", String::class.java, Long::class.javaPrimitiveType, IntentSender::class.java
                            )
                        freeStorage.invoke(mPm, cleanItem.packageName, 0L, null)
                        // The per-package timestamp is written only when the call above went
                        // through.
                        CoroutineUtil.sharedPreferences!!.edit()
                            .putLong("package clean cache_" + cleanItem.packageName, System.currentTimeMillis())
                            .apply()
                    } catch (e: Exception) {
                        // A failure for one package is logged, and the loop goes on to the next
                        // item.
                        e.printStackTrace()
                    }

                } else {
                    val file = File(cleanItem.path!!)
                    file.absoluteFile.delete()
                    // The fallback passes only the file name, so deleteFile acts on a file of that
                    // name in the app's private files directory; it runs only for a file there.
                    if (file.exists() && file.absoluteFile.parentFile == CleanMainApp.mainContext.filesDir) {
                        try {
                            CleanMainApp.mainContext.deleteFile(file.name)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // The status is set before posting so the event carries CLEAN_FINISHED, and finish
            // then closes the activity that started cleaning.
            JunkCleanManager.status = JunkCleanManager.CleanStatus.CLEAN_FINISHED
            LiveEventBus.get<Any>("junk_scan_code").postAcrossProcess(JunkCleanManager.status)
            activity.finish()
        }
        // totalSize here is the sum of the checked items gathered above.
        CleanAnimActivity.start(activity, FunctionControl.CONTROLS.JUNK_FILES, totalSize)
    }

    fun scanJunk() {
        Log.d("cleaner", "scanJunk: ")
        viewModelScope.launch {
            // Groups are read only after startScan returns, and last_scan_time is saved only when
            // sharedPreferences is non-null.
            JunkCleanManager.getInstance().startScan()
            junkGroups.postValue(JunkCleanManager.groups)
            CoroutineUtil.sharedPreferences?.edit()?.putLong("last_scan_time", System.currentTimeMillis())?.apply()
        }
    }
}
