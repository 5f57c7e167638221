/*
 * Runs as a foreground service with two jobs: answering the app-info Binder call and showing an
 * update prompt. onBind hands every client the same Stub held in a field. Its method asks AppInfos
 * for the apps of the given type and turns the name and package name of each into a JSON array
 * string. onCreate starts network monitoring, deletes a temp directory on external storage and
 * shows a toast. onStartCommand looks for an optional UPDATE_JSONSTRING extra and shows a
 * system-overlay dialog whose confirm button opens UPDATE_URL in a viewer activity. It then
 * removes the extra.
 */
package com.lannoro.vis.services.applicationservice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.lannoro.vis.applications.resources.service.ForegroundService;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.communicatin.Network;
import com.lannoro.vis.services.apcontrolservice.FileManage;
import com.lannoro.vis.services.applicationservice.R;
import com.lannoro.vis.services.applicationservice.entity.AppInfo;
import com.lannoro.vis.utils.AppInfos;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationService extends ForegroundService {

    private static final String TAG = "ApplicationService";
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return stub;//返回本地 stub 对象给客户端
    }

    /**
     * AidlApplicationService类对应的内部类对象
     */
    private AidlApplicationService.Stub stub = new AidlApplicationService.Stub() {
        @Override

        // 客户端调用此方法，按参数（type）获取相应的apk信息
        public String getEagvisAppInfos(int type) throws RemoteException {
            JSONArray jsonArray = new JSONArray();
            // An empty list gives the string "[]". Two apps give a two-element array such as
            // [{"apkName":…,"apkPackageName":…},{…}].
            List<AppInfo> appInfos = AppInfos.getAppInfos(type);
            for(AppInfo info:appInfos) {
                Log.e("newClient", "---------------------------");
                Log.e("newClient", "程序的名字:" + info.getApkName());
                Log.e("newClient", "程序的包名:" + info.getApkPackageName());
                JSONObject jsonObject = new JSONObject();
                // A JSONException here is only printed, and the object is still added to the
                // array, possibly without one of its fields.
                try {
                    jsonObject.put("apkName", info.getApkName());
                    jsonObject.put("apkPackageName", info.getApkPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
            // Called from other processes, this runs on a Binder thread, not the main thread.
            return jsonArray.toString();//将名字和包名的 JSON 字符串传回客户端
        }
    };
    
    @Override
    public void onCreate() {

        super.onCreate();
        Log.e(TAG, "onCreate: " );
        // 启动网络监听
        Network mNetwork = new Network();
        mNetwork.startMonitor();
        
        // 启动服务后删除缓存文件
        String strSdCardPath = Environment.getExternalStorageDirectory().toString() + "/EAGVIS/Temp";
        File deletePath = new File(strSdCardPath);
        try {
            FileManage.deleteDir(deletePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        EagvisApplication.EagToast(EagvisApplication.getInstance().
                getString(R.string.application_service), Toast.LENGTH_SHORT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent makes getStringExtra throw NullPointerException. The outer catch prints
        // it, so the call still reaches super.onStartCommand.
        try {
            if(intent.getStringExtra("UPDATE_JSONSTRING")!=null){
                try {
                    // get throws JSONException when APPLABEL_NAME is missing, so a badly formed
                    // extra shows no dialog. It is still removed below.
                    final JSONObject updateJson=new JSONObject(intent.getStringExtra("UPDATE_JSONSTRING"));
                    AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationService.this);
                    builder.setMessage("单击 ‘确定’ 下载 "+updateJson.get("APPLABEL_NAME")+" 的最新版本！");
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {//点击确定的监听
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("newClient","Yes is clicked");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            try {
                                // UPDATE_URL is read only on click, so a missing key surfaces only
                                // then and no activity is launched.
                                intent.setData(Uri.parse(updateJson.get("UPDATE_URL").toString()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ApplicationService.this.startActivity(intent);//从服务中启动 Activity 需要加 NEW_TASK 标志
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.i("owen","No is clicked");
                        }
                    });
                    AlertDialog dialog=builder.create();

                    // The window type must be set before show(). From O onward
                    // TYPE_APPLICATION_OVERLAY is used because TYPE_SYSTEM_ALERT is deprecated
                    // there, and either type needs the overlay permission.
                    dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//设为系统提示窗口，以便在服务中显示对话框
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                }catch (JSONException js){
                    js.printStackTrace();
                }



                // Runs whether or not the JSON parsed, because parse errors are caught above.
                intent.removeExtra("UPDATE_JSONSTRING");
            }
            Log.i("newClient","onStartCommand 来了"+intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whether the service is restarted after being killed depends on what the superclass
        // returns.
        return super.onStartCommand(intent, flags, startId);
    }
}
