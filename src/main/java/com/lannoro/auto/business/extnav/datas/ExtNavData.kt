package com.lannoro.auto.business.extnav.datas

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ExtNavData(
    // Left out of the JSON logs: Gson can't write a Bitmap
    @Transient
    var navIconBitmap: Bitmap? = null,
    var navNextRoadName: String = "",
    //单位米
    var navRemainingDistance: Float = 0f,

    //单位s
    var navTimeLeft: Int = 0,

    var navTimeOfArrival: Int = 0,

    //距离当前播报结束还剩多少米
    var navCurStepRetainDistance: Float = 0f,

    //总里程
    var navTotalDistance: Float = 0f,
) : Parcelable
