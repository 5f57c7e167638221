/*
 * Shows a landscape or portrait fragment in the fragment container, picked from the screen
 * orientation at creation. On each later portrait or landscape configuration change it puts in a
 * fresh fragment of the matching type. Full-screen and system-bar hiding both follow LayoutConfig.
 * Creation also writes one log line of device build properties. acFragment holds whichever
 * fragment was last committed, and onRelease forwards to it.
 */
package com.lannoro.auto.business.dact

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.lannoro.auto.business.dact.databinding.CarLauncherSuperActivityBinding
import com.lannoro.auto.business.dact.layout.LayoutConfig
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.framework.base.BaseMvvmActivity
import com.lannoro.auto.framework.base.DefaultViewModel

import timber.log.Timber

class CarDactActivity : BaseMvvmActivity<CarLauncherSuperActivityBinding, DefaultViewModel>() {
    private var acFragment: Fragment? = null
    /**
     * The base full-screen behaviour runs only when LayoutConfig says system bars are hidden;
     * otherwise this override does nothing.
     */
    override fun isFullScreen() {
        if (LayoutConfig.isHideSystemSystemBar()) {
            super.isFullScreen()
        }
    }

    override fun isHideSystemBar(): Boolean {
        return LayoutConfig.isHideSystemSystemBar()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // OrientationUtils counts any non-portrait screen as landscape, so only a portrait screen
        // gets PortraitActFragment here.
        acFragment = if (OrientationUtils.isLandSpaceScreen()) {
            LandSpaceActFragment.newInstance()
        } else {
            PortraitActFragment.newInstance()
        }
        // replace swaps out anything already in the container. commitAllowingStateLoss lets the
        // commit go through after state has been saved, but then the transaction is not part of
        // the saved state.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, acFragment!!)
            .commitAllowingStateLoss()
        collDeviceInfo()

    }

    // 打印设备信息
    private fun collDeviceInfo() {
        ELogUtils.i(ELogUtils.TAG("ActVFragment"), "------- CarLauncherActivity onCreate -------")
        // Builds one space-separated line of label/value pairs so the whole device description
        // lands in a single log entry.
        val info = StringBuilder()
        try {
            info.apply {
                append("设备品牌: ")
                append(Build.BRAND)
                append(" ")
                append("设备型号: ")
                append(Build.MODEL)
                append(" ")
                append("设备制造商: ")
                append(Build.MANUFACTURER)
                append(" ")
                append("设备版本号: ")
                append(Build.ID)
                append(" ")
                append("系统版: ")
                append(Build.VERSION.RELEASE)
                append(" ")
                append("系统的API级别: ")
                append(Build.VERSION.SDK_INT)
                append(" ")
                append("产品名: ")
                append(Build.PRODUCT)
                append(" ")
                append("设备驱动名称: ")
                append(Build.DEVICE)
                append(" ")
                append("设备硬件名称: ")
                append(Build.HARDWARE)
                append(" ")
                append("串口序列号: ")
                append(Build.SERIAL)
                append(" ")
                append("设备主机地址: ")
                append(Build.HOST)
                append(" ")
                append("主板名称: ")
                append(Build.BOARD)
                append(" ")
            }
        } catch (e: java.lang.Exception) {
            // If reading any Build field throws, the text gathered so far is kept and this marker
            // is added. The line is then still logged below.
            info.append("获取部分数据异常 ")
        }
        ELogUtils.i(ELogUtils.TAG("ActVFragment"), "device info : $info")


    }

    /**
     * Does something only when the current fragment implements IActView. With a null fragment, or
     * one of another type, the call does nothing.
     */
    fun onRelease() {
        if (acFragment != null && acFragment is IActView) {
            (acFragment as IActView).onRelease()
        }
    }

    /**
     * Each portrait or landscape configuration builds a new fragment, even if the orientation
     * matches the one already shown. Any other orientation value leaves the current fragment in
     * place.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Timber.tag("ActVFragment").d(" onConfigurationChanged 自动切换为竖屏 ")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " onConfigurationChanged 自动切换为竖屏 ")
            //移除横屏  展示竖屏
            acFragment?.let {
                // The old fragment is removed in its own transaction before the replace below is
                // committed.
                supportFragmentManager.beginTransaction().remove(it)
                    .commitAllowingStateLoss()
            }
            // The field is updated before the commit, so a later onRelease reaches the new
            // fragment, not the removed one.
            acFragment = PortraitActFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, acFragment!!)
                .commitAllowingStateLoss()
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Timber.tag("ActVFragment").d(" onConfigurationChanged 自动切换为横屏 ")
            ELogUtils.i(ELogUtils.TAG("ActVFragment"), " onConfigurationChanged 自动切换为横屏 ")
            //移除竖屏  加载横屏
            acFragment?.let {
                supportFragmentManager.beginTransaction().remove(it)
                    .commitAllowingStateLoss()
            }
            acFragment = LandSpaceActFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, acFragment!!)
                .commitAllowingStateLoss()
        }
    }
}
