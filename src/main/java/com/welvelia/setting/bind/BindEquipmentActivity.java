/*
 * Shows a QR code that carries the device's MAC address and the SIM serial number; the MAC is read
 * from a file on external storage. The code is drawn in onGlobalLayout rather than onCreate,
 * because the image view's measured height sets the QR size and is only known after layout.
 */
package com.welvelia.setting.bind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.applications.resources.utils.EncodingUtils;
import com.welvelia.settings.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BindEquipmentActivity extends Activity implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Target for the QR bitmap; it is made visible once the bitmap is set.
     */
    ImageView ivTdc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main_bindservice_yxsettings, null);
        // The listener is added before setContentView and is not removed. onGlobalLayout therefore
        // runs after the first layout and again on any later layout pass, rebuilding the bitmap
        // each time.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setContentView(view);

        ivTdc = (ImageView) findViewById(R.id.iv_tdc);
    }


    @Override
    public void onGlobalLayout() {
        String mac=getMac();
        // An empty MAC, from a missing or unreadable file, only shows a toast; the QR code is
        // still built with an empty mac value.
        if (TextUtils.isEmpty(mac)) {
            EagvisApplication.getInstance().EagToast(getString(R.string.equm_info_failed), Toast.LENGTH_SHORT);
        }
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String simSerialNumber = "";
        if (telephonyManager!=null){
            // If getSimSerialNumber returns null, the concatenation below writes the text null as
            // the iccid.
            simSerialNumber=telephonyManager.getSimSerialNumber();
        }

        // Builds the JSON payload by hand; for example, serial 123 and MAC ab give
        // {"iccid":"123","mac":"ab","EAGVIS":"mac"}.
        String macQRcode = "{\"iccid\":" + "\"" + simSerialNumber + "\"" +","+ "\"mac\":" + "\"" + mac + "\"" + "," +  "\"EAGVIS\":\"mac\"}";

        // The measured height is used for both width and height, so the code is square and as tall
        // as the view.
        int height = ivTdc.getMeasuredHeight();

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.welvelia_ren_logo_bindservice_yxsettings);
        Bitmap qr_tdc = EncodingUtils.createQRCode(macQRcode, height, height, logo);
        ivTdc.setVisibility(View.VISIBLE);
        ivTdc.setImageBitmap(qr_tdc);
    }

    /**
     * Reads all of EAGVIS/Cache/address under external storage as UTF-8 text and returns it; a
     * missing file or a read error is printed and yields the empty string.
     */
    private String getMac() {
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File file = new File(path + "/EAGVIS/Cache/address");
        String mac = "";
        try { // 读取SD中的内容
            FileInputStream fis = new FileInputStream(file);
            try {
                // The buffer is sized from file.length(), and the content is taken from a single
                // read call.
                byte[] buffer = new byte[(int) file.length()];
                fis.read(buffer);
                mac = new String(buffer, "utf-8");
            } finally {
                fis.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mac;
    }


}
