package com.lannoro.auto.player

import android.content.ContentUris
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.lannoro.auto.player.bean.SongInfo
import com.lannoro.auto.player.control.RepeatModeFlag
import com.lannoro.auto.player.control.isModeOne
import com.lannoro.auto.player.control.isModeReverse
import com.lannoro.auto.player.control.isModeShuffle
import com.lannoro.auto.player.manager.PlaybackStage
import timber.log.Timber

/**
 * The player: one MediaPlayer over a play list of local songs. Call it on the main thread;
 * listeners are called there too. SKPlayerService.init(app)...apply() gives it its context.
 */
class SKPlayerCommand private constructor() {
    companion object {
        private val instance = SKPlayerCommand()

        @JvmStatic
        fun with() = instance

        private const val PROGRESS_INTERVAL_MS = 1000L
        private val ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart")
    }

    internal lateinit var context: Context
    internal var autoManagerFocus = false

    private val handler = Handler(Looper.getMainLooper())
    private var songs: List<SongInfo> = emptyList()
    private var index = -1
    private var current: SongInfo? = null
    private var player: MediaPlayer? = null
    private var prepared = false
    private var playWhenReady = false
    private var stage = PlaybackStage.IDLE
    private var repeatMode = 100
    private var isLoop = true
    private var volume = 1f
    private var pausedByFocus = false
    private val eventListeners = mutableListOf<Pair<String, OnPlayerEventListener>>()
    private val progressListeners = LinkedHashMap<String, OnPlayProgressListener>()

    private val progressTick = object : Runnable {
        override fun run() {
            val p = player ?: return
            if (stage != PlaybackStage.PLAYING) return
            val duration = p.duration.toLong()
            // Local files are fully readable, so the buffered position is the whole duration.
            progressListeners.values.toList().forEach { it.onPlayProgress(p.currentPosition.toLong(), duration, duration) }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private val focusListener = AudioManager.OnAudioFocusChangeListener { change ->
        if (change == AudioManager.AUDIOFOCUS_GAIN && pausedByFocus) {
            pausedByFocus = false
            restoreMusic()
        } else if (change < 0 && isPlaying) {
            pauseMusic()
            pausedByFocus = change != AudioManager.AUDIOFOCUS_LOSS
        }
    }

    // Callers use both the property and the call form of these three.
    val isPlaying: Boolean
        @JvmName("isPlayingNow") get() = stage == PlaybackStage.PLAYING

    fun isPlaying() = isPlaying

    val isPaused: Boolean
        get() = stage == PlaybackStage.PAUSE

    val nowPlayingSongInfo: SongInfo?
        @JvmName("nowPlayingSongInfo") get() = current

    fun getNowPlayingSongInfo() = current

    val nowPlayingSongId: String
        get() = current?.songId ?: ""

    val playList: List<SongInfo>
        @JvmName("playList") get() = songs.toList()

    fun getPlayList() = playList

    /** Replaces the play list; the current song keeps playing. */
    fun updatePlayList(list: MutableList<SongInfo>) {
        songs = list.toList()
        index = songs.indexOfFirst { it.songId == current?.songId }
    }

    /** Plays the song with this id from the play list; the current song, if paused, resumes. */
    fun playMusicById(songId: String?) {
        val i = songs.indexOfFirst { it.songId == songId }
        if (i < 0) return
        if (songId == current?.songId && player != null && stage != PlaybackStage.ERROR) {
            if (isPaused) restoreMusic()
        } else {
            play(i)
        }
    }

    fun pauseMusic() {
        val p = player ?: return
        if (!isPlaying && !playWhenReady) return
        playWhenReady = false
        pausedByFocus = false
        if (prepared && p.isPlaying) p.pause()
        setStage(PlaybackStage.PAUSE)
    }

    fun restoreMusic() {
        val p = player ?: return
        if (!isPaused) return
        playWhenReady = true
        if (prepared) start(p)
    }

    fun stopMusic() {
        release()
        setStage(PlaybackStage.STOP)
    }

    fun skipToNext() {
        nextIndex(forward = true, byUser = true)?.let { play(it) }
    }

    fun skipToPrevious() {
        nextIndex(forward = false, byUser = true)?.let { play(it) }
    }

    fun seekTo(pos: Long) {
        if (prepared) player?.seekTo(pos.toInt())
    }

    fun seekTo(pos: Int) = seekTo(pos.toLong())

    /**
     * 100 plays the list in order, 200 repeats one song, 300 shuffles, 400 plays in reverse order.
     * isLoop: the list (or, for 200, the song) starts over at its end instead of stopping.
     */
    fun setRepeatMode(@RepeatModeFlag repeatMode: Int, isLoop: Boolean) {
        this.repeatMode = repeatMode
        this.isLoop = isLoop
    }

    /** 0.0 (mute) to 1.0 (full). */
    fun setVolume(audioVolume: Float) {
        volume = audioVolume.coerceIn(0f, 1f)
        if (prepared) player?.setVolume(volume, volume)
    }

    fun setOnPlayProgressListener(listener: OnPlayProgressListener, tag: String) {
        progressListeners[tag] = listener
    }

    fun removeProgressListener(tag: String) {
        progressListeners.remove(tag)
    }

    fun addPlayerEventListener(listener: OnPlayerEventListener, tag: String) {
        eventListeners.add(tag to listener)
    }

    fun removePlayerEventListener(tag: String) {
        eventListeners.removeAll { it.first == tag }
    }

    /** The music files that MediaStore knows on shared and external storage, by title. */
    fun querySongInfoInLocal(context: Context): List<SongInfo> {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val columns = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID,
        )
        val cursor = try {
            context.contentResolver.query(uri, columns, "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, MediaStore.Audio.Media.TITLE)
        } catch (e: SecurityException) {
            Timber.w(e, "no permission to read audio")
            null
        }
        return cursor?.use { c ->
            val list = ArrayList<SongInfo>(c.count)
            while (c.moveToNext()) {
                val id = c.getLong(0)
                list += SongInfo(
                    songId = id.toString(),
                    songUrl = ContentUris.withAppendedId(uri, id).toString(),
                    songName = c.getString(1) ?: "",
                    artist = c.getString(2) ?: "",
                    duration = c.getLong(3),
                    songCover = ContentUris.withAppendedId(ALBUM_ART_URI, c.getLong(4)).toString(),
                )
            }
            list
        } ?: emptyList()
    }

    private fun play(i: Int) {
        val song = songs[i]
        val last = current
        release()
        index = i
        current = song
        if (last?.songId != song.songId) setStage(PlaybackStage.SWITCH, last)
        playWhenReady = true
        val p = MediaPlayer()
        player = p
        p.setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        p.setOnPreparedListener {
            prepared = true
            p.setVolume(volume, volume)
            if (playWhenReady) start(p)
        }
        p.setOnCompletionListener { onCompletion() }
        p.setOnErrorListener { _, what, extra ->
            release()
            setStage(PlaybackStage.ERROR, errorMsg = "MediaPlayer error $what/$extra")
            true
        }
        try {
            p.setDataSource(context, Uri.parse(song.songUrl))
            p.prepareAsync()
        } catch (e: Exception) {
            Timber.e(e, "cannot open ${song.songUrl}")
            release()
            setStage(PlaybackStage.ERROR, errorMsg = e.message)
        }
    }

    private fun start(p: MediaPlayer) {
        if (autoManagerFocus) {
            @Suppress("DEPRECATION")
            val result = audioManager().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                playWhenReady = false
                setStage(PlaybackStage.PAUSE)
                return
            }
        }
        p.start()
        setStage(PlaybackStage.PLAYING)
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }

    private fun onCompletion() {
        val next = nextIndex(forward = true, byUser = false)
        if (next != null) {
            play(next)
        } else {
            release()
            setStage(PlaybackStage.IDLE)
        }
    }

    /** The index to play after the current song, or null when the list ends here. */
    private fun nextIndex(forward: Boolean, byUser: Boolean): Int? {
        val n = songs.size
        if (n == 0) return null
        if (index !in songs.indices) return 0
        if (repeatMode.isModeOne && !byUser) return if (isLoop) index else null
        if (repeatMode.isModeShuffle) return if (n == 1) 0 else songs.indices.filter { it != index }.random()
        val i = index + if (forward != repeatMode.isModeReverse) 1 else -1
        return when {
            i in songs.indices -> i
            isLoop -> (i + n) % n
            else -> null
        }
    }

    private fun release() {
        handler.removeCallbacks(progressTick)
        player?.release()
        player = null
        prepared = false
        playWhenReady = false
        if (autoManagerFocus) {
            @Suppress("DEPRECATION")
            audioManager().abandonAudioFocus(focusListener)
        }
    }

    private fun audioManager() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private fun setStage(newStage: String, last: SongInfo? = current, errorMsg: String? = null) {
        stage = newStage
        val event = PlaybackStage(newStage, current, last, errorMsg)
        eventListeners.toList().forEach { it.second.onPlaybackStageChange(event) }
    }
}
