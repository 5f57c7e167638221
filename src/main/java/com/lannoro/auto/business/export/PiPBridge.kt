/*
 * Forwards picture-in-picture commands to the given Context when it implements PiP: each method
 * casts with as? and calls the PiP method of the same name. Any other Context makes every call a
 * silent no-op.
 */
package com.lannoro.auto.business.export

import android.content.Context
import android.graphics.Rect
import com.lannoro.auto.business.PiP
import com.beltedex.cn.annotation.MMExportService

@MMExportService(isPrLoad = false, moduleName = "PiPModel")
class PiPBridge : PiPBridgeService(), IPiPBridge {

    override fun closePiP(context: Context) {
        (context as? PiP)?.closePiP()
    }

    override fun selectPiPApp(context: Context) {
        (context as? PiP)?.selectPiPApp()
    }

    override fun reloadPiPApp(context: Context) {
        (context as? PiP)?.reloadPiPApp()
    }

    override fun setPiPViewRect(context: Context, rect: Rect) {
        (context as? PiP)?.setPiPViewRect(rect)
    }

    override fun movePiPView(context: Context, rect: Rect) {
        (context as? PiP)?.movePiPView(rect)
    }

    /**
     * The four corner radii pass through unchanged, in left, top, right, bottom order.
     */
    override fun setPiPViewRadius(context: Context, left: Float, top: Float, right: Float, bottom: Float) {
        (context as? PiP)?.setPiPViewRadius(left, top, right, bottom)
    }
}
