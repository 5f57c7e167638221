/*
 * Runs the launcher's home screen. Cards and icons open the app chosen for a slot number (1 map, 2
 * music, 3 phone, 4 radio, 5 settings), and each choice is kept under the preference key "eagvis_"
 * plus that number. A long press opens a grid chooser whose candidates come from a bound
 * application service merged with the persisted static appsMap, and setText refreshes the card
 * labels from the same preferences. Commands from connected phone clients arrive through
 * CommunicationUtil and are answered with the app list or the device id, or start an uninstall.
 * Installed apps are uploaded at start and on package broadcasts, network changes fetch operation
 * instructions that mHandler shows in an AppDialogFragment, and a chain of delayed handler
 * messages shows a one-time guide.
 */
package com.lannoro.vis.applications.eagvislauncher.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoro.geuisdk.services.IntentService;
import com.lannoro.geuisdk.services.PushService;
import com.lannoro.vis.applications.eaglauncher.R;
import com.lannoro.vis.applications.eagvislauncher.adapter.MapMenuAdapter;
import com.lannoro.vis.applications.eagvislauncher.bubble.BubblePopupWindow;
import com.lannoro.vis.applications.eagvislauncher.fragment.AboutUsFragment;
import com.lannoro.vis.applications.eagvislauncher.fragment.AppDialogFragment;
import com.lannoro.vis.applications.eagvislauncher.fragment.BindDeviceFragment;
import com.lannoro.vis.applications.eagvislauncher.fragment.ConnectUserDialogFragment;
import com.lannoro.vis.applications.eagvislauncher.fragment.ExitDialogFragment;
import com.lannoro.vis.applications.eagvislauncher.fragment.ScanActivationFragment;
import com.lannoro.vis.applications.eagvislauncher.fragment.ScanConnectFragment;
import com.lannoro.vis.applications.eagvislauncher.model.OwnerAppEntity;
import com.lannoro.vis.applications.eagvislauncher.service.Incubate;
import com.lannoro.vis.applications.eagvislauncher.util.AppTools;
import com.lannoro.vis.applications.eagvislauncher.util.EagvisResolveInfo;
import com.lannoro.vis.applications.eagvislauncher.util.StatusBarReceiver;
import com.lannoro.vis.applications.resources.appmanagement.AppManagement;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.broadcast.NotificationBroadcastReceiver;
import com.lannoro.vis.applications.resources.fragment.WeChatFragment;
import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.applications.resources.service.PreloadService;
import com.lannoro.vis.applications.resources.ui.CommunicationUtil;
import com.lannoro.vis.applications.resources.ui.WelcomeActivity;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.ConfigPreferences;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.applications.resources.utils.NetWorkStateReceiver;
import com.lannoro.vis.applications.resources.utils.PackagerInfo;
import com.lannoro.vis.applications.resources.utils.SharedPreferencesHelper;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.applications.resources.utils.TouchDelegateUtil;
import com.lannoro.vis.applications.resources.widget.CircleImageView;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.services.applicationservice.AidlApplicationService;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.JsonOwnUtil;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, long-click and global-layout listener; initViews registers it on
 * each card and icon, and the id checks in onClick and onLongClick send each view to its slot
 * number.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnLongClickListener, ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Maps a slot number to the packages offered for that slot, with package name as key and 0 as
     * value as written by getApplication. It is static, so every instance shares it.
     * getApplication may swap in the copy saved under "AppsMap", and the chooser's long-press
     * handler writes it back there.
     */
    public static Map<Integer, Map<String, Integer>> appsMap = new HashMap<>();
    /**
     * Shared by isFastDoubleClick. A touch-down let through by dispatchTouchEvent therefore also
     * restarts the 1000 ms window that a back press is measured against.
     */
    private static long lastClickTime;
    /**
     * All five are built in onCreate before message 100 is posted. The guide chain uses the
     * left-bottom, right-bottom, left-top and right-top windows in that order.
     */
    private BubblePopupWindow leftTopWindow, leftBottomWindow, rightTopWindow, rightBottomWindow, centerWindow;
    /**
     * Messages 100 to 400 form the first-launch guide. Each one shows a bubble anchored to one
     * card, and that bubble's button dismisses it and posts the next message 1000 ms later, so at
     * most one guide bubble is up at a time. Message 500 carries the instruction response from
     * getOperationInstructions.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Catches any failure from inflating, finding a view or showing a popup, so a bad
            // message is logged instead of crashing the app.
            try {
                switch (msg.what) {
                    case 100:
                        // inflater is set in onCreate before message 100 is posted, so it is ready
                        // when any of these cases runs.
                        View contentView1 = inflater.inflate(R.layout.layout_popup_view, null);
                        leftBottomWindow.setBubbleView(contentView1);
                        ((TextView) contentView1.findViewById(R.id.tvContent)).setText(getString(R.string.third_party_navigation));
                        TextView nav = (TextView) contentView1.findViewById(R.id.bubble_btn);
                        nav.setText(Html.fromHtml("<u>" + getString(R.string.i_got_it) + "</u>"));
                        nav.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                leftBottomWindow.dismiss();
                                // Continues the chain: the map bubble leads to the phone bubble
                                // (200), then music (300), then radio (400).
                                mHandler.sendEmptyMessageDelayed(200, 1000);
                            }
                        });
                        View mapCard = findViewById(R.id.tv_card_map);
                        leftBottomWindow.show(mapCard, Gravity.BOTTOM, 0);
                        break;
                    case 200:
                        View contentView2 = inflater.inflate(R.layout.layout_popup_view, null);
                        rightBottomWindow.setBubbleView(contentView2);
                        ((TextView) contentView2.findViewById(R.id.tvContent)).setText(getString(R.string.third_party_phone));
                        TextView phone = (TextView) contentView2.findViewById(R.id.bubble_btn);
                        phone.setText(Html.fromHtml("<u>" + getString(R.string.i_got_it) + "</u>"));
                        phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rightBottomWindow.dismiss();
                                mHandler.sendEmptyMessageDelayed(300, 1000);
                            }
                        });
                        View phoneCard = findViewById(R.id.tv_card_phone);
                        rightBottomWindow.show(phoneCard, Gravity.BOTTOM, 0);
                        break;
                    case 300:
                        View contentView3 = inflater.inflate(R.layout.layout_popup_view, null);
                        leftTopWindow.setBubbleView(contentView3);
                        ((TextView) contentView3.findViewById(R.id.tvContent)).setText(getString(R.string.third_party_music));
                        TextView music = (TextView) contentView3.findViewById(R.id.bubble_btn);
                        music.setText(Html.fromHtml("<u>" + getString(R.string.i_got_it) + "</u>"));
                        music.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                leftTopWindow.dismiss();
                                mHandler.sendEmptyMessageDelayed(400, 1000);
                            }
                        });
                        View musicCard = findViewById(R.id.tv_card_music);
                        leftTopWindow.show(musicCard, Gravity.BOTTOM, 0);
                        break;
                    case 400:
                        View contentView4 = inflater.inflate(R.layout.layout_popup_view, null);
                        rightTopWindow.setBubbleView(contentView4);
                        ((TextView) contentView4.findViewById(R.id.tvContent)).setText(getString(R.string.radio_fm));
                        TextView radio = (TextView) contentView4.findViewById(R.id.bubble_btn);
                        radio.setText(Html.fromHtml("<u>" + getString(R.string.i_got_it) + "</u>"));
                        radio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the last bubble clears the "FirstLaunch" flag. If the user
                                // leaves before reaching it, onCreate starts the whole guide again
                                // on the next launch.
                                ConfigPreferences.getInstance(MainActivity.this).saveFirstLaunch("FirstLaunch", false);
                                rightTopWindow.dismiss();
                            }
                        });
                        View radioCard = findViewById(R.id.tv_card_radio);
                        // Unlike the other three bubbles, this one is placed with Gravity.LEFT of
                        // its card.
                        rightTopWindow.show(radioCard, Gravity.LEFT, 0);
                        break;
                    case 500:
                        // msg.obj is the raw response text. It is expected to be a JSON object
                        // whose "list" field is a JSON array string, which is then parsed into
                        // AnyType entries.
                        String dat = (String) msg.obj;
                        ArrayList<AppManagement.AnyType> list = null;
                        try {
                            JSONObject jo = new JSONObject(dat);
                            String list2 = jo.getString("list");
                            list = JsonOwnUtil.fromJsonList(list2, AppManagement.AnyType.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // If parsing failed, list is still null here and the dialog is built with
                        // it. The field keeps this fragment so that DialogFragmentIsShow and
                        // onDestroy can reach it.
                        appDialogFragment = new AppDialogFragment(list,appIconMap,MainActivity.this);
                        appDialogFragment.show(MainActivity.this.getSupportFragmentManager(), "AppDialogFragment");
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set in onCreate and used only by the handler's guide cases.
     */
    LayoutInflater inflater;
    private DrawerLayout drawerLayout;
    private LinearLayout leftDrawerView;
    private ImageView avatarIV;
    private CircleImageView avatar1IV;
    public TextView userNameTV;
    private LinearLayout boundLLayout, weChatLLayout, scanConnectLLayout, aboutUsLLayout, exitAppLLayout;
    /**
     * Binder proxy set by the connection in bindApplicationService. It is null until the service
     * connects and again after a disconnect, and getApplication checks for that.
     */
    private AidlApplicationService applicationService;
    private LinearLayout mapLLayout, phoneLLayout, musicLLayout, radioLLayout;
    private RelativeLayout statusBar;
    private ImageView bluetoothIV, wifiIV, signIV, apIV;
    private TextView timeTV;
    private ImageView shopIV, settingIV, menuIV, fileIV, otherIV;
    private PackageManager packageManager;
    private ServiceConnection serviceConnection;
    /**
     * Created and started in initViews, then released and cleared in onDestroy.
     */
    private StatusBarReceiver mStatusBarReceiver = null;
    /**
     * Holds the connected phone users read by initValues and showUserDialog. It is also what
     * replies to commands received in receiveCallback.
     */
    public CommunicationUtil communicationUtil = new CommunicationUtil();
    private AppDialogFragment appDialogFragment;
    /**
     * Static, so the static getAppInfo and AppInfoReceiver can use it. As a TreeMap it iterates in
     * key order, and the same instance is handed to AppDialogFragment.
     */
    private static Map<String, Drawable> appIconMap = new TreeMap<>();
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Time of the last back press that showed the "again exit" toast. It starts at 0, so the first
     * press outside desktop mode always shows the toast.
     */
    private long firstPressedTime;
    private BootBroadcastReceiver bootBroadcastReceiver;
    private NotificationBroadcastReceiver notificationBroadcastReceiver;
    /**
     * Rebuilt on every onResume after the previous one is cancelled, and cancelled in onDestroy.
     */
    private Timer apTimer;

    /**
     * Registered in onCreate through initCommunicationGates and passed again with every reply, so
     * replies use the same callback as incoming commands.
     */
    private ICommunicationGages receiveCallback = new ICommunicationGages() {
        @Override
        public void onServiceConnected() {

        }

        @Override
        public void onServiceDisconnected() {

        }

        @Override
        public void onReceiveCommand(String clientID, MessageHeaderEntity messageHeadBean) {
            String commandText;
            EagLog.e("Eagvis", "车机端接收手机端的命令: " + messageHeadBean.getCommandText());
            // TextUtils.isEmpty also covers null. Without this check the string switch below would
            // throw on a null command.
            if (TextUtils.isEmpty(messageHeadBean.getCommandText())) return;
            String contentText = messageHeadBean.getMessageBody();

            // The switch matches exact command names; any other command is dropped silently.
            commandText = messageHeadBean.getCommandText();
            switch (commandText) {
                case "get_client_app_all":   //获取全部应用的命令
                    //将应用组装成json
                    JSONArray launchReading = new JSONArray();
                    // Reply layout: a two-element array whose first item is the push client id and
                    // whose second item is an array of {"packageName","name"} objects, e.g.
                    // ["id",[{"packageName":"a.b","name":"B"}]].
                    JSONArray launchReadingJson = new JSONArray();
                    try {
                        List<ResolveInfo> mApps = PackagerInfo.getAllApp(MainActivity.this, MainActivity.this.getPackageName());
                        String packageName = "";
                        String appName = "";
                        for (ResolveInfo resolveInfo : mApps) {
                            packageName = resolveInfo.activityInfo.packageName;
                            PackageManager pm = MainActivity.this.getPackageManager();
                            appName = resolveInfo.loadLabel(pm).toString();
                            JSONObject obj = new JSONObject();
                            obj.put("packageName", packageName);
                            obj.put("name", appName);
                            launchReadingJson.put(obj);
                        }
                        //返回给手机端得JSONArray 数组
                        launchReading.put(PushManager.getInstance().getClientid(EagvisApplication.getInstance())); //加入个推ID
                        // The app list is appended after the push id, so a client reads index 0 as
                        // the id and index 1 as the list.
                        launchReading.put(launchReadingJson);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent even if a JSONException cut the build short, carrying whatever had been
                    // appended. It goes back to the same clientID under the same command name.
                    communicationUtil.sendJsonCommand(clientID, "get_client_app_all",
                        EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.applications.eagvislauncher.action", launchReading.toString(),
                        receiveCallback);
                    break;
                case "get_client_app_uninstall": //卸载应用命令
                    // The message body is the package name to remove; an empty body is ignored.
                    if (!"".equals(contentText)) {
                        // ACTION_DELETE with a "package:" URI opens the system uninstall screen,
                        // so the user still confirms on the device.
                        Uri packageURI = Uri.fromParts("package", contentText, null);
                        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                        startActivity(uninstallIntent);
                    }
                    break;
                case "get_client_uniqueidentifier":  //获取设备唯一标识的命令
                    // The id is sent as the whole reply body, not wrapped in JSON.
                    String uniqueId = EagvisDevice.getUniqueID(EagvisApplication.getInstance());  //读取设备的唯一id
                    communicationUtil.sendJsonCommand(clientID, "get_client_uniqueidentifier",
                        EagvisEnum.ExecutorType.ACTIVITY, "com.lannoro.vis.applications.eagvislauncher.action", uniqueId,
                        receiveCallback);
                    break;
            }


        }

        @Override
        public void onReceiveStream(String clientID, MessageHeaderEntity messageHeadBean, int bytesread, byte[] buffer) {

        }

        @Override
        public void requestProgress(EagvisEnum.RequestProgress requestProgress, String s) {
        }
    };


    /**
     * Static nested receiver, so it needs no activity instance. Added, removed and replaced
     * package broadcasts each rescan and upload the full app list.
     */
    public static class AppInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Taken from the receiver's context because no activity field can be reached from this
            // static class.
            PackageManager packageManager = context.getPackageManager();
            EagLog.i("包名指令", intent.getAction());
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                getAppInfo(packageManager);
            }
            if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                getAppInfo(packageManager);
            }
            if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                getAppInfo(packageManager);
            }
        }
    }


    /**
     * 扫描本机已安装的应用并上传到服务器
     */
    private static void getAppInfo(PackageManager packageManager) {
        // Scans installed apps, passing in the shared appIconMap, then uploads each app as a JSON
        // string tagged with the device's unique id. Called from onCreate and from
        // AppInfoReceiver.
        List<OwnerAppEntity> appInfoList = AppTools.scanLocalInstallAppList(packageManager, appIconMap);
        String uniqueId = EagvisDevice.getUniqueID(EagvisApplication.getInstance());
        // This is null, not a zero-length array, when the scan finds nothing.
        String[] appArr = convertListToStringArray(appInfoList);
        EagLog.e("唯一id：", uniqueId + "  json:" + JsonOwnUtil.toJsonString(appArr));
        // Both callbacks only log; a failed upload is not retried until the next scan.
        API.uploadOwnerApps(uniqueId, appArr, new NetCallback() {
            @Override
            public void onSucceed(String obj) {
                EagLog.e("唯一idonSucceed：", obj);
            }

            @Override
            public void onFailure(int code, String erro) {
                EagLog.e("唯一idonFailure：", code + erro);
            }
        });
    }


    /**
     * Asks the server for instructions for this device with a fixed second argument of 1. A
     * success is passed to mHandler as message 500, so the dialog is built on the handler's thread
     * whatever thread the callback runs on.
     */
    private void getOperationInstructions() {
        API.getOperationInstructions(EagvisDevice.getUniqueID(EagvisApplication.getInstance()), 1, new NetCallback() {
            @Override
            public void onSucceed(String obj) {
                Message msg = new Message();
                msg.what = 500;
                msg.obj = obj;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int code, String erro) {
                EagLog.e("唯一idonFailure：", code + erro);
            }
        });
    }


    /**
     * Converts each entity through its toJsonObject, keeping list order, e.g. two entities give a
     * String[2]. Returns null for a null or empty list.
     */
    public static String[] convertListToStringArray(List<OwnerAppEntity> entityList) {
        String[] jsonArray = null;
        if (entityList != null && entityList.size() > 0) {
            int arrayLength = entityList.size();
            jsonArray = new String[arrayLength];
            for (int i = 0; i < jsonArray.length; i++) {
                // toJsonObject is called three times per element here and in the two logs below;
                // only this first result is kept.
                jsonArray[i] = entityList.get(i).toJsonObject().toString();
                EagLog.e("数据转换1", JsonOwnUtil.toJsonString(entityList.get(i)));
                EagLog.e("数据转换2", entityList.get(i).toJsonObject().toString());

            }
        }
        return jsonArray;
    }


    /**
     * Four of the five states, every one with some connection, fetch instructions. Losing both
     * Wi-Fi and mobile does nothing.
     */
    private NetWorkStateReceiver.NetChangeListener netChangeListener = new NetWorkStateReceiver.NetChangeListener() {

        @Override
        public void WifiAndMobileUnConnected() {

        }

        @Override
        public void WifiUnConnectedButMobileConnected() {
            // Skips the request while an instruction dialog is visible, so a second network event
            // doesn't stack another dialog on top of it.
            if (!DialogFragmentIsShow()) {
                getOperationInstructions();
            }


        }

        @Override
        public void WifiConnectedButMobileUnConnected() {
            if (!DialogFragmentIsShow()) {
                getOperationInstructions();
            }


        }

        @Override
        public void WifiAndMobileConnected() {
            if (!DialogFragmentIsShow()) {
                getOperationInstructions();
            }


        }

        @Override
        public void NetworkInfoConnected() {
            if (!DialogFragmentIsShow()) {
                getOperationInstructions();
            }


        }
    };

    //弹出框是否打开
    private boolean DialogFragmentIsShow() {
        // True only when the fragment exists, its dialog has been created and it is showing. A
        // fragment whose dialog was never created, or is hidden, counts as not shown.
        return appDialogFragment != null && appDialogFragment.getDialog() != null && appDialogFragment.getDialog().isShowing();

    }

    /**
     * Ordering matters here: the layout must be set before initViews looks up views,
     * packageManager must be set before initViews because setText reads it, and the bubbles and
     * inflater must exist before guide message 100 can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktop);
        // Asks at start for whichever of the location and storage permissions are not yet granted.
        checkSelfPermission();
        IntentFilter intentFilter = new IntentFilter();
        // Dynamically registered and unregistered in onDestroy, so this receiver only hears boot
        // broadcasts while the activity exists.
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        bootBroadcastReceiver = new BootBroadcastReceiver();
        registerReceiver(bootBroadcastReceiver, intentFilter);
        // Hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("notification_cancelled");
        intentFilter2.addAction("notification_clicked");
        notificationBroadcastReceiver = new NotificationBroadcastReceiver();
        // Hears the two custom notification actions added above; unregistered in onDestroy.
        registerReceiver(notificationBroadcastReceiver, intentFilter2);
        leftTopWindow = new BubblePopupWindow(this);
        rightTopWindow = new BubblePopupWindow(this);
        leftBottomWindow = new BubblePopupWindow(this);
        rightBottomWindow = new BubblePopupWindow(this);
        centerWindow = new BubblePopupWindow(this);
        inflater = LayoutInflater.from(this);
        // The guide starts only while the "FirstLaunch" flag is true. The 1000 ms delay makes it
        // run after onCreate has returned.
        if (ConfigPreferences.getInstance(this).getFirstLaunch("FirstLaunch")) {
            mHandler.sendEmptyMessageDelayed(100, 1000);
        }
        // onCreate runs on the main thread, and runOnUiThread runs its Runnable at once on that
        // thread. The receiver is therefore registered before onCreate returns, which onDestroy's
        // unregister relies on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                netWorkStateReceiver = new NetWorkStateReceiver();
                netWorkStateReceiver.setNetChangeListener(netChangeListener);
                registerReceiver(netWorkStateReceiver, intentFilter);
            }
        });
        // Must come before initViews: initViews ends in setText, whose loadLabel reads this field.
        packageManager = getPackageManager();
        initViews();
        // First scan and upload of installed apps; later ones come from AppInfoReceiver.
        getAppInfo(packageManager);
        // Starts PreloadService with "byValue" set to "preload".
        activation();
        // Binding is asynchronous. Until onServiceConnected runs, getApplication returns an empty
        // list, so a long press in that window shows the "nofind_app" toast and an empty chooser.
        bindApplicationService();
        // Registers receiveCallback for commands on this action and the default category.
        communicationUtil.initCommunicationGates("com.lannoro.vis.applications.eagvislauncher.action", "android.intent.category.DEFAULT", receiveCallback);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs at once on the main thread, like the block above. onResume initializes the
                // push manager again on every resume.
                PushManager.getInstance().initialize(EagvisApplication.getInstance(), PushService.class);
                PushManager.getInstance().registerPushIntentService(EagvisApplication.getInstance(), IntentService.class);
                try {
                    // Prunes the saved "musicsMap", keeping only entries whose key contains the
                    // fixed host literal, and then saves the pruned map back.
                    Map musicsMap = (Map) SpUtil.getMap(EagvisApplication.getInstance(), "musicsMap");
                    if (null != musicsMap) {
                        Iterator iterator = musicsMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            Object key = entry.getKey();
                            // Keys are cast to String. A key of another type throws a
                            // ClassCastException, which the catch below logs, and the map is then
                            // left unsaved.
                            if (!((String) key).contains("127.0.0.1")) {
                                // iterator.remove is what allows the removal during iteration; the
                                // map.remove on the next line then finds the key already gone.
                                iterator.remove();
                                musicsMap.remove(key);
                            }

                        }
                        SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", musicsMap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * A no-argument method, separate from the framework's checkSelfPermission that takes a
     * permission name. Nothing is requested when all four permissions are already granted.
     */
    public void checkSelfPermission() {

        String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Collects only the permissions not yet granted, so each request asks for just the missing
        // ones.
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int permission = ActivityCompat.checkSelfPermission(this,
                permissions[i]);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {
            String[] requestPermissions = mPermissionList.toArray(new String[mPermissionList.size()]);
            // Request code 1 identifies this request in the permission result.
            ActivityCompat.requestPermissions(this, requestPermissions, 1);
        }

    }


    /**
     * While the "launch" flag is set, the method returns early and skips the service start and the
     * AP timer below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isFirstLaunch = ConfigPreferences.getInstance(this).getFirstLaunch("launch");
        boolean use = ConfigPreferences.getInstance(this).getNotUse("use");
        // If "use" is also set it is cleared and the activity finishes; otherwise WelcomeActivity
        // is opened on top.
        if (isFirstLaunch) {
            if (use) {
                ConfigPreferences.getInstance(this).saveNotUse("use", false);
                this.finish();
            } else {
                startActivity(new Intent(this, WelcomeActivity.class));
            }
            return;
        }
        // Paired with stopEagvisService in onDestroy, with the same false argument.
        new Incubate().startEagvisService(this, false);
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        // Cancels the previous timer first, so repeated resumes don't leave several pending AP
        // broadcasts.
        if (apTimer != null) {
            apTimer.cancel();
        }
        apTimer = new Timer();
        // Runs once, 2000 ms later, on the Timer's own thread. sendBroadcast may be called from
        // any thread, so no main-thread hop is needed.
        apTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Sends the "open_ap" request only while the saved "SWITCH_AP" switch is on.
                if (SpUtil.getBoolean(EagvisApplication.getInstance(), "SWITCH_AP", false)) {
                    Intent intent = new Intent();
                    intent.setAction("com.welvelia.terminal.apcontroller.SETTING_AP");
                    intent.putExtra("data", "open_ap");
                    sendBroadcast(intent);
                }
            }
        }, 2000);
    }

    /**
     * 显示已连接用户中司机的用户名
     */
    public void initValues() {
        // Returns early when no users are connected, or (inside the loop) when no "driver" value
        // has been saved.
        ArrayList<User> users = communicationUtil.getUsers();
        if (users.isEmpty()) return;
        for (User user : users) {
            String username = "";
            // The value is expected in the form "address@name". For "hostA@driver1", the part
            // before '@' is matched against each user's address and "driver1" is shown.
            String driver = SpUtil.getString(EagvisApplication.getInstance(), "driver");
            if (driver == null || "".equals(driver)) {
                return;
            }
            String ipAdress = driver.split("@")[0];
            username = driver.split("@")[1];
            // The name is set only for a user whose address matches. If none matches, the text
            // view keeps whatever it showed before.
            if (user.getIPadress().equals(ipAdress)) {
                userNameTV.setText(username);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles the drawer, and refreshes the driver name only when opening it.
        if (v.getId() == R.id.iv_avatar) {
            if (drawerLayout.isDrawerOpen(leftDrawerView)) {
                drawerLayout.closeDrawer(leftDrawerView, true);
            } else {
                drawerLayout.openDrawer(leftDrawerView, true);
                initValues();
            }
        } else if (v.getId() == R.id.ll_bound) {
            showBoundDialog();

        } else if (v.getId() == R.id.ll_wechat) {
            showWeChatDialog();

        } else if (v.getId() == R.id.ll_scan_connect) {
            // Shows the scan fragment and also starts another package's WelcomeActivity with
            // "flagActivity" set to "PhoneConnect".
            showScanConnectDialog();
            Intent intent = new Intent();
            ComponentName componentName = EagvisApplication.getInstance().convertComponetName(
                "com.lannoro.vis.applications.eagviscourse",
                "com.lannoro.vis.applications.resources.ui.WelcomeActivity");
            intent.putExtra("flagActivity", "PhoneConnect");
            intent.setComponent(componentName);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_about_us_about) {
            showAboutUsDialog();
        } else if (v.getId() == R.id.ll_exit_app) {
            new ExitDialogFragment().show(getSupportFragmentManager(), "ExitDialog");
        } else if (v.getId() == R.id.user_avatar) {
            showUserDialog();
        } else if (v.getId() == R.id.ll_map) {
            startApp(1);
        } else if (v.getId() == R.id.ll_phone) {
            startApp(3);
        } else if (v.getId() == R.id.ll_music) {
            startApp(2);
        } else if (v.getId() == R.id.ll_radio) {
            startApp(4);
        } else if (v.getId() == R.id.iv_shop) {
            Intent intent = new Intent();
            ComponentName componentName = EagvisApplication.getInstance().convertComponetName(
                "com.lannoro.vis.applications.eagvismarket",
                "com.lannoro.vis.applications.eagvismarket.ui.ShopActivity");
            // Needed because this start goes through the application context rather than the
            // activity, and starting an activity from a non-activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            EagvisApplication.getInstance().startActivity(intent);
        } else if (v.getId() == R.id.iv_setting) {
            startApp(5);
        } else if (v.getId() == R.id.iv_menu) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.putExtra("chooseApp", false);
            startActivity(intent);
        } else if (v.getId() == R.id.iv_file) {
            Intent intent = new Intent();
            ComponentName componentName = EagvisApplication.getInstance().convertComponetName(
                "com.lannoro.vis.applications.eagvisresmanager",
                "com.lannoro.vis.applications.eagvisresmanager.ui.FileActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            EagvisApplication.getInstance().startActivity(intent);
        } else if (v.getId() == R.id.iv_other) {
            // A failure to start the chooser is caught and logged here.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                // Targets the platform's resolver activity by name for the HOME intent, so the
                // user gets a list of home apps to choose from.
                intent.setClassName("android", "com.android.internal.app.ResolverActivity");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the same view-to-slot mapping as onClick, but opens the chooser instead of launching
     * the app.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.ll_map:
                chooseDialog(1);
                break;
            case R.id.ll_phone:
                chooseDialog(3);
                break;
            case R.id.ll_music:
                chooseDialog(2);
                break;
            case R.id.ll_radio:
                chooseDialog(4);
                break;
            case R.id.iv_setting:
                chooseDialog(5);
                break;
        }
        // Returning true consumes the long press, so onClick does not also fire when the finger
        // lifts.
        return true;
    }

    /**
     * Called after every layout pass of the tree that statusBar belongs to.
     */
    @Override
    public void onGlobalLayout() {
        int[] localtions = new int[2];
        statusBar.getLocationOnScreen(localtions);
        // A top edge below y=0 means something sits above the container. The activity's own
        // bluetooth, Wi-Fi, signal, time and AP indicators are then hidden; this method only ever
        // hides them.
        if (localtions[1] > 0) {
            bluetoothIV.setVisibility(View.GONE);
            wifiIV.setVisibility(View.GONE);
            signIV.setVisibility(View.GONE);
            timeTV.setVisibility(View.GONE);
            apIV.setVisibility(View.GONE);
        }
    }

    // 初始化控件并设置点击监听
    private void initViews() {
        // Finds every view and attaches listeners; setText is called last because it needs the
        // card label views and packageManager.
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_na);
        avatarIV = (ImageView) findViewById(R.id.iv_avatar);
        avatarIV.setOnClickListener(this);
        // Enlarges the avatar's touch area by 50 on each side through TouchDelegateUtil.
        TouchDelegateUtil.expandViewTouchDelegate(avatarIV, 50, 50, 50, 50);
        leftDrawerView = (LinearLayout) findViewById(R.id.left_drawer_menu);
        avatar1IV = (CircleImageView) findViewById(R.id.user_avatar);
        avatar1IV.setOnClickListener(this);
        boundLLayout = (LinearLayout) findViewById(R.id.ll_bound);
        weChatLLayout = (LinearLayout) findViewById(R.id.ll_wechat);
        scanConnectLLayout = (LinearLayout) findViewById(R.id.ll_scan_connect);
        aboutUsLLayout = (LinearLayout) findViewById(R.id.ll_about_us_about);
        exitAppLLayout = (LinearLayout) findViewById(R.id.ll_exit_app);
        boundLLayout.setOnClickListener(this);
        weChatLLayout.setOnClickListener(this);
        scanConnectLLayout.setOnClickListener(this);
        aboutUsLLayout.setOnClickListener(this);
        exitAppLLayout.setOnClickListener(this);
        userNameTV = (TextView) findViewById(R.id.tv_user_name);
        mapLLayout = (LinearLayout) findViewById(R.id.ll_map);
        mapLLayout.setOnClickListener(this);
        mapLLayout.setOnLongClickListener(this);
        phoneLLayout = (LinearLayout) findViewById(R.id.ll_phone);
        phoneLLayout.setOnClickListener(this);
        phoneLLayout.setOnLongClickListener(this);
        musicLLayout = (LinearLayout) findViewById(R.id.ll_music);
        musicLLayout.setOnClickListener(this);
        musicLLayout.setOnLongClickListener(this);
        radioLLayout = (LinearLayout) findViewById(R.id.ll_radio);
        radioLLayout.setOnClickListener(this);
        radioLLayout.setOnLongClickListener(this);
        // The status bar field holds the content_container layout; onGlobalLayout reads its
        // on-screen position.
        statusBar = (RelativeLayout) findViewById(R.id.content_container);
        statusBar.getViewTreeObserver().addOnGlobalLayoutListener(this);
        bluetoothIV = (ImageView) findViewById(R.id.iv_main_bluetooth);
        wifiIV = (ImageView) findViewById(R.id.iv_main_wifi);
        signIV = (ImageView) findViewById(R.id.iv_main_sign);
        timeTV = (TextView) findViewById(R.id.tv_main_time);
        apIV = (ImageView) findViewById(R.id.iv_main_ap);
        // Starts the StatusBarReceiver on the status bar layout; it is released in onDestroy.
        mStatusBarReceiver = new StatusBarReceiver(this, statusBar);
        mStatusBarReceiver.init();
        shopIV = (ImageView) findViewById(R.id.iv_shop);
        shopIV.setOnClickListener(this);
        settingIV = (ImageView) findViewById(R.id.iv_setting);
        settingIV.setOnClickListener(this);
        settingIV.setOnLongClickListener(this);
        menuIV = (ImageView) findViewById(R.id.iv_menu);
        menuIV.setOnClickListener(this);
        fileIV = (ImageView) findViewById(R.id.iv_file);
        fileIV.setOnClickListener(this);
        otherIV = (ImageView) findViewById(R.id.iv_other);
        otherIV.setOnClickListener(this);
        // Fills the four card labels from the saved per-slot choices.
        setText();
    }

    /**
     * Builds the chooser for one slot. Candidates come from getApplication, and only those whose
     * package is a key in appsMap for the slot are shown. The grid shows mapList while the click
     * handlers index items by position, so the two line up only while every candidate passed that
     * key filter.
     */
    private void chooseDialog(final int type) {
        List<EagvisResolveInfo> application = null;
        List<com.lannoro.vis.applications.eagvislauncher.model.Map> mapList = new ArrayList<>();
        try {
            // Any exception is caught below, leaving application, and so items, null.
            application = getApplication(type);
            Map<String, Integer> map = null;
            // The toast doesn't stop the dialog, which still opens with its "choose app" entry and
            // an empty grid.
            if (application.size() <= 0) {
                EagvisApplication.EagToast(getString(R.string.nofind_app), Toast.LENGTH_SHORT);
            }
            // Read after getApplication, which may have replaced the whole static appsMap with the
            // saved copy.
            map = appsMap.get(type);
            for (EagvisResolveInfo resolveInfo : application) {
                com.lannoro.vis.applications.eagvislauncher.model.Map mapApplication = new com.lannoro.vis.applications.eagvislauncher.model.Map();
                if (resolveInfo.getResolveInfo() == null) {
                    mapApplication.setTitle(resolveInfo.getLabel());
                    mapApplication.setImageDrawable(resolveInfo.getIconDrawable());
                    mapApplication.setPackageName(resolveInfo.getPackageName());
                } else {
                    mapApplication.setTitle(resolveInfo.getResolveInfo().loadLabel(packageManager).toString());
                    mapApplication.setImageDrawable(resolveInfo.getResolveInfo().loadIcon(packageManager));
                    mapApplication.setPackageName(resolveInfo.getResolveInfo().activityInfo.packageName);
                }
                // Entries whose package is missing from the slot's map are built but not added to
                // the grid.
                if (map != null && map.containsKey(mapApplication.getPackageName())) {
                    mapList.add(mapApplication);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Final copy so the listeners below can read and shrink the candidate list.
        final List<EagvisResolveInfo> items = application;
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.view_alert_dialog, null);
        GridView mapGV = (GridView) dialogView.findViewById(R.id.gv_map);
        LinearLayout chooseApp = (LinearLayout) dialogView.findViewById(R.id.chooseApp);
        // Opens MenuActivity in pick mode with this slot number, so any installed app can be
        // assigned, and closes the chooser.
        chooseApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, MenuActivity.class);
                intent.putExtra("chooseApp", true);
                intent.putExtra("type", type);
                startActivity(intent);
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        // The adapter receives the same list object that the long-press handler shrinks, then is
        // refreshed.
        final MapMenuAdapter mAdapter = new MapMenuAdapter(this, mapList);
        mapGV.setAdapter(mAdapter);
        // Launches the picked entry, saves it as the slot's choice and refreshes the card labels.
        mapGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EagvisResolveInfo resolveInfo = items.get(position);
                String packageName;
                // An unresolved entry not marked "system" is started through convertComponetName
                // with its package name, and "label,package" is saved. Otherwise the resolved
                // activity is started and only its package name is saved.
                if (resolveInfo.getResolveInfo() == null && !"system".equals(resolveInfo.getEagvisType())) {
                    packageName = resolveInfo.getLabel() + "," + resolveInfo.getPackageName();
                    Intent intent = new Intent();
                    ComponentName componentName = EagvisApplication.getInstance().convertComponetName("",
                            resolveInfo.getPackageName());
                    intent.setComponent(componentName);
                    startActivity(intent);
                } else {
                    packageName = resolveInfo.getResolveInfo().activityInfo.packageName;
                    resolveInfo.setResolveInfo(items.get(position).getResolveInfo());
                    startApp(resolveInfo);
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Saves the value that startApp(int) and loadLabel read back. For
                // "Maps,com.x.Nav", loadLabel shows "Maps" and startApp uses "com.x.Nav" whenever
                // queryApp can't resolve the whole string.
                SharedPreferencesHelper.getInstance(MainActivity.this).put("eagvis_" + type, packageName);
                // Refreshes the card labels at once so the card shows the new choice.
                setText();
            }
        });
        // Captured when the dialog is built; the long-press handler edits and saves this map.
        final Map<String, Integer> map = appsMap.get(type);
        mapGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                EagvisResolveInfo resolveInfo = items.get(position);
                // Unresolved entries not marked "system" cannot be removed; a toast explains
                // instead.
                if (resolveInfo.getResolveInfo() == null && !"system".equals(resolveInfo.getEagvisType())) {
                    EagvisApplication.EagToast(getString(R.string.system_default), Toast.LENGTH_SHORT);
                    return true;
                }
                String packageName = resolveInfo.getResolveInfo().activityInfo.packageName;
                // Drops the matching entry from both the grid list and items, so the two keep the
                // same length.
                for (int i = 0; i < mapList.size(); i++) {
                    if (packageName.equals(mapList.get(i).getPackageName())) {
                        mapList.remove(i);
                        items.remove(resolveInfo);
                    }
                }
                mAdapter.setMapList(mapList);
                mAdapter.notifyDataSetChanged();
                // Removes every key that contains the package name as a substring. Removing
                // "com.a" also drops "com.a.pro".
                if (map != null) {
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        Object key = entry.getKey();
                        if (((String) key).contains(packageName)) {
                            iterator.remove();
                            map.remove(key);
                        }
                    }
                }
                // Writes the edited map back under the slot and saves the whole static map as
                // "AppsMap". getApplication later prefers that saved copy over fresh service data.
                appsMap.put(type, map);
                try {
                    SpUtil.put(MainActivity.this, "AppsMap", appsMap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    private void showBoundDialog() {
        new BindDeviceFragment().show(getSupportFragmentManager(), "boundFragment");
    }

    private void showWeChatDialog() {
        new WeChatFragment().show(getSupportFragmentManager(), "weChatFragment");
    }

    private void showScanConnectDialog() {
        new ScanConnectFragment().show(getSupportFragmentManager(), "scanConnectFragment");
    }

    private void showScanActivationDialog() {
        new ScanActivationFragment().show(getSupportFragmentManager(), "scanActivationFragment");
    }

    private void showAboutUsDialog() {
        new AboutUsFragment().show(getSupportFragmentManager(), "aboutUsFragment");
    }

    private void showUserDialog() {
        // Passes the current connected-user list into the dialog when it opens.
        ArrayList<User> Users = communicationUtil.getUsers();
        new ConnectUserDialogFragment(Users).show(getSupportFragmentManager(), "EditNameDialog");
    }

    /**
     * The settings slot (5) has no card label, so only slots 1 to 4 are refreshed.
     */
    private void setText() {
        ((TextView) findViewById(R.id.tv_default_music)).setText(loadLabel(2));
        ((TextView) findViewById(R.id.tv_default_nav)).setText(loadLabel(1));
        ((TextView) findViewById(R.id.tv_default_phone)).setText(loadLabel(3));
        ((TextView) findViewById(R.id.tv_default_radio)).setText(loadLabel(4));
    }

    /**
     * Starts the exact activity named in the resolved info. Callers must pass an entry whose
     * resolve info is set. A start failure, such as a missing activity, is caught and logged.
     */
    private void startApp(EagvisResolveInfo applicationInfo) {
        String packageName = applicationInfo.getResolveInfo().activityInfo.packageName;
        String className = applicationInfo.getResolveInfo().activityInfo.name;
        ComponentName componentName = new ComponentName(packageName, className);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launch order: the saved choice for the slot first. With no choice, slots 3, 2 and 5 fall
     * back to a built-in "label,class" string, while slots 1 and 4 open the chooser. A value that
     * queryApp resolves is started directly.
     */
    private void startApp(int type) {
        try {
            String packName = SharedPreferencesHelper.getInstance(this).get("eagvis_" + type);
            if (TextUtils.isEmpty(packName)) {
                if (type == 3) {
                    packName = getString(R.string.telephone) + "," + "com.lannoro.vis.applications.eagvisphone.ui.PhoneActivity";
                } else if (type == 2) {
                    EagLog.e("到底传了什么命令了,MainActivity.startApp", "名启动APP");
                    packName = getString(R.string.music) + "," + "com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity";
                } else if (type == 5) {
                    packName = getString(R.string.setting) + "," + "com.lannoro.vis.applications.eagvissettings.ui.SettingActivity";
                } else {
                    chooseDialog(type);
                    return;
                }
            }
            EagvisResolveInfo resolveInfo = new EagvisResolveInfo();
            // queryApp receives the whole saved string, which may be a plain package name or a
            // "label,class" pair.
            resolveInfo.setResolveInfo(PackagerInfo.queryApp(this, packName));
            if (resolveInfo.getResolveInfo() == null) {
                String className = "";
                // An unresolved value without a comma opens the chooser. With a comma, the part
                // after it is started as a component. For slot 2 with nothing saved, the music
                // activity class after the comma is launched.
                if (packName.contains(",")) {
                    className = packName.split(",")[1];
                } else {
                    chooseDialog(type);
                    return;
                }
                Intent intent = new Intent();
                ComponentName componentName = EagvisApplication.getInstance().convertComponetName("",
                        className);
                intent.setComponent(componentName);
                startActivity(intent);
            } else {
                startApp(resolveInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list while the application service is unbound. Otherwise the service's
     * packages for the slot are added to appsMap with value 0, and the returned list is rebuilt
     * from the slot's map keys.
     */
    private List<EagvisResolveInfo> getApplication(int type) throws PackageManager.NameNotFoundException {
        List<EagvisResolveInfo> mapList = new ArrayList<>();
        List<String> packageNameList = new ArrayList<>();
        try {
            if (applicationService == null) {
                return mapList;
            }
            if (appsMap == null) {
                appsMap = new HashMap<>();
            }
            // A slot with no entry yet starts from an empty map.
            Map<String, Integer> appMap = appsMap.get(type);
            if (appMap == null) {
                appMap = new HashMap<>();
            }
            // The service returns a JSON array of objects with "apkName" and "apkPackageName"; a
            // malformed reply ends in the JSONException catch.
            String json = applicationService.getEagvisAppInfos(type);
            JSONArray jsonArray = new JSONArray(json);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String apkName = jsonObject.getString("apkName");
                String apkPackageName = jsonObject.getString("apkPackageName");

                EagvisResolveInfo eagvisInfo = new EagvisResolveInfo();
                eagvisInfo.setResolveInfo(PackagerInfo.queryApp(this, apkPackageName));
                if (eagvisInfo.getResolveInfo() == null) {
                    eagvisInfo.setIconDrawable(EagvisApplication.getInstance(), type);
                    eagvisInfo.setLabel(apkName);
                    eagvisInfo.setPackageName(apkPackageName);
                }
                mapList.add(eagvisInfo);
                if (eagvisInfo.getResolveInfo() != null) {
                    packageNameList.add(eagvisInfo.getResolveInfo().activityInfo.packageName);
                }
                // Records every package the service offers for the slot, installed or not.
                appMap.put(apkPackageName, 0);
            }
            appsMap.put(type, appMap);
            // If the saved copy has an entry for this slot, the whole static map is replaced by
            // it. The service entries just added are then dropped for every slot. For example,
            // service A and B with a saved slot map {A} leaves only A.
            Map<Integer, Map<String, Integer>> map = (Map<Integer, Map<String, Integer>>) SpUtil.get(this, "AppsMap");
            if (map != null) {
                Map<String, Integer> savedAppMap = map.get(type);
                if (savedAppMap != null) {
                    appsMap = map;
                }
            }
            // Non-null on both paths above, so the list from the service loop is always cleared
            // and rebuilt here. The order follows the HashMap's key order, not the service's
            // order.
            Map<String, Integer> typeAppMap = appsMap.get(type);
            if (typeAppMap != null) {
                mapList.clear();
                Iterator<String> iterator = typeAppMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    EagvisResolveInfo eagvisInfo = new EagvisResolveInfo();
                    eagvisInfo.setResolveInfo(PackagerInfo.queryApp(this, next));
                    if (eagvisInfo.getResolveInfo() == null) {
                        eagvisInfo.setIconDrawable(EagvisApplication.getInstance(), type);
                        // Unresolved entries get the slot's default icon and, for slots 2, 3 and
                        // 5, a fixed label; other slots get no label.
                        if (type == 2) {
                            eagvisInfo.setLabel(getString(R.string.music));
                        } else if (type == 3) {
                            eagvisInfo.setLabel(getString(R.string.telephone));
                        } else if (type == 5) {
                            eagvisInfo.setLabel(getString(R.string.setting));
                        }

                        eagvisInfo.setPackageName(next);
                    }
                    mapList.add(eagvisInfo);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return mapList;
    }

    /**
     * Binds by explicit component. The proxy is kept in applicationService and cleared on
     * disconnect, a failed bind is ignored, and onDestroy unbinds.
     */
    private void bindApplicationService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the binder in the AIDL proxy whose calls can throw RemoteException, as
                // caught in getApplication.
                applicationService = AidlApplicationService.Stub.asInterface(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                applicationService = null;
            }
        };

        Intent serviceIntent = new Intent();
        ComponentName eagvisService = EagvisApplication.getInstance().convertComponetName(
                "com.lannoro.vis.services.applicationservice",
                "com.lannoro.vis.services.applicationservice.ApplicationService");
        serviceIntent.setComponent(eagvisService);
        try {
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ignored) {
        }

    }

    /**
     * Builds the card text for a slot. A resolvable saved value shows the app's label. Otherwise
     * the part before the first comma is used, except that slots 3, 2 and 5 always show their
     * fixed label. An empty result becomes "no_changed".
     */
    private String loadLabel(int type) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this);
        EagvisResolveInfo eagvisInfo = new EagvisResolveInfo();
        eagvisInfo.setResolveInfo(PackagerInfo.queryApp(this, sharedPreferencesHelper.get("eagvis_" + type)));
        String label = getString(R.string.no_changed);
        if (eagvisInfo.getResolveInfo() == null) {
            label = sharedPreferencesHelper.get("eagvis_" + type);
            // For "Maps,com.x.Nav" this keeps "Maps"; a value without a comma is kept whole.
            if (!"".equals(label)) {
                label = label.split(",")[0];
            }
            if (type == 3) {
                label = getString(R.string.telephone);
            } else if (type == 2) {
                label = getString(R.string.music);
            } else if (type == 5) {
                label = getString(R.string.setting);
            }
        } else {
            label = eagvisInfo.getResolveInfo().loadLabel(packageManager) + "";
        }
        // For example, slot 4 with nothing saved leaves "" here, so the card shows "no_changed".
        return TextUtils.isEmpty(label) ? getString(R.string.no_changed) : label;
    }

    /**
     * Returns true for a call within 1000 ms of the last accepted call. Accepted calls update the
     * timestamp and rejected ones don't, so calls at 0, 600 and 1200 ms are accepted, rejected and
     * accepted. A gap of zero or less is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onBackPressed() {

        // Desktop builds let a back press through only outside the 1000 ms throttle. Other builds
        // need two presses within 2000 ms, with the first press showing a toast.
        if (EagvisApplication.getInstance().getVersionType().equals("desktop")) {
            if (isFastDoubleClick()) {
                return;
            } else {
                super.onBackPressed();
            }
        } else {
            // With presses at 0 and 1500 ms the second one exits. With presses at 0 and 2500 ms
            // the second one only shows the toast again and restarts the window.
            if (System.currentTimeMillis() - firstPressedTime < 2000) {
                super.onBackPressed();
            } else {
                EagvisApplication.EagToast(getString(R.string.again_exit), Toast.LENGTH_SHORT);
                firstPressedTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * On desktop builds, back and home key-ups are consumed. Returning true skips
     * Activity.onKeyUp, which is where the framework turns a back key-up into onBackPressed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (EagvisApplication.getInstance().getVersionType().equals("desktop")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                return true;
            }

            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * On desktop builds, a touch-down within 1000 ms of the last accepted event is swallowed.
     * Views then miss the start of that gesture, so taps are throttled across the whole screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (EagvisApplication.getInstance().getVersionType().equals("desktop")) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isFastDoubleClick()) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Undoes onCreate's registrations and bindings, stops the service started in onResume and
     * cancels this app's notifications.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStatusBarReceiver != null) {
            mStatusBarReceiver.release();
            mStatusBarReceiver = null;
        }
        // Non-null here because onCreate registered it synchronously through runOnUiThread on the
        // main thread.
        unregisterReceiver(netWorkStateReceiver);
        unregisterReceiver(bootBroadcastReceiver);
        unregisterReceiver(notificationBroadcastReceiver);
        if (apTimer != null) {
            apTimer.cancel();
            apTimer = null;
        }
        // Pairs with the bindService call in bindApplicationService.
        unbindService(serviceConnection);
        new Incubate().stopEagvisService(this, false);
        if (appDialogFragment != null) {
            // Only runs if an instruction dialog was ever created, since the field stays null
            // until message 500.
            appDialogFragment.notificationMap.clear();
        }
        NotificationManager notificationManager = (NotificationManager) EagvisApplication.getInstance()
                .getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not just those tied to this
        // activity.
        notificationManager.cancelAll();
    }

    /**
     * Starts PreloadService with the "preload" value; called once from onCreate.
     */
    private void activation() {
        Intent intent = new Intent(this, PreloadService.class);
        intent.putExtra("byValue", "preload");
        startService(intent);
    }


}
