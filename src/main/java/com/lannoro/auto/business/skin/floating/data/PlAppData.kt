/*
 * Describes an app entry and carries it through a Parcel: its label, package, launch activity,
 * optional logo bitmaps, logo file path and navigation type. writeToParcel and
 * Creator.createFromParcel must stay in lockstep. The writer emits fields in a fixed order, and
 * the reader consumes them in that order and then passes them positionally to the constructor.
 * Both logos go into the Parcel even though they are transient for JSON.
 */
package com.lannoro.auto.business.skin.floating.data

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.lk.plugin.data.ApType

@SuppressLint("ParcelCreator")
data class PlAppData(
    val appLabel: String,
    // The logos stay out of the JSON: the common apps keep theirs as files (appLogoLocalPath)
    @Transient val appLogo: Bitmap?,
    @Transient val activityLogo: Bitmap? = null,
    val appPkg: String,
    val startActivityClassName: String = "",

    var appLogoLocalPath:String = "",

    // 是否记入常用应用
    var isLocalApp: Boolean = false,
    // 导航类型
    var apType : ApType? = null
) : Parcelable {

    // activityLogo is left out of the text form
    override fun toString(): String {
        return "PlAppData(appLabel='$appLabel', appLogo=$appLogo, appPkg='$appPkg', " +
                "startActivityClassName='$startActivityClassName', appLogoLocalPath='$appLogoLocalPath', " +
                "isLocalApp=$isLocalApp, apType=$apType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appLabel)
        parcel.writeParcelable(appLogo, flags)
        parcel.writeParcelable(activityLogo, flags)
        parcel.writeString(appPkg)
        parcel.writeString(startActivityClassName)
        parcel.writeString(appLogoLocalPath)
        // The boolean goes as an int, 1 or 0, and is read back as true for any non-zero value.
        parcel.writeInt(if (isLocalApp) 1 else 0)
        // The nullable enum is encoded as a presence flag followed by its constant name. A null
        // value writes just 0, while a non-null value writes 1 followed by the name string.
        if (apType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(apType!!.name)
        }
    }

    class Creator : Parcelable.Creator<PlAppData> {
        override fun createFromParcel(parcel: Parcel): PlAppData {
            val appLabel = parcel.readString()!!
            val appLogo = parcel.readParcelable<Bitmap>(PlAppData::class.java.classLoader)
            val activityLogo = parcel.readParcelable<Bitmap>(PlAppData::class.java.classLoader)
            val appPkg = parcel.readString()!!
            val startActivityClassName = parcel.readString()!!
            val appLogoLocalPath = parcel.readString()!!
            val isLocalApp = parcel.readInt() != 0
            val navigationType = if (parcel.readInt() != 0) {
                // valueOf throws IllegalArgumentException if the name matches no ApType constant.
                ApType.valueOf(parcel.readString()!!)
            } else {
                null
            }
            // The arguments are positional, so they must follow the constructor's parameter order.
            return PlAppData(
                appLabel,
                appLogo,
                activityLogo,
                appPkg,
                startActivityClassName,
                appLogoLocalPath,
                isLocalApp,
                navigationType
            )
        }

        override fun newArray(size: Int): Array<PlAppData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlAppData> = Creator()
    }
}
