/*
 * Parcelable record of a download's state: its URLs, file location, byte counts and a queue of
 * URLs. writeToParcel and createFromParcel must use the same field order, or the values are read
 * into the wrong fields.
 */
package com.lannoro.auto.business.skinshop.data

import android.os.Parcel
import android.os.Parcelable

data class DownloadFileData(
    val complete: Boolean = false,
    val url: String="",
    val msg: String="",
    val filePath: String="",
    val fileName: String="",
    val downloadFolder: String="",
    val fileType: Int = 1,
    val contentLength: Long = 0,
    val bytesRead: Long = 0,
    val queueUrlList: List<String> = emptyList()
):Parcelable{

    /**
     * complete is stored as an int, 1 or 0, and the other fields follow in declaration order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(complete) 1 else 0)
        parcel.writeString(url)
        parcel.writeString(msg)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeString(downloadFolder)
        parcel.writeInt(fileType)
        parcel.writeLong(contentLength)
        parcel.writeLong(bytesRead)
        parcel.writeStringList(queueUrlList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadFileData> {
        /**
         * The `!!` asserts hold for parcels made by writeToParcel, since every string field and
         * the list are non-null. The boolean comes back true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): DownloadFileData {
            return DownloadFileData(
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<DownloadFileData?> {
            return arrayOfNulls(size)
        }
    }
}
