/*
 * The home screen: it listens on four event-bus channels and shows the cached junk-scan state,
 * starting a new scan when needed. Each channel gets a MainStateObserver, and each button gets a
 * HomeButtonClickListener; an integer code tells the instances apart. On every resume it reads the
 * last scan time from shared preferences and checks JunkCleanManager. It then shows a "no junk"
 * message, the formatted junk size, or a "scanning" message after calling the view model's
 * scanJunk. The back key sends the user to the launcher instead of finishing the activity.
 */
package com.garvizo.waleclean.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.R
import com.garvizo.waleclean.adapter.FunctionTabAdapter
import com.garvizo.waleclean.databinding.ActivityMainBinding
import com.garvizo.waleclean.manager.junkclean.JunkCleanManager
import com.garvizo.waleclean.ui.base.BaseActivity
import com.garvizo.waleclean.viewmodel.HomeActivityViewModel
import java.text.DecimalFormat
import app.listeners.HomeButtonClickListener
import app.listeners.MainStateObserver
import app.listeners.MainTabListener
import app.listeners.NavigateClickListener
import util.CoroutineUtil

@SuppressLint("SetTextI18n")
class MainActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Created on first access, which is in initView when the tab listener is attached.
     */
    private val adapter by lazy { FunctionTabAdapter() }
    /**
     * Assigned at the start of initView; onResume calls scanJunk on it, so initView must have run
     * first or the lateinit access throws.
     */
    lateinit var viewModel: HomeActivityViewModel

    override fun getLayoutResId() = R.layout.activity_main

    override fun initView() {
        // 初始化ViewModel
        viewModel = ViewModelProvider(this)[HomeActivityViewModel::class.java]

        // Sets ask_storage to true each time the view is initialised.
        CoroutineUtil.sharedPreferences?.edit()?.putBoolean("ask_storage", true)?.apply()
        // 添加监听扫描进度的消息通道
        LiveEventBus.get<Any>("junk_scan_code").observe(this, MainStateObserver(this, 0))
        // All four observers are bound to this activity's lifecycle; the second argument, 0 to 3,
        // is the only thing that tells them apart.
        LiveEventBus.get<Any>("post_scan_type").observe(this, MainStateObserver(this, 1))
        LiveEventBus.get<Any>("post_scan_size").observe(this, MainStateObserver(this, 2))
        LiveEventBus.get<Any>("storage_permission_result").observe(this, MainStateObserver(this, 3))

        // 点击listener
        adapter.listener = MainTabListener(this) // 功能页列表点击监听
        // Codes 0x000 to 0x003 tell the shared listener class which of the four views was tapped.
        binding.llHead.setOnClickListener(HomeButtonClickListener(this, 0x000))
        binding.tvJunkSize.setOnClickListener(HomeButtonClickListener(this, 0x001))
        binding.tvReleased.setOnClickListener(HomeButtonClickListener(this, 0x002))
        binding.rlContainer.setOnClickListener(HomeButtonClickListener(this, 0x003))

        // 动画
        binding.lottieScan.setAnimation("home_scan/home.json")
        binding.lottieScan.setImageAssetsFolder("home_scan/images")
        binding.lottieScan.playAnimation()

        //设置标题
        binding.layoutToolBar.tvTitle.text = getString(R.string.app_name)
        binding.layoutToolBar.ivRight.visibility = View.GONE

        //设置下划线
        binding.tvJunkSize.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        //实例化控件
        binding.rvApps.layoutManager = GridLayoutManager(this, 2)
        binding.rvApps.adapter = adapter
        // The label lets this@homeButton mean the back ImageView while this@MainActivity still
        // names the activity.
        binding.layoutToolBar.ivBack.apply homeButton@{
            this@homeButton.visibility = View.VISIBLE
            this@homeButton.setOnClickListener(NavigateClickListener(this@MainActivity, this@homeButton, 0x000))
        }
    }

    @JvmField
    var scanStartTime: Long = 0L
    @JvmField
    var progress: Int = 0
    @JvmField
    var junkSize: Long = 0L

    /**
     * Back does not finish the activity: it starts the launcher's home intent and returns true to
     * consume the key, so the activity stays in its task. All other keys fall through to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun onResume() {
        super.onResume()
        val junkManager = JunkCleanManager
        // 获取当前时间
        val currentTime = System.currentTimeMillis()
        // 获取SharedPreferences对象
        val sharedPreferences = CoroutineUtil.sharedPreferences
        // Defaults to 0 when no scan time was ever stored, so the difference below becomes the
        // full current epoch time and passes the 5-minute check.
        val lastScanTime = sharedPreferences?.getLong("last_scan_time", 0L)
        // 检测时差
        val timeDifferenceInSeconds = (currentTime - lastScanTime!!)
        // 有垃圾待清理 && 距离上次扫描时间超过5分钟
        if (junkManager.isCleanDue() && timeDifferenceInSeconds > 5 * 60 * 1000) {
            // Marking the status INITIATED makes the when below skip the finished branch, so an
            // old result gets rescanned.
            junkManager.status = JunkCleanManager.CleanStatus.INITIATED
        }
        // isCleanDue is read again because the status may have just changed above.
        if (!junkManager.isCleanDue()) {
            binding.llSize.visibility = View.GONE
            binding.tvReleased.visibility = View.VISIBLE
            binding.tvReleased.text = getString(R.string.str_no_junk)
        } else {
            when {
                // 扫描已结束 && 扫描到垃圾
                junkManager.status == JunkCleanManager.CleanStatus.SCAN_FINISHED && junkManager.totalSize > 0 -> {
                    val totalSize = junkManager.totalSize
                    // For totalSize = 5242880, log10(size)/log10(1024) ≈ 2.23, so digitGroups is 2
                    // and 5242880 / 1024² = 5. The result is "5MB", with no space because the unit
                    // is appended directly.
                    binding.tvUnit.text = if (totalSize < 0L) {
                        ""
                    } else if (totalSize == 0L) {
                        "0 MB"
                    } else {
                        val units = arrayOf("B", "KB", "MB", "GB", "TB")
                        val size = totalSize.toDouble()
                        val digitGroups = (Math.log10(size) / Math.log10(1024.0)).toInt()
                        DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + units[digitGroups]
                    }
                }
                // 扫描未结束 - 重制进度 - 执行扫描
                else -> {
                    // Progress is reset to 0 and shown on the bar before the scan starts, so the
                    // next run counts up from zero.
                    progress = 0
                    binding.progressBar.progress = progress
                    viewModel.scanJunk()
                    binding.llSize.visibility = View.GONE
                    binding.tvReleased.visibility = View.VISIBLE
                    binding.tvReleased.text = getString(R.string.str_scanning)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
