/*
 * Plays one local audio file on request and rescans local music whenever a USB device is attached
 * or detached. onStartCommand reads the "byValue" extra: "oneFileLocal" with a non-empty "url"
 * replaces the current player and prepares it on a background thread, while "mediaPlayerPlay" and
 * "mediaPlayerPause" act on whichever player is current. When preparation ends, the listener sends
 * message 700 to MusicActivity's handler, starts playback and puts the player in
 * MusicActivity.mediaPlayer. The USB receiver rebuilds the list, saves it through SpUtil, and then
 * sends message 600 to that same handler.
 */
package com.lannoro.vis.applications.eagvisplayer.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.lannoro.vis.applications.eagvisplayer.bean.MusicIo;
import com.lannoro.vis.applications.eagvisplayer.bean.MusicLocalData;
import com.lannoro.vis.applications.eagvisplayer.music.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.tools.FolderFileScanner;
import com.lannoro.vis.applications.eagvisplayer.tools.SpUtil;
import com.lannoro.vis.car.EagvisApplication;

import java.util.ArrayList;

public class LocalDataService extends Service {

    /**
     * Set only by the "oneFileLocal" command, so play and pause commands that arrive before the
     * first one do nothing.
     */
    private MediaPlayer mediaPlayer = null;
    private static final int NOTIFICATION_ID = 1;
    /**
     * Each rescan replaces this reference with the scanner's list instead of refilling the old
     * one.
     */
    ArrayList<MusicIo> musicsList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        //U盘被加载或者移除的广播
        IntentFilter usbDeviceStateFilter = new IntentFilter();
        usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbDeviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(mUsbReceiver, usbDeviceStateFilter);
    }

    BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) || UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
              // The scan and the pause run off the main thread, so the screen keeps answering.
              new Thread(new Runnable() {
                @Override
                public void run() {

                musicsList.clear();
                MusicLocalData md = new MusicLocalData(EagvisApplication.getInstance());
                musicsList = md.scanAllAudioFiles();
                // When the first scan finds nothing, the folder scan's result is used instead, and
                // it is saved even if it is also empty.
                if(musicsList.isEmpty()){
                    musicsList = FolderFileScanner.scanFilesWithNoRecursion();
                }

                // U盘加载或移除后重新扫描并保存数据
                SpUtil.putList2(EagvisApplication.getInstance(), "localMusicsList", musicsList);
                // Stored under the car's own key, then the whole map is saved, so the saved map
                // includes this new list and a phone's list stays as it is.
                MusicActivity.musicsMap.put("127.0.0.1", musicsList);
                SpUtil.putMap(EagvisApplication.getInstance(), "musicsMap", MusicActivity.musicsMap);

                try {
                    // The switch message is sent only after a five-second wait, and an interrupt
                    // cuts the wait short but still sends it.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A true flag with no music item asks the handler for the fragment switch alone.
                fragmentChange(true,null);
                }
              }).start();

            }
        }

    };

    /**
     * Packs the flag and the item, which may be null, into message 600 and hands it to a Messenger
     * wrapping MusicActivity.myHandler, so the handler runs it on its own thread rather than the
     * caller's. A failed send is only printed.
     */
    public void fragmentChange(boolean fragmentFlag,MusicIo musicIo){

        Message message = new Message();
        message.what = 600;
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("fragmentFlag",fragmentFlag);
            bundle.putParcelable("musicIo",musicIo);
            message.setData(bundle);
            Messenger messenger = new Messenger(MusicActivity.myHandler);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system can restart the service with a null intent, and byValue then stays null so no
        // command runs.
        String byValue = null;
        if(intent !=null){
            byValue = intent.getStringExtra("byValue");
        }
        if (byValue != null){
            if("oneFileLocal".equals(byValue)){
                final String url = intent.getStringExtra("url");
                // A missing or empty url leaves the current player as it is.
                if(!"".equals(url) && url != null) {

                    // The old player is released before a new one exists, so two players never
                    // play at once from this service.
                    if(this.mediaPlayer != null){
                        this.mediaPlayer.release();
                    }
                    // The new player is kept at once, so later commands never reach the released one.
                    final MediaPlayer player = new MediaPlayer();
                    mediaPlayer = player;

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // prepare() blocks until the source is ready, which is why it runs
                                // here and not on the main thread. Any failure is only printed,
                                // and the prepared listener then never fires.
                                player.setDataSource(url);
                                player.setOnPreparedListener(preparedListener);
                                player.prepare();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            } else if ("mediaPlayerPlay".equals(byValue)){
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }else if ("mediaPlayerPause".equals(byValue)){
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // 音频文件准备完成
            Message message = new Message();
            // Message 700 carries no data and only signals that playback is about to start.
            message.what = 700;
            try {
                Messenger messenger = new Messenger(MusicActivity.myHandler);
                messenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Playback starts before the handover, so the activity receives a player that is
            // already running.
            mp.start();

            if (MusicActivity.mediaPlayer != null){
                MusicActivity.mediaPlayer.release();
                MusicActivity.mediaPlayer = null;
            }
            MusicActivity.mediaPlayer = mp;
        }
    };

}
