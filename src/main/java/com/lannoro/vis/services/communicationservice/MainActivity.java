/*
 * Test screen for the communication service. On create it asks for storage write permission when
 * running on M or later, starts CommunicationService and fills a sample ClientEntity. Two click
 * handlers exercise binding and process killing.
 */
package com.lannoro.vis.services.communicationservice;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lannoro.vis.car.interfaces.BindCallBack;
import com.lannoro.vis.entity.ClientEntity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_communication);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //版本判断
            /* --- 动态权限 ---*/
            String[] mPermissionList = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

            for (String permission : mPermissionList) {
                // requestPermissions asks for the whole list, and since the list has one entry, at
                // most one request is made here.
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, 101);
                }
            }
        }
        startService(new Intent(this,CommunicationService.class));
        ClientEntity entity = new ClientEntity();
        entity.setClientAppId("sjlfsjk");
        entity.setClientIp("127.0.0.1");
        entity.setClientPort(20000);
        entity.setLoginId("kkkkkkk");
        entity.setUserNick("Jane Doe");
        entity.toJsonObject();

    }

    public void bindService(View v){
        // The callback writes "ok" or "!ok" into textView as the service connects or disconnects.
        final BindCallBack callBack = new BindCallBack() {
            @Override
            public void onServiceConnected() {
                ((TextView)findViewById(R.id.textView)).setText("ok");

            }

            @Override
            public void onServiceDisconnected() {
                ((TextView)findViewById(R.id.textView)).setText("!ok");

            }
        };
    }
    public void killProcess_onClick(View v){
        // Kills the background processes of every app whose services or activities match the MAIN
        // action with this category.
        CommunicationUtils.killBgProcessesByAction(this,"android.intent.action.MAIN","com.lannoro.vis.services.COMM");
    }
}
