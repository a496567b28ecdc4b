/*
 * Shows a four-column grid of apps for a boost function chosen by the launching intent. initView
 * builds the view model and reads the function from the intent to set the title text and image. It
 * then binds the current items list to the adapter. Next it registers one PhoneUpScanObserver on
 * the "boost_scan_app" event bus channel with index 0 and another on the view model's runningApps
 * with index 1. Only after both observers are in place does it ask the view model for running
 * apps.
 */
package com.garvizo.waleclean.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.R
import com.garvizo.waleclean.adapter.PhoneBoostAdapter
import com.garvizo.waleclean.databinding.ActivityPhoneUpBinding
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.ui.base.BaseActivity
import com.garvizo.waleclean.viewmodel.PhoneUpViewModel
import bean.AppInfo
import app.listeners.PhoneUpScanObserver

class PhoneUpActivity : BaseActivity<ActivityPhoneUpBinding>() {
    lateinit var viewModel: PhoneUpViewModel
    val phoneAdapter: PhoneBoostAdapter by lazy { PhoneBoostAdapter() }
    lateinit var mFunction: FunctionControl.CONTROLS
    @JvmField
    var items: List<AppInfo> = ArrayList()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_phone_up
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[PhoneUpViewModel::class.java]
        intent.getBooleanExtra("auto_clean", false)
        // The intent must carry a FunctionControl.CONTROLS under "function"; a missing extra or
        // one of another type makes this cast throw.
        mFunction = intent.getSerializableExtra("function") as FunctionControl.CONTROLS
        // items starts as an empty list, so on first setup the clean button begins invisible.
        if (items.isEmpty()) {
            binding.btnClean.visibility = View.INVISIBLE
        }
        binding.tvNeedClean.text = getString(mFunction.dialogTitle)
        binding.imgJunk.setImageResource(mFunction.boostBg)
        phoneAdapter.items = items
        phoneAdapter.notifyDataSetChanged()
        binding.rvApp.layoutManager = GridLayoutManager(this, 4)
        binding.rvApp.adapter = phoneAdapter
        LiveEventBus.get<Any>("boost_scan_app")
            .observe(this, PhoneUpScanObserver(this, DEFAULT_INDEX))
        viewModel.runningApps.observe(
            this,
            PhoneUpScanObserver(this, 1)
        )
        viewModel.getRunningApp()
    }
}
