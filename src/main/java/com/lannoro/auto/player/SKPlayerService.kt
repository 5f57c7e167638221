package com.lannoro.auto.player

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.lannoro.auto.player.manager.PlaybackStage
import com.lannoro.auto.player.notification.ImageLoaderStrategy

/**
 * The player's started service. With the notification switch on it runs in the foreground and
 * its notification shows the current song.
 */
class SKPlayerService : Service() {
    companion object {
        private const val TAG = "SKPlayerService"
        private const val CHANNEL_ID = "sk_player"
        private const val NOTIFICATION_ID = 0x5B1
        private var config: Builder? = null

        @JvmStatic
        fun init(app: Application) = Builder(app)
    }

    /** Player set-up, applied by apply(). */
    class Builder(private val app: Application) {
        var foregroundStart = false; private set
        var startService = true; private set
        var notificationSwitch = false; private set
        var imageLoader: ImageLoaderStrategy? = null; private set
        var autoManagerFocus = false; private set

        // Kept as given: the engine plays local files only, so nothing is cached, it never binds
        // to the service, and it draws one notification style (type 1, the system one).
        var openCache = false; private set
        var cacheDestFileDir = ""; private set
        var cacheMaxBytes = 0L; private set
        var onlyStartService = true; private set
        var notificationType = 1; private set

        /** With the notification switch on, starts the service as a foreground service. */
        fun startForegroundByWorkManager(foreground: Boolean) = also { foregroundStart = foreground }
        fun setOpenCache(open: Boolean) = also { openCache = open }
        fun isStartService(start: Boolean) = also { startService = start }
        fun onlyStartService(only: Boolean) = also { onlyStartService = only }
        /** Requests audio focus to play, and pauses while another app holds it. */
        fun setAutoManagerFocus(auto: Boolean) = also { autoManagerFocus = auto }
        fun setCacheDestFileDir(dir: String) = also { cacheDestFileDir = dir }
        fun setCacheMaxBytes(bytes: Long) = also { cacheMaxBytes = bytes }
        fun setImageLoader(loader: ImageLoaderStrategy) = also { imageLoader = loader }
        fun setNotificationSwitch(on: Boolean) = also { notificationSwitch = on }
        fun setNotificationType(type: Int) = also { notificationType = type }

        fun apply() {
            config = this
            SKPlayerCommand.with().context = app
            SKPlayerCommand.with().autoManagerFocus = autoManagerFocus
            if (!startService) return
            val intent = Intent(app, SKPlayerService::class.java)
            if (foregroundStart && notificationSwitch) ContextCompat.startForegroundService(app, intent)
            else app.startService(intent)
        }
    }

    private var coverRequestedFor: String? = null

    private val stageListener = object : OnPlayerEventListener {
        override fun onPlaybackStageChange(stage: PlaybackStage) {
            if (config?.notificationSwitch != true) return
            NotificationManagerCompat.from(this@SKPlayerService).notify(NOTIFICATION_ID, buildNotification())
            val song = stage.songInfo ?: return
            val loader = config?.imageLoader ?: return
            if (song.coverBitmap != null || song.songCover.isEmpty() || song.songId == coverRequestedFor) return
            coverRequestedFor = song.songId
            loader.loadImage(this@SKPlayerService, song.songCover) { bitmap ->
                song.coverBitmap = bitmap
                if (bitmap != null && SKPlayerCommand.with().nowPlayingSongInfo === song) {
                    NotificationManagerCompat.from(this@SKPlayerService).notify(NOTIFICATION_ID, buildNotification())
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        SKPlayerCommand.with().addPlayerEventListener(stageListener, TAG)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (config?.notificationSwitch == true) startForeground(NOTIFICATION_ID, buildNotification())
        return START_STICKY
    }

    override fun onDestroy() {
        SKPlayerCommand.with().removePlayerEventListener(TAG)
        SKPlayerCommand.with().stopMusic()
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        val label = applicationInfo.loadLabel(packageManager).toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val command = SKPlayerCommand.with()
        val song = command.nowPlayingSongInfo
        val open = packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(if (command.isPlaying) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(song?.songName ?: label)
            .setContentText(song?.artist)
            .setLargeIcon(song?.coverBitmap)
            .setContentIntent(open)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
    }
}
