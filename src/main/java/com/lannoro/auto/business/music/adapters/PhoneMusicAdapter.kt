/*
 * Shows SongInfo items as numbered rows with name, artist and duration, coloring the row whose
 * songId equals playingSongId with the "play" colors. Callers assign playingSongId and must
 * refresh the rows themselves, because the property has no setter logic. getPlayingItemIndex turns
 * that id into a one-based row number.
 */
package com.lannoro.auto.business.music.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.business.music.extensions.millisecondToMinuteString
import com.lannoro.auto.business.music.ui.R
import com.lannoro.auto.player.bean.SongInfo

class PhoneMusicAdapter(override var items: List<SongInfo> = mutableListOf()) :
    BaseQuickAdapter<SongInfo, PhoneMusicAdapter.VHolder>(items) {

    /**
     * The default "-1" matches no song unless some songId is literally "-1".
     */
    var playingSongId: String = "-1"

    class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lookups are nullable, so if a layout lacks an id that field stays null and binding skips
         * it through ?.
         */
        val tvMusicName: TextView? = itemView.findViewById(R.id.tvMusicName)
         val  tvMusicAuthor: TextView? = itemView.findViewById(R.id.tvMusicAuthor)
         val tvMusicTimeLength: TextView? = itemView.findViewById(R.id.atvTime)
         val atvSn: TextView? = itemView.findViewById(R.id.atvSn)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_phone_music_list, parent, false)
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int, item: SongInfo?) {
        // A null item returns early without touching the row's views.
        item ?: return
        // duration is converted to Int milliseconds before formatting.
        holder.tvMusicTimeLength?.text = item.duration.toInt().millisecondToMinuteString()
        holder.tvMusicName?.text = item.songName
        holder.tvMusicAuthor?.text = item.artist
        // Row numbers are one-based: position 0 shows 1.
        holder.atvSn?.text = "${position + 1}"
        // Both branches set both colors, so a recycled holder never keeps the highlight of the
        // item it showed before.
        if (playingSongId == item.songId) {
            holder.tvMusicName?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.phone_music_list_name_play
                )
            )
            holder.tvMusicAuthor?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.phone_music_list_author_play
                )
            )
        } else {
            holder.tvMusicName?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.phone_music_list_name
                )
            )
            holder.tvMusicAuthor?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.phone_music_list_author
                )
            )
        }
    }

    /**
     * If the playing song is found at index 2 this returns 3; if it is not found, indexOfFirst
     * gives -1 and this returns 0.
     */
    fun getPlayingItemIndex(): Int {
        items.indexOfFirst {
            it.songId == playingSongId
        }.let { return it + 1 }
    }
}
