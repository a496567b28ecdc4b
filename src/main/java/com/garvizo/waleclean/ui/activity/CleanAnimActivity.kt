/*
 * Plays a scan-and-clean animation for the phone function passed to start, and shows either the
 * junk size or an app count. initView reads the function and byte size from the intent extras and
 * formats the size. It then picks Lottie assets by func.id and attaches CleanAnimEndListener and
 * CleanAnimFinishListener to the two animation views. For func.id 1 only the clean animation
 * plays. For other functions the scan animation plays and the running-app list is requested from
 * PhoneUpViewModel.
 */
package com.garvizo.waleclean.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider

import com.garvizo.waleclean.R
import com.garvizo.waleclean.databinding.ActivityCleanAnimBinding
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.ui.base.BaseActivity
import com.garvizo.waleclean.viewmodel.PhoneUpViewModel

import app.listeners.CleanAnimEndListener
import app.listeners.CleanAnimFinishListener
import app.listeners.ListObserver

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 *    描述：清理动画页面
 */
class CleanAnimActivity : BaseActivity<ActivityCleanAnimBinding>() {

    companion object {
        const val NONE = 0//无

        //启动
        fun start(context: Context?, func: FunctionControl.CONTROLS, cleanSize: Long) {
            // Any exception from building or launching the intent is swallowed, and a null context
            // launches nothing.
            try {
                val intent = Intent(context, CleanAnimActivity::class.java)
                intent.putExtra("function_clean", func)
                intent.putExtra("clean_size", cleanSize)
                context?.startActivity(intent)
            } catch (e: Exception) {
            }

        }
    }

    lateinit var func: FunctionControl.CONTROLS
    @JvmField
    var cleanSize: Long = 0
    @JvmField
    var dataReady = false

    lateinit var viewModel: PhoneUpViewModel
    override fun getLayoutResId(): Int {
        return R.layout.activity_clean_anim
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(PhoneUpViewModel::class.java)
        // A missing extra makes this cast fail, because the target type is non-null.
        func = (intent?.getSerializableExtra("function_clean") as FunctionControl.CONTROLS)
        cleanSize = intent.getLongExtra("clean_size", 0)
        viewModel.runningApps.observe(this, ListObserver(this, 0))
        binding.layoutToolBar.tvTitle.text = getString(func.title)

        if (cleanSize <= 0) {
            binding.tvJunkSize.text = "0"
            binding.tvUnit.text = "MB"
        } else {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // Picks the 1024-based unit. For example, 1,536,000 bytes gives a ratio of about 2.04,
            // so digitGroups is 2 (MB). trueSize is then 1536000 / 1048576 ≈ 1.46, which formats
            // as "1.5".
            val digitGroups =
                (log10(cleanSize.toDouble()) / log10(1024.0)).toInt()
            val trueSize = cleanSize / 1024.0.pow(digitGroups.toDouble())
            binding.tvJunkSize.text =
                DecimalFormat("#,##0.#").format(trueSize)
            binding.tvUnit.text =
                units[digitGroups]
        }

        when (func.id) {
            // Junk cleaning skips the scan stage: the scan view is hidden and the clean animation
            // starts at once.
            1 -> {//垃圾清理
                binding.lottieScan.visibility = View.GONE
                binding.lottieClean.visibility = View.VISIBLE
                binding.lottieClean.setImageAssetsFolder("clean/images")
                binding.lottieClean.setAnimation("clean/clean.json")
                binding.lottieClean.playAnimation()
            }
            2 -> {//cpu降温
                // For functions 2 to 4 the clean animation is only loaded here; this method plays
                // just the scan animation.
                binding.lottieScan.setImageAssetsFolder("cpu_scan/images")
                binding.lottieScan.setAnimation("cpu_scan/cpu_scan.json")
                binding.lottieClean.setImageAssetsFolder("cpu/images")
                binding.lottieClean.setAnimation("cpu/cpu.json")
            }
            3 -> {//一键加速
                binding.lottieScan.setImageAssetsFolder("boost_scan/images")
                binding.lottieScan.setAnimation("boost_scan/boost_scan.json")
                binding.lottieClean.setImageAssetsFolder("boost/images")
                binding.lottieClean.setAnimation("boost/boost.json")
            }
            4 -> {//手机省电
                binding.lottieScan.setImageAssetsFolder("power_scan/images")
                binding.lottieScan.setAnimation("power_scan/batt_scan.json")
                binding.lottieClean.setImageAssetsFolder("power/images")
                binding.lottieClean.setAnimation("power/batt.json")
            }
        }
        // Both listeners are attached after the assets are chosen, one to the scan view and one to
        // the clean view.
        binding.lottieScan.addAnimatorListener(
            CleanAnimEndListener(this)
        )
        binding.lottieClean.addAnimatorListener(
            CleanAnimFinishListener(this)
        )
        //扫描动画


        if (func.id != 1) {
            // Non-junk functions report a number of apps instead of bytes, so the unit text set
            // above is overwritten.
            binding.tvReleased.text = getString(R.string.str_optimizable)
            binding.tvUnit.text = "个应用"
            binding.lottieScan.playAnimation()
        }
        if (func != FunctionControl.CONTROLS.JUNK_FILES) {
            // The app list is requested only here, after ListObserver was registered on
            // runningApps at the start of initView.
            viewModel.getRunningApp()
        }
    }
}
