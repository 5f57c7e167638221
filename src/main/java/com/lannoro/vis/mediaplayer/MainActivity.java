/*
 * Test screen that asks for external storage write permission on API 23 and later, fills a path
 * list under the app's temp folder, and forwards button taps to the shared MediaPlaerUtil to start
 * the list or toggle pause.
 */
package com.lannoro.vis.mediaplayer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MainActivity extends AppCompatActivity {
    /**
     * Only the first 17 of the 42 slots get a path; the first null slot is where MediaPlaerUtil
     * treats the list as finished.
     */
    private String[] musicArray = new String[42];
    /**
     * Starts false, so the first toggle tap pauses and the next one resumes.
     */
    boolean isPlay = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediaplayer_activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int REQUEST_CODE_CONTACT = 101;
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String permission : permissions) {
                // The request is sent with the whole permissions array whenever any single entry
                // is missing.
                if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    this.requestPermissions(permissions, REQUEST_CODE_CONTACT);
                }
            }
        }
        musicArray[0] = getStorageRoot()+"/192.168.6.15-0";
        musicArray[1] = getStorageRoot()+"/192.168.6.15-1";
        musicArray[2] = getStorageRoot()+"/192.168.6.15-2";
        musicArray[3] = getStorageRoot()+"/192.168.6.15-3";
        musicArray[4] = getStorageRoot()+"/192.168.6.15-4";
        musicArray[5] = getStorageRoot()+"/192.168.6.15-5";
        musicArray[6] = getStorageRoot()+"/192.168.6.15-6";
        musicArray[7] = getStorageRoot()+"/192.168.6.15-7";
        musicArray[8] = getStorageRoot()+"/192.168.6.15-8";
        musicArray[9] = getStorageRoot()+"/192.168.6.15-9";
        musicArray[10] = getStorageRoot()+"/192.168.6.15-10";
        musicArray[11] = getStorageRoot()+"/192.168.6.15-11";
        musicArray[12] = getStorageRoot()+"/192.168.6.15-12";
        musicArray[13] = getStorageRoot()+"/192.168.6.15-13";
        musicArray[14] = getStorageRoot()+"/192.168.6.15-14";
        musicArray[15] = getStorageRoot()+"/192.168.6.15-15";
        musicArray[16] = getStorageRoot()+"/192.168.6.15-16";
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void playMusic(View view) {

        MediaPlaerUtil.getInstance().setMusicArray(musicArray);
        MediaPlaerUtil.getInstance().musicPlaying();
    }

    /**
     * Flips isPlay and then passes the opposite value, so a true local flag means playback was
     * paused.
     */
    public void isPlayMusic(View view) {
        if(isPlay){
            isPlay = false;
            MediaPlaerUtil.getInstance().isPlayMusic(true);
        }else{
            isPlay = true;
            MediaPlaerUtil.getInstance().isPlayMusic(false);
        }

    }

    /**
     * Root for the fragment files; it gives the same path as MediaPlaerUtil.getStorageRoot.
     */
    public static  String getStorageRoot() {

        return Environment.getExternalStorageDirectory().toString() + "/EAGVIS/TEMP";
    }
}
