/*
 * Parcelable holder of navigation state: arrival time, step, total and remaining distances, time
 * left, instruction text and an optional bitmap.
 */
package com.lk.plugin.data

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PlNavigationData(
    var navTimeOfArrival: Int = 0,

    var navCurStepRetainDistance: Float = 0f,
    var navTotalDistance: Float = 0f,
    var navRemainingDistance: Float = 0f,
    var navTimeLeft: Int = 0,

    var navTextDescription: String = "",
    var navIconBitmap: Bitmap? = null,
) : Parcelable
