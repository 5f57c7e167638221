/*
 * Streams audio bytes from a file through an AudioTrack on a background thread. The caller sets an
 * AudioParam, calls prepare to build and start the track, opens a file with setPath and then calls
 * play. The thread reads chunks of the minimum buffer size from the shared stream and writes them
 * unchanged to the track, so the file must already be in the configured format. pause and stop end
 * and join the thread but keep the track; release also frees the track and the stream. Every state
 * change goes through setPlayState.
 */
package com.lannoro.vis.applications.eagvisplayer.utils.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioPlayer implements  IPlayComplete {

	private PlayAudioThread mPlayAudioThread;
	private static final String TAG = AudioPlayer.class.getSimpleName();
	private AudioTrack mAudioTrack;
	public static final int STATE_MSG_ID = 0x10;
	private boolean mBReady = false;
	private Handler mHandler;
	/**
	 * Minimum buffer size reported by AudioTrack; used both as the track's buffer size and as the
	 * size of each read from the file.
	 */
	private int mPrimePlaySize = 0;
	private int mPlayOffset = 0;

	private int mPlayState = 0;
	private AudioParam mAudioParam;
	/**
	 * Static, so every player shares it: raised by stopThread and destroyThread, lowered only in
	 * startThread, and polled by the playback thread on each loop pass.
	 */
	public static volatile boolean mThreadExitFlag = false;
	public static boolean isPlay=false;
	private DataInputStream dis;

	public AudioPlayer(){

	}


	public void setAudioParam(AudioParam param) {
		mAudioParam = param;
	}


	/**
	 * Returns false without an AudioParam; once ready, repeated calls return true without building
	 * a second track.
	 */
	public boolean prepare() {

		if (mAudioParam == null) {
			return false;
		}
		if (mBReady == true) {
			return true;
		}
		// 创建播放器
		createAudioTrack();

		mBReady = true;
		setPlayState(PlayState.MPS_PREPARE);
		return true;
	}

	/**
	 * The thread is stopped and joined first, so it cannot write to the released track or read the
	 * closed stream.
	 */
	public boolean release() {
		stop();
		releaseAudioTrack();
		closeStream(dis);
		dis = null;
		mBReady = false;
		setPlayState(PlayState.MPS_UNINIT);
		isPlay=false;
		return true;
	}

	/**
	 * Always replaces any running thread, so play after pause reads on from the stream's current
	 * position.
	 */
	public boolean play() {

		if (mBReady == false) {
			return false;
		}

		mPlayOffset = 0;
		startThread();
		isPlay=true;
		setPlayState(PlayState.MPS_PLAYING);
		return true;
	}

	public boolean pause() {

		if (mBReady == false) {
			return false;
		}

		stopThread();
		isPlay=false;
		setPlayState(PlayState.MPS_PAUSE);
		return true;
	}

	public boolean stop() {


		if (mBReady == false) {
			return false;
		}
		// The track stays alive, so play can resume without calling prepare again.
		setPlayState(PlayState.MPS_PREPARE);
		stopThread();
		isPlay=false;
		return true;
	}

	private void startThread() {
		// This always clears mPlayAudioThread, so the null check below always passes. The exit
		// flag is lowered only after the old thread has exited.
		stopThread();
		destroyThread();
		if (mPlayAudioThread == null) {
			mThreadExitFlag = false;
			mPlayAudioThread = new PlayAudioThread();
			mPlayAudioThread.start();
		}

	}

	private void stopThread() {
		PlayAudioThread thread = mPlayAudioThread;
		if (thread != null) {
			// The thread is joined. It notices the flag on its next loop pass, after any read
			// or write already in progress.
			mThreadExitFlag = true;
			mPlayAudioThread = null;
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void releaseAudioTrack() {
		if (mAudioTrack != null) {
			mAudioTrack.stop();
			mAudioTrack.release();
			mAudioTrack = null;
		}
	}

	/**
	 * Runs on the caller's thread and, through onPlayComplete, on the playback thread; when a
	 * handler is present the state is posted in the message's obj.
	 */
	private synchronized void setPlayState(int state) {
		mPlayState = state;
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage(STATE_MSG_ID);
			msg.obj = mPlayState;
			msg.sendToTarget();
		}
	}

	private void createAudioTrack() {

		mPrimePlaySize = AudioTrack.getMinBufferSize(mAudioParam.mFrequency,
				mAudioParam.mChannel, mAudioParam.mSampBit);


		Log.d(TAG, "---mPrimePlaySize---"+mPrimePlaySize);
		mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mAudioParam.mFrequency,
				mAudioParam.mChannel, mAudioParam.mSampBit, mPrimePlaySize,
				AudioTrack.MODE_STREAM);

		// The track is started here, so bytes written by the thread play as soon as they are
		// queued.
		mAudioTrack.play();


	}



	class PlayAudioThread extends Thread {

		@Override
		public void run() {

			try {

				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

				byte[] tempBuffer = new byte[mPrimePlaySize];
				int readCount = 0;
				while (true) {
					// Without a stream the loop keeps polling, with no wait, until setPath
					// supplies one or the exit flag is raised.
					if(dis!=null){

						if(mThreadExitFlag)
							return ;
						try{
							readCount = dis.read(tempBuffer);
							// End of file returns -1, which equals AudioTrack.ERROR, so the loop
							// continues and keeps reading; it ends only when the exit flag is
							// raised.
							if (readCount == AudioTrack.ERROR_INVALID_OPERATION || readCount == AudioTrack.ERROR_BAD_VALUE || readCount==0 ||readCount== AudioTrack.ERROR) {
								continue;
							}
							// The flag is checked again so that a stop raised during a blocking
							// read skips the write.
							if (readCount != 0 && readCount != -1 && !mThreadExitFlag) {
								isPlay=true;
								mAudioTrack.write(tempBuffer, 0, readCount);
							}
						}catch (Exception e){
							// A failed read or write ends playback: onPlayComplete clears the
							// thread reference and resets the state before the thread returns.
							e.printStackTrace();
							onPlayComplete();
							return;
						}
					} else {
						isPlay=false;
						if(mThreadExitFlag)
							return ;

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public void setDataSource(byte[] data){
	}

	public void setPath(final String phonePath){

		File file = new File(phonePath);
		try {

				// The new stream is opened before the old one is closed, so a missing file leaves
				// the old stream in use. A running thread reads the field on each pass and moves
				// to the new stream.
				DataInputStream old = dis;
				dis = new DataInputStream(new FileInputStream(file));
				closeStream(old);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static void closeStream(DataInputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps a paused state; otherwise the player returns to prepared.
	 */
	@Override
	public void onPlayComplete() {
		mPlayAudioThread = null;
		if (mPlayState != PlayState.MPS_PAUSE) {
			setPlayState(PlayState.MPS_PREPARE);
		}
	}


	/**
	 * 销毁播放线程
	 */
	private void destroyThread() {
		try {
			mThreadExitFlag = true;
				// A thread that is still runnable gets 500 ms and is then interrupted; on every
				// path the reference ends up null.
				if (null != mPlayAudioThread && Thread.State.RUNNABLE == mPlayAudioThread.getState()) {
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
			mPlayAudioThread = null;
		}
	}

}
