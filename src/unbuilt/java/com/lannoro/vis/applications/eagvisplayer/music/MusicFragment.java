/*
 * Drives the music player panel: it binds the playback buttons, polls playback once a second to
 * move the seek bar and time labels, and forwards seek-bar drags to either the local MediaPlayer
 * path or the remote player path of MusicActivity. Playback state lives in MusicActivity's static
 * fields (curPlayIp, isPlay, position, duration and the position offsets), which this fragment
 * both reads and writes. onCreateView binds the views, then calls init, which starts the polling
 * loop once, and refreshData, which posts message 300 to MyHandler to redraw title, artist, times
 * and icons. Other code drives the panel by sending MyHandler the codes 100, 200, 300 and 400.
 */
package com.lannoro.vis.applications.eagvisplayer.music;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.bean.MusicIo;
import com.lannoro.vis.applications.eagvisplayer.tools.audio.AudioPlayer;
import com.lannoro.vis.utils.EagLog;

import java.util.Timer;
import java.util.TimerTask;

public class MusicFragment extends Fragment{
    private TextView musicName, musicPerson, date_play, date_total;
    private ImageView previousSong, nextSong, song_switch;
    /**
     * Static so code outside the fragment can reach the bar; each onCreateView replaces it with
     * the bar of the newest view.
     */
    public static SeekBar audioSeekBar=null;
    private ImageView play;
    private ImageView image_toFragment;
    private MusicActivity musicActivity;
    /**
     * Static and replaced in each onCreateView, so messages reach the newest fragment instance; it
     * is created on the thread running onCreateView, so messages are handled on that thread's
     * looper.
     */
    public static MyHandler myHandler;
    /**
     * Created by init the first time and used only to repeat seekBarHandler; because it stays
     * non-null afterwards, the loop is started once.
     */
    public Handler handler = null;
    /**
     * Runs RequestTimerTask to clear isUse; once onDestroy cancels it, any further schedule call
     * throws IllegalStateException.
     */
    Timer timer = new Timer();
    /**
     * Debounce flag for the switch, previous and next buttons: true for 2000 ms after an accepted
     * click, then cleared by RequestTimerTask on the timer thread.
     */
    private boolean isUse = false;

    private MusicIo musicIo = null;

    /**
     * Ticks seen at exactly 99 percent during remote playback; reaching 4 is treated as the end of
     * the track in musicDataProgress.
     */
    int count=0;
    /**
     * Polling loop run on handler: each run updates the progress display, then reposts itself 1000
     * ms later, until onDestroy or message 100 removes it.
     */
    Runnable seekBarHandler = new Runnable() {
        @Override
        public void run() {

            try {
                if ("127.0.0.1".equals(MusicActivity.curPlayIp)) {
                    if( MusicActivity.mediaPlayer!= null){
                        localDataProgress();
                    } else {
                        musicDataProgress();

                    }
                } else {
                    if( MusicActivity.mAudioPlayer != null){
                        musicDataProgress();
                    } else {
                        localDataProgress();
                    }
                }

                // Both progress helpers catch their own exceptions, so this repost is reached on
                // each tick and the loop keeps running.
                handler.postDelayed(seekBarHandler, 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.music_fragment_eagvisplayer,null);

        try {

            image_toFragment = (ImageView) view.findViewById(R.id.image_toFragment);
            audioSeekBar = (SeekBar) view.findViewById(R.id.seekBar);
            date_play= (TextView) view.findViewById(R.id.date_play);
            date_total = (TextView) view.findViewById(R.id.date_total);
            musicName = (TextView) view.findViewById(R.id.musicName);
            previousSong = (ImageView) view.findViewById(R.id.before);
            nextSong = (ImageView) view.findViewById(R.id.next);
            song_switch = (ImageView) view.findViewById(R.id.image_switch);
            play = (ImageView) view.findViewById(R.id.image_play);
            musicPerson = (TextView) view.findViewById(R.id.musicPerson);
            musicActivity = (MusicActivity) getActivity();
            myHandler = new MyHandler();

            // The switch, previous and next buttons each accept one click per 2000 ms: the reset
            // task is scheduled and isUse set before the action, so clicks during the wait are
            // ignored.
            song_switch.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if (!isUse) {
                        timer.schedule(new RequestTimerTask(), 2000);
                        isUse = true;
                        switchData();
                    }

                }
            });

            previousSong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!isUse) {
                        timer.schedule(new RequestTimerTask(), 2000);
                        isUse = true;
                        musicActivity.previousMusic();
                    }

                }
            });

            // Play is not debounced; isPlay and isPause are both set to the new state before
            // calling MusicActivity, and the icon shows play_3 while playing and play_2 while
            // paused.
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (MusicActivity.isPlay) {
                        MusicActivity.isPlay = false;
                        MusicActivity.isPause = false;
                        musicActivity.musicPause();
                        play.setBackgroundResource(R.drawable.play_2_eagvisplayer);
                    } else {
                        MusicActivity.isPlay = true;
                        MusicActivity.isPause = true;
                        musicActivity.musicPlay();
                        play.setBackgroundResource(R.drawable.play_3_eagvisplayer);
                    }

                }
            });

            nextSong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isUse) {
                        timer.schedule(new RequestTimerTask(), 2000);
                        isUse = true;
                        musicActivity.nextMusic();
                    }

                }
            });
            // init must come after the findViewById calls because it uses image_toFragment and
            // audioSeekBar; refreshData then fills the labels later through message 300.
            init();
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();

        }

        return view;
    }

    /**
     * 加载数据
     */
    public void init() {
        try {
        image_toFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Switches MusicActivity back to its other fragment and clears the first icon flag.
               musicActivity.fragmentChange(true, null);
                musicActivity.icon_change_flag[0]=false;
            }
        });

        // Keeps a single polling loop even though init runs again on every message 300.
        if (handler == null) {
            handler = new Handler();
            handler.post(seekBarHandler);
        }

        setAudioSeekBar();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends code 300 through a Messenger wrapping myHandler, so the redraw runs later on
     * myHandler's looper rather than inside this call; before onCreateView has created myHandler
     * nothing is sent.
     */
    public void refreshData() {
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


    /**
     *进度条拖动
     */
    public void setAudioSeekBar() {
        // Registers the seek-bar listener from a new thread; only onStopTrackingTouch acts, once
        // the user releases the bar.
        new Thread(new Runnable() {

            @Override
            public void run() {
                audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    //按下进度条
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {


                    }

                    //滑动完成后
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                        try {

                            // isPlay is forced true before the branch, so every drag resumes
                            // playback and the icon is set to the playing state at the end.
                            MusicActivity.isPlay = true;

                            // Same local-or-remote choice as seekBarHandler: the local path seeks
                            // mediaPlayer and calls musicPlay, the remote path sends a new start
                            // offset.
                            if ("127.0.0.1".equals(MusicActivity.curPlayIp)) {
                                if(MusicActivity.mediaPlayer != null) {
                                    localDataPercent(seekBar);
                                    if (MusicActivity.isPlay) {
                                        musicActivity.musicPlay();
                                    }
                                } else {
                                    musicDataPercent(seekBar);
                                }
                            } else {
                                if(MusicActivity.mAudioPlayer !=null) {
                                    musicDataPercent(seekBar);
                                } else {
                                    localDataPercent(seekBar);
                                    if (MusicActivity.isPlay) {
                                        musicActivity.musicPlay();
                                    }
                                }
                            }

                            play.setBackgroundResource(R.drawable.play_3_eagvisplayer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
            }
        }).start();
    }

    /**
     * 本地音乐拖动
     */
    private void localDataPercent(SeekBar seekBar) {
        try {

            if(MusicActivity.mediaPlayer !=null) {

                int sum = MusicActivity.mediaPlayer.getDuration();

                int porgress = seekBar.getProgress();

                // Maps the bar's percent to milliseconds, e.g. duration 240000 at progress 50
                // gives 240000 * 50 / 100 = 120000; multiplying before dividing keeps integer
                // precision.
                int seek = sum * porgress /100;

                MusicActivity.mediaPlayer.seekTo(seek);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 拖动跳转音乐的进度条
     */
    private void musicDataPercent(SeekBar seekBar) {
        try {

                // Clearing AudioPlayer.isPlay stops musicDataProgress from advancing positionExt
                // after the seek.
                AudioPlayer.isPlay = false;

                MusicActivity music = (MusicActivity) getActivity();

                String url = null;

                // The URL is the entry at MusicActivity.position in the list stored under
                // curPlayIp; a missing list or index throws, is caught below, and nothing is sent.
                url = MusicActivity.musicsMap.get(MusicActivity.curPlayIp).get(MusicActivity.position).getUrl();

                int porgress =seekBar.getProgress();

                // New remote base position in ms, e.g. duration 200000 at progress 30 gives 60000,
                // which toTime2 turns into 60 seconds for sentPercent.
                MusicActivity.playbackHeadPositionExt = MusicActivity.duration * porgress / 100;

                int data = toTime2(MusicActivity.playbackHeadPositionExt);

                audioSeekBar.setProgress(porgress);

                music.sentPercent(MusicActivity.curPlayIp, url, MusicActivity.position, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Local counterpart of count: ticks at exactly 99 percent for mediaPlayer playback.
     */
    int countLocal =0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the debounce timer and the polling loop when the fragment is destroyed.
        timer.cancel();
        if (handler != null) {
            handler.removeCallbacks(seekBarHandler);
        }
    }

    private void localDataProgress() {
        try {
            if( MusicActivity.mediaPlayer!= null) {
                int  duration  = MusicActivity.mediaPlayer.getDuration();
                int playbackHeadPosition = MusicActivity.mediaPlayer.getCurrentPosition();

                // Float division keeps the fraction before scaling, e.g. 45000 of 180000 ms gives
                // 25; a zero duration yields NaN or infinity, which the int cast turns into 0 or
                // Integer.MAX_VALUE.
                int progress = (int) (playbackHeadPosition * 1.0f / duration * 100);

                audioSeekBar.setProgress(progress);

                // countLocal grows on each tick at exactly 99 and is not reset when progress
                // leaves 99, so the fourth such tick, or reaching 100, moves to the next track and
                // resets it.
                if (progress ==99) {
                    countLocal++;
                }

                if (progress >= 100 || countLocal == 4) {
                    countLocal =0;
                    musicActivity.nextMusic();
                }
                date_play.setText(toTime(MusicActivity.mediaPlayer.getCurrentPosition()));

                date_total.setText(toTime(MusicActivity.mediaPlayer.getDuration()));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     *播放面板的变化,并监听是否播放完毕,自动切换下一首
     */
    private void musicDataProgress() {

        try {

            // The remote position is estimated, not read: playbackHeadPositionExt is the base set
            // by the last seek and positionExt the time added since; the sum is taken before this
            // tick's increment, so the display lags one step.
            int playbackHeadPositions = MusicActivity.positionExt + MusicActivity.playbackHeadPositionExt;

            EagLog.e("playbackHeadPosition", "playbackHeadPosition:" + playbackHeadPositions);

            int duration = MusicActivity.duration;

            int progress;

            if (AudioPlayer.isPlay) {
                // Adds 1010 ms per tick, close to the 1000 ms repost delay of seekBarHandler.
                MusicActivity.positionExt = MusicActivity.positionExt + 1010;
                EagLog.e("duration", "duration:" + duration);
                // Example: positionExt 30300 plus base 60000 over duration 180000 gives 90300 /
                // 180000 * 100 = 50.
                progress = (int) (playbackHeadPositions * 1.0f / duration * 100);

                EagLog.e("progress", "progress-----------------:" + progress);

                if(progress ==99){
                    count++;
                }
                // End of track is progress 100 or the fourth tick at 99; estimation then stops,
                // counters reset, the shown time is pinned to the full duration and nextMusic is
                // called.
                if (progress >= 100 || count==4) {

                    AudioPlayer.isPlay = false;
                    count = 0;
                    MusicActivity.positionExt = 0;
                    playbackHeadPositions =duration;
                    musicActivity.nextMusic();
                }
                // The time strings are kept in MusicActivity so the branch below can still show
                // them while estimation is stopped.
                MusicActivity.datePlay = toTime(playbackHeadPositions);

                MusicActivity.dateTotal = toTime(duration);

            }

            // Computed outside the if so the bar is also drawn while paused, from the frozen
            // position.
            progress = (int) (playbackHeadPositions * 1.0f / duration * 100);

            audioSeekBar.setProgress(progress);
            date_play.setText(MusicActivity.datePlay);
            date_total.setText(MusicActivity.dateTotal);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分秒的显示
     */
    public String toTime(int times) {

        // Formats milliseconds as mm:ss with hours dropped, e.g. 125000 gives "02:05" and 3725000
        // also gives "02:05" because minutes wrap at 60.
        int timer = times / 1000;

        int hour = timer / 60 / 60;

        int min = timer / 60;

        int second = timer % 60;

        min = min % 60;


        String unit = String.format("%02d:%02d", min, second);


        return unit;
    }

    /**
     * 毫秒转为秒数(不含小时)
     */
    public int toTime2(int times) {
        // Returns whole seconds within the hour, e.g. 3725000 ms gives 2 * 60 + 5 = 125, not 3725.
        int timer = times / 1000;

        int hour = timer / 60 / 60;

        int min = timer / 60;

        int second = timer % 60;

        min = min % 60;

        return min * 60 + second;

    }

    /**
     * Fired 2000 ms after an accepted button click to re-enable the debounced buttons.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            isUse = false;
        }
    }


    public class MyHandler extends Handler {
        MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            try {

                switch (msg.what) {
                    // Code 100 stops the polling loop; because handler stays non-null, a later
                    // init does not restart it.
                    case 100: {
                        if (handler != null) {
                            handler.removeCallbacks(seekBarHandler);
                        }

                    }
                    break;

                    // Code 200 toggles cycle mode from outside the fragment, without the button's
                    // debounce.
                    case 200: {
                        switchData();
                    }
                    break;

                    // Code 300 redraws the panel for MusicActivity.musicIo and resets the
                    // end-of-track counters.
                    case 300:{

                        if(MusicActivity.isPlay){
                            play.setBackgroundResource(R.drawable.play_3_eagvisplayer);
                        } else {
                            play.setBackgroundResource(R.drawable.play_2_eagvisplayer);
                        }

                        if(MusicActivity.iscycle==1){
                            song_switch.setBackgroundResource(R.drawable.assistor_1_eagvisplayer);
                        }

                        musicIo = MusicActivity.musicIo;

                        if (musicIo != null) {

                            date_play.setText(toTime(0));

                            // getTime is parsed as milliseconds; a non-numeric value throws and
                            // the catch skips the rest of this case, including init and the
                            // counter resets.
                            date_total.setText(toTime(Integer.parseInt(musicIo.getTime())));

                            String title = musicIo.getTitle();

                            // "<unknown>", empty or null titles show a fixed placeholder; equals
                            // on the literal tolerates null, so the order of checks is safe to
                            // keep.
                            if("<unknown>".equals(title)||"".equals(title)||title==null){
                                title = "未知歌曲";
                            }
                            musicName.setText(title);

                            String  artist  = musicIo.getArtist();

                            if("<unknown>".equals(artist)||"".equals(artist)||artist==null){
                               artist = "未知歌手";
                            }

                            musicPerson.setText(artist);
                        }

                        // Reattaches the back-button listener; the polling loop is not duplicated
                        // because handler already exists.
                        init();
                        countLocal=0;
                        // count restarts at 1, so after this redraw three ticks at 99 percent end
                        // a remote track, against four for the local counter.
                        count=1;
                    }
                    break;

                    // Code 400 applies the current isPlay without toggling it: playing resumes,
                    // otherwise playback pauses, with isPause and the icon set to match.
                    case 400:
                        if(MusicActivity.isPlay){
                            MusicActivity.isPause = true;
                            musicActivity.musicPlay();
                            play.setBackgroundResource(R.drawable.play_3_eagvisplayer);

                        } else{
                            MusicActivity.isPause = false;
                            musicActivity.musicPause();

                            play.setBackgroundResource(R.drawable.play_2_eagvisplayer);
                        }

                        break;


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void switchData() {
        try {
           if(song_switch!=null) {
           // Toggles only between 0 and 1; any other iscycle value is left as is and the icon is
           // not changed.
           if(MusicActivity.iscycle ==  0) {
               MusicActivity.iscycle = 1;
               song_switch.setBackgroundResource(R.drawable.assistor_1_eagvisplayer);
           }else if(MusicActivity.iscycle ==  1){
               MusicActivity.iscycle = 0;
               song_switch.setBackgroundResource(R.drawable.assistor_eagvisplayer);
          }
        }
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("newClient", "onPause: 进入onPause ================================");

    }
}
