package com.lannoro.vis.applications.eagvisplayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.lannoro.vis.applications.eagvisplayer.R;
import com.lannoro.vis.applications.eagvisplayer.fragment.CarTerminalMusicFragment;
import com.lannoro.vis.applications.eagvisplayer.model.MusicLocalData;
import com.lannoro.vis.applications.eagvisplayer.service.FocusService;
import com.lannoro.vis.applications.eagvisplayer.service.LocalDataService;
import com.lannoro.vis.applications.eagvisplayer.service.MusicDataService;
import com.lannoro.vis.applications.eagvisplayer.service.NotificationService;
import com.lannoro.vis.applications.eagvisplayer.utils.FolderFileScanner;
import com.lannoro.vis.applications.eagvisplayer.utils.MusicFactory;
import com.lannoro.vis.applications.eagvisplayer.utils.SpUtil;
import com.lannoro.vis.applications.eagvisplayer.utils.audio.AudioPlayer;
import com.lannoro.vis.applications.resources.adapter.MusicLeftMenuAdapter;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.model.MusicIo;
import com.lannoro.vis.applications.resources.model.MusicMenu;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.utils.ConfigPreferences;
import com.lannoro.vis.applications.resources.utils.EagSvcsManager;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most state is static, so it outlives a single instance: a recreated activity starts with the
 * previous instance's lists, selection and players unless code below overwrites them.
 */
public class MusicActivity extends BaseFragmentActivity implements View.OnClickListener {
    private CarTerminalMusicFragment terminalMusicFragment;
    private ListView mListView;
    private ImageView backIV;
    ImageView musicSwitchIV;
    private FragmentManager fm;
    /**
     * Row i of this list and key i of ipsMap describe the same source. initNames rebuilds both
     * together, so a row position can be used directly as an ipsMap key.
     */
    private ArrayList<MusicMenu> menuList = new ArrayList<>();// 左侧导航栏
    private MusicLeftMenuAdapter mAdapter;
    // eagvis格式：ip
    public static Map<Integer, String> ipsMap = new HashMap<Integer, String>();
    public static Map<String, ArrayList<MusicIo>> musicsMap = new HashMap<>();

    public static String datePlay;
    public static String dateTotal;
    /**
     * The source whose list previousMusic and nextMusic walk through. It is set from ipsMap in
     * loadLocalMusics and becomes null if the row index has no ipsMap entry.
     */
    public static String selectIp = "127.0.0.1";
    /**
     * Static Integer written by loadLocalMusics through this.index. Message 200 acts only while it
     * is 0.
     */
    public static Integer index = 0;
    public static int positionExt = 0, playbackHeadPositionExt = 0, duration = 0;

    public static boolean isPause = true, isFirstInto = true;
    public static MusicIo musicIo = null;      //当前的music

    public static boolean isOnLine = true, isPlay = false;
    /**
     * position indexes the selected source's list. iscycle 0 always steps, 1 steps only on a
     * manual change (otherwise the same track replays), and 2 steps on a manual change and
     * otherwise jumps to a random track.
     */
    public static int position = 0, iscycle = 0, isVoiceMode = 1;
    /**
     * The source of the track currently loaded, as opposed to the one being browsed. musicPlay and
     * musicPause use it to choose between mediaPlayer (local) and mAudioPlayer (remote).
     */
    public static String curPlayIp = "127.0.0.1";
    public static int isMusicList = 0;
    public static int playPosition = -1;    //列表选择行
    public static int isPlayPage = 0;     //播放页面是否打开
    /**
     * Local player; oneFileLocal nulls it when a new local file is requested, so musicPlay starts
     * nothing until it is assigned again.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Created in onCreate, so it is bound to the main looper. Messages sent to it from the loader
     * thread or the rescan timer are handled on the UI thread.
     */
    public static MyHandler myHandler;
    public static AudioPlayer mAudioPlayer;
    /**
     * Each intent is created once and reused for every request, so extras from earlier calls stay
     * on it until overwritten. Each method sets "byValue" before calling startService.
     */
    Intent intentMusicDataService, intentLocalDataService, notificationService, focusService;

    /**
     * Only ever replaced as a whole list. Every replacement and its copy into musicsMap happen
     * under the MusicActivity.class lock.
     */
    ArrayList<MusicIo> localMusicsList = new ArrayList<>();//本地音乐

    /**
     * showFragment does nothing while this is false. onPause clears it; onResume and
     * processExtraData set it.
     */
    boolean isForeground = true;
    /**
     * Spinner shown from onCreate until message 900 arrives after the local list is loaded.
     */
    ImageView ivProgress;
    Animation animation;

    /**
     * Sets up, in order: receivers, services, restored track map, background list load, handling
     * of the launch intent, then the track fragment. The handler and service intents must exist
     * before the loader thread or processExtraData use them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_main);
        // In the "player" build, the first launch hands off to the welcome screen. The early
        // return skips the receiver registration (so onDestroy has none to unregister) and all
        // service starts for this instance.
        if (EagvisApplication.getInstance().getVersionType().equals("player")) {
            // The "launch" preference decides whether this run only forwards to the welcome
            // screen.
            if (ConfigPreferences.getInstance(this).getFirstLaunch("launch")) {
                Intent it = new Intent("com.lannoro.vis.launcher.WELCOME");
                startActivity(it);
                mUsbReceiver = null;
                finish();
                return;
            }
        }
        ivProgress = (ImageView) findViewById(R.id.ivProgress);
        animation = AnimationUtils.loadAnimation(this, R.anim.dialog_progress_anim_eagaudioimage);

        // An IntentFilter without a data scheme matches only intents with no data. The media
        // actions here therefore do not match file-scheme broadcasts, and the USB device actions
        // are matched by this filter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        filter.addAction("android.intent.action.MEDIA_REMOVED");
        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        registerReceiver(mUsbReceiver, filter);
        // Media mount broadcasts carry a file: URI, so they need this second filter with the
        // "file" scheme. Both filters feed the same receiver.
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addDataScheme("file");
        registerReceiver(mUsbReceiver, mediaFilter);

        // Publishes this instance so code that holds MusicFactory can call its playback methods.
        MusicFactory.musicActivity = this;

        myHandler = new MyHandler();

        intentMusicDataService = new Intent(this, MusicDataService.class);

        // "startup" is the first request MusicDataService receives from this screen.
        intentMusicDataService.putExtra("byValue", "startup");
        startService(intentMusicDataService);

        intentLocalDataService = new Intent(this, LocalDataService.class);
        startService(intentLocalDataService);

        notificationService = new Intent(this, NotificationService.class);
        startService(notificationService);

        focusService = new Intent(this, FocusService.class);
        startService(focusService);

        // A null result keeps whatever musicsMap already holds in the static field, for example
        // from an earlier instance.
        Map<String, ArrayList<MusicIo>> saved = SpUtil.getMap(EagvisApplication.getInstance(), "musicsMap");
        if (saved != null)
            musicsMap = saved;
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.startAnimation(animation);

        // Chooses the local track list off the UI thread. A cached "localMusicsList" is used as
        // is; otherwise the MediaStore-style scan runs first and the folder scan is the fallback.
        // Either way the spinner is cleared by message 900.
        new Thread(new Runnable() {
            @Override
            public synchronized void run() {
                // A null or empty cache triggers a full rescan, so a device with no music rescans
                // on every launch.
                ArrayList<MusicIo> list = SpUtil.getList2(EagvisApplication.getInstance(), "localMusicsList");
                if (list == null || list.isEmpty()) {
                    synchronized (MusicActivity.class) {
                        localMusicsList.clear();
                    }
                    // This scan and the folder scan can take a while; the list is cleared first so
                    // readers under the lock never see stale content mid-scan.
                    MusicLocalData musicLocalData = new MusicLocalData(MusicActivity.this);
                    ArrayList<MusicIo> scanned = musicLocalData.scanAllAudioFiles();

                    if (scanned.isEmpty()) {
                        scanned = FolderFileScanner.scanFilesWithNoRecursion();
                    }

                    synchronized (MusicActivity.class) {
                        localMusicsList = scanned;
                        musicsMap.put("127.0.0.1", localMusicsList);
                    }
                    // Saved outside the lock, so a concurrent rescan may persist its own list
                    // after this one.
                    SpUtil.putList2(EagvisApplication.getInstance(), "localMusicsList", scanned);
                    // Tells the track fragment the local list changed. Only the rescan branch
                    // sends this; the cached branch relies on initNames later copying
                    // localMusicsList into musicsMap.
                    CarTerminalMusicFragment.myHandler.sendEmptyMessageDelayed(100, 0);
                } else {
                    // With a cached list, only the field changes here, and musicsMap keeps the
                    // restored entry until initNames runs.
                    synchronized (MusicActivity.class) {
                        localMusicsList = list;
                    }
                }
                // Sent in both branches, so the spinner always stops once the list is chosen.
                MusicActivity.myHandler.sendEmptyMessageDelayed(900, 0);
            }
        }).start();

        // Resets the static flags a previous instance may have left. processExtraData may set
        // isMusicList back to 1.
        isOnLine = true;
        isMusicList = 0;
        // onCreate is already on the UI thread, so this runs at once, before the fragment is shown
        // below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processExtraData(getIntent());
            }
        });

        // The fragment manager must be set before showFragment(0); processExtraData does not use
        // it.
        fm = getSupportFragmentManager();
        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(this);
        musicSwitchIV = (ImageView) findViewById(R.id.iv_music_switch);
        musicSwitchIV.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.lv_music_menu);
        /* 这个方法会调用hideFragment方法，把其他Fragment隐藏，只显示CarMusicFragment碎片页面
         * 并在内部创建车机碎片 */
        showFragment(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not only the first.
        EagSvcsManager.startEagvisService(this, true);
        isForeground = true;
        // Returning to this screen marks the player page as closed; later messages use this to set
        // arg1.
        isPlayPage = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, showFragment ignores all requests.
        isForeground = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with a "url" extra plays that file in the running instance instead of a new
        // one.
        processExtraData(intent);
    }

    @Override
    protected void onDestroy() {
        // Null only on the welcome-screen path, where nothing was registered.
        if (mUsbReceiver != null) {
            unregisterReceiver(mUsbReceiver);
        }
        super.onDestroy();
    }

    /**
     * Only an intent with a non-empty "url" extra does anything. The file plays locally and the
     * player page is allowed to open. The duration comes from metadata in milliseconds. If that
     * metadata is missing, the duration is set to 0.
     */
    public void processExtraData(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String url = intent.getStringExtra("url");
                    // An intent without "url" leaves every flag untouched.
                    if (url != null) {
                        isForeground = true;
                        if (url != null && !"".equals(url)) {
                            MusicActivity.isMusicList = 1;
                            isPlay = true;
                            String name = "";
                            if (url != null && !"".equals(url)) {
                                // The greedy ".+/" removes everything up to the last slash, for
                                // example "/mnt/usb/a/song.mp3" becomes "song.mp3".
                                name = url.replaceAll("^.+/", "");
                            }

                            // If setDataSource throws, the retriever is still released and the
                            // outer catch logs the error, so nothing plays.
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            String time;
                            try {
                                media.setDataSource(url);
                                time = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } finally {
                                media.release();
                            }
                            // The duration key is a decimal string in milliseconds, for example
                            // "215000" gives 215000, and parseInt turns it into an int.
                            duration = time != null ? Integer.parseInt(time) : 0;
                            musicIo = new MusicIo();
                            musicIo.setTitle(name);
                            musicIo.setUrl(url);
                            musicIo.setArtist("未知歌手");
                            musicIo.setTime(duration + "");
                            try {
                                // Message 200 goes to the fragment's handler, not to MyHandler.
                                Message msg2 = new Message();
                                msg2.what = 200;
                                Messenger messenger = new Messenger(CarTerminalMusicFragment.myHandler);
                                messenger.send(msg2);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            // Marks the player page as allowed to open before playback is
                            // requested.
                            MusicPlayerActivity.isForeground = true;
                            // true is passed as isOpenPlayerA, unlike the auto-play in message
                            // 300, which passes false.
                            oneFileLocal(url, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_music_switch:
                // Because isForeground is set true just before the check below, arg1 becomes 1
                // only when isPlayPage is 1.
                MusicPlayerActivity.isForeground = true;
                if (MusicPlayerActivity.myHandler != null) {
                    try {
                        Message msg = new Message();
                        msg.what = 100;
                        if (isPlayPage == 1) {
                            msg.arg1 = 1;
                        } else if (!MusicPlayerActivity.isForeground) {
                            msg.arg1 = 1;
                        }

                        Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                        messenger.send(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                // Opens MusicPlayerActivity only if this activity is in the foreground, then asks
                // LocalDataService for "seekBarHandler".
                showFragment(1);
                intentLocalDataService.putExtra("byValue", "seekBarHandler");
                startService(intentLocalDataService);
                break;
        }
    }

    /**
     * index为0时展示carMusic的碎片，并隐藏其他碎片，刷新页面；为1时打开播放页面
     */
    private void showFragment(int index) {
        // A request made while paused is dropped, not queued.
        if (isForeground) {
            FragmentTransaction transaction;
            switch (index) {
                case 0:
                    // 开始一项Fragment事务
                    transaction = fm.beginTransaction();
                    // 把所有碎片隐藏
                    hideFragment(transaction);
                    // 如果此碎片之前已经被创建过了，就无需再次创建
                    if (terminalMusicFragment == null) {
                        terminalMusicFragment = new CarTerminalMusicFragment();
                        transaction.add(R.id.id_content, terminalMusicFragment);
                    } else {
                        transaction.show(terminalMusicFragment);
                    }
                    // refreshData runs on both the new and the reused fragment before the
                    // transaction commits.
                    terminalMusicFragment.refreshData();
                    // 提交事务
                    transaction.commit();
                    break;
                case 1:
                    if (MusicPlayerActivity.isForeground) {
                        startActivity(new Intent(this, MusicPlayerActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 把所有的碎片都隐藏
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (terminalMusicFragment != null) {
            transaction.hide(terminalMusicFragment);
        }
    }

    /**
     * 导航栏
     */
    private void initNames(ArrayList<User> users, boolean isOnLine) {
        // Rebuilds the source rows and ipsMap together: row 0 and key 0 are the local device, and
        // user n (counting from 1) goes to row n and key n. It then posts message 100 with
        // isOnline so MyHandler rebuilds the adapter.
        try {
            menuList.clear();
            ipsMap.clear();
            MusicMenu musicMenu = new MusicMenu();
            musicMenu.setMark(R.mipmap.ic_machine_music);
            musicMenu.setName(getString(R.string.vehicle_music));
            musicMenu.setColor("#3598DB");
            musicMenu.setImage(R.mipmap.ic_trigon_blue);
            musicMenu.setSelected(false);
            menuList.add(musicMenu);

            ipsMap.put(0, "127.0.0.1");
            // This is where a cached local list reaches musicsMap and is persisted.
            synchronized (MusicActivity.class) {
                musicsMap.put(ipsMap.get(0), localMusicsList);
                SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", musicsMap);
            }

            int index = 0;

            for (User user : users) {
                MusicMenu musicMenu2 = new MusicMenu();
                musicMenu2.setMark(R.mipmap.ic_connect_user);
                String displayName = user.getName();
                // Pads to a width of 8, using two spaces per missing unit. "Tom" has width 3 and
                // gets 5 pairs (10 spaces). A width of 8 or more with at least 6 characters is
                // cut, for example "Alexandria" becomes "Alexan...". Four CJK characters (width 8,
                // length 4) stay as they are.
                Integer nameWidth = getWordCountRegex(displayName);
                if (nameWidth < 8) {
                    for (int i = 0; i < 8 - nameWidth; i++) {
                        displayName += "  ";
                    }
                } else if (displayName.length() >= 6) {
                    displayName = displayName.substring(0, 6) + "...";
                }
                musicMenu2.setName(displayName);
                musicMenu2.setColor("#E74E3E");
                musicMenu2.setImage(R.mipmap.ic_trigon_red);
                musicMenu2.setSelected(false);
                menuList.add(musicMenu2);
                // The pre-increment makes the first user key 1, matching its row after the local
                // row.
                ipsMap.put(++index, user.getIPadress());
            }

            // Called from MyHandler on the UI thread, so this runs at once. The message is queued
            // and handled after the current message, including message 300's auto-play check.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 100;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOnline", isOnLine);
                    try {
                        Messenger messenger = new Messenger(myHandler);
                        msg.setData(bundle);
                        messenger.send(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Counts display width: each UTF-16 unit outside 0x00–0xFF becomes "**", so it counts as 2.
     * For example "ab中" becomes "ab**" and returns 4.
     */
    public static int getWordCountRegex(String s) {
        s = s.replaceAll("[^\\x00-\\xff]", "**");
        return s.length();
    }

    public void loadLocalMusics(int index) {
        try {
            // Writes the static index field, not a local.
            this.index = index;
            // Throws and is caught if called before message 100 created the adapter; selectIp is
            // then left unchanged.
            mAdapter.setCheckPosition(index);
            mAdapter.notifyDataSetChanged();
            // The row position is used directly as the ipsMap key, which holds because initNames
            // builds both in step.
            selectIp = ipsMap.get(index);
            // While isMusicList is 1 (a file opened from an intent), only the selection changes
            // and the fragment is not refreshed.
            if (isMusicList == 0)
                showFragment(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    Map<Integer, String> musicMenuMap = new HashMap<>();

    private void initData() {
        // Each value packs a color and a drawable id into one string, separated by a comma.
        musicMenuMap.put(0, "#3598DB," + R.mipmap.ic_trigon_blue);
        musicMenuMap.put(1, "#E74E3E," + R.mipmap.ic_trigon_red);
        musicMenuMap.put(2, "#5ECC59," + R.mipmap.ic_trigon_green);
        musicMenuMap.put(3, "#FFAA23," + R.mipmap.ic_trigon_yellow);

        MusicMenu musicMenu = new MusicMenu();
        musicMenu.setMark(R.mipmap.ic_machine_music);
        musicMenu.setName("机车音乐");
        musicMenuMap.get(0);
        musicMenu.setColor("#3598DB");
        musicMenu.setImage(R.mipmap.ic_trigon_blue);
        musicMenu.setSelected(false);
        menuList.add(musicMenu);

        MusicMenu musicMenu2 = new MusicMenu();
        musicMenu2.setMark(R.mipmap.ic_connect_user);
        musicMenu2.setName("链接一   ");
        musicMenu2.setColor("#E74E3E");
        musicMenu2.setImage(R.mipmap.ic_trigon_red);
        musicMenu2.setSelected(true);
        menuList.add(musicMenu2);

        MusicMenu musicMenu3 = new MusicMenu();
        musicMenu3.setMark(R.mipmap.ic_connect_user);
        musicMenu3.setName("链接二   ");
        musicMenu3.setColor("#5ECC59");
        musicMenu3.setImage(R.mipmap.ic_trigon_green);
        musicMenu3.setSelected(false);
        menuList.add(musicMenu3);

        MusicMenu musicMenu4 = new MusicMenu();
        musicMenu4.setMark(R.mipmap.ic_connect_user);
        musicMenu4.setName("链接三   ");
        musicMenu4.setColor("#FFAA23");
        musicMenu4.setImage(R.mipmap.ic_trigon_yellow);
        musicMenu4.setSelected(false);
        menuList.add(musicMenu4);
    }

    //插入U盘
    BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
        public void onReceive(Context context, Intent intent) {
            // MEDIA_REMOVED is registered but falls through this check, so it causes no rescan.
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) || UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action) || Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    EagvisApplication.EagToast(getString(R.string.in_usb), Toast.LENGTH_SHORT);
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    EagvisApplication.EagToast(getString(R.string.pull_usb), Toast.LENGTH_SHORT);
                }

                // Runs 2000 ms after the event on a Timer thread. The order here is folder scan
                // first, then MusicLocalData, which is the reverse of onCreate. The result
                // replaces the list of the local source.
                final Timer timer = new Timer();
                // Every matching broadcast schedules its own timer, so several events close
                // together cause several rescans.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Writes the shared field musicsList from the timer thread.
                        musicsList = FolderFileScanner.scanFilesWithNoRecursion();
                        if(musicsList.isEmpty()){
                            MusicLocalData musicLocalData = new MusicLocalData(EagvisApplication.getInstance());
                            musicsList = musicLocalData.scanAllAudioFiles();
                        }
                        // Saved before the lock is taken, so the cache and the in-memory list are
                        // not updated together.
                        SpUtil.putList2(EagvisApplication.getInstance(), "localMusicsList", musicsList);
                        synchronized (MusicActivity.class) {
                            localMusicsList = musicsList;
                            musicsMap.put("127.0.0.1", musicsList);
                            SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", musicsMap);
                        }

                        // The fragment handler refreshes the local list, and 800 goes through
                        // MyHandler so the scan-end toast is shown on the UI thread.
                        CarTerminalMusicFragment.myHandler.sendEmptyMessageDelayed(100, 0);
                        Message message = new Message();
                        message.what = 800;
                        try {
                            Messenger messenger = new Messenger(myHandler);
                            messenger.send(message);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // Cancelling after the single run ends this timer's thread.
                        timer.cancel();
                    }
                };
                // One run, 2000 ms after the broadcast.
                timer.schedule(timerTask, 2000);
            }
        }
    };

    /**
     * Holds the latest rescan result. Only the rescan timer writes it.
     */
    ArrayList<MusicIo> musicsList = new ArrayList<>();

    /**
     * The request carries only "byValue" set here; extras such as "ip" or "url" from earlier calls
     * stay on the reused intent.
     */
    public void musicAll(String ip) {
        intentMusicDataService.putExtra("byValue", "musicAll");
        startService(intentMusicDataService);
    }

    public void oneFile(String ip, String url, int index) {
        // Sets curPlayIp at once, so musicPlay and musicPause switch to the remote player before
        // the service responds.
        curPlayIp = ip;

        intentMusicDataService.putExtra("ip", ip);
        intentMusicDataService.putExtra("url", url);
        // Index and, in sentPercent, percent are sent as strings.
        intentMusicDataService.putExtra("index", "" + index);

        intentMusicDataService.putExtra("byValue", "oneFile");
        startService(intentMusicDataService);

        // Each remote play also starts the local service's "seekBarHandler" request.
        intentLocalDataService.putExtra("byValue", "seekBarHandler");
        startService(intentLocalDataService);
    }

    public void sentPercent(final String ip, final String url, final int index, final int percent) {
        curPlayIp = ip;
        // Sets the static AudioPlayer flag before the seek request is sent.
        AudioPlayer.mThreadExitFlag = true;
        intentMusicDataService.putExtra("ip", ip);
        intentMusicDataService.putExtra("url", url);
        intentMusicDataService.putExtra("index", "" + index);
        intentMusicDataService.putExtra("percent", "" + percent);
        intentMusicDataService.putExtra("byValue", "sentPercent");
        startService(intentMusicDataService);
    }

    /**
     * Order: start "seekBarHandler", drop both players, mark the local source, request
     * "oneFileLocal" with the url and isOpenPlayerA, then post the notification for the file name.
     */
    public void oneFileLocal(String url, boolean isOpenPlayerA) {
        intentLocalDataService.putExtra("byValue", "seekBarHandler");
        startService(intentLocalDataService);
        // The remote player is released, not nulled, so mAudioPlayer still refers to it.
        if (mAudioPlayer != null)
            mAudioPlayer.release();
        curPlayIp = "127.0.0.1";
        mediaPlayer = null;
        intentLocalDataService.putExtra("url", url);
        intentLocalDataService.putExtra("byValue", "oneFileLocal");
        intentLocalDataService.putExtra("isOpenPlayerA", isOpenPlayerA);
        startService(intentLocalDataService);
        String name = "";
        if (url != null && !"".equals(url)) {
            name = url.replaceAll("^.+/", "");
        }

        // An empty or null url gives an empty name and no notification.
        if (!"".equals(name)) {
            notification(name);
        }
    }

    /**
     * Also refreshes the player page when MusicFactory holds one.
     */
    public void notification(String name) {
        notificationService.putExtra("musicName", name);
        notificationService.putExtra("byValue", "notification");
        startService(notificationService);

        if (MusicFactory.musicPlayerActivity != null)
            MusicFactory.musicPlayerActivity.refreshData();
    }

    /**
     * Both focus requests reuse one intent, with only "byValue" changed.
     */
    public void startFocusService() {
        focusService.putExtra("byValue", "start");
        startService(focusService);
    }

    public void releaseFocusService() {
        focusService.putExtra("byValue", "release");
        startService(focusService);
    }

    /**
     * Plays the track before the current one in the selected source's list, wrapping from 0 to the
     * last index. For example, with 5 tracks, position 0 and iscycle 0, position goes to -1 and
     * wraps to 4. An empty or missing list returns without changes.
     */
    public void previousMusic(boolean byHand) {
        ArrayList<MusicIo> musics = null;
        try {
            musics = musicsMap.get(selectIp);
            if (musics == null || musics.isEmpty())
                return;

            // With iscycle 1 and an automatic change, none of the branches applies, so the same
            // track replays.
            if (iscycle == 0)       //顺序播放
                position--;
            else if (iscycle == 1 && byHand || iscycle == 2 && byHand)  //单曲 列表循环&&手动切歌
                position--;
            else if (iscycle == 2) {     //随机播放
                double random = Math.random();
                // Random positions span 0 to size-1, so no wrap is needed.
                position = (int) (random * musics.size());
            }

            if (position < 0)
                position = musics.size() - 1;

            // Sets the static current track before the list views and the player are updated.
            musicIo = musics.get(position);

            MusicActivity.playPosition = position;
            MusicFactory.musicListAdapter.notifyDataSetChanged();
            if (null != MusicFactory.musicListAdapter2) {
                MusicFactory.musicListAdapter2.notifyDataSetChanged();
            }

            MusicFactory.mListView.setSelection(position);
            if (null != MusicFactory.mListView2) {
                MusicFactory.mListView2.setSelection(position);
            }

            // A remote source plays through MusicDataService with its list index. The local source
            // plays through LocalDataService and always opens the player (true).
            if (!"127.0.0.1".equals(selectIp)) {
                oneFile(selectIp, musicIo.getUrl(), position);
            } else {
                oneFileLocal(musicIo.getUrl(), true);
            }
            isPlay = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Plays the next track, wrapping past the end to 0. For example, with 5 tracks at position 4,
     * position becomes 5 and wraps to 0. isOpenPlayerA is passed only for local files.
     */
    public void nextMusic(boolean byHand, boolean isOpenPlayerA) {
        ArrayList<MusicIo> musics = null;
        try {
            musics = musicsMap.get(selectIp);
            if (musics == null || musics.isEmpty())
                return;
            if (iscycle == 0)
                position++;
            else if (iscycle == 1 && byHand || iscycle == 2 && byHand)
                position++;
            else if (iscycle == 2) {     //随机播放
                double random = Math.random();
                // The +1 gives 1 to size. For example, with 5 tracks and random 0.99, position is
                // 5, which the check below turns into 0.
                position = (int) (random * musics.size() + 1);
            }

            // Covers both stepping past the end and the random value equal to size.
            if (musics.size() <= position)
                position = 0;

            musicIo = musics.get(position);

            MusicActivity.playPosition = position;
            MusicFactory.musicListAdapter.notifyDataSetChanged();
            if (null != MusicFactory.musicListAdapter2) {
                MusicFactory.musicListAdapter2.notifyDataSetChanged();
            }

            MusicFactory.mListView.setSelection(position);
            if (null != MusicFactory.mListView2) {
                MusicFactory.mListView2.setSelection(position);
            }

            // Remote tracks go through oneFile with the position as index.
            if (!"127.0.0.1".equals(selectIp)) {
                oneFile(selectIp, musicIo.getUrl(), position);
            } else {
                oneFileLocal(musicIo.getUrl(), isOpenPlayerA);
            }
            isPlay = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Starts whichever player matches curPlayIp, takes audio focus first, and releases the other
     * player.
     */
    public void musicPlay() {
        try {
            isPause = true;
            // Remote: mAudioPlayer plays and any mediaPlayer is released.
            if (!"127.0.0.1".equals(curPlayIp)) {
                if (mAudioPlayer != null) {
                    startFocusService();
                    mAudioPlayer.play();
                }

                if (mediaPlayer != null)
                    mediaPlayer.release();
            } else {
                // Local: mediaPlayer starts and any mAudioPlayer is released.
                if (mediaPlayer != null) {
                    startFocusService();
                    mediaPlayer.start();
                }
                if (mAudioPlayer != null)
                    mAudioPlayer.release();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Pauses only the player that matches curPlayIp and leaves the other untouched.
     */
    public void musicPause() {
        try {
            if (!"127.0.0.1".equals(curPlayIp)) {
                if (mAudioPlayer != null)
                    mAudioPlayer.pause();
            } else if (mediaPlayer != null)
                mediaPlayer.pause();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs on the main looper because it is created in onCreate. Each code in msg.what selects one
     * action; any exception is logged and the message is dropped.
     */
    public class MyHandler extends Handler {
        MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle;
                String musicName;
                switch (msg.what) {
                    // 100 is sent after initNames. It rebuilds the adapter over menuList and then
                    // either loads the row for selectIp (offline) or only highlights it (online).
                    case 100:
                        mAdapter = new MusicLeftMenuAdapter(MusicActivity.this, menuList);
                        mListView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        // A row tap clears isMusicList, so loadLocalMusics also refreshes the
                        // fragment.
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mAdapter.setCheckPosition(position);
                                mAdapter.notifyDataSetChanged();
                                isMusicList = 0;
                                loadLocalMusics(position);
                            }
                        });

                        boolean isOnline = msg.getData().getBoolean("isOnline");
                        EagLog.e("瞎放音乐到什么地方了", "" + isOnline);
                        if (!isOnline) {
                            Integer selected = 0;
                            // The last key whose IP equals selectIp wins; if none matches, row 0
                            // (local) is loaded.
                            for (Integer integer : ipsMap.keySet()) {
                                if (ipsMap.get(integer).equals(selectIp)) {
                                    selected = integer;
                                }
                            }
                            EagLog.e("瞎放音乐到什么地方了", "" + isOnline + selected);
                            loadLocalMusics(selected);
                        } else {
                            // Online, the matching row is only highlighted, and selectIp and the
                            // fragment stay as they are.
                            for (Integer integer : ipsMap.keySet()) {
                                if (ipsMap.get(integer).equals(selectIp)) {
                                    mAdapter.setCheckPosition(integer);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        break;
                    case 200:
                        // Acts only while the local row (index 0) is selected; arg1 is the row to
                        // load.
                        if (MusicActivity.index == 0)
                            loadLocalMusics(msg.arg1);
                        break;
                    case 300:
                        bundle = msg.getData();
                        // 300 carries the user list and online flag, rebuilds the rows, and may
                        // auto-play.
                        ArrayList<User> users = bundle.getParcelableArrayList("users");
                        boolean isOnLine = bundle.getBoolean("isOnline");

                        initNames(users, isOnLine);

                        // isFirstInto is true only when no user rows were added.
                        if (menuList.size() == 1)
                            isFirstInto = true;
                        else
                            isFirstInto = false;

                        // Auto-plays the first local track only if nothing is playing, no users
                        // are listed and the list is not empty.
                        if (!isPlay && isFirstInto && !localMusicsList.isEmpty()) {      //初始化播放第一首歌

                            musicIo = localMusicsList.get(0);
                            String url = musicIo.getUrl();
                            if (!"".equals(url)) {

                                MusicActivity.playPosition = 0;
                                MusicActivity.position = 0;
                                // false keeps the player page closed during auto-play.
                                oneFileLocal(url, false);
                                MusicFactory.mListView.setSelection(position);
                                if (null != MusicFactory.mListView2) {
                                    MusicFactory.mListView2.setSelection(position);
                                }
                                if (MusicPlayerActivity.myHandler != null) {
                                    try {
                                        Message msg2 = new Message();
                                        msg2.what = 100;
                                        if (isPlayPage == 1) {
                                            msg2.arg1 = 1;
                                        }
                                        Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                                        messenger.send(msg2);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    case 400:
                        // 400 takes focus, selects the row of selectIp, reloads it, takes musicIo
                        // from the bundle, notifies the player page and opens it.
                        startFocusService();
                        if (null != mAdapter) {
                            Integer integer = 0;
                            // As in 100, the last match wins and 0 is the fallback.
                            for (Integer key : ipsMap.keySet()) {
                                if (ipsMap.get(key).equals(selectIp)) {
                                    integer = key;
                                }
                            }
                            mAdapter.setCheckPosition(integer);
                            mAdapter.notifyDataSetChanged();
                            showFragment(0);
                            isMusicList = 0;
                            loadLocalMusics(integer);
                        }

                        // musicIo is replaced even when the adapter is still null.
                        musicIo = msg.getData().getParcelable("musicIo");
                        if (MusicPlayerActivity.myHandler != null) {
                            try {
                                Message msg2 = new Message();
                                msg2.what = 100;
                                if (isPlayPage == 1) {
                                    msg2.arg1 = 1;
                                } else if (!MusicPlayerActivity.isForeground) {
                                    msg2.arg1 = 1;
                                }
                                Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                                messenger.send(msg2);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                        showFragment(1);
                        // Expects MusicFactory to hold the player page; if not, the exception is
                        // caught after the page was already requested.
                        MusicFactory.musicPlayerActivity.refreshData();
                        break;
                    case 500:
                        // 500 posts a notification for the name in the bundle.
                        musicName = msg.getData().getString("musicName");
                        notification(musicName);
                        break;
                    case 600:
                        // 600 only replaces the current track.
                        musicIo = msg.getData().getParcelable("musicIo");
                        break;
                    case 700:
                        // 700 takes focus, notifies the player page and reopens it, unlike 400
                        // without reselecting a source.
                        startFocusService();
                        if (null != MusicPlayerActivity.myHandler) {
                            try {
                                Message msg2 = new Message();
                                msg2.what = 100;
                                if (isPlayPage == 1) {
                                    msg2.arg1 = 1;
                                } else if (!MusicPlayerActivity.isForeground) {
                                    msg2.arg1 = 1;
                                }
                                Messenger messenger = new Messenger(MusicPlayerActivity.myHandler);
                                messenger.send(msg2);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        if (MusicPlayerActivity.isForeground) {
                            Intent intent = new Intent(MusicActivity.this, MusicPlayerActivity.class);
                            // CLEAR_TOP brings back an existing MusicPlayerActivity in the task
                            // instead of stacking another.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        MusicFactory.musicPlayerActivity.refreshData();
                        break;
                    case 800:
                        // Sent by the rescan timer once the new local list is saved.
                        EagvisApplication.EagToast(getString(R.string.scan_end), Toast.LENGTH_SHORT);
                        break;
                    case 886:
                        EagLog.e("瞎放音乐到什么地方了", "到这里来了，还要干嘛列");
                        bundle = msg.getData();
                        users = bundle.getParcelableArrayList("users");
                        // 886 rebuilds the rows like 300 but never auto-plays.
                        initNames(users, bundle.getBoolean("isOnline"));
                        break;
                    case 900:
                        // Stops the spinner started in onCreate; sent by the loader thread once
                        // the local list is chosen.
                        ivProgress.clearAnimation();
                        ivProgress.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
