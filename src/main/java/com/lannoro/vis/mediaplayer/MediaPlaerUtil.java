/*
 * Plays a list of audio fragment files back to back through a shared instance. musicPlaying reads
 * the bit rate of the first file, resets state and prepares the first player. Each prepared player
 * is handed to one EagTimer that starts it just before the previous fragment's estimated end, and
 * that start triggers preparing the next file. The chain stops at the first null or empty path or
 * at the end of the array, and isPlayMusic pauses or resumes the current player together with the
 * pending timer.
 */
package com.lannoro.vis.mediaplayer;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;

public class MediaPlaerUtil {

    public static MediaPlaerUtil INSTANCE = null;
    /**
     * Replaced wholesale by setMusicArray; a null or empty entry ends playback at that index.
     */
    public String[] musicArray = new String[1000];
    public boolean isPlay = false;
    /**
     * Cleared when the list runs out; while it is false, prepareNextPlayer refuses new files until
     * musicPlaying sets it again.
     */
    private boolean isPlayCompletion = true;

    private static int indexPlaying = 0;
    private PlayerEnum playingStatus;
    /**
     * Milliseconds by which each fragment is started before the previous one's estimated end, so
     * the two overlap slightly.
     */
    final int interval = 200;
    EagMediaPlayer currentPlayer = null;
    EagTimer playerTimer = new EagTimer();
    private long preStartTime = 0;
    private int preDuration = 0;
    private int currentDuration = 0;
    EagMediaPlayer preparePlayer = null;
    private int musicBitRate = 0;

    public MediaPlaerUtil() {
    }

    public static MediaPlaerUtil getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MediaPlaerUtil();
        }
        return INSTANCE;
    }

    public void setMusicArray(String[] musicArray) {
        this.musicArray = musicArray;
    }

    public void isPlayMusic(boolean isPlay) {
        try {
            if (currentPlayer != null) {
                if (isPlay) {
                    // Resuming from a pause restarts the current player and, if a start is still
                    // pending, schedules the rest of its delay.
                    if (playingStatus != null && playingStatus == PlayerEnum.PAUSE) {
                        currentPlayer.start();
                        if (playerTimer.isScheduled())
                            playerTimer.go();
                    } else if (playingStatus != null && playingStatus != PlayerEnum.PLAYING) {
                        // In any other non-playing state, the chain is restarted from the next
                        // file.
                        prepareNextPlayer();
                        playingStatus = PlayerEnum.PLAYING;
                    }
                } else {
                    currentPlayer.pause();
                    playerTimer.pause();
                    playingStatus = PlayerEnum.PAUSE;
                }
            }
            this.isPlay = isPlay;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMusic() {

    }

    public void musicPlaying() {
        try {
            if (musicArray.length == 0) {
                EagLog.e(EagvisConstants.TAG_(this), "传入的文件路径数组，不能为空：" + musicArray.length);
                return;
            }
            MediaMetadataRetriever retriever=new MediaMetadataRetriever();
            String bitRateText;
            try {
                retriever.setDataSource(musicArray[0]);
                bitRateText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            } finally {
                retriever.release();
            }
            // Without bit rate metadata, 128 kbit/s is assumed; this value feeds every player's
            // size-based duration.
            if("".equals(bitRateText)||null==bitRateText)
                bitRateText = "128000";
            musicBitRate = Integer.valueOf(bitRateText);
            isPlayCompletion = true;
            isPlay = true;
            playingStatus = PlayerEnum.PLAYING;
            indexPlaying = 0;
            preStartTime = 0;
            preDuration = 0;
            // The old player is stopped and the timer cleared so that no pending start fires into
            // the new run.
            if (currentPlayer != null) currentPlayer.stop();

            playerTimer.reset();
            prepareNextPlayer();
        } catch (Exception e) {
            isPlay = false;
            e.printStackTrace();
        }
    }


    private synchronized void prepareNextPlayer() {
        // 越过数组末尾时按播放结束处理
        String filePath = indexPlaying < musicArray.length ? musicArray[indexPlaying] : null;

        if ("".equals(filePath) || filePath == null) {
            EagLog.i("MediaDemo", "音乐播放结束！" + indexPlaying);
            indexPlaying = 0;
            isPlayCompletion = false;
        } else {
            if (!isPlayCompletion)
                return;
            EagLog.i(EagvisConstants.TAG_(this), "---------------开始准备 playerTemp,音乐：" + musicArray[indexPlaying]);
            EagMediaPlayer player = new EagMediaPlayer(musicBitRate);
            try {
                player.setOnPreparedListener(preparedListener);
                player.setDataSource(filePath);
                player.prepare();
            } catch (IOException e) {
                // A fragment that fails to load is skipped and the next file is prepared.
                player.release();
                indexPlaying++;
                prepareNextPlayer();
                e.printStackTrace();
                EagLog.e(EagvisConstants.TAG_(this), "prepareNextPlayer()方法异常：" + e);
            }
        }
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final MediaPlayer mp) {

            // The index advances only once a file is prepared, so the next prepareNextPlayer call
            // picks the following entry.
            indexPlaying++;
            preparePlayer = (EagMediaPlayer) mp;

            currentDuration = preparePlayer.getDuration();

            EagLog.i(EagvisConstants.TAG_(this), "---------------准备完成，本段时长 = " + currentDuration + ",currentPlayer.isPlaying = " + (currentPlayer != null ? currentPlayer.isPlaying() : false));

            ITimerTask iTask = new ITimerTask() {
                @Override
                public void onStatusChanged(PlayerEnum status, EagMediaPlayer player) {
                    switch (status) {
                        case STARTED:
                            preStartTime = System.currentTimeMillis();
                            currentPlayer = player;
                            EagLog.i(EagvisConstants.TAG_(this), "时钟任务启动了播放，回调中继续递归。。。。。");
                            prepareNextPlayer();
                            break;
                        default:
                            break;
                    }
                }
            };
            // Remaining time of the previous fragment minus the overlap: with preDuration 10000
            // started 9000 ms ago, 10000 - 9000 - 200 = 800 ms. For the first fragment,
            // preDuration and preStartTime are both 0, so the result is negative and it starts at
            // once.
            long startDelay = (preDuration - (System.currentTimeMillis() - preStartTime)) - interval;
            if (startDelay < 0) startDelay = 0;

            // Reset zeroes the stored delay so that schedule treats this as a new fragment rather
            // than a resume.
            playerTimer.reset();
            EagLog.e(EagvisConstants.TAG_(this), "上一段时长（preDuration）：" + preDuration + ",本段将在 " + startDelay + " 毫秒后播放-！");
            playerTimer.schedule(preparePlayer, iTask, startDelay);
            // Stored after scheduling so that the next fragment's delay is measured against this
            // one's duration, counted from when its STARTED callback records preStartTime.
            preDuration = currentDuration;

        }
    };

    public static String getStorageRoot() {

        return Environment.getExternalStorageDirectory().toString() + "/EAGVIS/TEMP";
    }
}
