/*
 * Runs the full-screen now-playing page: a spinning disc and needle, the song title and artist, a
 * seek bar with time labels, a pop-up playlist, and buttons for play/pause, previous, next, play
 * mode and mute. Playback state lives in static fields of MusicActivity, and playback itself is
 * done through MusicFactory.musicActivity, so this screen mostly reads and writes that shared
 * state. A self-rescheduling runnable on `handler` polls once a second, takes progress from the
 * local MediaPlayer or from a counted estimate for a remote device, fills the bar and labels, and
 * moves to the next track at the end. Other components drive the page by sending what-codes 100,
 * 200, 300 and 400 to the static `myHandler`, and onCreate sends 300 to itself so the page opens
 * showing the current song.
 */
package com.lannoro.vis.applications.eagvisplayer.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.adapter.MusicListAdapter;
import com.lannoro.vis.applications.eagvisplayer.fragment.CarTerminalMusicFragment;
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory;
import com.lannoro.vis.applications.eagvisplayer.utils.SpUtil;
import com.lannoro.vis.applications.eagvisplayer.utils.audio.AudioPlayer;
import com.lannoro.vis.applications.resources.model.MusicIo;
import com.lannoro.vis.applications.resources.ui.BaseActivity;
import com.lannoro.vis.applications.resources.utils.TouchDelegateUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener {


	private ImageView mPlayOrPauseIV, discIV, needleIV, lastSongIV, nextSongIV, loopPlayIV, adjustVolumeIV, backIV, listIV;//上一首，下一首是imageView
	private TextView mMusicDurationTv;//时间长度
	private TextView mMusicTotalDurationTv;//时间长度
	private TextView mSongNameTV, mSongSingerTV;
	private RelativeLayout rlMusicContent;
	private LinearLayout musicListLL;
	private ListView mListView;
	private MusicListAdapter mAdapter;
	private ObjectAnimator mDiscAnimator, mNeedleAnimator;
	/**
	 * Replaced by each new instance in onCreate; other screens send their what-codes here, so a
	 * message always reaches the most recently created player page.
	 */
	public static MyHandler myHandler;
	/**
	 * Set true in onResume and false in onPause.
	 */
	public static boolean isForeground = true; //判断在前台还是后台，修改乐库
	/**
	 * Null means no progress loop is running; init only builds and posts a new Handler while this
	 * is null, so repeated init calls cannot start a second loop.
	 */
	public Handler handler = null;
	Timer timer = new Timer();
	private boolean isUse = false;
	/**
	 * Snapshot of MusicActivity.musicIo, taken each time message 300 is handled.
	 */
	private MusicIo musicIo = null;
	/**
	 * Playlist for the IP selected when the page was created; the adapter and the item-click
	 * handler both index into this same list, and it is an empty list when there is no entry for
	 * that IP.
	 */
	ArrayList<? extends MusicIo> list = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_player);
		// The progress loop of an earlier screen stops here, so one loop moves the tracks on.
		MusicPlayerActivity previous = MusicFactory.musicPlayerActivity;
		if (previous != null && previous != this && previous.handler != null) {
			previous.handler.removeCallbacks(previous.seekBarHandler);
		}
		// Registering here lets the next instance find this one and stop its progress loop.
		MusicFactory.musicPlayerActivity = this;
		myHandler = new MyHandler();
		// The views must exist before init, because setAudioSeekBar attaches to audioSeekBar, and
		// the animators must exist before message 300 calls playAnimator.
		initViews();
		initObjectAnimator();
		init();//设置进度条时间
		refreshData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks the player page as the page being shown.
		MusicActivity.isPlayPage = 1;
		isForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isForeground = false;
	}

	/**
	 * 音乐数据刷新
	 */
	public void refreshData() {
		// The message goes through a Messenger wrapping the local handler, so it is queued and
		// handled on the main thread after the current call returns, not run inline.
		if (myHandler != null) {
			try {
				Message message = new Message();
				message.what = 300;
				Messenger messenger = new Messenger(myHandler);
				messenger.send(message);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
		finish();
	}

	public class MyHandler extends Handler {
		MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case 100:
						EagLog.e("瞎放音乐到什么地方了MusicPlayerActivity", "上一个来过的地方是哪里" + msg.what);
						// Case 100 always stops the loop; only arg1 == 1 clears the handler so
						// init starts a fresh one. If no loop exists (handler already null),
						// nothing happens, even with arg1 == 1.
						if (handler != null) {
							//刷新数据前，关闭原有来自MusicFragment的进度条
							handler.removeCallbacks(seekBarHandler);
							if (msg.arg1 == 1) {
								handler = null;
								init();
							}
						}
						break;
					case 200://刷新模式
						switchData();
						break;
					case 300:
						if (MusicActivity.isPlay) {
							playAnimator();
							mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_pause);
						} else {
							pauseAnimator();
							mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_play);
						}
						int musicIdex = MusicActivity.iscycle;
						musicIo = MusicActivity.musicIo;
						if (musicIo != null) {//刷新音乐歌曲信息
							mMusicDurationTv.setText(toTime(0));
							// getTime is parsed as whole milliseconds for toTime; a non-numeric
							// value throws here, and the outer catch skips the labels, the
							// fragment message and the counter reset below.
							mMusicTotalDurationTv.setText(toTime(Integer.parseInt(musicIo.getTime())));

							String title = musicIo.getTitle();
							// The placeholder text, an empty string and null all fall back to the
							// same default title; equals on null returns false, so the null check
							// can come last.
							if ("<unknown>".equals(title) || "".equals(title) || title == null) {
								title = "未知歌曲";
							}
							mSongNameTV.setText(title);
							String artist = musicIo.getArtist();
							if ("<unknown>".equals(artist) || "".equals(artist) || artist == null) {
								// With no usable artist, the text before the first hyphen of the
								// title is used: "Singer-Song" gives "Singer".
								if (title.indexOf("-") != -1) {
									artist = title.split("-")[0];
								} else {
									artist = "未知歌手";
								}
							}
							mSongSingerTV.setText(artist);
							//点击MusicPlayActivity处发送跳转到MusicFragment消息
							try {
								Message message = new Message();
								message.what = 300;
								message.obj = title;
								// Passes the displayed title to the music fragment's handler, so
								// both pages show the same song.
								Messenger messenger = new Messenger(CarTerminalMusicFragment.myHandler);
								messenger.send(message);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
						//重置音乐进度条，防止进度条跳动MusicPlayerActivity与MusicFragemnt
						countLocal = 0;
						// count restarts at 1 rather than 0, so a remote track needs only three
						// more ticks at 99% to count as finished, against four for a local track.
						count = 1;
						break;
					case 400://播暂放音乐
						// Unlike the play/pause button, case 400 does not flip isPlay; it applies
						// whatever isPlay already holds, playing when it is true and pausing when
						// it is false.
						if (MusicActivity.isPlay) {
							EagLog.i("到底传了什么命令了，走到哪里来了1", "handle400");
							MusicActivity.isPause = true;
							MusicFactory.musicActivity.musicPlay();
							mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_pause);
						} else {
							EagLog.i("到底传了什么命令了，走到哪里来了2", "handle400");
							MusicActivity.isPause = false;
							MusicFactory.musicActivity.musicPause();
							mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_play);
						}
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts the loop right away with post, then hooks the seek listener once for that loop.
	 */
	public void init() {
		try {
			if (handler == null) {
				handler = new Handler();
				handler.post(seekBarHandler);//开始启动播放进度的Handler
				setAudioSeekBar();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only onStopTrackingTouch acts, so dragging does nothing until the finger lifts and the final
	 * progress is sent once.
	 */
	public void setAudioSeekBar() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						try {
							// isPlay is set before routing, so the isPlay checks below always
							// pass, musicPlay is called in both local branches and the button ends
							// showing pause.
							MusicActivity.isPlay = true;
							// Routes the same way as seekBarHandler. A remote IP with an
							// AudioPlayer, or the local IP without a MediaPlayer, uses the remote
							// path. The other two cases use the local MediaPlayer path, so the
							// seek target matches the source the progress loop reads.
							if (!"127.0.0.1".equals(MusicActivity.curPlayIp)) {
								if (MusicActivity.mAudioPlayer != null) {
									musicDataPercent(seekBar);
								} else {
									localDataPercent(seekBar);
									if (MusicActivity.isPlay) {
										EagLog.i("到底传了什么命令了，走到哪里来了setAudioSeekBar ", "1");
										MusicFactory.musicActivity.musicPlay();
									}
								}
							} else {
								if (MusicActivity.mediaPlayer != null) {
									localDataPercent(seekBar);
									if (MusicActivity.isPlay) {
										EagLog.i("到底传了什么命令了，走到哪里来了setAudioSeekBar ", "2");
										MusicFactory.musicActivity.musicPlay();
									}
								} else {
									musicDataPercent(seekBar);
								}
							}
							mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_pause);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 本手机拖动进度条相关
	 *
	 * @param seekBar
	 */
	private void localDataPercent(SeekBar seekBar) {
		try {
			if (MusicActivity.mediaPlayer != null) {
				int progress = seekBar.getProgress();

				// Percent to milliseconds, multiplying first to keep integer precision: 200000 ms
				// at 25 gives 50000. At progress 100, the int product overflows once the duration
				// passes 21474836 ms.
				int playbackHeadPositionExt = MusicActivity.mediaPlayer.getDuration() * progress / 100;
				MusicActivity.mediaPlayer.seekTo(playbackHeadPositionExt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 手机当麦拖动进度调
	 */
	private void musicDataPercent(SeekBar seekBar) {
		try {
			// With AudioPlayer.isPlay false, musicDataProgress stops adding ticks to positionExt
			// while the seek is being sent.
			AudioPlayer.isPlay = false;
			// A missing map entry or position throws here and is caught, so no seek is sent.
			String url = MusicActivity.musicsMap.get(MusicActivity.curPlayIp).get(MusicActivity.position).getUrl();
			int progress = seekBar.getProgress();
			// The seek target becomes the new base of the estimated position: 240000 ms at 50
			// gives 120000, and toTime2 turns that into 120 seconds for sentPercent.
			MusicActivity.playbackHeadPositionExt = MusicActivity.duration * progress / 100;
			int position = toTime2(MusicActivity.playbackHeadPositionExt);

			audioSeekBar.setProgress(progress);
			MusicFactory.musicActivity.sentPercent(MusicActivity.curPlayIp, url, MusicActivity.position, position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动播放进度的Handler
	 */
	Runnable seekBarHandler = new Runnable() {
		@Override
		public void run() {
			try {
				// Same routing as the seek listener, so the bar follows whichever player the seek
				// went to.
				if (!"127.0.0.1".equals(MusicActivity.curPlayIp)) {
					if (MusicActivity.mAudioPlayer != null) {
						musicDataProgress();
					} else {
						localDataProgress();
					}
				} else {
					if (MusicActivity.mediaPlayer != null) {
						localDataProgress();
					} else {
						musicDataProgress();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The runnable schedules itself again, also after an exception, so one post keeps a
			// 1 s loop running until removeCallbacks is called in message 100.
			handler.postDelayed(seekBarHandler, 1000);//每隔1s发通知更新界面
		}
	};

	/**
	 * Counts ticks whose progress is exactly 99. Four of them advance the track, even when
	 * truncation never lets progress reach 100.
	 */
	int countLocal = 0;

	/**
	 * 本手机端播放数据刷新
	 */
	private void localDataProgress() {
		try {
			if (MusicActivity.mediaPlayer != null) {
				int duration = MusicActivity.mediaPlayer.getDuration();
				// Float division then truncation: 59000 of 60000 ms gives 98.33, shown as 98. A
				// zero duration gives NaN (position 0, cast to 0) or Infinity (cast to
				// Integer.MAX_VALUE, which advances the track).
				int progress = (int) (MusicActivity.mediaPlayer.getCurrentPosition() * 1.0f / duration * 100);

				audioSeekBar.setProgress(progress);
				EagLog.e("progress", "progress-local-----------------:" + progress);
				if (progress == 99) {
					countLocal++;
				}
				if (progress >= 100 || countLocal == 4) {
					countLocal = 0;
					MusicFactory.musicActivity.nextMusic(false, true);
				}

				// Time labels are read from the player every tick, so they follow seeks without
				// extra state.
				mMusicDurationTv.setText(toTime(MusicActivity.mediaPlayer.getCurrentPosition()));
				mMusicTotalDurationTv.setText(toTime(MusicActivity.mediaPlayer.getDuration()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same 99% tick counter as countLocal, for the remote estimate.
	 */
	int count = 0;

	/**
	 * 刷新播放进度
	 */
	private void musicDataProgress() {
		try {
			// Nothing is read from a player here: the position is the last seek base plus the
			// ticks counted since.
			int playbackHeadPosition = MusicActivity.positionExt + MusicActivity.playbackHeadPositionExt;
			EagLog.e("playbackHeadPosition", "playbackHeadPosition:" + playbackHeadPosition);
			int duration = MusicActivity.duration;
			if (AudioPlayer.isPlay) {
				// Each tick adds 1010 ms while the remote player flags playback, so 60 ticks add
				// 60600 ms to the base.
				MusicActivity.positionExt += 1010;
				EagLog.e("duration", "duration:" + duration);
				// 120000 ms of 240000 gives 50.
				int progress = (int) (playbackHeadPosition * 1.0f / duration * 100);
				EagLog.e("progress", "progress-----------------:" + progress);
				if (progress == 99) {
					count++;
				}
				// On finish, counting stops, the tick total is cleared and the position is pinned
				// to the duration, so the labels show for example 04:00 / 04:00 and the bar shows
				// 100.
				if (progress >= 100 || count == 4) {
					AudioPlayer.isPlay = false;
					count = 0;
					MusicActivity.positionExt = 0;
					MusicFactory.musicActivity.nextMusic(false, true);
					playbackHeadPosition = duration;
				}
				// Kept in MusicActivity statics so the last times are still shown after playback
				// stops or the page is rebuilt.
				MusicActivity.datePlay = toTime(playbackHeadPosition);
				MusicActivity.dateTotal = toTime(duration);
			}
			// Computed outside the playing check, so the bar and labels are rewritten every tick
			// even while paused.
			int progress = (int) (playbackHeadPosition * 1.0f / duration * 100);
			audioSeekBar.setProgress(progress);
			mMusicDurationTv.setText(MusicActivity.datePlay);
			mMusicTotalDurationTv.setText(MusicActivity.dateTotal);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Formats milliseconds as mm:ss and leaves out hours: 3725000 ms is 3725 s and gives "02:05".
	 */
	public String toTime(int time) {
		int second = time / 1000;
		int hh = second / 3600;
		int mm = second % 3600 / 60;
		int ss = second % 60;
		return String.format("%02d:%02d", mm, ss);
	}

	/**
	 * Returns whole seconds from hours, minutes and seconds: 125000 ms gives 2 * 60 + 5 = 125.
	 */
	public int toTime2(int time) {
		int second = time / 1000;
		int hh = second / 3600;
		int mm = second % 3600 / 60;
		int ss = second % 60;
		return hh * 3600 + mm * 60 + ss;
	}

	/**
	 * The disc turns once every 20 s at constant speed with no end. The needle swings from -20 to
	 * 0 degrees in half a second around its top-left corner, matching the -20 start set in
	 * initViews.
	 */
	private void initObjectAnimator() {
		// 对旋转动画的设置
		mDiscAnimator = ObjectAnimator.ofFloat(discIV, "rotation", 0.0F, 360.0F);
		mDiscAnimator.setDuration(20000);
		mDiscAnimator.setInterpolator(new LinearInterpolator());
		mDiscAnimator.setRepeatCount(ObjectAnimator.INFINITE);

		/*
		 * 第一个参数是设置旋转动画的 ImageView
		 * 第二个参数是 rotation 属性
		 * 第三个参数是摇杆要旋转的角度（相对于控件本身）
		 */
		mNeedleAnimator = ObjectAnimator.ofFloat(needleIV, "rotation", -20.0F, 0.0F);
		/*
		 * 设置旋转的核心支点，即摇杆旋转的圆心
		 */
		needleIV.setPivotX(0);
		needleIV.setPivotY(0);

		mNeedleAnimator.setDuration(500);
		mNeedleAnimator.setInterpolator(new AccelerateInterpolator());
	}

	private void playAnimator() {
		mDiscAnimator.start();
		mNeedleAnimator.start();
	}

	/**
	 * Ending the disc leaves it at 360 degrees, which looks the same as 0. Reversing then ending
	 * the needle puts it at its start value of -20, the lifted position.
	 */
	private void pauseAnimator() {
		mDiscAnimator.end();
		mNeedleAnimator.reverse();
		mNeedleAnimator.end();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		} else if (v.getId() == R.id.iv_play_pause) { //音乐暂停播放按钮
			// The button flips isPlay first and then plays or pauses, the opposite of case 400,
			// which applies isPlay as it stands.
			if (MusicActivity.isPlay) {    //暂停
				MusicActivity.isPlay = false;
				MusicActivity.isPause = false;
				MusicFactory.musicActivity.musicPause();
				mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_play);
				pauseAnimator();
			} else {//继续播放
				MusicActivity.isPlay = true;
				MusicActivity.isPause = true;
				MusicFactory.musicActivity.musicPlay();
				mPlayOrPauseIV.setImageResource(R.mipmap.ic_music_pause);
				playAnimator();
			}
		} else if (v.getId() == R.id.iv_last) {//上一首音乐
			MusicFactory.musicActivity.previousMusic(true);
		} else if (v.getId() == R.id.iv_next) {//下一首音乐
			MusicFactory.musicActivity.nextMusic(true, true);
		} else if (v.getId() == R.id.iv_loop) {
			switchData();
		} else if (v.getId() == R.id.iv_volume) {//音量调整
			// isVoiceMode 1 means sound on and 0 means muted. Any other value changes nothing on
			// click, but is still saved.
			if (MusicActivity.isVoiceMode == 0) {
				silentSwitchOff();
				MusicActivity.isVoiceMode = 1;
				adjustVolumeIV.setImageResource(R.mipmap.ic_music_volume);
			} else if (MusicActivity.isVoiceMode == 1) {
				silentSwitchOn();
				MusicActivity.isVoiceMode = 0;
				adjustVolumeIV.setImageResource(R.mipmap.ic_music_volume_no);
				EagvisApplication.EagToast(getString(R.string.mute), Toast.LENGTH_SHORT);
			}
			// Saved so initViews applies the same mute state the next time the page opens.
			SpUtil.putInt(this, "isVoiceMode", MusicActivity.isVoiceMode);
		}
	}

	/**
	 * 静音开
	 */
	private void silentSwitchOn() {
		// Mutes the system music stream as a whole, not only this player.
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (null != audioManager) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
	}


	/**
	 * 静音关
	 */
	private void silentSwitchOff() {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (null != audioManager) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	private SeekBar audioSeekBar;

	/**
	 * 数据刷新模式
	 */
	public void switchData() {
		try {
			String modeText = "";
			if (loopPlayIV != null) {
				if (MusicActivity.iscycle == 0) {
					modeText = "单曲循环";
					MusicActivity.iscycle = 1;
					loopPlayIV.setImageResource(R.mipmap.ic_music_single);
				} else if (MusicActivity.iscycle == 1) {
					modeText = "随机播放";
					MusicActivity.iscycle = 2;
					loopPlayIV.setImageResource(R.mipmap.ic_music_loop);
				} else if (MusicActivity.iscycle == 2) {
					modeText = "顺序播放";
					MusicActivity.iscycle = 0;
					loopPlayIV.setImageResource(R.mipmap.ic_music_order);
				}
				EagvisApplication.EagToast(modeText, Toast.LENGTH_SHORT);
				SpUtil.putInt(MusicPlayerActivity.this, "iscycle", MusicActivity.iscycle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the playlist overlay; tapping the song area in initViews only hides it.
	 */
	private void showMusicList() {
		if (musicListLL.getVisibility() == View.GONE) {
			musicListLL.setVisibility(View.VISIBLE);
		} else {
			musicListLL.setVisibility(View.GONE);
		}

	}

	private void initViews() {
		backIV = (ImageView) findViewById(R.id.iv_back);
		backIV.setOnClickListener(this);
		rlMusicContent = (RelativeLayout) findViewById(R.id.rl_music_content);
		rlMusicContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				musicListLL.setVisibility(View.GONE);
			}
		});
		listIV = (ImageView) findViewById(R.id.iv_list);
		listIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMusicList();
				if (mListView != null) {
					// Scrolls the list to the playing track each time the overlay is toggled.
					mListView.setSelection(MusicActivity.position);
				}
			}
		});
		discIV = (ImageView) findViewById(R.id.iv_disc_backgound);
		needleIV = (ImageView) findViewById(R.id.iv_needle);
		needleIV.setRotation(-20);

		mPlayOrPauseIV = (ImageView) findViewById(R.id.iv_play_pause);
		mPlayOrPauseIV.setOnClickListener(this);
		lastSongIV = (ImageView) findViewById(R.id.iv_last);
		lastSongIV.setOnClickListener(this);
		nextSongIV = (ImageView) findViewById(R.id.iv_next);
		nextSongIV.setOnClickListener(this);
		loopPlayIV = (ImageView) findViewById(R.id.iv_loop);
		// Enlarges the tap area by 50 on each side of the mode and volume icons.
		TouchDelegateUtil.expandViewTouchDelegate(loopPlayIV, 50, 50, 50, 50);
		loopPlayIV.setOnClickListener(this);
		adjustVolumeIV = (ImageView) findViewById(R.id.iv_volume);
		TouchDelegateUtil.expandViewTouchDelegate(adjustVolumeIV, 50, 50, 50, 50);
		adjustVolumeIV.setOnClickListener(this);
		audioSeekBar = (SeekBar) findViewById(R.id.seek_bar_music);
		mMusicDurationTv = (TextView) findViewById(R.id.tv_music_current_time);
		mMusicTotalDurationTv = (TextView) findViewById(R.id.tv_music_total_time);
		mSongNameTV = (TextView) findViewById(R.id.tv_song_name);
		mSongSingerTV = (TextView) findViewById(R.id.tv_song_singer);
		list = MusicActivity.musicsMap.get(MusicActivity.selectIp);
		if (list == null) {
			list = new ArrayList<>();
		}
		musicListLL = (LinearLayout) findViewById(R.id.ll_music_list);
		mAdapter = new MusicListAdapter(this, list, true);
		mListView = (ListView) findViewById(R.id.lv_music_list);
		mListView.setAdapter(mAdapter);
		// Published through MusicFactory so other code can refresh this list alongside its own.
		MusicFactory.musicListAdapter2 = mAdapter;
		MusicFactory.mListView2 = mListView;

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				MusicActivity.playPosition = position;
				// Both the page's adapter and the one held in MusicFactory are invalidated, so
				// each list redraws its highlighted row.
				mAdapter.notifyDataSetInvalidated();//数据适配，方便刷新界面
				MusicFactory.musicListAdapter.notifyDataSetInvalidated();

				MusicActivity.musicIo = list.get(position);

				// A remote selection also becomes the current playing IP and is sent to that
				// device by position; the local selection plays the file's URL on this phone.
				if (!("127.0.0.1").equals(MusicActivity.selectIp)) {//是当麦，点击列表发送需要播放的音乐
					MusicActivity.curPlayIp = MusicActivity.selectIp;
					MusicFactory.musicActivity.oneFile(MusicActivity.selectIp, MusicActivity.musicIo.getUrl(), position);
				} else {//本机手机点击列表，播放音乐
					MusicFactory.musicActivity.oneFileLocal(MusicActivity.musicIo.getUrl(), true);
				}
				MusicActivity.position = position;
				MusicActivity.isPlay = true;
				mListView.setSelection(position);
			}
		});
		// Restores mode and mute with defaults 0 and 1. Each value is written back when it equals
		// its default, so the key exists in storage afterwards.
		MusicActivity.iscycle = SpUtil.getInt(this, "iscycle", 0);
		MusicActivity.isVoiceMode = SpUtil.getInt(this, "isVoiceMode", 1);
		if (MusicActivity.iscycle == 0) {
			SpUtil.putInt(this, "iscycle", MusicActivity.iscycle);
		}
		if (MusicActivity.isVoiceMode == 1) {
			SpUtil.putInt(this, "isVoiceMode", MusicActivity.isVoiceMode);
		}

		if (MusicActivity.iscycle == 0) {
			loopPlayIV.setImageResource(R.mipmap.ic_music_order);
		} else if (MusicActivity.iscycle == 1) {
			loopPlayIV.setImageResource(R.mipmap.ic_music_single);
		} else if (MusicActivity.iscycle == 2) {
			loopPlayIV.setImageResource(R.mipmap.ic_music_loop);
		}
		// Re-applies the saved mute state to the system music stream every time the page opens.
		if (MusicActivity.isVoiceMode == 0) {
			silentSwitchOn();
			adjustVolumeIV.setImageResource(R.mipmap.ic_music_volume_no);
		} else if (MusicActivity.isVoiceMode == 1) {
			silentSwitchOff();
			adjustVolumeIV.setImageResource(R.mipmap.ic_music_volume);
		}
	}

	/**
	 * 数据请求时间轮询
	 */
	class RequestTimerTask extends TimerTask {
		@Override
		public void run() {
			isUse = false;
		}
	}
}
