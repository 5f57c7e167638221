/*
 * Started service that registers this device with a server. A start whose intent carries byValue
 * "preload" spawns a thread that reads a bundled asset and a private file. Unless either of them
 * holds exactly "SUCCESS", the thread collects the device's unique id, a description of its build
 * fields joined by <br>, and the app version, and sends them through API.preloadRegister. On a
 * successful reply writeFile stores "SUCCESS" in the private file, so later starts skip the
 * request, and a toast is shown.
 */
package com.lannoro.vis.applications.resources.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.applications.resources.utils.PackagerInfo;
import com.lannoro.vis.car.EagvisApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class PreloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service after its process was
        // killed, since the default onStartCommand result asks for a restart.
        String byValue = null;
        if (intent != null) {
            byValue = intent.getStringExtra("byValue");
        }

        if (byValue != null && "preload".equals(byValue)) {
            // Network and file work runs on a new thread for each matching start, away from the
            // main thread that calls onStartCommand.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Holds the text of the bundled asset, or "" if it cannot be read.
                    // Registration is skipped when the text is exactly "SUCCESS", or once a
                    // registration has succeeded (the private program.properties says so).
                    String isSuccess = getFromAssets("program.properties");

                    Log.e("PreloadService搞什么", "run: ");

                    // Both reads return "" when their file is missing or unreadable, so a fresh
                    // install goes on to register.
                    if (!"SUCCESS".equals(isSuccess) && !"SUCCESS".equals(readFile())) {
                        //上传机器码。
                        //注册接口，注册机器码，注册机型，软件版本号
                        String uniqueIdentifier = EagvisDevice.getUniqueID(EagvisApplication.getInstance());
                        // An empty id is only logged; the request is still sent with it.
                        if (TextUtils.isEmpty(uniqueIdentifier)) {
                            Log.e("PreloadService搞什么", "uniqueIdentifier居然是空值 ");
                        }
                        StringBuilder builder = new StringBuilder();

                        // If reading a field throws, the lines appended so far are kept and a
                        // single marker line takes the place of the rest.
                        try {
                            builder.append("品牌 \tBRAND " + "\t获取设备品牌 \t" + Build.BRAND);
                            builder.append("<br>");
                            builder.append("型号 \tMODEL " + "\t获取手机的型号 \t" + Build.MODEL);
                            builder.append("<br>");
                            builder.append("制造商 \tMANUFACTURER " + "\t获取设备制造商 \t" + Build.MANUFACTURER);
                            builder.append("<br>");
                            builder.append("ID \tID " + "\t设备版本号 \t" + Build.ID);
                            builder.append("<br>");
                            builder.append("系统版本 \tRELEASE " + "\t获取系统版本字符串。如4.1.2 或2.2 或2.3等 \t" + Build.VERSION.RELEASE);
                            builder.append("<br>");
                            builder.append("系统版本值 \tSDK " + "\t系统的API级别 一般使用下面大的SDK_INT 来查看 \t" + Build.VERSION.SDK);
                            builder.append("<br>");
                            builder.append("产品名 \tPRODUCT " + "\t整个产品的名称 \t" + Build.PRODUCT);
                            builder.append("<br>");
                            builder.append("设备名 \tDEVICE " + "\t获取设备驱动名称 \t" + Build.DEVICE);
                            builder.append("<br>");
                            builder.append("硬件 \tHARDWARE" + " \t设备硬件名称,一般和基板名称一样（BOARD） \t" + Build.HARDWARE);
                            builder.append("<br>");
                            builder.append("串口序列号 \tSERIAL" + " \t返回串口序列号 \t" + Build.SERIAL);
                            builder.append("<br>");
                            builder.append("设备主机地址 \tHOST" + " \t设备主机地址 \t" + Build.HOST);
                            builder.append("<br>");
                            builder.append("主板" + " \tboard" + " \t获取设备基板名称 \t" + Build.BOARD);
                            builder.append("<br>");
                        } catch (Exception e) {
                            builder.append("获取部分数据异常");
                            builder.append("<br>");
                        }


                        String versionName = PackagerInfo.getVersionName(EagvisApplication.getInstance());

                        // The asset text is sent along with the collected device data and version.
                        API.preloadRegister(uniqueIdentifier, isSuccess, builder.toString(), versionName, new NetCallback() {
                            @Override
                            public void onSucceed(String response) {
                                // The marker is written before the toast, so later starts skip
                                // registration even if showing the toast fails.
                                writeFile();
                                EagvisApplication.EagToast(PreloadService.this.getString(R.string.uniqueIdentifier_code), 0);
                            }

                            // Failures are not recorded, so the next "preload" start tries again.
                            @Override
                            public void onFailure(int errorCode, String message) {
                            }
                        });
                    }
                }
            }).start();
        }
        // Returns the default start result right away; the thread started above keeps running on
        // its own.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Reads the named asset as UTF-8 and joins its lines with the line breaks dropped. An asset of
     * "SUCCESS" plus a trailing newline yields exactly "SUCCESS", and lines "a" and "b" yield
     * "ab". On a missing asset the error is printed and the result is "", or whatever lines were
     * read before a later failure.
     */
    public String getFromAssets(String fileName) {
        String prices = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName), "UTF-8");
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null)
                prices += line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return prices;
    }

    /**
     * MODE_PRIVATE replaces any earlier content, so the file holds exactly the seven characters
     * "SUCCESS" with no newline, which readFile's exact compare relies on.
     */
    public void writeFile() {
        FileOutputStream fout = null;
        try {
            fout = openFileOutput("program.properties", MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        OutputStreamWriter writer = new OutputStreamWriter(fout);
        BufferedWriter bw = new BufferedWriter(writer);
        try {
            bw.write("SUCCESS");
            // Closing the BufferedWriter flushes the text to the file.
            bw.close();
            writer.close();
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the private file in the default charset into a char buffer sized by available(), so a
     * 7-byte "SUCCESS" fills a 7-char buffer. A missing file throws FileNotFoundException, which
     * the outer catch handles, and the result stays "".
     */
    public String readFile() {
        String fileIn = "";
        try {
            FileInputStream fin = openFileInput("program.properties");
            if (fin != null) {
                InputStreamReader reader = new InputStreamReader(fin);
                try {
                    char[] inputCh = new char[fin.available()];
                    reader.read(inputCh);
                    reader.close();
                    fin.close();
                    fileIn = new String(inputCh);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileIn;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only by being started.
        return null;
    }
}
