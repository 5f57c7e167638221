/*
 * Receives hotspot client broadcasts and plays a connection sound when a client comes online, at
 * most once per 2000 ms. The flag and ip extras must both be non-empty before anything happens,
 * and only the flag value "online" leads to playMp3. The last play time is a static field, so the
 * throttle holds across every receiver instance in the process. Each player releases itself when
 * playback completes.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lannoro.vis.applications.resources.utils.WriteFile;
import com.lannoro.vis.car.EagvisApplication;

/**
 * 接收热点设备上下线广播，有设备连接上来时播放提示音
 */
public class LinkReceiver extends BroadcastReceiver {
    private static final String TAG = "HotspotClientReceiver";
    private MediaPlayer mp;
    /**
     * Static, so the 2000 ms throttle is shared by every receiver instance; 0 means no sound has
     * played yet in this process.
     */
    private static long time;
    /**
     * Shared by every player this class creates, so each finished playback releases its own
     * player.
     */
    private static final MediaPlayer.OnCompletionListener RELEASE_ON_COMPLETION = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };
    @Override
    public void onReceive(Context context, Intent it) {
       String state= it.getStringExtra("flag");
        String name=it.getStringExtra("name");
        // A missing or empty flag or ip ends handling, and no sound plays.
        if(TextUtils.isEmpty(state)){
            return;
        }
        String ip= it.getStringExtra("ip");
        if(TextUtils.isEmpty(ip)){
            return;
        }
        if(state.equals("online")){
            //有设备连接上来
            playMp3();
        }else if(state.equals("offline")){
        }
    }

    private synchronized void playMp3(){
        // Any player this instance still holds is released first, including on calls that the 2000
        // ms window then skips.
        if(mp!=null){
            mp.release();
        }
        if(time==0){
            WriteFile.writeData("语音第一次开始得时候:" + time,"LinkReceiver");
            mp=MediaPlayer.create(EagvisApplication.getInstance(),R.raw.connect_voice);
            mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
            mp.start();
            time=System.currentTimeMillis();
        }else{
           Long now=System.currentTimeMillis();
            //两次连接的时间间隔
           if(now-time>2000){
               WriteFile.writeData("语音不知道是地几次得:" + time+"::"+now,"LinkReceiver");
               mp=MediaPlayer.create(EagvisApplication.getInstance(),R.raw.connect_voice);
               mp.setOnCompletionListener(RELEASE_ON_COMPLETION);
               mp.start();
               time=System.currentTimeMillis();
           }
        }

    }
}
