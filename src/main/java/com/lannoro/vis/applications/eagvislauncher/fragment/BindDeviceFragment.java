/*
 * Shows a QR code that binds this device. A background thread reads the device's unique ID and the
 * push client ID. It then posts to the root view to register the fragment as a global-layout
 * listener and request a layout, so onGlobalLayout first runs after both values are set.
 * onGlobalLayout warns about empty values and draws a QR code of a small JSON object, sized to the
 * image view's measured height, with a logo overlaid.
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
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.EncodingUtils;
import com.lannoro.vis.car.EagvisApplication;
import com.igexin.sdk.PushManager;

public class BindDeviceFragment extends DialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    ImageView ivTdc;
    TextView tvDescribe;
    /**
     * Both start empty and are assigned on the worker thread before the post that registers the
     * listener.
     */
    String uniqueIdentifier = "";
    String cid = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_set_scan, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ivTdc = (ImageView) rootView.findViewById(R.id.iv_tdc);
        tvDescribe = (TextView) rootView.findViewById(R.id.tv_describe);
        tvDescribe.setText(getString(R.string.scan_bind_equ));

        // Both lookups run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uniqueIdentifier = EagvisDevice.getUniqueID(EagvisApplication.getInstance());
                cid = PushManager.getInstance().getClientid(EagvisApplication.getInstance());
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is only registered here, after both values are assigned,
                        // and it is never removed, so every later layout pass redraws the code.
                        rootView.getViewTreeObserver().addOnGlobalLayoutListener(BindDeviceFragment.this);
                        rootView.requestLayout();
                    }
                });
            }
        }).start();
        return rootView;
    }

    @Override
    public void onGlobalLayout() {
        // Empty values only produce a toast; the QR code is still drawn with the empty strings.
        if (TextUtils.isEmpty(uniqueIdentifier)) {
            EagvisApplication.EagToast(getString(R.string.eagvisip_info_failed), Toast.LENGTH_SHORT);
        }
        if (TextUtils.isEmpty(cid)) {
            EagvisApplication.EagToast("CID为空，请联网后重试", Toast.LENGTH_SHORT);
        }
        // For an ID A1 and a client ID C9 this gives
        // {"iccid":"","mac":"A1","cid":"C9","EAGVIS":"mac"}. The values are inserted as they are.
        String content = "{\"iccid\":\"\",\"mac\":\"" + uniqueIdentifier + "\",\"cid\":\"" + cid + "\",\"EAGVIS\":\"mac\"}";
        int tdcSize = ivTdc.getMeasuredHeight();
        Bitmap mBitmap = EncodingUtils.createQRCode(content, tdcSize, tdcSize,
                BitmapFactory.decodeResource(getResources(), R.drawable.lannoro_logo));
        ivTdc.setVisibility(View.VISIBLE);
        ivTdc.setImageBitmap(mBitmap);

    }
}
