/*
 * Shows a non-cancelable dialog of pending app operations and, on confirm, either starts a
 * download with a status-bar progress notification or opens the uninstall screen for each entry.
 * When the view is created, each entry whose operation is not 1 has its package info requested
 * from the server, and each reply fills in that entry's apk URL, icon URL and size before message
 * 400 refreshes the list. Confirming starts a download for each of those entries that has an apk
 * URL. The download callbacks send messages 200 and 300 to MyHandler, which finds the notification
 * through package-name maps that notifyUser fills.
 */
package com.lannoro.vis.applications.eagvislauncher.fragment;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RemoteViews;

import com.lannoro.auto.config.GlobalProperty;
import com.lannoro.vis.applications.eagvislauncher.adapter.AppDialogAdapter;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.lannoro.vis.applications.eagvismarket.util.PackagerUtils;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.appmanagement.AppManagement;
import com.lannoro.vis.applications.resources.broadcast.NotificationBroadcastReceiver;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class AppDialogFragment extends DialogFragment implements View.OnClickListener {
    private View view;
    private Button cancel;
    private Button doing;
    private RecyclerView recyclerView;
    /**
     * Notification per trimmed package name, written in notifyUser and looked up by the handler
     * for each progress message.
     */
    public Map<String, Notification> notificationMap = new TreeMap<>();
    /**
     * Notification id per package name, stored untrimmed, and used for both repainting and
     * cancelling.
     */
    private Map<String, Integer> notificationMapIndex = new TreeMap<>();
    /**
     * Last percent forwarded per package; notifyUser seeds it with 0 so the progress callback only
     * passes on increases.
     */
    private Map<String, Integer> pro = new TreeMap<>();

    private NotificationManager notificationManager;
    /**
     * Created in onCreateView, so every Messenger built below needs the view to exist first; it
     * handles messages on the thread that created it.
     */
    public MyHandler myHandler;
    /**
     * Leaves the context null, so notifyUser, which reads the package name from the stored
     * context, needs the three-argument constructor.
     */
    public AppDialogFragment() {
        this(new ArrayList<AppManagement.AnyType>(), new TreeMap<String, Drawable>(), null);
    }

    /**
     * The list is kept by reference, so the URLs and sizes that setlistBean writes into it are
     * visible to the caller's list.
     */
    @SuppressLint("ValidFragment")
    public AppDialogFragment(List<AppManagement.AnyType> appFotaList, Map<String, Drawable> appIconMap, Context context) {
        this.appFotaList = appFotaList;
        this.appIconMap = appIconMap;
        this.context = context;
    }

    private List<AppManagement.AnyType> appFotaList;
    private AppDialogAdapter appDialogAdapter;
    private Map<String, Drawable> appIconMap;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = inflater.inflate(R.layout.view_app_dialog, container);
        // The handler exists before getAppIcon runs, because the server replies post message 400
        // to it, and initView runs first so the adapter that message 400 refreshes is already set.
        myHandler = new MyHandler();
        initView();
        getAppIcon();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        cancel = (Button) view.findViewById(R.id.btn_next);
        doing = (Button) view.findViewById(R.id.btn_do);
        cancel.setOnClickListener(this);
        doing.setOnClickListener(this);

        // Only the two buttons can close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        appDialogAdapter = new AppDialogAdapter(appFotaList, getActivity(), appIconMap);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(appDialogAdapter);
        notificationManager = (NotificationManager) EagvisApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }



    //下载进度
    PackagerUtils.ProgressCallback callback = new PackagerUtils.ProgressCallback() {
        // Turns bytes into an integer percent, e.g. 500 of 2000 gives 500 / 2000 * 100 = 25. A
        // message 200 carrying the AppInfo and the percent in arg1 is sent only when the percent
        // rises, so chunks within the same percent post nothing.
        @Override
        public void onSuccess(long totalCount, long currentCount, AppInfo appInfo) {

            // Needs the entry that notifyUser put before starting the download.
            int lastPercent = pro.get(appInfo.getPackageName());
            int percent = (int) (currentCount * (1f) / totalCount * 100f);
            if (percent > lastPercent) {
                pro.put(appInfo.getPackageName(), percent);
                Message message = new Message();
                message.what = 200;
                message.obj = appInfo;
                message.arg1 = percent;
                Messenger messenger = new Messenger(myHandler);
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }


        }
    };

    //下载回调
    PackagerUtils.DownFinshCallback finshCallback = new PackagerUtils.DownFinshCallback() {
        // Posts message 300 so the handler cancels that package's notification.
        @Override
        public void downFish(AppInfo appInfo) {
            try {
                //发送handler消息
                Message message = new Message();
                message.what = 300;
                message.obj = appInfo;
                Messenger messenger = new Messenger(myHandler);
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    //根据服务器返回的packageName去获取路径 下载
    private void getDownPath(String packageName, int finalIndex) {
        EagLog.i("getAppInfo，getDownPath" + finalIndex, packageName);
        API.getAppInfo(packageName, new NetCallback() {
            @Override


            public void onSucceed(String json) {
                EagLog.i("getAppInfo" + finalIndex, json);
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(json);
                    jObj = jObj.getJSONObject("appInfo");
                } catch (JSONException e) {
                    e.printStackTrace();
                    jObj = null;
                }
                if (jObj == null) {
                    return;
                }

                String packageName = jObj.optString("apkName");
                String downPath = jObj.optString("downPath");
                String size = jObj.optString("fileSize");
                String iconPath = jObj.optString("logoUrl");
                // An icon path gets the server root prefix and loses its backslashes, while an
                // empty one stays empty. The download path below gets the prefix in every case.
                if (!TextUtils.isEmpty(iconPath)) {
                    iconPath = (GlobalProperty.serverRootUrl() + iconPath).replace("\\", "");
                }
                setlistBean(finalIndex, size, packageName, GlobalProperty.serverRootUrl() + downPath, iconPath);
                EagLog.i("getAppInfo_downPath", downPath);
            }

            @Override
            public void onFailure(int httpStatus, String error) {
                EagLog.i("getAppInfoonFailure", httpStatus + error);
            }
        });
    }

    //设置下载路径 和下载图标的路径
    private synchronized void setlistBean(int index, String size, String packageName, String apkUrl, String iconUrl) {
        appFotaList.get(index).setApkUrl(apkUrl);
        appFotaList.get(index).setIconUrl(iconUrl);
        appFotaList.get(index).setFileSize(size);
        Messenger messenger = new Messenger(myHandler);
        Message message = new Message();
        message.what = 400;
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        //通知UI变化

    }


    /**
     * Calls notifyUser directly on the caller's thread while holding the fragment's lock.
     */
    private synchronized void runThread(Context context, String url, String packageName, int flag, AppInfo appInfo) {
        notifyUser(context, url, packageName, flag, appInfo);
    }

    @Override
    public void onClick(View v) {
        // btn_next closes the dialog without doing anything, and btn_do carries out every listed
        // operation.
        if (v.getId() == R.id.btn_next) {
            dismiss();
        } else if (v.getId() == R.id.btn_do) {
            doPerform();
        }
    }

    /**
     * Operation 1 means uninstall, and any other value means download, which happens only once a
     * server reply has filled in the apk URL. The loop index becomes the notification id plus 100.
     * The dialog closes after the loop whatever the outcome.
     */
    private void doPerform() {
        for (int i = 0; i < appFotaList.size(); i++) {

            if (appFotaList.get(i).getOperation() != 1) {
                if (TextUtils.isEmpty(appFotaList.get(i).getApkUrl())) {
                    continue;
                }
                EagLog.i("下载中，cc", "ccccc");
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(appFotaList.get(i).getPackageName());
                appInfo.setFileSize(appFotaList.get(i).getFileSize());
                appInfo.setAppName(appFotaList.get(i).getAppName());
                appInfo.setUpdateURL(appFotaList.get(i).getApkUrl());
                runThread(context, appFotaList.get(i).getApkUrl(), appFotaList.get(i).getPackageName(), i, appInfo);
            } else {
                // A package: URI with ACTION_DELETE opens the system uninstall prompt, which needs
                // the fragment to be attached.
                Uri uri = Uri.fromParts("package", appFotaList.get(i).getPackageName(), null);
                Intent intent = new Intent(Intent.ACTION_DELETE, uri);
                startActivity(intent);
                // Tells the server to drop this package's instruction, and on success broadcasts
                // through PackagerUtils. Failures are ignored.
                API.deleteOperationInstructions(EagvisDevice.getUniqueID(context), appFotaList.get(i).getPackageName(), 0, new NetCallback() {
                    @Override
                    public void onSucceed(String json) {
                        EagLog.i("消耗完指令了", json);
                        PackagerUtils.sendBroadcast(context);
                    }

                    @Override
                    public void onFailure(int httpStatus, String error) {

                    }
                });
            }

        }
        dismiss();
    }

    /**
     * Starts the server lookups that fill in the download URL, icon URL and size, one for each
     * entry whose operation is not 1.
     */
    private void getAppIcon() {
        for (int i = 0; i < appFotaList.size(); i++) {
            if (appFotaList.get(i).getOperation() != 1) {
                EagLog.i("下载中，cc", "ccccc");
                getDownPath(appFotaList.get(i).getPackageName(), i);
            }
        }
    }

    /**
     * The id is the index plus 100, so index 2 gives 102. It also serves as the delete intent's
     * request code, which keeps each notification's PendingIntent distinct. The maps and the
     * progress seed are filled before startDownBySelf so the first callbacks find their entries.
     */
    public synchronized void notifyUser(final Context context, String url, String packageName, int index, AppInfo appInfo) {

        int notificationId = index + 100;
        Intent deleteIntent = new Intent(getContext(), NotificationBroadcastReceiver.class);
        deleteIntent.setAction("notification_cancelled");
        deleteIntent.putExtra("type", notificationId);
        deleteIntent.putExtra("message", "message");

        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(getContext(), notificationId, deleteIntent, PendingIntent.FLAG_ONE_SHOT);
        Notification notification = new NotificationCompat.Builder(getContext())
                .setDeleteIntent(deletePendingIntent)
                .build();

        // The icon and the custom layout are set on the built notification's fields. The handler
        // later fills in that layout.
        notification.icon = com.lannoro.geuisdk.R.mipmap.ic_launcher;
        notification.contentView = new RemoteViews(this.context.getPackageName(), R.layout.view_notify_item);

        /*
         * notify后面一个参数为notification的唯一标识、
         * 如果两个或以上的notification具有相同的标识，那只会显示一个，后来的会更新前面的
         * */
        notificationManager.notify(notificationId, notification);
        EagLog.i("包名", packageName);
        if (notification == null) {
            EagLog.i("包名222", "出错了");
        }
        // Only this map uses the trimmed name, while the id map and pro use the raw one, so
        // package names need no surrounding spaces for all three to match.
        notificationMap.put(packageName.trim(), notification);
        notificationMapIndex.put(packageName, notificationId);
        pro.put(packageName, 0);
        PackagerUtils.flagMap.put(appInfo.getUpdateURL(), 0);
        PackagerUtils.startDownBySelf(EagvisApplication.getInstance(), url, packageName, callback,finshCallback, appInfo);
    }

    /**
     * Message 200 repaints progress, 300 cancels the notification and 400 refreshes the list.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    AppInfo appInfo = (AppInfo) msg.obj;
                    // Shadows the field pro and holds this message's percent.
                    int pro = msg.arg1;
                    Notification notification = notificationMap.get(appInfo.getPackageName().trim());
                    if (notification == null) {
                        EagLog.i("包名1", appInfo.getPackageName().trim() + ":" + notificationMap.size());
                        return;
                    }
                    notification.contentView.setTextViewText(R.id.notify_app_name, appInfo.getAppName());
                    notification.contentView.setTextViewText(R.id.notify_updata_values_tv, pro + "%");
                    notification.contentView.setProgressBar(R.id.notify_updata_progress, 100, pro, false);
                    // The views are updated for every percent, but the notification is only
                    // reposted below 99. For example, 98 is shown, while 99 and 100 are not.
                    if (pro < 99) {
                        notificationManager.notify(notificationMapIndex.get(appInfo.getPackageName()), notification);
                    }

                    EagLog.i("百分比", pro + "%" + appInfo.getPackageName());
                    break;
                case 300:
                    AppInfo app = (AppInfo) msg.obj;

                    // Uses the id recorded in notifyUser for this package.
                    notificationManager.cancel(notificationMapIndex.get(app.getPackageName()));
                    break;
                case 400:
                    appDialogAdapter.notifyDataSetChanged();
                    break;
            }


        }

    }


}
