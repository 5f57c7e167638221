/*
 * Shows a QR code that encodes the device's unique identifier as a small JSON payload tagged
 * EAGVIS:uniqueIdentifier, with a logo drawn over it. onCreate inflates the layout and registers
 * the activity as a global layout listener. onGlobalLayout then reads the image view's measured
 * height, which is known only after layout, and renders a square code of that size.
 */
package com.welvelia.setting.scan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.EncodingUtils;
import com.welvelia.settings.R;

public class ScanActivationActivity extends Activity implements ViewTreeObserver.OnGlobalLayoutListener {
    ImageView ivTdc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(ScanActivationActivity.this).inflate(R.layout.uniqueidentifier_scan_yxsettings, null);
        // The listener is registered before setContentView so the first layout pass of this view
        // triggers onGlobalLayout; it is never removed, so the code is rebuilt on every later
        // layout pass as well.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setContentView(view);
        //初始化view
        ivTdc = (ImageView) findViewById(R.id.iv_tdc);
    }

    @Override
    public void onGlobalLayout() {
       String uniqueIdentifier = EagvisDevice.getUniqueID(ScanActivationActivity.this);
        // The toast only informs the user; generation continues and the payload is built from
        // whatever value came back.
        if (TextUtils.isEmpty(uniqueIdentifier)) {
            EagvisApplication.getInstance().EagToast(getString(R.string.eagvisip_info_failed), Toast.LENGTH_SHORT);
        }
        String result = "{\"uniqueIdentifier\":\"" + uniqueIdentifier + "\",\"EAGVIS\":\"uniqueIdentifier\"}";
        int mHeight = ivTdc.getMeasuredHeight();
        Bitmap mBitmap = EncodingUtils.createQRCode(result, mHeight, mHeight,
                BitmapFactory.decodeResource(getResources(), R.drawable.welvelia_ren_logo_bindservice_yxsettings));
        ivTdc.setVisibility(View.VISIBLE);
        ivTdc.setImageBitmap(mBitmap);
    }
}
