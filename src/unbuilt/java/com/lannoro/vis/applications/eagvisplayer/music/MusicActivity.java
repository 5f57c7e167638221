package com.lannoro.vis.applications.eagvisplayer.music;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.adapter.ListStringName;
import com.lannoro.vis.applications.eagvisplayer.bean.MusicIo;
import com.lannoro.vis.applications.eagvisplayer.bean.MusicLocalData;
import com.lannoro.vis.applications.eagvisplayer.bean.User;
import com.lannoro.vis.applications.eagvisplayer.services.FocusService;
import com.lannoro.vis.applications.eagvisplayer.services.LocalDataService;
import com.lannoro.vis.applications.eagvisplayer.services.MusicDataService;
import com.lannoro.vis.applications.eagvisplayer.services.NotificationService;
import com.lannoro.vis.applications.eagvisplayer.tools.FolderFileScanner;
import com.lannoro.vis.applications.eagvisplayer.tools.MyDialog;
import com.lannoro.vis.applications.eagvisplayer.tools.SpUtil;
import com.lannoro.vis.applications.eagvisplayer.tools.audio.AudioPlayer;
import com.lannoro.vis.car.EagvisApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicActivity extends FragmentActivity {

    ImageView icon_change;
    ListView list_Name;

    /**
     * Static, so the two fragments outlive one activity instance. Key 0 is the list shown by
     * fragmentChange(true) and key 1 is the player shown by fragmentChange(false); showFragment
     * relies on both keys being present.
     */
    static Map<Integer, Fragment> mapFragment = new HashMap<Integer, Fragment>();

    /**
     * Address of the chosen source. It is the key into musicsMap for previous and next, and
     * MyHandler maps it back to a row index.
     */
    public static String selectIp = "127.0.0.1";

    public static Integer index = 0;
    public static Map<Integer, String> ipsMap = new HashMap<Integer, String>();
    /**
     * Address to song list. It is restored from the "musicsMap" preference in onCreate and saved
     * again by initNames after the local list is put under 127.0.0.1.
     */
    public static Map<String, ArrayList<MusicIo>> musicsMap = new HashMap<String, ArrayList<MusicIo>>();

    public static int positionExt = 0;// 断点的位置
    public static int playbackHeadPositionExt = 0;// 断点的位置
    public static int duration = 0;// 总时长
    public static boolean isPause = true;
    public static MusicIo musicIo = null;
    public static boolean isOnLine = true;// 灵影是否在线
    public static boolean isPlay = false;// 音乐是否正在播放
    /**
     * Index into the current source's list; previousMusic and nextMusic move it and wrap it at
     * both ends.
     */
    public static int position=0; //当前播放音乐在列表中的位置
    /**
     * When this is 1, previous and next leave position unchanged, so the same track is played
     * again.
     */
    public static int iscycle=0;  //是否列表循环播放 0 不是 1是
    public static String curPlayIp="127.0.0.1";  //当前播放IP
    /**
     * While this is 0, choosing a source in loadLocalMusics also switches to the song list. A url
     * intent sets it to 1, and a click on a source row resets it to 0.
     */
    public static int isMusicList=0;  // 0第一个界面 1第二个界面

    /**
     * Static and created in onCreate; initNames reaches it through a Messenger to post message
     * 100.
     */
    public static MyHandler myHandler;

    List<String> namesList = new ArrayList<String>();
    FragmentTransaction ft;
    MyDialog dialog;

    ArrayList<MusicIo> localMusicsList = new ArrayList<MusicIo>();
    Intent intentMusicDataService, intentLocalDataService, notificationService, focusService;
    Fragment fragment;

    /**
     * 音乐播放器
     */
    public static AudioPlayer mAudioPlayer;
    public static MediaPlayer mediaPlayer;
    public static String dateTotal, datePlay;
    ListStringName stringAdapter;

    /**
     * True while the player view is chosen and false for the song list. The icon click toggles it,
     * loadLocalMusics clears it, and previousMusic and nextMusic set it.
     */
    public final boolean[] icon_change_flag = {false};
    /**
     * showFragment does nothing while this is false. onResume and onPause keep it in step, and a
     * url intent forces it true.
     */
    boolean isForeground = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_eagvisplayer);

        try {
            icon_change = (ImageView) findViewById(R.id.music_list);
            list_Name = (ListView) findViewById(R.id.list_Name);
            myHandler = new MyHandler();

            // The fragments are created only when the static map is empty, so a re-created
            // activity reuses the earlier instances.
            if (mapFragment==null||mapFragment.isEmpty()){
                mapFragment.put(0, new RecentlyMusicFragment());
                mapFragment.put(1, new MusicFragment());
            }

            intentMusicDataService = new Intent(MusicActivity.this, MusicDataService.class);
            // Each service is told what to do through the "byValue" extra. The same Intent objects
            // are reused and refilled by the methods below.
            intentMusicDataService.putExtra("byValue", "startup");
            startService(intentMusicDataService);

            intentLocalDataService = new Intent(MusicActivity.this, LocalDataService.class);
            startService(intentLocalDataService);

            notificationService = new Intent(MusicActivity.this, NotificationService.class);
            startService(notificationService);

            focusService = new Intent(MusicActivity.this, FocusService.class);
            startService(focusService);

            // 从本地启动音乐-----------------------
            Map<String, ArrayList<MusicIo>> maps = SpUtil.getMap(EagvisApplication.getInstance(), "musicsMap");
            // The saved map replaces the empty default only when one was stored.
            if (maps != null) musicsMap = maps;

            // onCreate already runs on the UI thread, so runOnUiThread executes this block at
            // once, before the listener setup below.
            runOnUiThread(new Runnable() {
                @Override
                public synchronized void run() {
                    //读取本地数据
                    ArrayList<MusicIo> localMusics = SpUtil.getList2(EagvisApplication.getInstance(), "localMusicsList");
                    // Sources are tried in order: the saved list, then a scan through
                    // MusicLocalData, then a non-recursive folder scan if that found nothing.
                    // Whatever results is saved, so a later launch with a non-empty saved list
                    // skips scanning.
                    if (localMusics == null || localMusics.isEmpty()) {
                        localMusicsList.clear();
                        MusicLocalData md = new MusicLocalData(MusicActivity.this);
                        localMusicsList = md.scanAllAudioFiles();
                        if (localMusicsList.isEmpty()) {//里面空再扫描一次文件夹
                            localMusicsList = FolderFileScanner.scanFilesWithNoRecursion();
                        }
                        SpUtil.putList2(EagvisApplication.getInstance(), "localMusicsList", localMusicsList);
                    } else {
                        localMusicsList = localMusics;
                    }
                }
            });
            icon_change_flag[0] = false;
            icon_change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flip the flag and update the icon through handler_icon. Then show the player
                    // for the current musicIo when the flag is now true, or the song list when it
                    // is false.
                    if (icon_change_flag[0]) {
                        icon_change_flag[0] = false;
                        handler_icon.sendEmptyMessage(0);
                    } else {
                        icon_change_flag[0] = true;
                        handler_icon.sendEmptyMessage(1);
                    }

                    if (icon_change_flag[0]) {//播放器
                        fragmentChange(false, musicIo);
                    } else {//全部歌曲
                        fragmentChange(true, musicIo);
                    }
                }
            });

            isOnLine = true;
            isMusicList = 0;

            /*
             * 处理intent
             */
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    processExtraData(getIntent());
                }
            });
            // dialogShow and dialogCancel use this dialog, so they rely on onCreate having reached
            // this point.
            dialog = MyDialog.showDialog(MusicActivity.this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the current fragment, adds the target to R.id.fragment on first use or shows it later,
     * hides the other one of the pair and commits. It returns the shown fragment, or null while
     * the activity is not in the foreground or when the transaction throws. Example: index 1 with
     * the list showing hides fragment 0, shows fragment 1 and records it as current.
     */
    @SuppressLint("NewApi")
    public Fragment showFragment(int index) {
        Fragment fragment=null;
        try {
            if (isForeground){
            Fragment f = MusicActivity.mapFragment.get(index);//要显示的fragment
            ft = getFragmentManager().beginTransaction();
            if (this.fragment != null) { // 隐藏Fragment
                ft.hide(this.fragment);
            }
            if (!f.isAdded()) { // 如果未被添加，则添加
                ft.add(R.id.fragment, f);
            }else{ // 显示
                ft.show(f);
            }
                this.fragment=f;//当前fragment
            if (index == 0) {
                Fragment fs = MusicActivity.mapFragment.get(1);
                ft.hide(fs);
            }else if(index==1){
                Fragment fs = MusicActivity.mapFragment.get(0);
                ft.hide(fs);
            }
            ft.show(this.fragment).commit();

                return this.fragment;//返回当前最新fragment
            }
        }catch(Exception ex){
        ex.printStackTrace();
        }
        return fragment;
    }

    /**
     * true shows the list fragment and refreshes it. false stores musicIo in the static field,
     * then shows the player and refreshes it. The icon changes only when showFragment returned a
     * fragment, so in the background neither view nor icon changes.
     */
    public void fragmentChange(boolean fragmentFlag, MusicIo musicIo) {
        try {
            if (fragmentFlag) {//音乐列表
                RecentlyMusicFragment fragment1 = (RecentlyMusicFragment) showFragment(0);
                if (fragment1 != null) {
                    fragment1.refreshData();//刷新列表
                    handler_icon.sendEmptyMessage(0);//图标更换
                }
            } else {//音乐播放器
                // Stored before the fragment is shown; a null argument clears the current track.
                MusicActivity.musicIo = (MusicIo) musicIo;
                MusicFragment fragment1 = (MusicFragment) showFragment(1);

                if (fragment1 != null) {
                    fragment1.refreshData();//刷新界面
                    handler_icon.sendEmptyMessage(1);//图标更换
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Message 0 sets the play icon, used while the song list is shown, and 1 sets the list icon,
     * used while the player is shown.
     */
    @SuppressLint("HandlerLeak")
    Handler handler_icon = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    icon_change.setBackgroundResource(R.drawable.music_play_eagvisplayer);
                    break;
                case 1:
                    icon_change.setBackgroundResource(R.drawable.music_list_eagvisplayer);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isForeground=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground=false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
      /*
       * 处理intent
      */
        processExtraData(intent);
    }

    /**
     * Acts only on a non-empty "url" extra. It marks the player screen and playing state, reads
     * the track length, builds a MusicIo from the file name, shows the player and starts local
     * playback through oneFileLocal.
     */
    public void processExtraData(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = intent.getStringExtra("url");
                    if (url != null) {
                        isForeground=true;
                        if (url != null && !"".equals(url)){
                            isMusicList=1;
                            isPlay=true;

                            String musicName = "";
                            if (url != null && !"".equals(url)) {
                                // The greedy pattern strips everything up to the last slash:
                                // "/sdcard/music/a.mp3" becomes "a.mp3".
                                musicName = url.replaceAll("^.+/", "");
                            }

                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            try {
                                mmr.setDataSource(url);
                                // Duration is in milliseconds. When the file reports no duration
                                // the parse throws; the retriever is still released in finally,
                                // and the outer catch skips the rest, so nothing is played.
                                duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            } finally {
                                mmr.release();
                            }

                            musicIo = new MusicIo();
                            musicIo.setTitle(musicName);
                            musicIo.setUrl(url);
                            musicIo.setArtist("未知歌手");
                            musicIo.setTime(duration + "");

                            // isForeground was set true above, so showFragment passes its
                            // foreground check and returns the player fragment.
                            MusicFragment fragment = (MusicFragment) showFragment(1);
                            fragment.refreshData();

                            oneFileLocal(url);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void initNames(ArrayList<User> users) {
        try {
            namesList.clear();
            ipsMap.clear();

            namesList.add(MusicActivity.this.getString(R.string.vehicle_music));
            ipsMap.put(0, "127.0.0.1");
            musicsMap.put(ipsMap.get(0), localMusicsList);
            SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", musicsMap);

            int j = 0;
            for (User user : users) {
                namesList.add(user.getName());
                // ++j numbers users from 1 so they line up with namesList, where index 0 is
                // already taken.
                ipsMap.put(++j, user.getIPadress());
            }

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Sent through a Messenger wrapping myHandler, so case 100 runs later, when
                    // that handler processes its queue.
                    Message message = new Message();
                    message.what = 100;
                    try {
                        Messenger messenger = new Messenger(myHandler);
                        messenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records the row, highlights it in the adapter and switches selectIp to that row's address;
     * while isMusicList is 0 it also shows the song list. It needs stringAdapter, which is created
     * only in message 100.
     */
    public void loadLocalMusics(int position) {
        try {
            index = position;

            stringAdapter.notifySelected(position);

            icon_change_flag[0] = false;
            selectIp = ipsMap.get(position);

            if (isMusicList == 0) {
                fragmentChange(true, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dialogShow() {
        dialog.show();
    }

    public void dialogCancel() {
        dialog.cancel();
    }

    public void musicAll(String ip) {
        intentMusicDataService.putExtra("byValue", "musicAll");
        startService(intentMusicDataService);
    }

    /**
     * Asks MusicDataService to play one remote track, with the index sent as a string. curPlayIp
     * is set first so play and pause target mAudioPlayer.
     */
    public void oneFile(String ip, String url, int index) {
        curPlayIp=ip;
        intentMusicDataService.putExtra("ip", ip);
        intentMusicDataService.putExtra("url", url);
        intentMusicDataService.putExtra("index", "" + index);
        intentMusicDataService.putExtra("byValue", "oneFile");
        startService(intentMusicDataService);
    }

    /**
     * The same request as oneFile with a percent value added, sent as the "sentPercent" action.
     * AudioPlayer's static exit flag is raised before the service is started.
     */
    public void sentPercent(String ip, String url, int index, int percent) {
        curPlayIp=ip;
        AudioPlayer.mThreadExitFlag = true;
        intentMusicDataService.putExtra("ip", ip);
        intentMusicDataService.putExtra("url", url);
        intentMusicDataService.putExtra("index", "" + index);
        intentMusicDataService.putExtra("percent", "" + percent);
        intentMusicDataService.putExtra("byValue", "sentPercent");
        startService(intentMusicDataService);
    }

    /*
	 * 播放音乐
	 */
    public void oneFileLocal(String url) {
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
        curPlayIp="127.0.0.1";

        mediaPlayer = null;
        intentLocalDataService.putExtra("url", url);
        intentLocalDataService.putExtra("byValue", "oneFileLocal");
        startService(intentLocalDataService);

        String musicName = "";
        if (url != null && !"".equals(url)) {
            musicName = url.replaceAll("^.+/", "");
        }
        // The notification is shown only when the url yields a file name.
        if (!"".equals(musicName)) {
            notification(musicName);
        }
    }

    /*
	 * 打开通知栏
	 */
    public void notification(String musicName) {
        notificationService.putExtra("musicName", musicName);
        notificationService.putExtra("byValue", "notification");
        startService(notificationService);
    }

    /*
     * 启动音频焦点service服务
	 */
    public void startFocusService() {
        focusService.putExtra("byValue", "start");
        startService(focusService);
    }

    /*
     * 释放音频焦点service服务
	 */
    public void releaseFocusService() {
        focusService.putExtra("byValue", "release");
        startService(focusService);
    }

    /*
     * 音乐前一首
	 */
    public void previousMusic() {
        // Steps back unless iscycle is 1 and wraps below zero to the last track: with 5 songs,
        // position 0 becomes -1 and then 4. The player view is shown, and the track goes to
        // oneFile for a remote source or to oneFileLocal for 127.0.0.1.
        try {
            if (iscycle != 1) {
                position--;
            }
            ArrayList<MusicIo> curMusics= musicsMap.get(selectIp);
            if (curMusics == null || curMusics.isEmpty()) return;
            if (position < 0) {
                position = curMusics.size() - 1;
            }
            MusicIo musicIo1 = curMusics.get(position);

            MusicActivity.this.fragmentChange(false, musicIo1);
            icon_change_flag[0] = true;
            if (!"127.0.0.1".equals(selectIp)){
                oneFile(selectIp, musicIo1.getUrl(), position);
            }else{
                oneFileLocal(musicIo1.getUrl()); //播放
            }
            isPlay=true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * 音乐下一首
    */
    public void nextMusic() {
        try {
            if (iscycle != 1) {
                position++;
            }
            ArrayList<MusicIo> curMusics= musicsMap.get(selectIp);
            if (curMusics == null || curMusics.isEmpty()) return;
            // Wraps past the end: with 5 songs, position 4 becomes 5 and then 0.
            if (curMusics.size() <= position)
                position = 0;
            MusicIo musicIo1 = curMusics.get(position);
            MusicActivity.this.fragmentChange(false, musicIo1);
            icon_change_flag[0] = true;
            if (!"127.0.0.1".equals(selectIp)){
                oneFile(selectIp, musicIo1.getUrl(), position);
            }else{
                oneFileLocal(musicIo1.getUrl());
            }
            isPlay=true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     *  音乐播放
     */
    public void musicPlay() {
        // Sets isPause true and picks the player from curPlayIp. It requests audio focus before
        // starting that player and releases the other one.
        try {
            isPause = true;
            if (!"127.0.0.1".equals(curPlayIp)) {
                if (mAudioPlayer != null) {
                    startFocusService();
                    mAudioPlayer.play();
                }
                if (mediaPlayer != null) mediaPlayer.release();
            } else {
                if (mediaPlayer != null) {
                    startFocusService();
                    mediaPlayer.start();
                }
                if (mAudioPlayer != null) mAudioPlayer.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     *  音乐暂停
     */
    public void musicPause() {
        try {
            // Pauses only the player that matches curPlayIp; the other one is left untouched.
            if (!"127.0.0.1".equals(curPlayIp)) {
                if (mAudioPlayer != null) mAudioPlayer.pause();
            } else {
                if (mediaPlayer != null) mediaPlayer.pause();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Dispatches by what: 100 builds the source list, 200 selects row arg1, 300 takes a "users"
     * list, 400 re-highlights and switches fragment, 500 shows a notification, 600 switches
     * fragment and requests focus, and 700 only requests focus.
     */
    public class MyHandler extends Handler {

        MyHandler() {}

        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle;
                switch (msg.what) {

                    case 100:

                        // A new adapter is built over namesList each time, so the highlight starts
                        // at row 0 until loadLocalMusics below moves it.
                        stringAdapter = new ListStringName(MusicActivity.this, namesList);

                        list_Name.setAdapter(stringAdapter);
                        stringAdapter.notifyDataSetChanged();

                        list_Name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view,
                                                    int position, long l) {
                                // Reset so that loadLocalMusics switches to the song list after a
                                // row click.
                                isMusicList = 0;
                                loadLocalMusics(position);

                            }
                        });
                        // Finds the row of selectIp and falls back to row 0 when none matches.
                        // With selectIp equal to the second user's address, index becomes 2.
                        Integer index = 0;
                        for (Integer i : ipsMap.keySet()) {
                            if (ipsMap.get(i).equals(selectIp)) {
                                index = i;
                            }
                        }
                        loadLocalMusics(index);
                        break;
                    case 200:
                        int position = msg.arg1;
                        loadLocalMusics(position);
                        break;

                    case 300:
                        ArrayList<User> users = msg.getData().getParcelableArrayList("users");
                        // initNames posts message 100 after rebuilding the rows.
                        initNames(users);
                        break;

                    case 400:
                        // Re-highlights only when the adapter exists, which is after message 100.
                        if (null != stringAdapter) {
                            Integer index1 = 0;
                            for (Integer i : ipsMap.keySet()) {
                                if (ipsMap.get(i).equals(selectIp)) {
                                    index1 = i;
                                }
                            }
                            stringAdapter.notifySelected(index1);
                        }
                        bundle = msg.getData();
                        // fragmentFlag true shows the song list; false shows the player with the
                        // parcelled musicIo.
                        boolean fragmentFlag = bundle.getBoolean("fragmentFlag");
                        MusicIo musicIo = bundle.getParcelable("musicIo");
                        fragmentChange(fragmentFlag, musicIo);
                        break;
                    case 500:
                        String musicName = msg.getData().getString("musicName");
                        notification(musicName);
                        break;
                    case 600:
                        bundle = msg.getData();
                        boolean fragmentFlag1 = bundle.getBoolean("fragmentFlag");
                        MusicIo musicIo1 = bundle.getParcelable("musicIo");
                        fragmentChange(fragmentFlag1, musicIo1);
                        startFocusService();
                        break;
                    case 700:
                        startFocusService();
                        break;
                    default:
                        break;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }
}
