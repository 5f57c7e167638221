/*
 * Maps ICON codes from navigation broadcasts to drawable resources and decodes the matching
 * bitmap.
 */
package com.lannoro.auto.business.extnav

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lannoro.auto.business.external.navigation.service.R
import com.lannoro.vis.car.EagvisApplication
import timber.log.Timber

const val IconTypeGD: Int = 1


val NavigationInfoTableMap = hashMapOf<Int, Int>().apply {
    put(2, R.drawable.landfront_11)
    put(3, R.drawable.landfront_33)
    put(4, R.drawable.m_i_a)
    put(5, R.drawable.zx_1)
    put(6, R.drawable.u_w_1)
    put(7, R.drawable.vnx)
    put(8, R.drawable.f_x_l)
    put(9, R.drawable.landfront_00)
    put(11, R.drawable.z_a_v)
    put(12, R.drawable.w_q_k)
}


fun navigationInfoBitmap(icon: Int, type: Int = IconTypeGD): Bitmap? {

    try {
        // An unmapped code makes !! throw, and the catch logs it and returns null; for example,
        // icon 10 has no entry.
        return BitmapFactory.decodeResource(EagvisApplication.getInstance().resources, NavigationInfoTableMap[icon]!!)
    } catch (e: Exception) {
        Timber.e(e)
    }

    return null

}
