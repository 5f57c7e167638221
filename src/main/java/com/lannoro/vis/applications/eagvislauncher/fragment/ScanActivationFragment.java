/*
 * Shows a QR code holding the device's unique identifier. The fragment listens for global layout
 * from the start, but skips each pass until a background thread has read the identifier and set
 * idLoaded. That thread then posts requestLayout to the main looper to force another pass, and
 * that pass draws the code with a logo, sized to the image view's measured height.
 */
package com.lannoro.vis.applications.eagvislauncher.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.lannoro.vis.applications.resources.utils.QrCodeUtil;
import com.lannoro.vis.car.EagvisApplication;

public class ScanActivationFragment extends DialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    ImageView ivTdc;
    TextView tvDescribe;
    /**
     * Both fields are volatile because the worker thread writes them and the main thread reads
     * them during layout.
     */
    volatile String uniqueIdentifier = "";
    private volatile boolean idLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set_scan, container, false);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ivTdc = (ImageView) rootView.findViewById(R.id.iv_tdc);
        tvDescribe = (TextView) rootView.findViewById(R.id.tv_describe);
        tvDescribe.setText(getString(R.string.scan_connect_uniqueIdentifier));

        new Thread(new Runnable() {
            @Override
            public void run() {
                uniqueIdentifier = EagvisDevice.getUniqueID(EagvisApplication.getInstance());
                // The flag is set after the identifier, so a layout pass that sees true also sees
                // the identifier.
                idLoaded = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Forces a layout pass so onGlobalLayout runs again now that the
                        // identifier is loaded.
                        ivTdc.requestLayout();
                    }
                });
            }
        }).start();
        return rootView;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes that come before the identifier is loaded draw nothing.
        if (!idLoaded) {
            return;
        }
        // An empty identifier only produces a toast, and the code is still drawn.
        if (TextUtils.isEmpty(uniqueIdentifier)) {
            EagvisApplication.EagToast(getString(R.string.eagvisip_info_failed), Toast.LENGTH_SHORT);
        }
        // For an identifier A1 this gives {"uniqueIdentifier":"A1","EAGVIS":"uniqueIdentifier"}.
        String content = "{\"uniqueIdentifier\":\""+ uniqueIdentifier+"\",\"EAGVIS\":\"uniqueIdentifier\"}";
        int tdcSize = ivTdc.getMeasuredHeight();
        Bitmap mBitmap = QrCodeUtil.createQRCodeWithLogo(content, tdcSize,
                BitmapFactory.decodeResource(getResources(), R.drawable.lannoro_logo));
        ivTdc.setVisibility(View.VISIBLE);
        ivTdc.setImageBitmap(mBitmap);
    }
}
