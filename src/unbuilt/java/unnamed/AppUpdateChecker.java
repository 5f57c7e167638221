/*
 * Checks for an app update on whatever thread runs it. It reads the package's version code,
 * version name and label, and takes the last dot-separated part of the process name as the app
 * name. It sends those three values to the update URL and posts a notification when the JSON reply
 * has a non-empty "http" link. Failures reading package info end the run early, and network or
 * JSON failures are swallowed, so the caller gets no result or error back. The notification's
 * intent comes from getDefalutIntent, given the link and the label.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;

import com.lannoro.vis.car.EagvisApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

//   应用检测更新类
public final class AppUpdateChecker implements Runnable{
    
    final EagvisApplication application;

    public AppUpdateChecker(EagvisApplication app) {
        application = app;
    }

    @Override
    public final void run() {
        String appName;            //应用名字
        String appVersionCode;      //应用版本号
        String appVersionName;      //应用版本名
        String appLabelName;
        try {
            // Package info is read through the global application instance, while the label string
            // comes from the instance passed in.
            PackageInfo packageInfo = EagvisApplication.getInstance().getPackageManager().getPackageInfo(EagvisApplication.getInstance().getPackageName(), 0);
            // labelRes is a string resource id. If the label is not a resource it is 0, getString
            // throws, and the generic catch returns early.
            appLabelName = application.getResources().getString(packageInfo.applicationInfo.labelRes);      // 应用标签名
            new StringBuilder("versionName：").append(packageInfo.versionName);
            new StringBuilder("versionCode：").append(packageInfo.versionCode);
            new StringBuilder("应用名字：").append(packageInfo.applicationInfo.processName);
            appVersionCode = Integer.toString(packageInfo.versionCode);
            appVersionName = packageInfo.versionName;
            // split takes a regex, so the dot is escaped. A process name a.b.shop gives shop, and
            // a name without dots is used whole.
            String[] parms = packageInfo.applicationInfo.processName.split("\\.");
            appName = parms[parms.length - 1];
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder("应用信息异常：").append(e);
            return;
        } catch (Exception e){
            new StringBuilder("应用信息异常：").append(e);
            return;
        }
        // Only versionName can be null here, since the code comes from Integer.toString. The
        // fallback then sets both values together: code 0 and name 0.0.1.
        if (appVersionCode == null || appVersionName == null) {
            appVersionCode = "0";
            appVersionName = "0.0.1";
        }
        try {
            // Values are appended without URL encoding, so UPDATE_URL must already end where the
            // query can begin and the values must be URL-safe.
            URL url = new URL(EagvisApplication.UPDATE_URL
                    + "APPNAME=" + appName
                    + "&VERSIONCODE=" + appVersionCode
                    + "&VERSIONNAME=" + appVersionName);
            URLConnection con = url.openConnection();
            con.setDoInput(true);
            // 8000 ms caps both connecting and each read at 8 seconds.
            con.setReadTimeout(8000);
            con.setConnectTimeout(8000);

            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            StringBuffer bs = new StringBuffer();
            String line;

            try {
                while ((line = in.readLine()) != null) {
                    bs.append(line);
                }
            } finally {
                // Closing in finally releases the stream even when a read fails.
                in.close();
            }
            JSONObject json = new JSONObject(bs.toString());

            // getString throws if "http" is missing, and the outer catch swallows that. Only a
            // link that is non-empty after trimming counts as an update.
            String updateUrl = json.getString("http").trim();
            new StringBuilder("远程版本：").append(json.getString("info"));
            new StringBuilder("升级链接：").append(json.getString("http"));

            if (updateUrl.length() > 0) { // 有更新
                JSONObject object = new JSONObject();
                object.put("UPDATE_URL", updateUrl);
                object.put("APPLABEL_NAME", appLabelName);
                NotificationManager manager = (NotificationManager) EagvisApplication.getInstance()
                                .getSystemService(EagvisApplication.getInstance()
                                .NOTIFICATION_SERVICE);
                NotificationCompat.Builder builld = new NotificationCompat.Builder(
                                EagvisApplication.getInstance());
                builld.setContentTitle("更新 Eagvis ...")
                        .setContentText(appLabelName + "有新版本可下载！")
                        .setContentIntent(EagvisApplication.getInstance().getDefalutIntent(object))
                        .setTicker("更新 Eagvis 应用")
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_VIBRATE);
                Notification notification = builld.build();     // 构建Notification
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                manager.notify(2017, builld.build());
            }

        } catch (Exception e) {
            new StringBuilder("异常：").append(e);
        }
    }
}
