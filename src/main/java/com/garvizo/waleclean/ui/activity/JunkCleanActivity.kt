/*
 * Drives the junk scan-and-clean screen. initView connects a Lottie animation, two LiveEventBus
 * channels and two view-model LiveData streams to JunkCleanStateObserver instances, each with its
 * own code from 0 to 3. It then either reuses a finished scan held in the shared JunkCleanManager
 * or starts a new scan through the view model. pendingCount, scannedSize and lastCleanSize are
 * plain JVM fields. The listener and observer objects are each handed this activity. A clean
 * requested by the auto_clean extra is scheduled at most once per activity instance.
 */
package com.garvizo.waleclean.ui.activity

import android.util.Log
import androidx.lifecycle.ViewModelProvider
import app.adapter.JunkCleanAdapter
import app.listeners.ClickHandler
import app.listeners.JunkCleanAnimatorListener
import app.listeners.JunkCleanListener
import app.listeners.JunkCleanStateObserver
import com.airbnb.lottie.LottieAnimationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.R
import com.garvizo.waleclean.databinding.ActivityJunkCleanBinding
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager
import com.garvizo.waleclean.ui.base.BaseActivity
import com.garvizo.waleclean.viewmodel.JunkCleanViewModel

class JunkCleanActivity: BaseActivity<ActivityJunkCleanBinding>() {

    companion object{
        /**
         * Observer code for the junk_scan_code channel; the other three observers use 1, 2 and 3.
         */
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_junk_clean
    }

    lateinit var viewModel: JunkCleanViewModel
    @JvmField
    var pendingCount: Int = 0
    @JvmField
    var scannedSize: Long = 0
    /**
     * Cleared as soon as a clean is scheduled, so a repeat call to runAutoClean does nothing.
     */
    var autoClean = false
    @JvmField
    var lastCleanSize: Long = 0

    override fun initView() {
        viewModel = ViewModelProvider(this).get(JunkCleanViewModel::class.java)
        binding.layoutToolBar.tvTitle.text =getString (FunctionControl.CONTROLS.JUNK_FILES.title)
        binding.junkList.setAdapter(adapter)
        val animation: LottieAnimationView = binding.lottieScan
        animation.setImageAssetsFolder("clean_scan/images")
        animation.setAnimation("clean_scan/scan_clean.json")
        animation.addAnimatorListener(JunkCleanAnimatorListener(this, animation))

        // One observer class serves all four sources, and the code passed with this activity is
        // what sets them apart.
        LiveEventBus.get<Any>("junk_scan_code").observe(this, JunkCleanStateObserver(this,DEFAULT_CODE))
        LiveEventBus.get<Any>("post_scan_size").observe(this, JunkCleanStateObserver(this,1))
        viewModel.junkGroups.observe(this, JunkCleanStateObserver(this,2))
        viewModel.totalSize.observe(this, JunkCleanStateObserver(this,3))

        binding.btnClean.setOnClickListener(ClickHandler(this,1))
        adapter.selectionListener= JunkCleanListener(this)
        Log.d("liyq","initData: ${JunkCleanManager.status ==JunkCleanManager.CleanStatus.SCAN_FINISHED} ${!JunkCleanManager.groups.isEmpty()} ${JunkCleanManager.status}")
        autoClean = intent.getBooleanExtra("auto_clean", false)
        val autoStartScan = intent.getBooleanExtra("INTENT_AUTO_SCAN", false)

        // A finished scan that has groups is reused without rescanning. The animation jumps to its
        // last frame, the adapter takes the cached groups, and the total is pushed only when
        // positive.
        if (JunkCleanManager.status ==JunkCleanManager.CleanStatus.SCAN_FINISHED && !JunkCleanManager.groups.isEmpty()) {
            animation.progress = 1f
            adapter.groups = JunkCleanManager.groups
            val size = JunkCleanManager.totalSize
            if (size > 0) {
                viewModel.updateTotalSize(size)
            }
            // On this branch initView schedules the auto clean itself; the fresh-scan branch does
            // not call runAutoClean.
            runAutoClean()
        } else {
            Log.d("liyq","scan: ")
            animation.playAnimation()
            viewModel.scanJunk()
        }
    }


    /**
     * Does nothing unless the auto_clean extra was true and this instance has not yet scheduled a
     * clean.
     */
    fun runAutoClean() {
        if (autoClean) {
            // Cleaning starts 800 ms later, without blocking the main thread meanwhile.
            binding.root.postDelayed({ viewModel.cleanJunk(this@JunkCleanActivity) }, 800)
            autoClean = false
        }
    }



    val adapter: JunkCleanAdapter by lazy { JunkCleanAdapter() }

    override fun onDestroy() {
        super.onDestroy()
        // A scan still running at teardown resets the shared status to INITIATED, so a later
        // initView will not treat this scan as SCAN_FINISHED.
        if (JunkCleanManager.isScanning) {
            JunkCleanManager.status=JunkCleanManager.CleanStatus.INITIATED
        }
    }
}
