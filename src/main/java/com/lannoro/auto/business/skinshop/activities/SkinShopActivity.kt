/*
 * Hosts ShopMallFragment in the fragment container and decides where to go when the fragment
 * invokes the lambda handed to ShopMallFragment.newInstance. When GlobalProperty.isYunLianOs is
 * true and a skin theme has been chosen, it starts the launcher action with CLEAR_TOP. With no
 * theme chosen, every activity is finished and the process is killed. Otherwise, the app's own
 * launcher activity is resolved by class name and brought forward. Callers open the shop through
 * forward so a result can come back under RequestCode, and every resource lookup passes through
 * AutoSize density conversion.
 */
package com.lannoro.auto.business.skinshop.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Process

import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.business.skinshop.fragments.ShopMallFragment
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.base.BaseActivity
import com.lannoro.auto.framework.base.DefaultViewModel
import com.blankj.utilcode.util.ActivityUtils

import me.jessyan.autosize.AutoSizeCompat

class SkinShopActivity : BaseActivity<DefaultViewModel>() {
    override fun getLayoutResId(): Int = R.layout.activity_fragment_container
    override fun initView(savedInstanceState: Bundle?) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace runs on every onCreate, including after recreation, so a fragment restored into
        // the container is swapped out rather than stacked under a new one.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                ShopMallFragment.newInstance {
                    if (GlobalProperty.isYunLianOs()) {
                        if (SkinStorageUtils.isChooseSkinTheme()) {
                            val intent = Intent("com.lannoro.launcher.main")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                        } else {
                            // When no skin theme is chosen, all activities are finished before the
                            // process is killed, so none of the app's screens stay open.
                            ActivityUtils.finishAllActivities()
                            Process.killProcess(Process.myPid())
                        }
                    } else {
                        // getLauncherActivity yields the class name of the app's launcher
                        // activity, and Class.forName throws if that name cannot be loaded.
                        val launcherActivity = ActivityUtils.getLauncherActivity()
                        val intent = Intent(
                            this,
                            Class.forName(launcherActivity)
                        )
                        // CLEAR_TOP closes the activities above an existing launcher instance in
                        // the task, this shop among them, instead of stacking another copy on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(intent)
                    }
                }
            ).commit()
    }

    /**
     * 使用AutoSize
     */
    override fun getResources(): Resources {
        var resource = super.getResources()
        // Density is converted on every lookup, so layouts inflated by this activity and its
        // fragment use AutoSize's scaled metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(resource)
        return resource
    }

    companion object {
        const val RequestCode = 0x111
        /**
         * The activity is started for a result so the calling activity can match the return in
         * onActivityResult against RequestCode.
         */
        fun forward(context: Activity) {
            context.startActivityForResult(
                Intent(context, SkinShopActivity::class.java),
                RequestCode
            )
        }
    }
}
