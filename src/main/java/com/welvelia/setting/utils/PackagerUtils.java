/*
 * Gathers version and update state for a fixed set of bundled apps and for app-market listings,
 * and starts download and install. getAppInfo reads local package data into AppInfo objects.
 * checkUpdate(list, callback) then asks the update server about each one on a small thread pool
 * through checkUpdateInfo, which sets the update flag and download URL. startDownBySelf and
 * installApk act on those results. Across the class the update flag uses 1 for update available, 2
 * for not installed and 3 for nothing to do. getMarketAppInfo fills the same flag by comparing
 * market versions with installed packages.
 */
package com.welvelia.setting.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.welvelia.setting.netswitch.API;
import com.welvelia.setting.netswitch.NetCallback;
import com.welvelia.setting.netswitch.Network;
import com.welvelia.settings.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取包名信息工具类
 */
public class PackagerUtils {
    private static final String TAG = "PackagerUtils";


    /**
     * 软件包名集合
     */
    private static final List<String> packagerList = new ArrayList<String>();
    /**
     * APP软件名称集合;appName
     */
    private static final List<String> appNameList = new ArrayList<String>();
    /**
     * APP软件在软件商店的名称集合;appTable
     */
    private static final List<String> appTableList;

    static {
        // 软件名称
        appNameList.add(EagvisApplication.getInstance().getString(R.string.hot_points));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.application_service));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.communication_service));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.location_service));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.eagvis_player));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.eagvis_tel));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.eagvis_setting));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.launcher));
        appNameList.add(EagvisApplication.getInstance().getString(R.string.acqu_resource));
        // The three lists are parallel: index i in appNameList, appTableList and packagerList
        // describes the same app, with nine entries in each. getAppInfo reads all three by the
        // same index, so an app added to one list must be added to the other two at the same
        // position. The display names are read from string resources through the application
        // instance when the class is first loaded.
        appTableList = new ArrayList<String>();

        // 软件在软件商店名称
        appTableList.add("apControlService_2.0");
        appTableList.add("applicationService_2.0");
        appTableList.add("communicationService_2.0");
        appTableList.add("vehicleLocationService_2.0");
        appTableList.add("eagvisPlayer_2.0");
        appTableList.add("yxTelephone_2.0"); // 电话
        appTableList.add("yxSettings_2.0");
        appTableList.add("eagvisLauncher2.1_2.1");
        appTableList.add("eagAudioImage_2.0");

        // 软件包名
        packagerList.add("com.lannoro.vis.services.apcontrolservice");
        packagerList.add("com.lannoro.vis.services.applicationservice");
        packagerList.add("com.lannoro.vis.services.communicationservice");
        packagerList.add("com.lannoro.vis.services.vehiclelocationservice");
        packagerList.add("com.lannoro.vis.applications.eagvisplayer");
        packagerList.add("com.lannoro.telephone"); // 电话
        packagerList.add("com.welvelia.setting");
        packagerList.add("com.lannoro.launchergallery");
        packagerList.add("com.lannoro.vis.applications.eagvisresmanager");
    }

    /**
     * 回调接口
     */
    public interface Callback {
        /**
         * The only result path for both asynchronous methods; on failure it receives an empty or
         * partial list instead of an error.
         */
        void onSuccess(List<AppInfo> appList);
    }

    /**
     * 车机配置信息列表
     *
     * @param context
     * @return
     */
    public static List<AppInfo> getAppInfo(Context context) {
        // Builds one AppInfo per entry of packagerList, in list order, so the result always has
        // nine elements whether or not the packages are installed. The market table name is always
        // set, because checkUpdateInfo uses it as the APPNAME query value.
        List<AppInfo> infos = new ArrayList<>();
        for (int i = 0; i < packagerList.size(); i++) {
            String packagerName = packagerList.get(i);
            String appName = appNameList.get(i);
            AppInfo appInfo = new AppInfo();
            try {
                PackageManager packageManager = context.getPackageManager();
                // Throws NameNotFoundException for a package that is not installed, which sends
                // that entry to the catch branch.
                PackageInfo info = packageManager.getPackageInfo(packagerName, PackageManager.GET_ACTIVITIES);
                appInfo.setAppName(appName);
                appInfo.setAppVersionName(info.versionName);
                appInfo.setAppVersionCode(info.versionCode + "");
                appInfo.setAppIcon(info.applicationInfo.loadIcon(packageManager));
                appInfo.setAppTable(appTableList.get(i));
            } catch (Exception e) {
                appInfo.setAppName(appName);
                appInfo.setAppVersionName("");
                // Marked as needing installation; the version code stays unset, so checkUpdateInfo
                // later falls back to its default version values.
                appInfo.setUpdate(2);
                appInfo.setAppTable(appTableList.get(i));
            }
            infos.add(appInfo);
        }
        return infos;
    }

    /**
     * 比较APP中标示为1的应用，是否需要升级
     *
     * @param packageInfo 需要升级的apk信息
     * @return 升级为<b>1</b>，未升级为<b>3</b>， 不存在为<b>2</b>
     */
    public static int checkUpdate(AppInfo packageInfo) {
        // Compares a remote version against the installed package with the same package name. It
        // returns 3 early for a null entry or an empty app name.
        int flag = 3;// 1为更新，2为安装，3为无需升级
        if (packageInfo == null || TextUtils.isEmpty(packageInfo.getAppName())) {
            return flag;
        }
        PackageManager manager = EagvisApplication.getInstance().getPackageManager();
        List<PackageInfo> localList = manager.getInstalledPackages(0);
        int count = 0;
        for (int i = 0; i < localList.size(); i++) {
            PackageInfo info = localList.get(i);
            if (packageInfo.getPackageName().equals(info.applicationInfo.packageName)) {
                try {
                    // Example: remote "12" against installed 10 sets the flag to 1; remote "10"
                    // against installed 10 leaves it at 3. A non-numeric code is logged and leaves
                    // 3, but the package still counts as installed.
                    int versionCode = Integer.valueOf(packageInfo.getAppVersionCode());
                    if (versionCode > info.versionCode) {
                        flag = 1;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                count++;
            }
        }
        // No installed package matched, so the app is reported as needing installation (2).
        if (count == 0) {
            flag = 2;
        }
        return flag;
    }

    /**
     * 并发查询指定APP软件的更新信息
     *
     * @param list
     * @param callback
     */
    public static void checkUpdate(final List<AppInfo> list, final Callback callback) {
        // Runs on a new thread so the caller is never blocked; the callback is invoked on that
        // thread, so UI updates must be posted by the receiver.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Four workers add results at the same time, so the list is synchronized. Results
                // appear in completion order, not in input order.
                final List<AppInfo> appList = Collections.synchronizedList(new ArrayList<AppInfo>());
                ExecutorService threadPool = Executors.newScheduledThreadPool(4);
                for (int i = 0; i < list.size(); i++) {
                    final AppInfo info = list.get(i);
                    threadPool.submit(new Runnable() {
                        public void run() {
                            appList.add(checkUpdateInfo(info));
                        }
                    });
                }
                // shutdown accepts no new tasks but lets all submitted checks finish. The loop
                // below then polls isTerminated every two seconds, so the callback can arrive up
                // to two seconds after the last check. With an empty input list the pool is
                // already terminated and the callback fires at once with an empty list.
                threadPool.shutdown();
                while (true) {
                    if (threadPool.isTerminated()) {
                        break;
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                callback.onSuccess(appList);
            }
        }).start();
    }

    /**
     * 本方法查询更新信息，需要在子线程内调用，不应在UI线程内，请注意！
     *
     * @param info 需要提交的等待更新的APP软件信息
     * @return
     */
    public static AppInfo checkUpdateInfo(AppInfo info) {
        // Does a blocking HTTP GET to the update server and changes the given AppInfo in place,
        // returning the same object. The method must run off the UI thread.
        String versionCode = info.getAppVersionCode();
        String versionName = info.getAppVersionName();
        BufferedReader br = null;
        try {
            // If either the version code or the version name is missing, both are replaced by the
            // defaults, so an app that is not installed is reported to the server as the lowest
            // version.
            if (versionCode == null || versionName == null) {
                versionCode = "0";
                versionName = "0.0.1";
            }

            URL httpUrl = new URL(Common.ADDRESS_UPDATE + "APPNAME=" + info.getAppTable() + "&" +
                    "VERSIONCODE=" + versionCode + "&" +
                    "VERSIONNAME=" + versionName);
            Log.e(TAG, httpUrl.toString());
            URLConnection conn = httpUrl.openConnection();
            conn.setDoInput(true);
            conn.setReadTimeout(8000);
            conn.setConnectTimeout(8000);
            // The whole response is read and joined without line breaks before JSON parsing; read
            // and connect timeouts are eight seconds each.
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer data = new StringBuffer();

            String line;

            while ((line = br.readLine()) != null) {
                data.append(line);
            }
            Log.e(TAG, data.toString());
            JSONObject jsonObject = new JSONObject(data.toString());
            String mVersionData = jsonObject.getString("info");
            // The version name is cut from the "info" text between the 12-character "VersionName:"
            // marker and ",VersionCode". Example: "VersionName:2.1.0,VersionCode:21" gives start
            // 0, so the cut runs from 12 to 17 and yields "2.1.0".
            int mstart = mVersionData.indexOf("VersionName:");
            int mend = mVersionData.indexOf(",VersionCode");
            String mVersionString = mVersionData.substring(mstart + 12, mend);
            info.setAppVersionName(mVersionString);
            // A non-empty "http" value means a newer build exists and gives its download link. An
            // empty value means no update is needed. If the key is missing, getString throws after
            // the version name was already changed, and the update flag keeps its earlier value.
            String updateUrl = jsonObject.getString("http");
            if (!TextUtils.isEmpty(updateUrl)) {
                info.setUpdate(1);// 1为更新，2为安装，3为无需升级
                info.setUpdateURL(updateUrl);
                return info;
            } else {
                info.setUpdate(3);// 1为更新，2为安装，3为无需升级
                return info;
            }

        } catch (Exception e) {
            // Network, JSON and substring errors are only logged, and the method falls through to
            // return info with whatever fields were already set.
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * 启动由应用自带的方法下载APK
     *
     * @param info
     */
    public static Call startDownBySelf(final AppInfo info, Network.DownloadCallback callback) {
        // Relies on the update URL set by checkUpdateInfo or getMarketAppInfo, and passes the app
        // name to Network.downloadFile. The returned OkHttp Call lets the caller cancel the
        // download.
        return Network.downloadFile(info.getUpdateURL(), info.getAppName(), callback);
    }

    /**
     * 安装应用
     *
     * @param context
     * @param path
     */
    public static void installApk(Context context, String path) {
        // Does nothing if the path does not point to an existing file. Otherwise it hands the APK
        // to the system package installer through a view intent.
        File apkFile = new File(path);
        if (!apkFile.exists()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application rather
            // than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.parse(Common.APP_STORE_URI);
            intent.putExtra(Common.EXTRA_ORIGINATING_URI, uri);
            // The package-archive MIME type is what routes this VIEW intent to the installer; a
            // failure to start it is only logged.
            intent.setDataAndType(Uri.parse("file://" + apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按分类获取应用市场的应用列表
     *
     * @param type
     * @param callback
     */

    public static void getMarketAppInfo(final String type, final Callback callback) {
        // Runs the market query on a new thread and reports the parsed app list through the
        // callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    API.getApplyByClass(type, new NetCallback() {
                        @Override
                        public void onSucceed(String content) {
                            List<AppInfo> list = new ArrayList<AppInfo>();
                            try {
                                JSONObject object = new JSONObject(content);
                                JSONArray array = object.getJSONArray("appInfos");
                                int count = object.getInt("count");
                                AppInfo appInfo;
                                // The loop stops at whichever is smaller, the server's count or
                                // the real array length, so a count larger than the array cannot
                                // index past its end.
                                for (int i = 0; i < count && i < array.length(); i++) {
                                    if (array != null) {
                                        JSONObject item = (JSONObject) array.get(i);
                                        appInfo = new AppInfo();
                                        appInfo.setPackageName(item.getString("packageName"));
                                        appInfo.setAppName(item.getString("apkName"));
                                        appInfo.setAppVersionName(item.getString("versionName"));
                                        appInfo.setAppVersionCode(item.getString("versionCode"));
                                        // downPath and logoUrl are relative, so both are prefixed
                                        // with the server root from Common.URL.
                                        appInfo.setUpdateURL(Common.URL + item.getString("downPath"));
                                        appInfo.setIconUrl(Common.URL + item.getString("logoUrl"));
                                        // The update flag comes from comparing with installed
                                        // packages, not from the update server.
                                        appInfo.setUpdate(checkUpdate(appInfo));
                                        list.add(appInfo);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If parsing fails part way through, the entries parsed so far are
                            // still delivered.
                            callback.onSuccess(list);
                        }

                        @Override
                        public void onFailure(int code, String info) {
                            // A request failure is reported to the caller as an empty list.
                            callback.onSuccess(new ArrayList<AppInfo>());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown while starting the request also yields an empty list.
                    callback.onSuccess(new ArrayList<AppInfo>());
                }
            }
        }).start();
    }

}
