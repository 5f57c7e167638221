/*
 * Shows one market app's details and drives its install button. onCreate reads the app and its
 * category from the Intent, fetches the details on a worker thread and restores button progress
 * kept in static maps. Button taps go through a label state machine to downloadClick, which either
 * installs a finished file, opens the installed app, or posts MSG_DOWNLOAD to myHandler. myHandler
 * starts the download, and the progress callback sends MSG_REFRESH_PROGRESS back to it. Static
 * fields outlive the activity, so a reopened screen can pick up a running download.
 */
package com.lannoro.vis.applications.eagvismarket.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lannoro.auto.config.GlobalProperty;
import com.lannoro.vis.applications.eagvismarket.R;
import com.lannoro.vis.applications.eagvismarket.adapter.MapPagerAdapter;
import com.lannoro.vis.applications.eagvismarket.fragment.AudiovisualFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.LifeMapFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.OtherFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.SocialFragment;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.lannoro.vis.applications.eagvismarket.model.ViewObject;
import com.lannoro.vis.applications.eagvismarket.util.DownloadManager;
import com.lannoro.vis.applications.eagvismarket.util.PackagerUtils;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.FileManage;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.applications.resources.utils.PackagerInfo;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.applications.resources.widget.TextRoundProgress;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for one app; its own listener handles the expand and collapse taps on the two info
 * sections.
 */
public class ShopAppInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Handler created in onCreate with no Looper argument, so it is bound to the thread that ran
     * onCreate. Background threads and the progress callback send messages to it through a
     * Messenger.
     */
    public static MyHandler myHandler;

    /**
     * Message codes 1001, 1002 and 1003 handled by MyHandler.
     */
    public static final int MSG_REFRESH_PROGRESS = 0x03e9;
    public static final int MSG_SET_PROGRESS = 0x03ea;
    public static final int MSG_DOWNLOAD = 0x03eb;
    private static final int TIME_REFRESH = 8000;

    /**
     * App id to the progress button that last showed that app's download. Static, so a new
     * instance of this screen can copy progress and label from it.
     */
    public static Map<Integer, TextRoundProgress> map = new HashMap<>();
    /**
     * Tag to list row view holder, taken from the category fragment chosen by the "type" extra.
     * MSG_DOWNLOAD reads the row's update label and progress bar from it.
     */
    public static Map<Integer, ViewObject> dataMap = new HashMap<>();
    /**
     * App shown on screen, from the "appInfo" extra. Static, so the handler and the download
     * callback always use the most recently opened app.
     */
    public static AppInfo appInfo = null;

    private TextView applyNameTV;

    private TextView downloadCountTV;

    private TextView versionNameTV;

    private TextView updateTimeTV;

    private TextView applyInfoTV;

    private ImageView backIV;

    private ViewPager mViewPager;

    private ImageView carLocationMoreIV;
    private ImageView carInfoMoreIV;

    private LinearLayout carLocationMoreLL;
    private LinearLayout carInfoMoreLL;

    private TextView carLocationTV;
    private TextView carInfoTV;

    /**
     * Install button; its text label doubles as the download state read by getDownloadStatus.
     */
    private TextRoundProgress textProgressBar;

    private RoundedImageView roundedImageView;

    /**
     * On API 26 and later, when installs from unknown sources are not allowed, opens that settings
     * page and also asks for storage permissions. The "type" extra must be present, because equals
     * is called on it directly.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_appinfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {

                // 在这里申请“安装未知应用权限”
                Uri packageUri = Uri.parse("package:" + EagvisApplication.getInstance().getPackageName());

                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);

                startActivityForResult(intent, INSTALL_PERMISS_CODE);

                // Only reached when install permission is missing, so storage permissions are not
                // requested here if installs are already allowed.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 6666);
            }
        }

        initViews();
        myHandler = new MyHandler();
        appInfo = getIntent().getParcelableExtra("appInfo");

        // "1" social, "2" audiovisual, "3" life map, "4" other. Any other value leaves dataMap as
        // the last screen set it.
        String type = getIntent().getStringExtra("type");
        if (type.equals("3")) {
            dataMap = LifeMapFragment.map;
        } else if (type.equals("2")) {
            dataMap = AudiovisualFragment.map;
        } else if (type.equals("1")) {
            dataMap = SocialFragment.map;
        } else if (type.equals("4")) {
            dataMap = OtherFragment.map;
        }

        if (appInfo != null) {
            getAppInfo(appInfo.getAppId());
            // If an earlier instance stored a button for this app id, copy its progress and label
            // so the new button shows the same state.
            if (map.get(appInfo.getAppId()) != null) {
                TextRoundProgress progressBar = map.get(appInfo.getAppId());
                textProgressBar.setProgress(progressBar.getProgress());
                textProgressBar.setText(progressBar.getText());
            }
            // A flag of 0 for this URL means a download was started (set in MSG_DOWNLOAD) and not
            // paused, so the download is resumed at once.
            if (!PackagerUtils.flagMap.isEmpty()) {
                if (PackagerUtils.flagMap.get(appInfo.getUpdateURL()) != null) {
                    if (PackagerUtils.flagMap.get(appInfo.getUpdateURL()) == 0) {
                        downloadClick(type, getIntent().getIntExtra("tag", 0), callback);
                    }
                }
            }
        }

    }


    /**
     * Instance field declared after onCreate, but it is set during construction, so it already
     * holds 100 when onCreate uses it.
     */
    private final int INSTALL_PERMISS_CODE = 100;


    /**
     * Fetches the app record for appId through API.getAppInfo and logs the download path.
     * finalIndex only tags the log lines.
     */
    private void getDownPath(String appId, final int finalIndex) {
        EagLog.i("getAppInfo，getDownPath"+finalIndex,appId);
        API.getAppInfo(appId, new NetCallback() {
            @Override
            public void onSucceed(String result) {
                EagLog.i("getAppInfo"+finalIndex,result);
                JSONObject appInfo = null;
                try {
                    // The fields are read from the nested "appInfo" object of the response.
                    appInfo = new JSONObject(result).getJSONObject("appInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String apkName = appInfo.optString("apkName");
                String downPath = appInfo.optString("downPath");
                String fileSize = appInfo.optString("fileSize");
                String logoUrl = appInfo.optString("logoUrl");
                if (!TextUtils.isEmpty(logoUrl)) {
                    // The logo path has its backslashes stripped and is appended to the server
                    // root, e.g. "\/img\/a.png" becomes "/img/a.png".
                    String url = GlobalProperty.serverRootUrl() + logoUrl.replace("\\", "");
                }

                EagLog.i("getAppInfo_downPath",downPath);
            }

            @Override
            public void onFailure(int errorCode, String result) {
                EagLog.i("getAppInfo" + "onFailure",errorCode+result);
            }
        });

    }


    /**
     * Binds views and listeners. It runs before appInfo is read in onCreate, so the click handlers
     * read appInfo only when tapped.
     */
    private void initViews() {
        mViewPager = findViewById(R.id.viewpager);

        carLocationTV = findViewById(R.id.tv_car_location);
        carInfoTV = findViewById(R.id.tv_car_info);

        carLocationMoreLL = findViewById(R.id.ll_car_location_more);
        carInfoMoreLL = findViewById(R.id.ll_car_info_more);

        carLocationMoreIV = findViewById(R.id.iv_car_location_more);
        carInfoMoreIV = findViewById(R.id.iv_car_info_more);
        carLocationMoreIV.setOnClickListener(this);
        carInfoMoreIV.setOnClickListener(this);
        carLocationTV.setOnClickListener(this);
        carInfoTV.setOnClickListener(this);

        carLocationMoreIV.setEnabled(true);
        carInfoMoreIV.setEnabled(true);

        textProgressBar = findViewById(R.id.progress_bar);
        // A tap first moves the label state; downloadClick runs only when getDownloadStatus
        // returns true.
        textProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getDownloadStatus()) {
                    // 下载
                    int tag = getIntent().getIntExtra("tag", 0);
                    String type = getIntent().getStringExtra("type");
                    if (appInfo != null) {
                        // Registers this button under the app id so MSG_REFRESH_PROGRESS will
                        // update it and later instances can restore it.
                        map.put(appInfo.getAppId(), textProgressBar);
                    }

                    downloadClick(type, tag, callback);
                }
            }
        });

        roundedImageView = findViewById(R.id.iv_avatar);

        versionNameTV = findViewById(R.id.tv_version_name);
        downloadCountTV = findViewById(R.id.tv_download_count);
        updateTimeTV = findViewById(R.id.tv_update_time);
        applyInfoTV = findViewById(R.id.tv_apply_info);

        applyNameTV = findViewById(R.id.tv_apply_name);
    }

    /**
     * Moves the button label one step and reports whether downloadClick should run. Labels not
     * listed are left unchanged and return true.
     */
    private boolean getDownloadStatus() {
        // true 是要下载，false 是暂停

        String text = textProgressBar.getText();
        // Finished: the label stays and true lets downloadClick install or open the app.
        if (text.equals("完成")) {
            textProgressBar.setText("完成");
            return true;
        } else if (text.equals("暂停")) {
            textProgressBar.setText("继续");
            PackagerUtils.flagMap.put(appInfo.getUpdateURL(), 1);
            DownloadManager.getInstance().cancel(appInfo.getUpdateURL());
            return false;
        } else if (text.equals("下载")) {
            textProgressBar.setText("暂停");
            return true;
        } else if (text.equals("继续")) {
            textProgressBar.setText("暂停");
            return true;
        }
        return true;
    }

    /**
     * Download progress listener handed to PackagerUtils. It turns byte counts into a percentage
     * and sends it with the app id to myHandler.
     */
    PackagerUtils.ProgressCallback callback = new PackagerUtils.ProgressCallback() {

        @Override
        public void onSuccess(long totalSize, long finishedSize, AppInfo appInfo) {
            // For example, 512 of 2048 bytes gives 0.25 × 100 = 25. If totalSize is 0, float
            // division gives NaN or Infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            int progress = (int) (finishedSize * 1.0f / totalSize * 100.0f);
            try {
                Message message = new Message();
                message.what = MSG_REFRESH_PROGRESS;
                Bundle bundle = new Bundle();
                bundle.putInt("pro", progress);
                bundle.putInt("appId", appInfo.getAppId());
                message.setData(bundle);
                // A Messenger wrapping a local Handler just queues the message, so the UI update
                // runs on myHandler's thread and not the download thread.
                Messenger messenger = new Messenger(myHandler);
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the UI side of the download flow on the thread that created it.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Download start: hides the row's update label, shows its progress bar, flags the
                // URL as running (0) and starts the download. The tag must have an entry in
                // dataMap.
                case MSG_DOWNLOAD:
                    Bundle bundle = msg.getData();
                    int tag = bundle.getInt("tag");
                    String type = bundle.getString("type");
                    ViewObject viewObject = dataMap.get(tag);
                    TextView updateTV = viewObject.getUpdateTV();
                    updateTV.setVisibility(View.INVISIBLE);
                    ProgressBar progressBar = viewObject.getProgressBar();
                    PackagerUtils.flagMap.put(appInfo.getUpdateURL(), 0);
                    progressBar.setVisibility(View.VISIBLE);
                    PackagerUtils.startDownBySelf(EagvisApplication.getInstance(), type, tag, progressBar, appInfo, callback);
                    break;
                // Progress update: applied only when this screen's app has a registered button and
                // the message's app id matches, so progress for other apps is dropped.
                case MSG_REFRESH_PROGRESS:
                    Bundle bundle2 = msg.getData();
                    int pro = bundle2.getInt("pro");
                    int appId = bundle2.getInt("appId");
                    if (map.get(appInfo.getAppId()) != null) {
                        if (appId == appInfo.getAppId()) {
                            textProgressBar.setProgress(pro);
                            // Exactly 100 switches the label to finished, which makes the next tap
                            // go to install or open.
                            if (pro == 100) {
                                textProgressBar.setText("完成");
                            }
                            if (appInfo != null) {
                                map.put(appInfo.getAppId(), textProgressBar);
                            }
                        }

                    }
                    break;
                // Sent by downloadClick when a complete file is already on disk.
                case MSG_SET_PROGRESS:
                    textProgressBar.setProgress(100);
                    textProgressBar.setText("完成");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs API.getApplyById on a new thread and fills the header, description and screenshot pager
     * from its "applyManage" object. Any parse or view error, or a network failure, shows the
     * timeout toast.
     */
    private void getAppInfo(final Integer applyId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    API.getApplyById(applyId, new NetCallback() {

                        @Override
                        public void onSucceed(String result) {
                            EagLog.i("getAppInfo真实下载地址", result);
                            try {
                                JSONObject appInfo = new JSONObject(result).getJSONObject("applyManage");
                                String logoUrl = appInfo.optString("logoUrl");
                                String apkName = appInfo.optString("apkName");
                                String score = appInfo.optString("score");
                                String downloadCount = appInfo.optString("downloadCount");
                                String screenshots = appInfo.optString("screenshots");
                                String applyInfo = appInfo.optString("applyInfo");
                                String versionName = appInfo.optString("versionName");
                                String updateTime = appInfo.optString("updateTime");
                                String downPath = appInfo.optString("downPath");
                                String fileSize = appInfo.optString("fileSize");
                                String viewPermissions = appInfo.optString("viewPermissions");

                                // The logo URL gets the same server root and backslash cleanup as
                                // in getDownPath.
                                if (!TextUtils.isEmpty(logoUrl)) {
                                    String url = GlobalProperty.serverRootUrl() + logoUrl.replace("\\", "");
                                    Glide.with(ShopAppInfoActivity.this).load(url).into(roundedImageView);
                                }

                                // Screenshot URLs arrive as one comma-joined string. An empty
                                // string still splits into one empty entry, so one page is built.
                                String[] urls = screenshots.split(",");
                                loadImage(urls);

                                applyNameTV.setText(apkName);
                                // Shows the download count followed by the score.
                                downloadCountTV.setText(downloadCount + "万次安装" + "  " + score + "分");
                                versionNameTV.setText("版本：" + versionName);
                                updateTimeTV.setText("更新时间：" + updateTime);
                                applyInfoTV.setText(applyInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                                EagvisApplication.EagToast(EagvisApplication.getInstance().getString(R.string.timeout), Toast.LENGTH_SHORT);
                            }

                        }

                        @Override
                        public void onFailure(int errorCode, String result) {
                            EagvisApplication.EagToast(EagvisApplication.getInstance().getString(R.string.timeout), Toast.LENGTH_SHORT);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Toggles the two expandable sections when their arrow or title is tapped.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_car_location_more || v.getId() == R.id.tv_car_location) {

            // The location section checks for GONE, so an INVISIBLE section is hidden on tap.
            if (carLocationMoreLL.getVisibility() == View.GONE) {
                carLocationMoreLL.setVisibility(View.VISIBLE);
            } else {
                carLocationMoreLL.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.iv_car_info_more || v.getId() == R.id.tv_car_info) {

            // The info section checks for VISIBLE, so an INVISIBLE section is shown on tap.
            if (carInfoMoreLL.getVisibility() == View.VISIBLE) {
                carInfoMoreLL.setVisibility(View.GONE);
            } else {

                carInfoMoreLL.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds one pager page per screenshot, each index with its own layout. Only the first five
     * URLs get a page; later ones are skipped.
     */
    private void loadImage(String[] urls) {
        List<View> list = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < urls.length; i++) {
            String url = urls[i];
            if (i == 0) {
                View v = inflater.inflate(R.layout.page_image_1, null);
                ImageView imageView = v.findViewById(R.id.iv_image1);
                Glide.with(this).load(url).into(imageView);
                list.add(v);
            } else if (i == 1) {
                View v = inflater.inflate(R.layout.page_image_2, null);
                ImageView imageView = v.findViewById(R.id.iv_image2);
                Glide.with(this).load(url).into(imageView);
                list.add(v);
            } else if (i == 2) {
                View v = inflater.inflate(R.layout.page_image_3, null);
                ImageView imageView = v.findViewById(R.id.iv_image3);
                Glide.with(this).load(url).into(imageView);
                list.add(v);
            } else if (i == 3) {
                View v = inflater.inflate(R.layout.page_image_4, null);
                ImageView imageView = v.findViewById(R.id.iv_image4);
                Glide.with(this).load(url).into(imageView);
                list.add(v);
            } else if (i == 4) {
                View v = inflater.inflate(R.layout.page_image_5, null);
                ImageView imageView = v.findViewById(R.id.iv_image5);
                Glide.with(this).load(url).into(imageView);
                list.add(v);
            }
        }

        MapPagerAdapter adapter = new MapPagerAdapter(list);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Works off the main thread in three steps: install a downloaded file, open an installed app,
     * or post MSG_DOWNLOAD. synchronized covers only starting the worker thread, not its body.
     */
    private synchronized void downloadClick(final String type, final int tag, final PackagerUtils.ProgressCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For isUpdate() equal to 2, looks up a saved file path for this URL in the
                    // "FINISH_APP" preference map.
                    if (appInfo.isUpdate() == 2) {
                        Map map = SpUtil.getMap(EagvisApplication.getInstance(), "FINISH_APP");
                        if (map != null) {
                            String path = (String) map.get(appInfo.getUpdateURL());
                            if (path != null) {
                                File file = new File(path);
                                String size = FileManage.FormetFileSize(file.length());
                                // The file counts as complete only when it exists and its
                                // formatted size string equals the app's fileSize text. Then the
                                // button is set to finished and installation starts.
                                if (file.exists() && size.equals(appInfo.getFileSize())) {
                                    Message message = new Message();
                                    message.what = MSG_SET_PROGRESS;
                                    try {
                                        Messenger messenger = new Messenger(myHandler);
                                        messenger.send(message);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                    PackagerUtils.installApk(EagvisApplication.getInstance(), appInfo, path);
                                    return;
                                }
                            }
                        }
                    }

                    // 打开 或 去使用
                    if (TextUtils.isEmpty(appInfo.getUpdateURL()) || appInfo.isUpdate() == 3) {
                        // 打开
                        try {
                            // Reached when there is no update URL or isUpdate() is 3. It launches
                            // the app's activity found by package name, and a failure shows the
                            // new_version toast.
                            ResolveInfo resolveInfo = PackagerInfo.queryApp(EagvisApplication.getInstance(), appInfo.getPackageName());
                            if (resolveInfo != null) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                String className = resolveInfo.activityInfo.name;
                                Intent intent = new Intent();
                                intent.setComponent(new ComponentName(packageName, className));
                                EagvisApplication.getInstance().startActivity(intent);
                            }
                        } catch (Exception e) {
                            EagvisApplication.EagToast(EagvisApplication.getInstance().getString(R.string.new_version), Toast.LENGTH_SHORT);
                        }
                        return;
                    }

                    // Every other case posts MSG_DOWNLOAD with tag and type, so the download
                    // starts on myHandler's thread.
                    try {
                        Message message = new Message();
                        message.what = MSG_DOWNLOAD;
                        Bundle b = new Bundle();
                        b.putInt("tag", tag);
                        b.putString("type", type);
                        message.setData(b);
                        Messenger messenger = new Messenger(myHandler);
                        messenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
