/*
 * Shows a QR code for pairing with a remote client: the payload carries the SIM serial number, the
 * local IP address and the marker EAGVIS:eagvisip, rendered over a logo. As on the activation
 * screen, onCreate registers a global layout listener, and onGlobalLayout builds the code once the
 * image view has a measured height, using that height for both sides.
 */
package com.welvelia.setting.scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.lannoro.vis.applications.resources.utils.LocalIpUtil;
import com.welvelia.settings.R;

/**
 * 生成二维码
 */
public class ScanEquipmentActivity extends Activity implements ViewTreeObserver.OnGlobalLayoutListener{
    ImageView ivTdc;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ScanEquipmentActivity.this).inflate(R.layout.activity_main_scan_yxsettings, null);
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setContentView(view);
        //初始化view
        ivTdc = (ImageView) findViewById(R.id.iv_tdc);
    }

    @Override
    public void onGlobalLayout() {

        String ip = getEagvisIp();
        if (TextUtils.isEmpty(ip)){
            EagvisApplication.getInstance().EagToast(getString(R.string.eagvisip_info_failed), Toast.LENGTH_SHORT);
        }
        // Stays empty when no TelephonyManager is available, so the payload then carries an empty
        // iccid field.
        String mIcCid = "";
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            mIcCid = tm.getSimSerialNumber();
        }
        String result = "{\"iccid\":\"" + mIcCid + "\",\"eagvisIp\":\"" + ip+"\",\"EAGVIS\":\"eagvisip\"}";
        // Before the first layout pass this height would be zero, which is why rendering waits for
        // onGlobalLayout.
        int mHeight = ivTdc.getMeasuredHeight();
        Bitmap mBitmap = EncodingUtils.createQRCode(result, mHeight, mHeight,
                BitmapFactory.decodeResource(getResources(), R.drawable.welvelia_ren_logo_bindservice_yxsettings));
        ivTdc.setVisibility(View.VISIBLE);
        ivTdc.setImageBitmap(mBitmap);
    }
    /**
     * Keeps the IP lookup in one place; an empty result is reported by onGlobalLayout with a
     * toast, but the code is still generated.
     */
    private String getEagvisIp(){
        return LocalIpUtil.getIPAddress(this);
    }
}
