package com.lannoro.auto.business

import android.graphics.Rect
import com.lannoro.auto.business.dact.cmapp.ComUseAppUtils

/**
 * A picture-in-picture host: the launcher activity or one of the PiP fragments. Skins reach it
 * through PiPBridge. Only the listener and the app picker are required; a host without a movable
 * PiP window keeps the defaults, which do nothing.
 */
interface PiP {
    fun setListener(onPiPListener: OnPiPListener)

    /**
     * 选择画中画应用
     */
    fun selectPiPApp()

    fun closePiP() {}

    fun reloadPiPApp() {}

    fun setPiPViewRect(rect: Rect) {}

    fun movePiPView(rect: Rect) {}

    fun setPiPViewRadius(left: Float, top: Float, right: Float, bottom: Float) {}

    /**
     * The car system UI's TaskView is not available to this app.
     */
    fun canLoadTaskView(): Boolean = false

    fun canLoadActivityView(): Boolean = ComUseAppUtils.canLoadActivityView()
}
