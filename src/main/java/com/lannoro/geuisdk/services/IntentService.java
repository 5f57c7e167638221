/*
 * Handles callbacks from the push SDK's intent service, most of which only log. The
 * transmitted-message callback is the only one with side effects: it parses the payload as JSON
 * and acts on it. A payload whose "EAGVIS" field is "send_uninstall" opens the system uninstall
 * screen for the named package. Any other payload with a name and coordinates plays a location
 * voice clip, then opens navigation in the map app chosen by the stored default-navigation package
 * name. The MediaPlayer field is kept across messages so that each new clip first releases the
 * previous player.
 */
package com.lannoro.geuisdk.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lannoro.geuisdk.R;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.MapUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class IntentService extends GTIntentService {
    /**
     * Kept after the clip starts so that the next location message can release it. It is never
     * released in any other place.
     */
    private MediaPlayer mp;
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        EagLog.d("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        msg.getAppid();
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        String data = "";

        if (payload == null) {
            EagLog.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            data = new String(payload);
            EagLog.d("GTIntentService", "receiver payload = " + data);
        }
        try {
            // If the payload was null, data is still empty here and cannot be parsed as JSON, so
            // the catch below ends handling.
            JSONObject json = new JSONObject(data);

            // optString yields "" for a missing key, so a payload without "EAGVIS" falls through
            // to the navigation branch.
            if(json.optString("EAGVIS").equals("send_uninstall")){
                // Builds a URI of the form package:<packageName>; ACTION_DELETE asks the system to
                // uninstall that package after the user confirms.
                Uri packageURI = Uri.fromParts("package",json.optString("packageName"), null);
                Intent intent = new Intent(Intent.ACTION_DELETE,packageURI);
                // This code starts an activity from a service rather than an activity, so the
                // new-task flag is required.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else {
                // The preferences file is named after this app's own package.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                sharedPreferences.edit();
                String defaultNavigation = sharedPreferences.getString("EAGVIS_DEFAULT_NAVIGATION","");

                // getString throws if "name", "latitude" or "longitude" is missing, which skips to
                // the catch; "url" is optional.
                String name = json.getString("name");
                json.optString("url");
                String latitude = json.getString("latitude");
                String longitude = json.getString("longitude");
                if (!"".equals(latitude) && !"".equals(longitude)&& !"name".equals(name)) {
                    // Latitude comes first. For example, "31.23" and "121.47" give loc {31.23,
                    // 121.47}. A non-numeric value throws NumberFormatException, which is caught
                    // below.
                    double[] loc = new double[]{Double.parseDouble(latitude), Double.parseDouble(longitude)};
                    // MapUtils is given the application instance before any of its map calls
                    // below.
                    MapUtils.context= EagvisApplication.getInstance();
                    // Releasing first keeps only one player alive when location messages arrive in
                    // quick succession.
                    if(mp!=null){
                        mp.release();
                    }
                    mp=MediaPlayer.create(EagvisApplication.getInstance(), R.raw.location_voice);
                    mp.start();
                    // 按默认导航应用的包名选择地图，未设置时使用高德
                    if(!"".equals(defaultNavigation)){
                        // Matches by substring of the stored package name, and the first match
                        // wins. A stored value that matches none of the four prefixes opens no
                        // map.
                        if(defaultNavigation.contains("com.autonavi")){
                            MapUtils.amapauto(name,loc);
                        }else if(defaultNavigation.contains("com.baidu.BaiduMap")){
                            MapUtils.baiduMap(name,loc);
                        }else if(defaultNavigation.contains("com.tencent")){
                            MapUtils.tencentMap(name,loc);
                        }else if(defaultNavigation.contains("com.google")){
                            MapUtils.googleMap(name,loc);
                        }
                    }else{
                        MapUtils.amapauto(name,loc);
                    }
                }
            }
        } catch (Exception e) {
            // Bad JSON, a missing key or a bad number is only printed, and the message is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Logs the client id at error level, so it still appears when debug logs are filtered out.
        EagLog.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        EagLog.d("GTIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        EagLog.d("GTIntentService", "onReceiveCommandResult -> " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        EagLog.d("GTIntentService", "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = "
                + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        EagLog.d("GTIntentService", "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = "
                + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

}
