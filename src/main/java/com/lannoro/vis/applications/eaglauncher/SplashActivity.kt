/*
 * Starts SysHomeEventService and then forwards to the next screen. The skin shop opens only when
 * GlobalProperty.isYunLianOs() is true and no skin theme has been chosen; every other case opens
 * MainActivity.
 */
package com.lannoro.vis.applications.eaglauncher

import android.content.Intent
import android.os.Bundle
import com.lannoro.auto.business.skinshop.activities.SkinShopActivity
import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.base.BaseMvvmActivity
import com.lannoro.auto.framework.base.DefaultViewModel
import com.lannoro.vis.applications.eaglauncher.databinding.DefaultActivityBinding
import timber.log.Timber

/**
 * 启动页
 *
 */
class SplashActivity : BaseMvvmActivity<DefaultActivityBinding, DefaultViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        startService(Intent(this, SysHomeEventService::class.java))
        Timber.d("SplashActivity Start")
        try {
            if (GlobalProperty.isYunLianOs()) {
                // Only this OS branch checks whether a skin has been chosen.
                if (SkinStorageUtils.isChooseSkinTheme()) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    startActivity(Intent(this, SkinShopActivity::class.java))
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally, so the splash screen closes even when starting the next activity
            // throws.
            finish()
        }
    }
}
