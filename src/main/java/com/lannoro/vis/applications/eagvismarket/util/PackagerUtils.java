/*
 * Tracks nine preset apps through three parallel lists of display names, server table names and
 * package names, reads their local install state, and asks an update endpoint whether newer builds
 * exist. It also fetches a market category listing with up to three attempts and downloads APKs
 * through DownloadManager, reporting progress to callbacks and fragment handlers. Finished files
 * are recorded in shared preferences under "FINISH_APP", the system installer is launched, and
 * download and install events are reported to the server. The static maps taskMap, flagMap and
 * retryMap are shared by every caller and thread.
 */
package com.lannoro.vis.applications.eagvismarket.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lannoro.auto.config.GlobalProperty;
import com.lannoro.vis.applications.eagvismarket.R;
import com.lannoro.vis.applications.eagvismarket.fragment.AudiovisualFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.LifeMapFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.OtherFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.SocialFragment;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.Common;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.FileManage;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取手机中的应用信息的工具类
 * 0:不需要更新,1:需要更新,2:未安装APK,3:数据未获取
 */
public class PackagerUtils {
    private static final String TAG = "PackagerUtils";
    /**
     * In-progress downloads keyed by download URL; each progress event overwrites the entry, and
     * it is removed only when a completed file passes the completion check.
     */
    public static Map<String, DownloadInfo> taskMap = new HashMap<>();
    /**
     * Keyed by download URL; in this class entries are only removed, when a download completes.
     */
    public static Map<String, Integer> flagMap = new HashMap<>();
    /**
     * Index i of this list, appTableList and packagerList describe the same app, so all three must
     * keep the same order and length because getAppInfo reads them with one shared index.
     */
    private static final List<String> appNameList = new ArrayList<>();

    static {
        // Runs on first use of the class, so the EagvisApplication instance must already exist by
        // then.
        appNameList.add(EagvisApplication.getInstance().getString(R.string.hot_points));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.application_service));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.communication_service));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.location_service));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.eagvis_player));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.eagvis_tel));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.eagvis_setting));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.launcher));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.acqu_resource));
    }

    //APP在服务器中的表名
    private static final List<String> appTableList = new ArrayList<>();

    static {
        // Sent as the APPNAME query value in checkUpdateInfo; position i belongs to the package at
        // position i of packagerList.
        appTableList.add("apControlService_2.0");
        appTableList.add("applicationService_2.0");
        appTableList.add("communicationService_2.0");
        appTableList.add("vehicleLocationService_2.0");
        appTableList.add("eagvisPlayer_2.0");
        appTableList.add("yxTelephone_2.0");
        appTableList.add("yxSettings_2.0");
        appTableList.add("eagvisLauncher2.1_2.1");
        appTableList.add("eagAudioImage_2.0");
    }

    /*预置应用的包名列表*/
    private static final List<String> packagerList = new ArrayList<>();

    static {
        // Order matters: for example, index 4 is the player package, which pairs with the
        // eagvis_player name and the eagvisPlayer_2.0 table.
        packagerList.add("com.lannoro.vis.services.apcontrolservice");
        packagerList.add("com.lannoro.vis.services.applicationservice");
        packagerList.add("com.lannoro.vis.services.communicationservice");
        packagerList.add("com.lannoro.vis.services.vehiclelocationservice");
        packagerList.add("com.lannoro.vis.applications.eagvisplayer");
        packagerList.add("com.lannoro.telephone");
        packagerList.add("com.welvelia.setting");
        packagerList.add("com.lannoro.launchergallery");
        packagerList.add("com.lannoro.vis.applications.eagvisresmanager");
    }

    /**
     * 返回预置应用的本地信息，未安装的应用升级状态标记为2
     */
    public static List<AppInfo> getAppInfo(Context context) {
        // Builds one AppInfo per preset package, in list order, so the result always has nine
        // entries. An installed app gets its version name, its version code as a string, its icon
        // and its table, and its update status is left as the AppInfo default. An app that is not
        // installed gets an empty version name, status 2 and its table.
        List<AppInfo> appInfoList = new ArrayList<>();
        for (int i = 0; i < packagerList.size(); i++) {
            String packageName = packagerList.get(i);
            String appName = appNameList.get(i);
            AppInfo info = new AppInfo();
            try {
                PackageManager packageManager = context.getPackageManager();
                //获取包含activity信息的包信息，未安装时抛出异常
                PackageInfo packinfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                info.setAppName(appName);
                info.setAppVersionName(packinfo.versionName);
                info.setAppVersionCode(packinfo.versionCode + "");
                info.setAppIcon(packinfo.applicationInfo.loadIcon(packageManager));
                info.setAppTable(appTableList.get(i));
            } catch (Exception e) {
                info.setAppName(appName);
                info.setAppVersionName("");//设置版本名称为空
                info.setUpdate(2);//未安装
                info.setAppTable(appTableList.get(i));
            }
            appInfoList.add(info);
        }
        return appInfoList;
    }

    /**
     * 1:需要更新,2:未安装APK,3:其它情况
     */
    public static int checkUpdate(AppInfo appInfo) {
        // Returns 1 only when the AppInfo's version code is higher than the installed one, 2 when
        // no installed package matches, and otherwise 3; it never returns 0. For example, code
        // "12" against installed 10 gives 1, "10" against 10 gives 3, and "abc" logs a
        // NumberFormatException and stays 3.
        int update = 3;
        // A null AppInfo or an empty name returns before PackageManager is queried. Past this
        // point getPackageName must be non-null, because equals is called on it.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getAppName())) {
            return 3;
        }
        PackageManager pm = EagvisApplication.getInstance().getPackageManager();
        // Flag 0 asks only for basic package info, which is enough to read package names and
        // version codes.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        int target = 0;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pInfo = packages.get(i);
            String packagerName = appInfo.getPackageName();
            if (packagerName.equals(pInfo.applicationInfo.packageName)) {
                try {
                    int versionCode = Integer.valueOf(appInfo.getAppVersionCode());
                    if (versionCode > pInfo.versionCode) {
                        update = 1;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                target++;//!运行到这里表示已安装APK
            }
        }
        if (target == 0) {//!没安装APK
            update = 2;
        }
        return update;
    }

    /**
     * 异步线程中检查更新信息
     */
    public static void checkUpdate(final List<AppInfo> list, final Callback callback) {
        // Runs checkUpdateInfo for every item on a four-thread pool inside a new background
        // thread, then passes the results to callback.onSuccess with a null type. Results appear
        // in completion order, not input order, and the callback runs on this background thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppInfo> appList = new ArrayList<>();
                // 创建一个线程池，里面含有4个线程
                ExecutorService pool = Executors.newScheduledThreadPool(4);
                // Each task fills in and returns the same AppInfo object that the input list
                // holds.
                for (int i = 0; i < list.size(); i++) {
                    final AppInfo appInfo = list.get(i);
                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            AppInfo info = checkUpdateInfo(appInfo);
                            // ArrayList is not thread-safe, so locking on appList serialises the
                            // adds made by the pool threads.
                            synchronized (appList) {
                                appList.add(info);
                            }
                        }
                    });
                }
                // shutdown()执行后不接受新任务，已提交的任务继续执行
                pool.shutdown();

                // Polls every two seconds, so the callback waits for a whole multiple of two
                // seconds: tasks that finish after three seconds are reported after about four. An
                // interrupt is only logged, and the loop keeps waiting.
                while (!pool.isTerminated()) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Called even when requests failed; the AppInfo of a failed request keeps its
                // previous values.
                callback.onSuccess(null, appList);
            }
        });
        thread.start();
    }

    /**
     * 获取服务器数据,具体是检查更新（0:不需要更新,1:需要更新,2:未安装APK,3:数据未获取）
     */
    public static AppInfo checkUpdateInfo(final AppInfo localAppInfo) {
        // Sends a blocking GET to Common.ADDRESS_UPDATE and reads the whole body as JSON. It
        // updates the passed AppInfo in place and returns that same object, so it must run off the
        // main thread.
        String versionCode = localAppInfo.getAppVersionCode();
        String versionName = localAppInfo.getAppVersionName();
        // If either value is null, both are replaced, so the server receives version code "0" and
        // version name "0.0.1" together.
        if (versionCode == null || versionName == null) {
            versionCode = "0";
            versionName = "0.0.1";
        }
        InputStream is = null;
        try {
            String urlInstruction = Common.ADDRESS_UPDATE;
            // The parameters are appended straight after the base address, which must therefore
            // already end with its own query separator.
            URL url = new URL(urlInstruction + "APPNAME=" + localAppInfo.getAppTable() + "&VERSIONCODE="
                    + versionCode + "&VERSIONNAME=" + versionName);
            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            // Connect and read each get eight seconds. A timeout lands in the catch below, and the
            // AppInfo comes back unchanged.
            conn.setReadTimeout(8000);
            conn.setConnectTimeout(8000);
            is = conn.getInputStream();
            // Lines are joined without separators, which is harmless for a single JSON document.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sbPamper = new StringBuffer();
            String mlineDataPamper;
            while ((mlineDataPamper = bufferedReader.readLine()) != null) {
                sbPamper.append(mlineDataPamper);
            }
            JSONObject json = new JSONObject(sbPamper.toString());
            String info = json.getString("info");
            // Twelve is the length of "VersionName:". For example, info
            // "VersionName:2.1.0,VersionCode:21" gives start 0 + 12 = 12 and end 17, which yields
            // "2.1.0". If ",VersionCode" is absent, indexOf returns -1, substring throws, and the
            // update status is left untouched.
            versionName = info.substring(info.indexOf("VersionName:") + 12, info.indexOf(",VersionCode"));
            localAppInfo.setAppVersionName(versionName);
            String http = json.getString("http");
            // A non-empty "http" value becomes the update URL with status 1, and an empty one
            // gives status 3. A missing key throws in getString, so neither status is set.
            if (!TextUtils.isEmpty(http)) {
                localAppInfo.setUpdate(1);
                localAppInfo.setUpdateURL(http);
            } else {
                localAppInfo.setUpdate(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream on both success and failure; the reader wraps
            // this stream and needs no separate close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return localAppInfo;
    }


    /**
     * Downloads appInfo's update URL. Each progress event goes both to the fragment handler chosen
     * by type and to the optional callback. On completion the file is checked against the server's
     * size, recorded, reported and installed. The synchronized lock covers only registering the
     * download, not the callbacks that arrive later.
     */
    public static synchronized void startDownBySelf(Context context, final String type, final int tagId, final ProgressBar progress,
                                                    final AppInfo appInfo, final ProgressCallback callback) {
        //开始下载
        DownloadManager.getInstance().download(appInfo.getUpdateURL(), new DownLoadObserver() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DownloadManager.getInstance().cancel(appInfo.getUpdateURL());
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                //还是要做一个缓存的,否则退出后以前下载的就没有记录了
                Message message = new Message();
                // Message 100 carries the integer progress, the tag id and the AppInfo, so the
                // receiving handler can find the matching list item.
                message.what = 100;
                Bundle bundle = new Bundle();
                int pro = (int) downloadInfo.getProgress();
                bundle.putInt("pro", pro);
                bundle.putInt("tagId", tagId);
                bundle.putParcelable("appInfo", appInfo);
                message.setData(bundle);
                Messenger messenger = null;
                // Type "1" routes to the social fragment, "2" to audiovisual, "3" to life map and
                // "4" to other, each through that fragment's static handler.
                if (type.equals("1")) {
                    messenger = new Messenger(SocialFragment.myHandler);
                } else if (type.equals("2")) {
                    messenger = new Messenger(AudiovisualFragment.myHandler);
                } else if (type.equals("3")) {
                    messenger = new Messenger(LifeMapFragment.myHandler);
                } else if (type.equals("4")) {
                    messenger = new Messenger(OtherFragment.myHandler);
                }
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Keyed by URL, so each event replaces the previous snapshot for that download.
                taskMap.put(downloadInfo.getUrl(), downloadInfo);
                if (callback != null) {
                    callback.onSuccess(downloadInfo.getTotal(), downloadInfo.getProgress(), appInfo);
                }
            }

            @Override
            public void onComplete() {
                // downloadInfo is inherited from DownLoadObserver; when it is null, nothing is
                // done after the download ends.
                if (downloadInfo != null) {
                    //下载完成,对下载后的文件进行下一步处理
                    String url = DownloadManager.APK_PATH + downloadInfo.getFileName();
                    File file = new File(url);
                    // The size is compared as the string produced by FormetFileSize against the
                    // server's fileSize string, so both must use the same format. Any difference
                    // skips the install and leaves the task in taskMap.
                    String size = FileManage.FormetFileSize(file.length());
                    if (file.exists() && size.equals(appInfo.getFileSize())) {//本地文件存在，并且文件大小和服务器给的文件大小一样，代表文件完整
                        taskMap.remove(downloadInfo.getUrl());
                        flagMap.remove(downloadInfo.getUrl());
                        // FINISH_APP maps each download URL to its local APK path. The map is
                        // read, created if absent, extended and written back as a whole.
                        Map<String, String> finishMap = (Map<String, String>) SpUtil.getMap(EagvisApplication.getInstance(), "FINISH_APP");
                        if (finishMap == null) {
                            finishMap = new HashMap<>();
                        }
                        finishMap.put(downloadInfo.getUrl(), DownloadManager.APK_PATH + downloadInfo.getFileName());
                        SpUtil.putMap(EagvisApplication.getInstance(), "FINISH_APP", finishMap);
                        progress.setVisibility(View.GONE);
                        String uid = EagvisDevice.getUniqueID(context);
                        // Reports a "download" record here, and installApk reports a separate
                        // "install" record.
                        downloadAndInstallRecord(appInfo.getAppId(), uid, "download");
                        EagvisApplication.EagToast(EagvisApplication.getInstance().getResources().getString(R.string.download_ok), Toast.LENGTH_SHORT);
                        PackagerUtils.installApk(context, appInfo, DownloadManager.APK_PATH + downloadInfo.getFileName());
                    }
                }
            }
        });
    }

    /**
     * 发送广播获取最新的应用信息状态
     *
     * @param context
     */
    public static void sendBroadcast(Context context) {
        // Sends a broadcast with action "getAppInfo" and no extras, so receivers can refresh the
        // app states.
        Intent intent = new Intent();
        intent.setAction("getAppInfo");
        context.sendBroadcast(intent);
    }

    /**
     * Downloads downPath and passes progress to the optional callback. On completion it calls
     * downFish, which must be non-null, then records and installs the file if it exists, and tells
     * the server through deleteOperationInstructions. A "getAppInfo" broadcast follows only when
     * that call succeeds.
     */
    public static synchronized void startDownBySelf(final Context context, final String downPath, final String packageName,
                                                    final ProgressCallback callback, DownFinshCallback downFish, final AppInfo appInfo) {
        //开始下载
        DownloadManager.getInstance().download(downPath, new DownLoadObserver() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EagLog.i("getAppInfo,失败", "gggg");
                // On error the download for this path is cancelled, and any taskMap entry keeps
                // its last progress snapshot.
                DownloadManager.getInstance().cancel(downPath);
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                //还是要做一个缓存的,否则退出后以前下载的就没有记录了
                EagLog.i("getAppInfo,下载中", downloadInfo.getProgress() + ":::::" + downloadInfo.getTotal() + packageName);
                taskMap.put(downloadInfo.getUrl(), downloadInfo);
                if (callback != null) {
                    callback.onSuccess(downloadInfo.getTotal(), downloadInfo.getProgress(), appInfo);
                }
            }

            @Override
            public void onComplete() {
                if (downloadInfo != null) {
                    // Called before the file is checked, so it fires even when the APK file is
                    // absent.
                    downFish.downFish(appInfo);
                    //下载完成,对下载后的文件进行下一步处理
                    String url = DownloadManager.APK_PATH + downloadInfo.getFileName();
                    File file = new File(url);
                    Long len = file.length();
                    String size = FileManage.FormetFileSize(len);
                    EagLog.i("getAppInfo,下载完成地址", url);
                    EagLog.i("getAppInfo,下载完成地址222", size + "::" + len + ":::" + appInfo.getFileSize());
                    // Unlike the other overload, this one checks only that the file exists; the
                    // size is logged but not compared.
                    if (file.exists()) {
                        taskMap.remove(downloadInfo.getUrl());
                        flagMap.remove(downloadInfo.getUrl());
                        Map<String, String> finishMap = (Map<String, String>) SpUtil.getMap(EagvisApplication.getInstance(), "FINISH_APP");
                        if (finishMap == null) {
                            finishMap = new HashMap<>();
                        }
                        finishMap.put(downloadInfo.getUrl(), DownloadManager.APK_PATH + downloadInfo.getFileName());
                        SpUtil.putMap(EagvisApplication.getInstance(), "FINISH_APP", finishMap);
                        String uid = EagvisDevice.getUniqueID(context);
                        installApk(context, appInfo, DownloadManager.APK_PATH + downloadInfo.getFileName());
                        // The failure branch does nothing, so the broadcast is sent only after the
                        // server succeeds.
                        API.deleteOperationInstructions(uid, packageName, 0, new NetCallback() {
                            @Override
                            public void onSucceed(String response) {
                                EagLog.i("消耗完指令了", response);
                                sendBroadcast(context);
                            }

                            @Override
                            public void onFailure(int code, String error) {

                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * 发送一个通知状态栏
     *
     * @param context
     * @param tickerText     状态栏内容
     * @param contentTitle   未使用，标题取应用名称
     * @param progress       进度
     * @param max            最大进度
     * @param notificationManager
     * @param notification
     */
    public static void notifyUser(Context context, String tickerText, String contentTitle, long progress, long max,
                                  NotificationManager notificationManager, Notification notification) {
        // The percentage is progress times 100 divided by max: progress 50 of 200 shows 25%, and a
        // max of 0 shows 0% instead of dividing by zero.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(EagvisApplication.getInstance());
        builder.setSmallIcon(R.mipmap.ic_launcher)//状态栏内的小图标
                .setContentText("当前进度" + (max > 0 ? progress * 100 / max : 0) + "%")//内容
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_launcher))
                .setContentTitle(context.getString(R.string.app_name));// 通知标题
        // A progress bar is drawn only for a progress value from 1 to 100; otherwise the bar is
        // cleared. For example, progress 40 with max 100 draws the bar at 40.
        if (progress > 0 && progress <= 100) {
            builder.setProgress((int) max, (int) progress, false);
        } else {
            builder.setProgress(0, 0, false);
        }
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(tickerText);
        // The fixed id 100 makes each call replace the previous notification instead of adding a
        // new one.
        notificationManager.notify(100, builder.build());
    }


    /**
     * 上报下载或安装记录
     *
     * @param applyId
     */
    private static void downloadAndInstallRecord(final Integer applyId, final String uid, final String operationTyoe) {
        // Runs the report on a new thread. Success is ignored, a failure shows the timeout toast,
        // and exceptions are only logged. The operation type passed by this class is "download" or
        // "install".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    API.downloadAndInstallRecord(applyId, uid, operationTyoe, new NetCallback() {
                        @Override
                        public void onSucceed(String response) {

                        }

                        @Override
                        public void onFailure(int code, String error) {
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
     * 安装指定路径的APK
     *
     * @param context
     * @param appInfo
     * @param path
     */
    public static void installApk(Context context, AppInfo appInfo, String path) {
        // The install record is sent before the file is checked, so it is reported even when the
        // method returns early. A null appInfo reports with id 0.
        try {
            String uid = EagvisDevice.getUniqueID(context);
            if (appInfo != null) {
                downloadAndInstallRecord(appInfo.getAppId(), uid, "install");
            } else {
                downloadAndInstallRecord(0, uid, "install");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            if (!file.exists()) {
                return;
            }
            // On Android 7.0 and later, the file must be shared through a content URI. The
            // FileProvider authority used here must match the provider declared in the manifest,
            // and the read grant lets the installer open the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0以后的
                //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
                Uri contentUri = FileProvider.getUriForFile(EagvisApplication.getInstance(), "com.lannoro.vis.fileprovider", file);
                // NEW_TASK is required because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.getPackageManager().canRequestPackageInstalls();
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // Failures such as no matching activity or a path the FileProvider does not cover are
            // logged and swallowed.
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * On a background thread, fetches the listing for a category type, builds one AppInfo per
     * entry with its update status, and passes the list to callback.onSuccess. Failed requests are
     * retried until three requests have been made for that type, after which onFail is called.
     */
    public static void getMarketAppInfo(final String type, final Callback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    API.getApplyByClass(type, new NetCallback() {

                        @Override
                        public void onSucceed(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONArray appInfos = obj.getJSONArray("appInfos");
                                int count = obj.getInt("count");
                                List<AppInfo> list = new ArrayList<>();
                                // Bounded by both count and the array length: a count of 10 with 7
                                // entries reads 7.
                                for (int i = 0; i < count && i < appInfos.length(); i++) {
                                    if (appInfos != null) {
                                        JSONObject jsonObj = (JSONObject) appInfos.get(i);
                                        AppInfo entity = new AppInfo();
                                        entity.setAppId(jsonObj.optInt("applyId"));
                                        entity.setPackageName(jsonObj.optString("packageName"));
                                        entity.setAppName(jsonObj.optString("apkName"));
                                        entity.setAppVersionName(jsonObj.optString("versionName"));
                                        entity.setAppVersionCode(jsonObj.optString("versionCode"));
                                        // The server sends relative download and logo paths, so
                                        // the server root is prefixed to both.
                                        entity.setUpdateURL(GlobalProperty.serverRootUrl() + jsonObj.optString("downPath"));
                                        entity.setIconUrl(GlobalProperty.serverRootUrl() + jsonObj.optString("logoUrl"));
                                        entity.setFileSize(jsonObj.optString("fileSize"));
                                        // Compares the listed version code with the installed
                                        // package through checkUpdate, which gives 1, 2 or 3.
                                        entity.setUpdate(checkUpdate(entity));
                                        list.add(entity);
                                    }
                                }
                                // Success clears the retry counter, so the next fetch of this type
                                // again gets three attempts.
                                synchronized (retryMap) {
                                    retryMap.remove(type);
                                }
                                callback.onSuccess(type, (ArrayList<AppInfo>) list);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                callback.onFail();
                            }
                        }

                        @Override
                        public void onFailure(int code, String error) {
                            // Trace for one type: the first failure finds no count, so n is 1 and
                            // 2 is stored; the second has n 2 and stores 3; the third has n 3, so
                            // the entry is removed and the caller gets onFail after three
                            // requests.
                            boolean giveUp;
                            synchronized (retryMap) {
                                Integer count = retryMap.get(type);
                                int n = count == null ? 1 : count;
                                giveUp = n >= 3;
                                if (giveUp) {
                                    retryMap.remove(type);
                                } else {
                                    retryMap.put(type, n + 1);
                                }
                            }
                            if (giveUp) {
                                EagvisApplication.EagToast(EagvisApplication.getInstance().getString(R.string.timeout), Toast.LENGTH_SHORT);
                                callback.onFail();
                                return;
                            }
                            // Retries at once, with no delay, by starting a fresh thread with the
                            // same type and callback.
                            getMarketAppInfo(type, callback);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private static int num = 1;

    /**
     * Holds, per category type, the attempt number of the next retry. It is locked on itself
     * because callbacks for different types may run at the same time.
     */
    private static final Map<String, Integer> retryMap = new HashMap<>();

    /**
     * The type is null when the results come from the batch checkUpdate; in this class only
     * getMarketAppInfo calls onFail.
     */
    public interface Callback {
        void onSuccess(String type, ArrayList<AppInfo> appInfoList);

        void onFail();
    }

    /**
     * Receives total and current as DownloadInfo reports them, together with the AppInfo being
     * downloaded.
     */
    public interface ProgressCallback {
        void onSuccess(long total, long current, AppInfo appInfo);

    }

    /**
     * Called by the downPath overload of startDownBySelf as soon as the download completes, before
     * the file is checked.
     */
    public interface DownFinshCallback {
        void downFish(AppInfo appInfo);

    }
}
