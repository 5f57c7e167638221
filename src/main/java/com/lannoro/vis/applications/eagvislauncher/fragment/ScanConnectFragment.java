/*
 * Shows a QR code holding this device's local IP address. On every global layout pass it looks up
 * the address. If the address is empty it shows a toast and draws nothing, and otherwise it draws
 * a JSON payload with the address as a QR code with a logo, sized to the image view's measured
 * height.
 */
package com.lannoro.vis.applications.eagvislauncher.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.utils.LocalIpUtil;
import com.lannoro.vis.applications.resources.utils.QrCodeUtil;
import com.lannoro.vis.car.EagvisApplication;

public class ScanConnectFragment extends DialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    ImageView ivTdc;
    TextView tvDescribe;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_scan, container, false);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ivTdc = (ImageView) rootView.findViewById(R.id.iv_tdc);
        tvDescribe = (TextView) rootView.findViewById(R.id.tv_describe);
        tvDescribe.setText(getString(R.string.scan_connect_eagvis));
        return rootView;
    }

    @Override
    public void onGlobalLayout() {
        // The address is looked up again on every layout pass, on the main thread.
        String address = getEagvisIp();
        if (TextUtils.isEmpty(address)) {
            EagvisApplication.EagToast(getString(R.string.eagvisip_info_failed), Toast.LENGTH_SHORT);
            // The image is only made visible after a successful lookup.
            return;
        }
        // The payload has an empty iccid, the address under eagvisIp, and EAGVIS set to eagvisip.
        String content = "{\"iccid\":\"\",\"eagvisIp\":\"" + address + "\",\"EAGVIS\":\"eagvisip\"}";
        int tdcSize = ivTdc.getMeasuredHeight();
        Bitmap mBitmap = QrCodeUtil.createQRCodeWithLogo(content, tdcSize,
                BitmapFactory.decodeResource(getResources(), R.drawable.lannoro_logo));
        ivTdc.setVisibility(View.VISIBLE);
        ivTdc.setImageBitmap(mBitmap);

    }

    /**
     * Uses the application context.
     */
    private String getEagvisIp() {
        return LocalIpUtil.getIPAddress(EagvisApplication.getInstance());
    }
}
