/*
 * Splash screen that either plays a Lottie loading animation or first asks for privacy consent.
 * initView loads the animation from assets and attaches StarterAnimatorListener. It also listens
 * on "storage_permission_result" with ListObserver using index 2. The stored "agree_privacy" flag
 * picks which branch runs. jumpToHomeActivity starts MainActivity and finishes this screen, so
 * going back does not return here.
 */
package com.garvizo.waleclean.ui.activity

import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvizo.waleclean.R
import com.garvizo.waleclean.databinding.ActivityStartBinding
import com.garvizo.waleclean.ui.base.BaseActivity
import com.garvizo.waleclean.ui.dialog.PermissionDialog
import app.listeners.ListObserver
import app.listeners.PermissionAgreeListener
import app.listeners.StarterAnimatorListener
import util.CoroutineUtil

class StarterActivity : BaseActivity<ActivityStartBinding>() {
    private val permissionDialog by lazy { PermissionDialog() }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_start
    }

    override fun initView() {
        binding.lottieAnimation.setImageAssetsFolder("loading/images")
        binding.lottieAnimation.setAnimation("loading/loading.json")
        binding.lottieAnimation.addAnimatorListener(
            StarterAnimatorListener(this)
        )

        LiveEventBus.get<Any>("storage_permission_result")
            .observe(this, ListObserver(this, 2))
        // sharedPreferences must already be set when this runs; the !! throws if it is null.
        if (CoroutineUtil.sharedPreferences!!.getBoolean("agree_privacy", false)) {
            binding.lottieAnimation.playAnimation()
        } else {
            permissionDialog.listener = PermissionAgreeListener(this)
            permissionDialog.show(supportFragmentManager, "")
        }
    }

    fun jumpToHomeActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
