/*
 * Holds the live navigation state for display: a turn icon, a text description, distances and
 * times. It is Parcelable, but the Parcel carries only a one-int marker. The receiver therefore
 * gets a fresh instance with every field at its default value.
 */
package com.lannoro.auto.business.skin.floating.data

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class PlNavigationData : Parcelable {
    // 导航转向icon bitmap
    @Transient
    var navIconBitmap: Bitmap? = null
    // 导航的文字描述
    var navTextDescription: String = ""
    // 路径剩余总距离
    var navRemainingDistance: Float = 0f
    // 当前线路当前步骤剩余距离
    var navCurStepRetainDistance: Float = 0f
    // 路径总距离
    var navTotalDistance: Float = 0f
    // 剩余的时间 单位：秒
    var navTimeLeft: Int = 0
    // 预计到达的时间 单位：秒
    var navTimeOfArrival: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; the navigation state is not carried across
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<PlNavigationData> {
        override fun createFromParcel(parcel: Parcel): PlNavigationData {
            // The marker is read only to move past the int that writeToParcel wrote, which keeps
            // the Parcel position aligned for anything that follows.
            parcel.readInt()
            return PlNavigationData()
        }

        override fun newArray(size: Int): Array<PlNavigationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlNavigationData> = Creator()
    }

}
