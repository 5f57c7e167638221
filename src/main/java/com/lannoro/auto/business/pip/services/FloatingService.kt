package com.lannoro.auto.business.pip.services

import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.lannoro.auto.business.pip.AccessibilityCommon
import com.lannoro.auto.business.pip.ui.R
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.http.easy.lifecycle.LifecycleService
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * Bound service that owns a 35dp overlay button. Client messages: 0 registers replyTo, 2 hides the
 * button, 3 shows it, 4 moves it. A click sends 1 back.
 */
class FloatingService : LifecycleService() {
    private lateinit var windowManager: WindowManager
    private lateinit var windowManagerLayoutParams: WindowManager.LayoutParams
    private var dummyView: ImageView? = null
    private var sender: Messenger? = null
    private var locationRect: Rect = Rect()

    @Suppress("DEPRECATION")
    private val receiver = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Until this arrives, sender is null and clicks send nothing.
                0 -> {
                    // 初始化信使（第一次传递时）
                    sender = msg.replyTo
                }

                AccessibilityCommon.PiPServiceHideSwitchBtn -> {
                    // 隐藏按钮
                    dummyView?.visibility = View.GONE
                }

                AccessibilityCommon.PiPServiceShowSwitchBtn -> {
                    // 显示按钮
                    dummyView?.visibility = View.VISIBLE
                }

                AccessibilityCommon.PiPServiceMoveSwitchBtn -> {
                    Log.d("PiPServiceMoveSwitchBtn","${msg.data}")
                    // The class-typed getParcelable needs API 33.
                    val locationRectMove = msg.data?.getParcelable("BundleBtnPosition", Rect::class.java)
                    // Only a rect flagged as a location replaces locationRect. Every later move
                    // adds it as an offset, and the flagged message itself also moves the button.
                    if (msg.data?.getBoolean("BundleKeyBtnIsLocation") == true && locationRectMove != null) {
                        Log.d("PiPServiceMoveSwitchBtn","定位用: $locationRectMove")
                        locationRect = locationRectMove
                    }
                    //移动切换按钮位置
                    if (locationRectMove != null) {
                        val navBasRight = if (GlobalProperty.isYunLianOs() && !GlobalProperty.isPublicPlatform()) BarUtils.getNavBarHeight() else BarUtils.getNavBarHeight()
                        val (x1,y1) = getBtnTopLeft0()
                        Log.d("PiPServiceMoveSwitchBtn","移动 - x: ${locationRectMove.left} y: ${locationRectMove.top} x: ${x1} y: ${y1}")
                        // Example: move (100,50), locationRect (20,10), nav bar 48px, 35dp = 105px
                        // gives x = 100+20-48+52 = 124 and y = 60.
                        windowManagerLayoutParams.x = locationRectMove.left + locationRect.left - navBasRight + SizeUtils.dp2px(35f)/2
                        windowManagerLayoutParams.y = locationRectMove.top + locationRect.top
                        val x = windowManagerLayoutParams.x
                        val y = windowManagerLayoutParams.y
                        Log.d("PiPServiceMoveSwitchBtn","移动 - x: $x y: ${y} x: ${x1} y: ${y1}")
                        // Needs onBind to have run first. Otherwise the lateinit params throw.
                        windowManager.updateViewLayout(dummyView, windowManagerLayoutParams)
                    }
                }
            }
        }
    })

    override fun onBind(intent: Intent?): IBinder {
        super.onBind(intent)
        windowManager()
        Log.d("PiPServiceMoveSwitchBtn","onBind")
        return receiver.binder
    }

    override fun onDestroy() {
        dummyView?.let { windowManager.removeView(it) }
        dummyView = null
        super.onDestroy()
    }

    private fun windowManager() {
        // 获取窗口管理器
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager

        // 创建悬浮窗口
        dummyView = ImageView(this)
        val dummyViewParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )

        // 设置点击动作
        dummyView!!.layoutParams = dummyViewParams
        dummyView!!.setImageResource(R.drawable.ic_map_full_screen)
        dummyView!!.setOnClickListener {
            sender?.send(
                Message.obtain().apply {
                    what = AccessibilityCommon.PiPServiceSelectApp // 返回消息
                }
            )
        }

        val pixelFormat = PixelFormat.TRANSPARENT

        // 参数
        val normalFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH

        // Overlays need the overlay permission, or addView fails.
        windowManagerLayoutParams = WindowManager.LayoutParams(
            SizeUtils.dp2px(35f),
            SizeUtils.dp2px(35f),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            normalFlags,
            pixelFormat
        )

        // 坐标一
        val (x, y) = getBtnTopLeft0()

        windowManagerLayoutParams.x = x
        windowManagerLayoutParams.y = y

        dummyViewParams.gravity =
            Gravity.START or Gravity.TOP

        // 将窗口添加到窗口管理器
        windowManager.addView(dummyView, windowManagerLayoutParams)
        // The button starts hidden until a message with what 3 arrives.
        dummyView?.visibility = View.GONE
    }


    /**
     * Negated half screen size, for example (-540, -960) on a 1080x1920 screen.
     */
    private fun getBtnTopLeft0(): Pair<Int, Int> {
        val widthCenter = ScreenUtils.getScreenWidth() / 2
        val heightCenter = ScreenUtils.getScreenHeight() / 2

        return -widthCenter to -heightCenter
    }
}
