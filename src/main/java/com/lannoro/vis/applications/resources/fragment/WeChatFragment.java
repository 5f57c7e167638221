/*
 * Shows a dialog with a QR code fetched from the server, plus a spinning progress image until the
 * code arrives. onCreateView starts the animation and posts GET_QRCODE to handler, which asks
 * API.getCommQrcodeUrl for a QR code URL using the push client id and the device unique id. A
 * "200" reply is wrapped in a RefreshUi and routed through esnHandler, which hides the spinner and
 * loads the URL into ivTdc. Failed requests are re-posted as GET_QRCODE while count tracks the
 * retries. setImageURL is a separate path that downloads the bitmap on a background thread and
 * reports through handler's other message codes.
 */
package com.lannoro.vis.applications.resources.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.utils.API;
import com.lannoro.vis.applications.resources.utils.ImageLoader;
import com.lannoro.vis.applications.resources.utils.NetCallback;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagDevice;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 点击消息弹出扫一扫二维码鉴权信息 Fragment
 */
public class WeChatFragment extends DialogFragment implements View.OnClickListener {
    /**
     * 常量
     */
    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    public static final int GET_QRCODE = 4;
    /**
     * 动画
     */
    Animation animation;
    ImageView ivProgress;
    /**
     * 二维码
     */
    ImageView ivTdc;
    /**
     * 描述
     */
    TextView tvDescribe;

    /**
     * Number of retries already posted after failed QR code requests. It is shared by every
     * GET_QRCODE round and is never reset in this class.
     */
    int count = 0;

    /**
     * Runs whatever RefreshUi sendRefreshMessage queued, on this handler's looper, so network
     * callbacks can touch views.
     */
    private Handler esnHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragmentActivity.RefreshUi refreshUi = (BaseFragmentActivity.RefreshUi) msg.obj;
            refreshUi.refresh();
        }
    };
    /**
     * Both handlers bind to the looper of the thread that constructs the fragment, so view updates
     * in handleMessage run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    //更新界面
                    Bitmap map = (Bitmap) msg.obj;
                    // decodeStream returns null for undecodable data, which here just clears the
                    // image.
                    ivTdc.setImageBitmap(map);
                    break;
                case NETWORK_ERROR:
                    EagvisApplication.EagToast(getString(R.string.connection_failed), Toast.LENGTH_SHORT);
                    break;
                case SERVER_ERROR:
                    EagvisApplication.EagToast(getString(R.string.server_error), Toast.LENGTH_SHORT);
                    break;
                case GET_QRCODE:
                    try {
                        String uniqueID = EagDevice.getUniqueID(EagvisApplication.getInstance());
                        // The result arrives through NetCallback, so this case only starts the
                        // request and returns.
                        API.getCommQrcodeUrl(PushManager.getInstance().getClientid(getActivity()), uniqueID, new NetCallback() {
                            @Override
                            public void onSucceed(String result) {
                                try {
                                    final JSONObject object = new JSONObject(result);
                                    String respCode = object.getString("respCode");
                                    // Any other respCode leaves the spinner running with no
                                    // message. A missing key or malformed JSON throws and is only
                                    // logged below.
                                    if (respCode.equals("200")) {
                                        final String qrcodeUrl = object.getString("qrcodeUrl");
                                        sendRefreshMessage(new BaseFragmentActivity.RefreshUi() {
                                            @Override
                                            public void refresh() {
                                                ivProgress.clearColorFilter();
                                                ivProgress.setVisibility(View.GONE);
                                                ImageLoader.getInstance().loadImageView(ivTdc, qrcodeUrl);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorNo, String errorMsg) {
                                // getString needs an attached fragment, and returning here also
                                // ends the retry chain once the fragment is gone.
                                if (!isAdded()) {
                                    return;
                                }
                                // count is checked before it is increased, so failures at 0, 1 and
                                // 2 each post a retry. The failure at count 3 shows the timeout
                                // toast instead, after four requests in all.
                                if (count == 3) {
                                    EagvisApplication.EagToast(getString(R.string.timeout), Toast.LENGTH_SHORT);
                                    return;
                                }
                                Message msg = Message.obtain();
                                msg.what = GET_QRCODE;
                                handler.sendMessage(msg);
                                count++;
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 刷新
     */
    protected void sendRefreshMessage(BaseFragmentActivity.RefreshUi refreshUi) {
        // Message.obtain reuses pooled messages. The default what of 0 does not matter because
        // esnHandler only reads obj.
        Message message = Message.obtain();
        message.obj = refreshUi;
        esnHandler.sendMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment installs the returned view in its dialog
        // itself.
        View view = inflater.inflate(R.layout.fragment_set_scan, container, false);
        ivTdc = (ImageView) view.findViewById(R.id.iv_tdc);
        // 设置无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 消息

        tvDescribe = (TextView) view.findViewById(R.id.tv_describe);
        tvDescribe.setText(getString(R.string.scan_connect_wechat1));

        // 创建动画
        ivProgress = (ImageView) view.findViewById(R.id.ivProgress);
        animation = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.dialog_progress_anim_eagaudioimage);
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.startAnimation(animation);

        // Posting instead of calling directly defers the request until after onCreateView has
        // returned the view.
        Message msg = Message.obtain();
        msg.what = GET_QRCODE;
        handler.sendMessage(msg);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null drops every pending message for handler, so queued retries or download
        // results cannot reach views that no longer exist.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * 设置显示二维码
     */
    public void setImageURL(final String path) {
        // Runs the blocking HTTP call off the handler's thread. Results come back only as handler
        // messages.
        new Thread() {
            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    // Only the connect phase is limited to 10 seconds. Reading the body has no
                    // timeout set here.
                    conn.setConnectTimeout(10 * 1000);
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        Bitmap map = BitmapFactory.decodeStream(is);
                        Message msg = Message.obtain();
                        msg.obj = map;
                        msg.what = GET_DATA_SUCCESS;
                        handler.sendMessage(msg);
                        is.close();
                    } else {
                        // Any status other than 200 counts as a server error, and no body is read.
                        handler.sendEmptyMessage(SERVER_ERROR);
                    }
                } catch (IOException e) {
                    // This also catches a malformed path, since MalformedURLException is an
                    // IOException.
                    e.printStackTrace();
                    handler.sendEmptyMessage(NETWORK_ERROR);
                }
            }
        }.start();
    }

    public interface RefreshUi {
        void refresh();
    }
}
