/*
 * Shows the result screen after a cleaning function finishes. It reads the chosen function and
 * cleaned size from the launching intent, falling back to a size stored per function. It then
 * lists the home functions not used in the last five minutes in a recycler view. start() writes
 * the intent extras that initView reads, so their keys must stay identical. The result line is a
 * 1024-based size string for function id 1 and the raw cleanSize value for every other function.
 */
package com.garvizo.waleclean.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.EndingFunctionListener
import com.airbnb.lottie.LottieAnimationView
import com.garvizo.waleclean.R
import com.garvizo.waleclean.adapter.FunctionEndingAdapter
import com.garvizo.waleclean.databinding.ActivityEndingBinding
import com.garvizo.waleclean.manager.FunctionControl
import com.garvizo.waleclean.ui.base.BaseActivity
import util.CoroutineUtil
import java.text.DecimalFormat

class EndingActivity :BaseActivity<ActivityEndingBinding>() {
    lateinit var selectedFunction: FunctionControl.CONTROLS
    /**
     * Holds the entries from FunctionControl.homeFunctions whose stored last-use time is over five
     * minutes old; the adapter receives this same list.
     */
    val staleFuncs = mutableListOf<FunctionControl.CONTROLS>()

    override fun initView() {
        selectedFunction = intent?.getSerializableExtra("function_clean") as FunctionControl.CONTROLS
        // An intent size of zero or less counts as absent, and the value saved under
        // func_clean_size_<id> is used instead.
        cleanSize = if (intent.getLongExtra("clean_size", 0L) > 0) intent.getLongExtra("clean_size", 0L) else CoroutineUtil.sharedPreferences?.getLong("func_clean_size_${selectedFunction.id}", 0L)!!

        for (f in FunctionControl.homeFunctions) {
            val currentTime = System.currentTimeMillis()
            // A missing timestamp reads as 0, so a function that was never used always counts as
            // stale.
            val lastUseTime = CoroutineUtil.sharedPreferences?.getLong("func_last_use_time_${f.id}", 0L)!!
            // functions not used within the last five minutes are offered again
            if (currentTime - lastUseTime > 300000L) {
                staleFuncs.add(f)
            }
        }

        // The adapter gets its data before it is attached to rvTabs further down.
        adapter.controls = staleFuncs
        adapter.notifyDataSetChanged()

        binding.layoutToolBar.tvTitle.text = getString(selectedFunction.title)

        val lottieAnimationView: LottieAnimationView = binding.lottieEnding
        lottieAnimationView.setImageAssetsFolder("ending/images")
        lottieAnimationView.setAnimation("ending/ending.json")
        lottieAnimationView.playAnimation()

        if (selectedFunction.id == 1){
            val size = cleanSize
            // readable size with 1024-based units
            val sizeText = if (size < 0L) {
                ""
            } else if (size == 0L) {
                "0 MB"
            } else {
                val units = arrayOf("B", "KB", "MB", "GB", "TB")
                // digitGroups is the largest power of 1024 not above size: 1,572,864 bytes gives
                // about 2.06, truncated to 2, so the value divides by 1024² to 1.5 and prints
                // "1.5MB".
                val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
                DecimalFormat("#,##0.#").format(size.toDouble() / Math.pow(1024.0, digitGroups.toDouble())) + units[digitGroups]
            }
            binding.tvReleased.text=String.format(getString(R.string.str_released),sizeText)
        }else{
            // For other functions, cleanSize is passed to the format string unchanged.
            binding.tvReleased.text=String.format(getString(R.string.str_optimized),cleanSize)
        }

        binding.rvTabs.layoutManager = LinearLayoutManager(this)
        binding.rvTabs.adapter = adapter
        // The listener is given this activity to handle item clicks.
        adapter.listener = EndingFunctionListener(this)

    }


    val adapter: FunctionEndingAdapter by lazy { FunctionEndingAdapter() }

    override fun getLayoutResId(): Int {
        return R.layout.activity_ending
    }

    /**
     * Assigned once in initView, from the intent or from stored preferences.
     */
    var cleanSize: Long = 0

    companion object{
        @JvmStatic
        fun start(context: Context, function: FunctionControl.CONTROLS,cleanSize:Long){
            val intent = Intent(context,EndingActivity::class.java)
            intent.putExtra("function_clean",function)
            intent.putExtra("clean_size",cleanSize)
            context.startActivity(intent)
        }
    }


}
