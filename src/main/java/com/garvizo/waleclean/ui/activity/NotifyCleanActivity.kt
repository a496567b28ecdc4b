/*
 * Shows the notifications cached by NotifyListenerServer so the user can select some and clean
 * them. initView attaches listeners for the items, the select-all checkbox and the clean button.
 * It then copies the cache into items and hands that same list to the adapter. updateSelectedCount
 * counts the checked entries and writes that count into the tips text; it runs on every resume.
 */
package com.garvizo.waleclean.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import bean.NotifyItem
import com.garvizo.waleclean.R
import com.garvizo.waleclean.adapter.NotifyCleanAdapter
import com.garvizo.waleclean.databinding.ActivityNotifyCleanBinding
import com.garvizo.waleclean.service.NotifyListenerServer
import com.garvizo.waleclean.ui.base.BaseActivity
import app.listeners.ClickHandler
import app.listeners.NavigateClickListener
import app.listeners.NotifyCleanItemListener
import app.listeners.SelectAllCheckListener

@SuppressLint("SetTextI18n")
class NotifyCleanActivity : BaseActivity<ActivityNotifyCleanBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutResId() = R.layout.activity_notify_clean

    val adapter by lazy { NotifyCleanAdapter() }
    @JvmField
    var items: MutableList<NotifyItem> = mutableListOf()

    override fun initView() {
        adapter.listener = NotifyCleanItemListener(this) // 应用列表点击事件监听
        binding.checkAll.setOnCheckedChangeListener(SelectAllCheckListener(this)) // 全选/反选按钮事件监听
        binding.btnClean.setOnClickListener(ClickHandler(this, 0x002))

        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvApp.layoutManager = linearLayoutManager
        binding.rvApp.adapter = adapter
        binding.layoutToolBar.ivBack.apply homeButton@{
            this@homeButton.visibility = View.VISIBLE
            this@homeButton.setOnClickListener(NavigateClickListener(this@NotifyCleanActivity, this@homeButton, 0x001))
        }

        // 填充列表
        if (NotifyListenerServer.isListenerConnected) {
            items.addAll(NotifyListenerServer.cachedNotifications)
        }

        adapter.apply {
            // The clear applies to the adapter's previous list; the reference is then replaced by
            // items, so the cached entries are not affected.
            notifications.clear()
            notifications = items
            notifyDataSetChanged()
        }
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    fun updateSelectedCount(): Int {
        var count = 0
        adapter.notifications.forEach {
            if (it.checked) {
                count++
            }
        }
        binding.tvTips.text = String.format(getString(R.string.str_notify_select), count)
        return count
    }

    override fun onResume() {
        super.onResume()
        updateSelectedCount()
    }
}
