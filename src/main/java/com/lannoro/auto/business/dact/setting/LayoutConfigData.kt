/*
 * Holds the dock layout settings and lets them cross process or component boundaries as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, which is
 * the constructor's parameter order. Booleans travel as ints: 1 for true and 0 for false, and any
 * nonzero value reads back as true.
 */
package com.lannoro.auto.business.dact.setting

import android.os.Parcel
import android.os.Parcelable
import com.lannoro.auto.business.dact.layout.DockOrientation

data class LayoutConfigData(
    var orientation: Int = DockOrientation.BOTTOM,
    var isLandSpace: Boolean = true,
    var isAwaysGone: Boolean = false,
    var pipsRation: String = "3:2",
    var dockMargin: Int = 20,
    var dockItemIconSize: Int = 60,
    var isNavigationAwaysGone: Boolean = true,
) : Parcelable {

    /**
     * Rebuilds an instance by reading values positionally, so adding, removing or reordering a
     * field must be done in writeToParcel too.
     */
    companion object CREATOR : Parcelable.Creator<LayoutConfigData> {
        override fun createFromParcel(source: Parcel): LayoutConfigData {
            return source.run {
                LayoutConfigData(
                    readInt(),
                    readInt() != 0,
                    readInt() != 0,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<LayoutConfigData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LayoutConfigData(orientation=$orientation, isLandSpace=$isLandSpace, isAwaysGone=$isAwaysGone," +
                "isNavigationAwaysGone=$isNavigationAwaysGone, pipRation='$pipsRation', dockMargin=$dockMargin, dockItemIconSize=$dockItemIconSize)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The write order here is the read order in createFromParcel.
            writeInt(orientation)
            writeInt(if (isLandSpace) 1 else 0)
            writeInt(if (isAwaysGone) 1 else 0)
            writeString(pipsRation)
            writeInt(dockMargin)
            writeInt(dockItemIconSize)
            writeInt(if (isNavigationAwaysGone) 1 else 0)
        }
    }
}
