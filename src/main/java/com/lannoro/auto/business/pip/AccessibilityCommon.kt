/*
 * Exchanges messages with FloatingService over a pair of Messengers, and switches this app's
 * AccessibilitySampleService on or off in the system secure settings. bindFloatingService has to
 * run first. Its connection stores sender and registers receiver as the reply target, and until
 * that happens the hide, show and move calls send nothing. Incoming messages are handled on the
 * main looper, and only PiPServiceSelectApp triggers onSelectAppCallback. The settings helpers
 * read ENABLED_ACCESSIBILITY_SERVICES, add or remove this app's component name, and write the list
 * back.
 */
package com.lannoro.auto.business.pip

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.provider.Settings
import android.util.Log
import android.view.accessibility.AccessibilityManager

import androidx.core.os.bundleOf

import com.lannoro.auto.business.pip.services.AccessibilitySampleService
import com.lannoro.auto.business.pip.services.FloatingService
import com.blankj.utilcode.util.Utils

/**
 * 功能：跟AccessibilitySampleService无障碍服务进行通信
 */
object AccessibilityCommon {

    /**
     * These message codes are shared with the service side and start at 1. The bind message sent
     * by BindFloatingServiceConnection uses 0.
     */
    const val PiPServiceSelectApp = 0x01
    const val PiPServiceHideSwitchBtn = 0x02
    const val PiPServiceShowSwitchBtn = 0x03
    const val PiPServiceMoveSwitchBtn = 0x04

    /**
     * Keys for the Bundle sent with PiPServiceMoveSwitchBtn: the first holds the Rect, the second
     * holds the Boolean.
     */
    const val BundleKeyBtnPosition = "BundleBtnPosition"
    const val BundleKeyBtnIsLocation = "BundleKeyBtnIsLocation"

    /**
     * 跟AccessibilitySampleService客户端通信
     */
    internal var sender: Messenger? = null

    /**
     * AccessibilitySampleService服务端通信
     */
    internal val receiver = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages with any other code are ignored here.
            if (msg.what == PiPServiceSelectApp) {
                onSelectAppCallback.invoke()
            }
        }
    })

    fun bindFloatingService() {
        val context = Utils.getApp()
        // BIND_AUTO_CREATE starts FloatingService if it is not running. Each call creates a new
        // connection object.
        context.bindService(Intent(context, FloatingService::class.java), BindFloatingServiceConnection(), Context.BIND_AUTO_CREATE)
    }

    /**
     * 自定义选择应用回调
     */
    var onSelectAppCallback: () -> Unit = {

    }

    fun pipHideSwitchBtn() {
        // Sends nothing while sender is null, that is before the connection is made or after it is
        // lost.
        sender?.send(Message.obtain(null, PiPServiceHideSwitchBtn))
    }

    fun pipShowSwitchBtn() {
        sender?.send(Message.obtain(null, PiPServiceShowSwitchBtn))
    }

    /**
     * 同步画中画按钮的位置
     * @param btnPosition：按钮的位置
     * @param location：true--按钮静止时，需要坐标校正。false--按钮移动时需要跟手
     */
    internal suspend fun pipMoveSwitchBtn(btnPosition: Rect, location: Boolean) {
        // Rect is Parcelable, which is what lets bundleOf store it. Nothing is sent while sender
        // is null.
        sender?.let {
            val msg = Message.obtain()
            msg.what = PiPServiceMoveSwitchBtn
            msg.data = bundleOf(
                BundleKeyBtnPosition to btnPosition,
                BundleKeyBtnIsLocation to location
            )
            it.send(msg)
        }
    }

    /*
******************************************************************************************************
******************************************************************************************************
************************************系统无障碍设置相关********************************************************
******************************************************************************************************
******************************************************************************************************
 */
    /**
     * 判断无障碍服务是否开启
     */
    fun isStartAccessibilityServiceEnable(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as
                AccessibilityManager
        val serviceInfos = manager
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        for (info in serviceInfos) {
            // This matches on the package name as a substring, so any enabled accessibility
            // service of this package counts, not only AccessibilitySampleService.
            if (info.id.contains(context.packageName)) return true
        }
        return false
    }

    /**
     * 自动打开无障碍服务
     */
    fun autoOpenAccessibilityService(context: Context) {
        // Writing secure settings needs the WRITE_SECURE_SETTINGS permission, and without it the
        // put calls throw SecurityException. Nothing is written when a service of this package is
        // already enabled.
        val isStart = isStartAccessibilityServiceEnable(context)
        if (!isStart) {
            val accessibilityEnable =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: ""
            var accessibilityName: String =
                ComponentName(context.packageName, AccessibilitySampleService::class.java.canonicalName!!).flattenToString()
            var accessibilityEnabledNew = accessibilityEnable
            // The name is appended only when it is missing, so repeated calls do not duplicate the
            // entry.
            if (!accessibilityEnable.contains(accessibilityName)) {
                accessibilityEnabledNew = "$accessibilityEnable:$accessibilityName"
            }
            // 第一步：设置无障碍开启列表
            Settings.Secure.putString(
                context.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                accessibilityEnabledNew
            )
            // 第二步：设置无障碍总开关
            Settings.Secure.putInt(
                context.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED,
                1
            )
            Log.d("xy", "autoOpenAccessibilityService: SETTING ACCESSIBILITY SUCCESS!")
        }
    }

    /**
     * 自动关闭无障碍服务
     * 直接关闭完全可以，不考虑其他服务造成影响
     */
    fun autoCloseAccessibilityService(context: Context) {
        // Returns without writing anything when no service of this package is enabled.
        val isOpen = isStartAccessibilityServiceEnable(context)
        if (isOpen) {
            val accessibilityEnable =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            val accessibilityName: String =
                ComponentName(context.packageName, AccessibilitySampleService::class.java.canonicalName!!).flattenToString()
            // Removes the entry together with its leading colon. For example, "a/B:pkg/Svc"
            // becomes "a/B". ACCESSIBILITY_ENABLED is left unchanged.
            var accessibilityValueClean = accessibilityEnable
                .replace(":$accessibilityName", "")

            Settings.Secure.putString(
                context.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                accessibilityValueClean
            )
            Log.d("xy", "autoCloseAccessibilityService: SETTING ACCESSIBILITY SUCCESS!")
        }
    }
}
