/*
 * Lists apps for notification management. initView records two preference flags, including marking
 * this function as no longer first-started. It then attaches a ListObserver to the view model's
 * app list and a click listener to the adapter. Only after that does it start scanApp, whose
 * results reach the screen through that observer.
 */
package com.garvizo.waleclean.ui.activity

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvizo.waleclean.R
import com.garvizo.waleclean.adapter.NotifyAppAdapter
import com.garvizo.waleclean.databinding.ActivityNotifyShowBinding
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.ui.base.BaseActivity
import com.garvizo.waleclean.viewmodel.NotifyShowViewModel
import app.listeners.ListObserver
import app.listeners.NotifyStartListener
import util.CoroutineUtil

@SuppressLint("SetTextI18n")
class NotifyShowActivity : BaseActivity<ActivityNotifyShowBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    lateinit var viewModel: NotifyShowViewModel
    val adapter by lazy { NotifyAppAdapter() }

    override fun getLayoutResId() = R.layout.activity_notify_show

    override fun initView() {
        viewModel = ViewModelProvider(this)[NotifyShowViewModel::class.java]
        // can_clean_notify is set to true, and the first-start flag keyed by NOTIFY_MANAGER's id
        // is set to false on every initialisation.
        CoroutineUtil.sharedPreferences?.edit()?.putBoolean("can_clean_notify", true)?.apply()
        // 记录状态
        CoroutineUtil.sharedPreferences?.edit()
            ?.putBoolean("func_first_start_${FunctionControl.CONTROLS.NOTIFY_MANAGER.id}", false)?.apply()

        // The observer is registered before scanApp is called below and is tied to this activity's
        // lifecycle.
        viewModel.appList.observe(this, ListObserver(this, 1))

        adapter.listener = NotifyStartListener(this) // 应用列表点击事件监听

        binding.rvApp.layoutManager = LinearLayoutManager(this)
        binding.rvApp.adapter = adapter
        viewModel.scanApp()
    }
}
