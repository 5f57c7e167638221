/*
 * Drives the music playback screen: seek bar, elapsed and total time, title and singer, plus
 * play/pause, previous, next and a loop-mode toggle. Playback state lives mostly in static fields
 * of MusicActivity (currentposition, musicsServer, timeCurrentPosition, timeDuration, isLocal, the
 * IP fields), which this fragment reads and rewrites; playing goes through musicActivity.player
 * and file requests through sendDataMusic. A Handler runnable ticks every second to refresh the UI
 * and to advance tracks near the end of a song according to iscycle. When MusicActivity.isLocal is
 * true, positionComm picks the target index and comm either plays a cached file under
 * Eagvis/Temp/<IP>/<title> or asks the other side for it. onCreateView must run before init, and
 * onDestroyView stops the ticking.
 */
package com.lannoro.vis.applications.eagvisplayer.music;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.socket.SpUtil;
import com.lannoro.vis.car.EagvisApplication;

import java.io.File;
import java.util.ArrayList;

/**
 *   本地 音乐
 *
 *
 */
public class MusicLocalFragment extends Fragment {

    String TAG = "newClient";
    /**
     * Host activity cast in onCreateView; every playback, dialog and network call from this
     * fragment goes through it.
     */
    private MusicActivity musicActivity;
    private ArrayList<MusicIo> musicList = null;
    private TextView date_play, date_total;
    private TextView musicName, musicPerson;
    /**
     * Static, so it is shared by all instances and overwritten each time a view is created.
     */
    public static SeekBar audioSeekBar = null;
    /**
     * Fetched from the activity in init; its mediaPlayer is paused and restarted around seek-bar
     * drags.
     */
    private MusicPlayerService musicPlayerService = null;
    //进度条
    private Handler handler = null;
    private ImageView image_play, next, before, image_switch;
    private ImageView image_toFragment;
    /**
     * Loop mode: 0 is list loop and 1 is single-track loop, toggled by switchData. Any other value
     * makes the tick skip automatic advancing.
     */
    private int iscycle = 0;
    //判断此时用户进度条在拖动中不能执行 进度条更新
    private boolean isChanging = false;
    /**
     * Gate so the preload in the 30 s to 10 s before the end fires once per track. Cleared after
     * getmic, and re-armed in the 1 s to 8 s window, after a remote advance, or when comm plays
     * with "init".
     */
    boolean iss = true;
    /**
     * Blocks repeated end-of-track positionComm("init") calls while comm is fetching the next
     * file. Cleared in comm before the request and re-armed in the 1 s to 8 s window.
     */
    boolean isTere = true;
    //区分本地网络
    public boolean isLocal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_fragment_eagvisentertainment, null);
        image_toFragment = (ImageView) view.findViewById(R.id.image_toFragment);
        audioSeekBar = (SeekBar) view.findViewById(R.id.seekBar);
        date_play = (TextView) view.findViewById(R.id.date_play);
        date_total = (TextView) view.findViewById(R.id.date_total);
        musicName = (TextView) view.findViewById(R.id.musicName);
        next = (ImageView) view.findViewById(R.id.next);
        image_play = (ImageView) view.findViewById(R.id.image_play);
        before = (ImageView) view.findViewById(R.id.before);
        image_switch = (ImageView) view.findViewById(R.id.image_switch);
        musicPerson = (TextView) view.findViewById(R.id.musicPerson);
        image_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                switchData();
            }
        });
        before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousMusic();
            }
        });
        image_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play_p();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMusic();
            }
        });
        // Requires the host to be a MusicActivity; any other activity makes this cast throw.
        musicActivity = (MusicActivity) getActivity();
        musicList = new ArrayList<>();
        Log.i(TAG, "onCreateView: currentposition   ======currentposition====== " + MusicActivity.currentposition);

        // Posted once per view. After that the runnable reschedules itself.
        if (handler == null) {
            handler = new Handler();
            //每秒刷新一次进度条
            handler.post(seekBarHandler);
        }

        // Must follow the findViewById calls, because init attaches listeners to image_toFragment
        // and audioSeekBar.
        init();
        return view;
    }

    public void init() {
        image_toFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                musicActivity.showFragment(0);

            }
        });

        // Taken once per view; the drag listeners below dereference it, so the activity has to
        // have the service ready by now.
        musicPlayerService = musicActivity.getMusicPlayerService();
        setAudioSeekBar();
    }

    /**
     * seekbar监听事件
     */
    public void setAudioSeekBar() {
        // Dragging pauses the player and raises isChanging so the tick stops overwriting the
        // progress. Releasing restarts the player and forwards the chosen position to the
        // activity.
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override

            public void onStartTrackingTouch(SeekBar seekBar) {
                isChanging = true;//表示用户正在拖动
                if (musicPlayerService.mediaPlayer != null) {
                    musicPlayerService.mediaPlayer.pause();// 暂停
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isChanging = false;
                if (musicPlayerService.mediaPlayer != null) {
                    musicPlayerService.mediaPlayer.start();
                }
                if (musicPlayerService.mediaPlayer != null) {
                    musicActivity.setSeekBarProgress(seekBar.getProgress());//更新进度条复层
                }
                // Marks playback as running and sets the matching icon, since the player was just
                // restarted.
                play_pl();
            }
        });
    }

    /**
     * 进度条 跟歌曲时变化
     */
    Runnable seekBarHandler = new Runnable() {
        @Override
        public void run() {
            // While the user drags, the whole refresh is skipped, but the tick is still
            // rescheduled below.
            if (!isChanging) {
                try {
                    // During the first 1.5 s of a track, the button is forced into the playing
                    // state.
                    if (MusicActivity.timeCurrentPosition < 1500) {
                        play_pl();
                    }

                    audioSeekBar.setMax(MusicActivity.timeDuration);
                    Log.i(TAG, "MusicActivity...seekBarHandler run.......+ " + MusicActivity.currentposition + " ===MusicActivity.IPAdress====" + MusicActivity.IPAdress + " MusicActivity.isLocal = " + MusicActivity.isLocal);
                    // Progress and elapsed text are shown 1000 ms ahead of the reported position;
                    // for example, a position of 61000 shows as 01:02.
                    audioSeekBar.setProgress(MusicActivity.timeCurrentPosition + 1000);
                    date_play.setText(toTime(MusicActivity.timeCurrentPosition + 1000));
                    date_total.setText(toTime(MusicActivity.timeDuration));
                    //获取播放歌曲名字
                    if (SpUtil.getString(getActivity(), "MusiceName") != null && !SpUtil.getString(getActivity(), "MusiceName").isEmpty()) {
                        String data = SpUtil.getString(getActivity(), "MusiceName");
                        // Drops the last four characters, so "song.mp3" becomes "song". A stored
                        // name shorter than four characters throws, and the catch below absorbs
                        // it.
                        musicName.setText(data.substring(0, data.length() - 4));
                    }
                    if (SpUtil.getString(getActivity(), "Singer") != null && !SpUtil.getString(getActivity(), "Singer").isEmpty()) {
                        musicPerson.setText(SpUtil.getString(getActivity(), "Singer"));
                    }
                    // The 1 s to 8 s window re-arms both per-track gates once a new track is
                    // underway.
                    if (MusicActivity.timeCurrentPosition > 1000 && MusicActivity.timeCurrentPosition < 8000) {
                        isTere = true;
                        iss = true;
                    }
                    if (iscycle == 0) {//列表循环
                        if (MusicActivity.timeCurrentPosition > 1500) {
                            //距离播放结束30秒时
                            if (MusicActivity.timeCurrentPosition > MusicActivity.timeDuration - 30000 && iss) {
                                if (MusicActivity.timeCurrentPosition < MusicActivity.timeDuration - 10000) {
                                    Log.i(TAG, "run: 开始准备下一首");
                                    getmic();
                                    iss = false;
                                }
                            }
                            //距离播放结束1.5秒时
                            if (MusicActivity.timeCurrentPosition > MusicActivity.timeDuration - 1500) {
                                Log.i(TAG, "run: 进入播放下一首音乐");
                                if (MusicActivity.musicsServer.size() > 0) {
                                    //本地
                                    if (MusicActivity.isLocal) {
                                        if (isTere) {
                                            positionComm("init");
                                        }
                                    } else {
                                        //车机端取得歌曲自动更新
                                        if (MusicActivity.currentposition < MusicActivity.musicsServer.size() - 1 && MusicActivity.musicsServer != null && !"[]".equals(MusicActivity.musicsServer)) {
                                            MusicActivity.currentposition++;
                                            musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                                            iss = true;
                                        } else {//调到第一首
                                            if (MusicActivity.musicsServer.size() > 0) {
                                                MusicActivity.currentposition = 0;
                                                musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                                                iss = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (iscycle == 1) {//单曲循环
                        if (MusicActivity.musicsServer != null) {
                            if (!MusicActivity.musicsServer.isEmpty()) {
                                // Single-track loop: in the last 1.1 s the same index is played
                                // again. In local mode the cached path is built directly rather
                                // than going through comm.
                                if (MusicActivity.timeCurrentPosition > MusicActivity.timeDuration - 1100) {
                                    if (MusicActivity.isLocal) {
                                        String musicName = MusicActivity.musicsServer.get(MusicActivity.currentposition).getTitle();
                                        String path = Environment.getExternalStorageDirectory().toString();
                                        path = path + "/Eagvis/Temp/" + MusicActivity.musicsServer.get(MusicActivity.currentposition).getIP() + "/" + musicName;
                                        musicActivity.player(MusicActivity.currentposition, path, MusicActivity.IPAdress, 0);
                                    } else {
                                        try {
                                            musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                                        } catch (Exception e) {
                                            // If replaying the current index throws (for example,
                                            // the index is out of range), playback restarts at the
                                            // first track.
                                            MusicActivity.currentposition = 0;
                                            musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in a tick is logged and swallowed, so one bad tick does not
                    // stop the one-second loop.
                    Log.e(TAG, "==================异常了==============");
                }
            }
            // The next tick is scheduled on every run, also while isChanging is true or after an
            // exception.
            handler.postDelayed(seekBarHandler, 1000);
        }

    };

    /**
     * 手机端判断调用 从手机端服务 取数据
     *
     * @param funationName
     * @param position
     */
    public void comm(String funationName, int position) {
        // Position must be a valid index into musicsServer. The cache path is <external
        // storage>/Eagvis/Temp/<track IP>/<title>. If the file is missing, "getmic" sends a
        // PRESTORE request to preload it. Navigation names instead clear isTere, show the dialog
        // and request the single file. If the file exists, navigation names play it at once, and
        // "getmic" does nothing because the file is already cached.
        String musicName = MusicActivity.musicsServer.get(position).getTitle();
        String path = Environment.getExternalStorageDirectory().toString();
        path = path + "/Eagvis/Temp/" + MusicActivity.musicsServer.get(position).getIP() + "/" + musicName;
        File dirFirstFolder = new File(path);
        Log.e("newClient", "comm: path  =  " + path);
        //判断手机是否存在要播放的歌
        if (!dirFirstFolder.exists()) {
            //在手机本地端找不到相应数据 从车机端取
            if ("getmic".equals(funationName)) {//在找一首歌 xiayishou
                musicActivity.sendDataMusic(MusicActivity.IPAdress, "PRESTORE", MusicActivity.musicsServer.get(position).getUrl(), position);
            } else if ("previousMusic".equals(funationName) || "nextMusic".equals(funationName) || "init".equals(funationName)) {
                isTere = false;//停下之前或之后的 遍历
                musicActivity.dialogShow();
                musicActivity.setPropre();//控制preler的刷新
                musicActivity.sendDataMusic(MusicActivity.IPAdress, "get_client_music_one_file", MusicActivity.musicsServer.get(position).getUrl(), position);
            }
        } else {
            //如果本地存在 直接调用播放器
            if ("init".equals(funationName) || "previousMusic".equals(funationName) || "nextMusic".equals(funationName)) {
                musicActivity.player(position, path, MusicActivity.IPAdress, 0);
                // Only the automatic end-of-track path re-arms the preload gate here.
                if ("init".equals(funationName))
                    iss = true;
            }
        }
    }


    /**
     * 歌曲的序号更新
     */
    public void positionComm(String funationName) {
        // Picks the index to pass to comm; it starts at 0, which is also the fallback for
        // unmatched names.
        int position = 0;
        switch (funationName) {
            // Advances with wrap-around: with size 5 and current 2, both become 3; with current 4,
            // current resets to 0 and position stays 0.
            case "init":
                //开始执行播放
                if (MusicActivity.currentposition < MusicActivity.musicsServer.size() - 1) {
                    position = MusicActivity.currentposition + 1;
                    MusicActivity.currentposition++;
                } else {
                    //从列表中第一位开始执行
                    MusicActivity.currentposition = position;
                }
                break;
            // Peeks at the next index without changing currentposition. At the last index it stays
            // 0, so the first track is preloaded.
            case "getmic":
                if (MusicActivity.currentposition + 1 < MusicActivity.musicsServer.size()) {
                    position = MusicActivity.currentposition + 1;
                }
                break;
            // Steps back and wraps: with current 0 and size 5, the result is 4 for both position
            // and currentposition.
            case "previousMusic"://上一首
                //列表中的上一首
                position = MusicActivity.currentposition - 1;
                MusicActivity.currentposition = position;
                //如果超出界限
                if (position <= -1 || position >= MusicActivity.musicsServer.size()) {
                    position = MusicActivity.musicsServer.size() - 1;
                    MusicActivity.currentposition = position;
                }
                break;
            // Steps forward and wraps: with current 4 and size 5, the result is 0.
            case "nextMusic"://下一首
                position = MusicActivity.currentposition + 1;
                MusicActivity.currentposition = position;
                if (position >= MusicActivity.musicsServer.size()) {
                    position = 0;
                    MusicActivity.currentposition = position;
                }
                break;
        }
        // Every case reaches comm, which reads musicsServer.get(position), so the list must not be
        // empty.
        comm(funationName, position);
    }

    //开始加载下一首准备播放
    public void getmic() {
        // When MusicActivity.isLocal is false, preloading does nothing but log; the end-of-track
        // branch of the tick handles advancing in that mode.
        if (!MusicActivity.isLocal) {
            Log.i(TAG, "getmic: 进来  。。。。。。。。。。车机连接");
        } else {
            Log.i(TAG, " getmic: 进来  。。。。。。。。。。手机连接");
            //手机端判断
            if (MusicActivity.musicsServer.size() > 0) {
                positionComm("getmic");
            }
        }
    }

    /**
     * 上一首
     */
    public void previousMusic() {
        // An empty list ignores the press. A currentposition of -1 means nothing is selected yet,
        // so the IP and index saved under "FinalData" are restored and that IP's list is looked up
        // in musicListMap.
        if (!MusicActivity.musicsServer.isEmpty()) {
            if (MusicActivity.currentposition == -1) {
                SharedPreferences sharedPreferences = EagvisApplication.getInstance().getSharedPreferences("FinalData", Context.MODE_PRIVATE);
                String IPAdress = sharedPreferences.getString("IPAdress", "");
                Integer index = sharedPreferences.getInt("index", 0);
                MusicActivity.currentposition = index;
                ArrayList<MusicIo> musicIos = MusicActivity.musicListMap.get(IPAdress);
                // When a list is found, it becomes musicsServer, is appended to musicsMainList,
                // and the step back starts from the restored index. Otherwise a toast is shown,
                // and the index and both IP fields are reset to 0 and the loopback address.
                if (musicIos != null) {
                    MusicActivity.locaIP = IPAdress;
                    MusicActivity.IPAdress = IPAdress;
                    MusicActivity.musicsServer = musicIos;
                    MusicActivity.musicsMainList.addAll(musicIos);
                    positionComm("previousMusic");
                } else {
                    EagvisApplication.EagToast(getString(R.string.nomusic_play), 0);
                    MusicActivity.currentposition = 0;
                    MusicActivity.locaIP = "127.0.0.1";
                    MusicActivity.IPAdress = "127.0.0.1";
                }

            } else {
                Log.i(TAG, "nextMusic: isLocal  =  " + isLocal);
                if (!MusicActivity.isLocal) {
                    Log.i(TAG, "nextMusic: musicsServer.size() = " + MusicActivity.musicsServer.size());
                    // Remote mode steps back directly and wraps to the last track; for example,
                    // from index 0 in a list of 5 it plays index 4.
                    if (MusicActivity.currentposition - 1 > -1) {
                        Log.i(TAG, "previousMusic: 大于  -1");
                        MusicActivity.currentposition--;
                        musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                    } else {
                        Log.i(TAG, "previousMusic: 小鱼  -1");
                        MusicActivity.currentposition = MusicActivity.musicsServer.size() - 1;
                        musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                    }
                } else {
                    positionComm("previousMusic");
                }
            }
        }
    }

    /**
     * 下一首
     */
    public void nextMusic() {
        // Mirrors previousMusic, including the same restore from "FinalData" when currentposition
        // is -1.
        if (!MusicActivity.musicsServer.isEmpty()) {
            if (MusicActivity.currentposition == -1) {
                SharedPreferences sharedPreferences = EagvisApplication.getInstance().getSharedPreferences("FinalData", Context.MODE_PRIVATE);
                String IPAdress = sharedPreferences.getString("IPAdress", "");
                Integer index = sharedPreferences.getInt("index", 0);
                MusicActivity.currentposition = index;
                ArrayList<MusicIo> musicIos = MusicActivity.musicListMap.get(IPAdress);
                if (musicIos != null) {
                    MusicActivity.IPAdress = IPAdress;
                    MusicActivity.locaIP = IPAdress;
                    MusicActivity.musicsServer = musicIos;
                    MusicActivity.musicsMainList.addAll(musicIos);
                    positionComm("nextMusic");
                } else {
                    EagvisApplication.EagToast(getString(R.string.nomusic_play), 0);
                    MusicActivity.currentposition = 0;
                    MusicActivity.locaIP = "127.0.0.1";
                    MusicActivity.IPAdress = "127.0.0.1";
                }
            } else {
                Log.i(TAG, "nextMusic: isLocal  =  " + isLocal);
                if (!MusicActivity.isLocal) {
                    Log.i(TAG, "nextMusic: musicsServer.size() = " + MusicActivity.musicsServer.size());
                    // Remote mode advances while a later track exists. Past the last one, it shows
                    // the music_end toast and restarts at index 0.
                    if (MusicActivity.musicsServer.size() - 1 > MusicActivity.currentposition) {
                        MusicActivity.currentposition++;
                        musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                    } else {
                        EagvisApplication.EagToast(getString(R.string.music_end), 0);
                        MusicActivity.currentposition = 0;
                        musicActivity.player(MusicActivity.currentposition, MusicActivity.musicsServer.get(MusicActivity.currentposition).getUrl(), MusicActivity.locaIP, 0);
                    }
                } else {
                    positionComm("nextMusic");
                }
            }
        }
    }

    /**
     * Converts milliseconds to "mm:ss", with minutes taken modulo 60, so 3725000 ms (1 h 2 min 5
     * s) renders as "02:05".
     */
    public String toTime(int time) {

        int minute = time / 1000 / 60;
        int hour = minute / 60;
        int second = time / 1000 % 60;
        minute %= 60;
        return String.format("%02d:%02d", minute, second);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("newClient", "onPause: 进入onPause ================================");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Points at the same list object as MusicActivity.musicsServer, not a copy made here.
        musicList = MusicActivity.musicsServer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing callbacks stops the self-rescheduling tick. Nulling the handler lets the next
        // onCreateView create and post a fresh one.
        if (handler != null) {
            handler.removeCallbacks(seekBarHandler);
            handler = null;
        }
    }

    /**
     * button changer
     */
    public void play_p() {
        // Toggles playback through the activity first, then picks the icon from the resulting
        // MusicActivity.isplay.
        if (image_play != null) {
            musicActivity.play_pause();
            if (MusicActivity.isplay) {
                image_play.setBackgroundResource(R.drawable.play_3_eagvisentertainment);
            } else {
                image_play.setBackgroundResource(R.drawable.play_2_eagvisentertainment);
            }
        }
    }

    public void play_pls() {
        // Same icon choice as play_p, but it only syncs the icon and leaves playback alone.
        if (image_play != null) {
            if (MusicActivity.isplay) {
                image_play.setBackgroundResource(R.drawable.play_3_eagvisentertainment);
            } else {
                image_play.setBackgroundResource(R.drawable.play_2_eagvisentertainment);
            }
        }
    }

    public void play_pl() {
        // Forces the shared isplay flag to true and shows the playing icon without touching the
        // player. It does nothing before the view exists.
        if (image_play != null) {
            image_play.setBackgroundResource(R.drawable.play_3_eagvisentertainment);
            MusicActivity.isplay = true;
        }
    }

    public void switchData() {
        // Flips iscycle between 0 and 1 and swaps the icon; it does nothing before the view
        // exists.
        if (image_switch != null) {
            if (iscycle == 0) {
                iscycle = 1;
                image_switch.setBackgroundResource(R.drawable.assistor_1_eagvisentertainment);
            } else if (iscycle == 1) {
                iscycle = 0;
                image_switch.setBackgroundResource(R.drawable.assistor_eagvisentertainment);
            }
        }
    }

}
