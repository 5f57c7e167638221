/*
 * Splash screen that shows a background layout and then opens either the welcome screen or
 * MainActivity, depending on a stored first-launch flag. onResume sets the layout, reads the flag
 * from ConfigPreferences and posts one delayed message to mHandler. The handler starts the chosen
 * activity and finishes the splash. onPause removes both message codes, so leaving before the
 * delay ends cancels the jump, and the next onResume posts it again.
 */
package com.lannoro.vis.applications.eagvislauncher.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.ui.BaseActivity;
import com.lannoro.vis.applications.resources.ui.WelcomeActivity;
import com.lannoro.vis.applications.resources.utils.ConfigPreferences;
import com.lannoro.vis.car.EagvisApplication;

/**
 * 类描述：启动页 activity
 */

public class SplashActivity extends BaseActivity {

    /**
     * Message codes for mHandler: 500 opens WelcomeActivity and 600 opens MainActivity. Both
     * finish this activity afterwards.
     */
    public final int MSG_FINISH_LAUNCHERACTIVITY = 500;
    public final int MSG_FINISH_MAINACTIVITY = 600;

    /**
     * 启动页跳转消息处理
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH_LAUNCHERACTIVITY:
                    Intent intentWelcome = new Intent(EagvisApplication.getInstance(), WelcomeActivity.class);
                    startActivity(intentWelcome);
                    SplashActivity.this.finish();
                    break;
                case MSG_FINISH_MAINACTIVITY:
                    Intent intent = new Intent(EagvisApplication.getInstance(), MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
            }
        }

    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // This blocks the UI thread for one second before the layout is set. Together with the
            // 1000 ms message delay, the next screen opens about two seconds after each resume.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //设置启动页面背景
        setContentView(R.layout.activity_splash);

        // The "launch" key is read on every resume and is not changed here. true leads to
        // WelcomeActivity, false to MainActivity.
        boolean launch = ConfigPreferences.getInstance(this).getFirstLaunch("launch");
        Log.e("launch", "launch: " + launch);

        //根据launch状态决定进入欢迎页面还是主页面
        if (launch) {
            //跳转欢迎页面
            mHandler.sendEmptyMessageDelayed(MSG_FINISH_LAUNCHERACTIVITY, 1000);
        } else {
            //跳转主页面
            mHandler.sendEmptyMessageDelayed(MSG_FINISH_MAINACTIVITY, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both codes are removed because which one was posted depends on the flag read in
        // onResume.
        mHandler.removeMessages(MSG_FINISH_LAUNCHERACTIVITY);
        mHandler.removeMessages(MSG_FINISH_MAINACTIVITY);
    }


}
