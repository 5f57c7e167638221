/*
 * Dialog that shows a QR code for linking WeChat. On view creation it shows a spinning progress
 * image and posts GET_QRCODE to its handler. The handler requests a QR code URL keyed by the push
 * client id. On a "200" reply it hides the spinner and loads the image into ivTdc; on failure it
 * re-posts GET_QRCODE up to three times. setImageURL is a separate path that downloads a bitmap on
 * a worker thread and reports back through the same handler with success, server-error or
 * network-error codes.
 */
package com.lannoro.vis.applications.eagvislauncher.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.ImageLoader;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.car.EagvisApplication;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WeChatFragment extends DialogFragment implements View.OnClickListener {
    ImageView ivTdc;
    TextView ivDescribe;
    ImageView ivProgress;
    Animation animation;
    /**
     * Counts retries after failed QR requests and is never reset while the fragment lives. Trace:
     * failures one to three each raise it by one and retry; the fourth failure finds 3 and shows
     * the timeout toast, so at most four requests are made.
     */
    int count = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_scan, container, false);
        ivTdc = (ImageView) view.findViewById(R.id.iv_tdc);
        // Removes the dialog's title bar so only the inflated layout shows.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ivDescribe = (TextView) view.findViewById(R.id.tv_describe);
        ivDescribe.setText(getString(R.string.scan_connect_wechat));
        ivProgress = (ImageView) view.findViewById(R.id.ivProgress);
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.dialog_progress_anim_eagaudioimage);
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.startAnimation(animation);
        // The request goes through the handler rather than straight away, so it runs after
        // onCreateView returns and the views above are assigned.
        Message msg = Message.obtain();
        msg.what = GET_QRCODE;
        handler.sendMessage(msg);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages once the view is gone, so no pending retry or image update touches
        // views that are no longer shown.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {

    }

    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    public static final int GET_QRCODE = 4;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    ivTdc.setImageBitmap(bitmap);
                    break;
                case NETWORK_ERROR:
                    EagvisApplication.EagToast(getString(R.string.connection_failed), Toast.LENGTH_SHORT);
                    break;
                case SERVER_ERROR:
                    EagvisApplication.EagToast(getString(R.string.server_error), Toast.LENGTH_SHORT);
                    break;
                case GET_QRCODE:
                    try {
                        // The client id from PushManager identifies this device to the QR code
                        // request; any exception thrown while starting the request is only
                        // printed.
                        API.getQrcodeUrl(PushManager.getInstance().getClientid(getActivity()), new NetCallback() {
                            @Override
                            public void onSucceed(String result) {
                                try {
                                    JSONObject returnJson = new JSONObject(result);
                                    String status = returnJson.getString("respCode");
                                    // Replies with any respCode other than "200" fall through
                                    // silently, leaving the spinner running and no retry queued.
                                    if (status.equals("200")) {
                                        String qrcodeUrl = returnJson.getString("qrcodeUrl");
                                        ivProgress.clearColorFilter();
                                        ivProgress.setVisibility(View.GONE);
                                        ImageLoader.getInstance().loadImageView(ivTdc, qrcodeUrl);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int status, String result) {
                                // getString needs the fragment attached to an activity, so a
                                // failure arriving after detach is ignored.
                                if (!isAdded()) {
                                    return;
                                }
                                // Retries go back through the handler as a new GET_QRCODE message
                                // instead of calling the API here.
                                if (count == 3) {
                                    EagvisApplication.EagToast(getString(R.string.timeout), Toast.LENGTH_SHORT);
                                } else {
                                    Message msg = Message.obtain();
                                    msg.what = GET_QRCODE;
                                    handler.sendMessage(msg);
                                    count++;
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    public void setImageURL(final String path) {
        // Network I/O runs on a new thread because the handler's thread must not block. Results
        // return only as handler messages.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    // Only the connect phase is capped at 10 seconds; no read timeout is set.
                    conn.setConnectTimeout(10 * 1000);
                    int code = conn.getResponseCode();
                    // Any status other than 200 is reported as a server error, with no body read.
                    if (code == 200) {
                        InputStream is = conn.getInputStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        Message msg = Message.obtain();
                        msg.obj = bitmap;
                        msg.what = GET_DATA_SUCCESS;
                        // The decoded bitmap travels in msg.obj and is cast back in the
                        // GET_DATA_SUCCESS case.
                        handler.sendMessage(msg);
                        is.close();
                    } else {
                        handler.sendEmptyMessage(SERVER_ERROR);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any I/O failure, including the connect timeout, ends as the
                    // connection-failed toast.
                    handler.sendEmptyMessage(NETWORK_ERROR);


                }
            }
        }.start();
    }
}
