package com.lk.plugin.data

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PlNavigationData() : Parcelable {
    var navTimeOfArrival=0

    var navCurStepRetainDistance=0f
    var navTotalDistance=0f
    var navRemainingDistance=0f
    var navTimeLeft=0

    var navTextDescription=""
    var navIconBitmap:Bitmap?=null
}
