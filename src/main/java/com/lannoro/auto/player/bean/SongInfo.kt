package com.lannoro.auto.player.bean

import android.graphics.Bitmap

/**
 * One song of the play list. songUrl is what MediaPlayer opens (a content:// or file URI);
 * songCover is the cover's URI, which the image loader turns into coverBitmap.
 */
data class SongInfo(
    var songId: String = "",
    var songUrl: String = "",
    var songName: String = "",
    var artist: String = "",
    var duration: Long = -1,
    var songCover: String = "",
) {
    /** Filled once the cover is loaded; left out of JSON. */
    @Transient
    var coverBitmap: Bitmap? = null
}
