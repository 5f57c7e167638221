/*
 * Starts ApplicationService from a launcher screen and logs the type-1 app list as JSON, built the
 * same way the service's Binder method builds it. A button handler reads a string from another
 * package's shared preferences through a package context made for that package.
 */
package com.lannoro.vis.services.applicationservice.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.services.applicationservice.R;
import com.lannoro.vis.services.applicationservice.entity.AppInfo;
import com.lannoro.vis.utils.AppInfos;
import com.lannoro.vis.utils.EagLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_applicationservice);
        Intent intent = new Intent();
        // The Intent has an explicit component and no extras, so the service's onStartCommand
        // finds no update JSON and shows no dialog.
        intent.setComponent(EagvisApplication.getInstance().convertComponetName(
                "com.lannoro.vis.services.applicationservice",
                "com.lannoro.vis.services.applicationservice.ApplicationService"));
        startService(intent);


        JSONArray ja = new JSONArray();
        // Type 1 is fixed here, and the lookup runs on the main thread during onCreate.
        List<AppInfo> appInfos = AppInfos.getAppInfos(1);
        for(AppInfo info:appInfos) {

            EagLog.e("newClient", "---------------------------");
            EagLog.e("newClient", "程序的名字:" + info.getApkName());
            EagLog.e("newClient", "程序的包名:" + info.getApkPackageName());
            JSONObject js = new JSONObject();
            try {
                js.put("apkName", info.getApkName());
                js.put("apkPackageName", info.getApkPackageName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ja.put(js);



        }
        // Logs, for example, json:[{"apkName":…,"apkPackageName":…}], or json:[] when no apps are
        // found.
        EagLog.e("newClient", "json:" + ja.toString());
    }

    /*按钮点击事件：读取 apcontrolservice 的共享配置*/
    public void strService_onClick(View v) throws JSONException {
        // Referenced from the layout's onClick, so it must stay public, return void and take a
        // single View.
        Context appContext = null;
        try {
            // If the package is absent, the exception is printed and appContext stays null, and
            // the null check below returns early.
            appContext = EagvisApplication.getInstance().createPackageContext("com.lannoro.vis.services.apcontrolservice",
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appContext == null) {
            return;
        }
        SharedPreferences sp = appContext.getSharedPreferences("apControlService", Context.MODE_MULTI_PROCESS);
        // Logs an empty string when the "demo" key is missing.
        EagLog.i("newClient",sp.getString("demo",""));
    }
}
