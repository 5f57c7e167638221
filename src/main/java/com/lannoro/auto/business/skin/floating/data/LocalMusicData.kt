/*
 * Describes one local audio track, with its media fields and an optional cover bitmap, and lets it
 * travel in a Parcel. writeToParcel and the nested Creator work as a pair. The writer emits the
 * eleven properties in declaration order, and the reader reads them back in that same order into
 * the constructor. CREATOR exposes the Creator to the Android framework.
 */
package com.lannoro.auto.business.skin.floating.data

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class LocalMusicData (
    val uri: Uri? = null,
    var id:Long = 0,
    val title: String = "",
    val artist: String = "",
    val album: String = "",
    val size: Long = 0,
    val duration: Int = 0,
    val path: String = "",
    val displayName: String = "",
    val mimeType: String = "",
    val coverBitmap: Bitmap? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel carries no field names, so any change to the order or types here must be mirrored
     * in Creator.createFromParcel. uri and coverBitmap may be null, and writeParcelable records
     * that.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(artist)
        dest.writeString(album)
        dest.writeLong(size)
        dest.writeInt(duration)
        dest.writeString(path)
        dest.writeString(displayName)
        dest.writeString(mimeType)
        dest.writeParcelable(coverBitmap, flags)
    }

    class Creator : Parcelable.Creator<LocalMusicData> {
        /**
         * The !! assertions rely on each string having been written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): LocalMusicData {
            return LocalMusicData(
                uri = parcel.readParcelable(LocalMusicData::class.java.classLoader),
                id = parcel.readLong(),
                title = parcel.readString()!!,
                artist = parcel.readString()!!,
                album = parcel.readString()!!,
                size = parcel.readLong(),
                duration = parcel.readInt(),
                path = parcel.readString()!!,
                displayName = parcel.readString()!!,
                mimeType = parcel.readString()!!,
                coverBitmap = parcel.readParcelable(LocalMusicData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<LocalMusicData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMusicData> = Creator()
    }

}
