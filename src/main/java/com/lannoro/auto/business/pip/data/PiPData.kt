/*
 * Holds one PiP choice and writes it to a Parcel field by field. CREATOR reads the same five
 * values back in the same order, so both sides must change together.
 */
package com.lannoro.auto.business.pip.data

import android.os.Parcel
import android.os.Parcelable

data class PiPData(
    val pkg: String,
    val cls: String,
    @Deprecated("use PiPDataType") val isBuiltIn: Boolean = false,
    val openPiP: Boolean = false,
    val pipType: PiPDataType = PiPDataType.PiPNone
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pkg)
        out.writeString(cls)
        // Booleans go in as 1 or 0, and any value other than 0 reads back as true.
        out.writeInt(if (isBuiltIn) 1 else 0)
        out.writeInt(if (openPiP) 1 else 0)
        // The enum is stored by name, and valueOf throws if the name has no matching constant.
        out.writeString(pipType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PiPData> {
            override fun createFromParcel(parcel: Parcel): PiPData {
                // The !! on each string throws if the parcel holds null there.
                return PiPData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    PiPDataType.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<PiPData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
