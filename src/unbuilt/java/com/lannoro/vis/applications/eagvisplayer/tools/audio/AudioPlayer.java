/*
 * Streams raw PCM bytes from a file into an AudioTrack on a background thread. The caller sets
 * parameters with setAudioParam, then prepare creates the track in stream mode and starts it,
 * setPath opens the file, and play starts a thread that reads chunks of the minimum buffer size
 * and writes them to the track. Stop and pause only raise a shared volatile exit flag and drop the
 * thread reference, and the thread leaves on its next loop check. Release also frees the track and
 * closes the input. State changes are posted to a handler as STATE_MSG_ID messages when a handler
 * is set.
 */
package com.lannoro.vis.applications.eagvisplayer.tools.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Description : 提供音频的播放功能
 */
public class AudioPlayer implements IPlayComplete {
    private static final String TAG = AudioPlayer.class.getSimpleName();

    //定义一个线程对象，用于播放音乐
    private PlayAudioThread mPlayAudioThread;
    /**
     * When null, setPlayState records the state without sending any message.
     */
    private Handler mHandler;
    //音频参数
    private AudioParam mAudioParam;
    //创建AudioTrack对象
    private AudioTrack mAudioTrack;
    private DataInputStream dis;
    //用于标记当前的播放状态
    private boolean mBReady = false;
    //最小存储音频buffer
    private int mPrimePlaySize = 0;
    // 播放的偏移量
    private int mPlayOffset = 0;
    private int mPlayState = PlayState.MPS_UNINIT;

    /**
     * Static, so it is shared by every AudioPlayer instance: stopping one player also signals any
     * other player's thread to exit.
     */
    public static volatile boolean mThreadExitFlag = false;

    /** 当前正在播放的音频文件.true 正在 false不是 */
    public static boolean isPlay = false;

    /** 播放器状态更新消息 */
    public static final int STATE_MSG_ID = 0x0010;

    /**
     * @param  audioParam 设置AudioParam对象
     */
    public void setAudioParam(AudioParam audioParam) {
        mAudioParam = audioParam;
    }

    /**
     * @param path 数据源
     */
    public void setDataSource(byte[] path) {

    }


    /**
     * @return 准备结果 false/true
     */
    public boolean prepare() {
        boolean ret = true;
        // Without parameters prepare fails. A second call on a ready player returns true and keeps
        // the existing track.
        if (mAudioParam == null) {
            ret = false;
        } else if (!mBReady) {

            /** 申请创建实例 */
            createAudioTrack();
            mBReady = true;
            setPlayState(PlayState.MPS_PREPARE);
        }
        return ret;
    }

    /**
     * @return 结果 all down为true 反之为false
     */
    public boolean release() {
        // The thread is signalled first, before the track it writes to is freed and its input
        // stream is closed.
        stop();
        releaseAudioTrack();
        closeInput(dis);
        dis = null;
        mBReady = false;
        setPlayState(PlayState.MPS_UNINIT);
        isPlay = false;
        return true;
    }

    /**
     * 当然需要主动stop
     * @return true执行了 false没有执行
     */
    public boolean play() {
        boolean ret = false;
        if (mBReady) {
            // 开始播放
            mPlayOffset = 0;
            startThread();
            isPlay = true;
            ret = true;
        }
        return ret;
    }


    /**
     * 暂停播放
     */
    public boolean pause() {
        boolean ret = false;
        if (mBReady) {
            // 停止播放
            stopThread();
            isPlay = false;
            ret = true;
        }
        return ret;
    }

    /**
     * @return 结果
     */
    public boolean stop() {
        boolean ret = false;
        if (mBReady) {
            // Stop moves the state back to PREPARE, while pause leaves the state unchanged.
            setPlayState(PlayState.MPS_PREPARE);
            stopThread();
            isPlay = false;
            ret = true;
        }
        return ret;
    }

    /**
     * 开启播放线程
     */
    private void startThread() {
        // Any previous thread is signalled and dropped before the flag is cleared again for the
        // new thread.
        destroyThread();
        if (mPlayAudioThread == null) {
            mThreadExitFlag = false;
            mPlayAudioThread = new PlayAudioThread();
            mPlayAudioThread.start();
        }
    }

    /**
     *  停止播放线程
     */
    private void stopThread() {
        if (mPlayAudioThread != null) {
            // The thread is not joined; it stops the next time its loop reads the flag.
            mThreadExitFlag = true;
            mPlayAudioThread = null;
        }
    }

    /**
     * 回收AudioTrack对象
     */
    private void releaseAudioTrack() {
        if (mAudioTrack != null) {
            mAudioTrack.stop();
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    /**
     * @param state 设置播放状态
     */
    private synchronized void setPlayState(int state) {
        mPlayState = state;
        if(mHandler != null){
            Message msg = mHandler.obtainMessage(STATE_MSG_ID);
            // The state int is boxed into an Integer as the message payload.
            msg.obj = mPlayState;
            msg.sendToTarget();
        }
    }

    /**
     * 初始化AudioTrack对象
     */
    private void createAudioTrack() {
        // 获得构建对象的最小缓冲区大小
        int minBufSize = AudioTrack.getMinBufferSize(mAudioParam.mFrequency,
                mAudioParam.mChannel,
                mAudioParam.mSampBit);

        mPrimePlaySize = minBufSize;

        Log.d(TAG,"---mPrimePlaySize---" + mPrimePlaySize);
        // In MODE_STREAM the track is fed incrementally by write calls; the buffer is the minimum
        // size computed above.
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                mAudioParam.mFrequency,
                mAudioParam.mChannel,
                mAudioParam.mSampBit,
                mPrimePlaySize,
                AudioTrack.MODE_STREAM);

        //启动播放
        mAudioTrack.play();
    }

    /**
     * 设置文件路径
     * @param path 文件路径
     */
    public void setPath(final String path) {
        File file = new File(path);
        try {
            // The new stream is opened before the old one is closed, so if the file is missing,
            // dis keeps the previous stream.
            DataInputStream old = dis;
            dis = new DataInputStream(new FileInputStream(file));
            closeInput(old);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void closeInput(DataInputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayComplete() {
        // Called from the playback thread when a read or write throws. The state returns to
        // PREPARE unless it is PAUSE.
        mPlayAudioThread = null;
        if (mPlayState != PlayState.MPS_PAUSE) {
            setPlayState(PlayState.MPS_PREPARE);
        }
    }

    private void destroyThread() {
        try {
            mThreadExitFlag = true;
            // Only a thread in RUNNABLE state gets a 500 ms grace period and an interrupt; threads
            // in other states are simply dropped.
            if (mPlayAudioThread != null && Thread.State.RUNNABLE == mPlayAudioThread.getState()) {
                try {
                    Thread.sleep(500);
                    mPlayAudioThread.interrupt();
                } catch (Exception e) {
                    mPlayAudioThread = null;
                }
            }
            mPlayAudioThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reference is cleared on every path, including when an exception is thrown.
            mPlayAudioThread = null;
        }
    }

    /**
     * Description : 播放音频线程内部类
     */
    class PlayAudioThread extends Thread {

        @Override
        public void run() {
            try{
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                byte[] tempBuffer = new byte[mPrimePlaySize];  //最小存储音频buffer
                int readCount = 0;        //缓冲区容量Count
                while (true) {
                    // With no input stream, the loop keeps polling and clears isPlay until the
                    // exit flag is raised.
                    if (dis == null) {
                        isPlay = false;
                        if (mThreadExitFlag) {
                            break;
                        }
                        continue;
                    }
                    if (mThreadExitFlag) {
                        break;
                    }
                    try {
                        readCount = dis.read(tempBuffer);
                        // End of stream (-1) or an empty read skips the write and loops again, so
                        // the thread outlives the file's data until it is stopped.
                        if (readCount == AudioTrack.ERROR_INVALID_OPERATION ||
                                readCount == AudioTrack.ERROR_BAD_VALUE ||
                                readCount == 0 ||
                                readCount == -1 ||
                                mThreadExitFlag) {
                            continue;
                        }
                        isPlay = true;
                        // Only the bytes actually read are written. For example, a last read of
                        // 300 bytes into a 4096-byte buffer writes 300 bytes.
                        mAudioTrack.write(tempBuffer, 0, readCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure ends the thread and reports completion through the
                        // IPlayComplete callback.
                        onPlayComplete();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
