/*
 * Returns the EagvisApplication singleton each time it is read.
 */
package com.lannoro.auto.business.amap.util

import android.app.Application
import com.lannoro.vis.car.EagvisApplication

object AppContext {

    val application: Application
        get() = EagvisApplication.getInstance()

}
