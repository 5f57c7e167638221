/*
 * A drawer menu view that inflates its own layout and sends its clicks to one handler, which opens
 * the message record screen or shows a dialog fragment. loadDeviceInfo asks SetDeviceInfo to fetch
 * device data. On success it reads the stored device, queues a header update through esnHandler,
 * and can also register the MQ client. The header update shows the device name and avatar.
 */
package com.lannoro.vis.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.lannoro.bean.UserBean;
import com.lannoro.mq.MqClient;
import com.lannoro.util.Constant;
import com.lannoro.util.UserBeanPreferences;
import com.lannoro.vis.applications.resources.App;
import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.fragment.AboutUsFragment;
import com.lannoro.vis.applications.resources.fragment.ExitDialogFragment;
import com.lannoro.vis.applications.resources.fragment.WeChatFragment;
import com.lannoro.vis.applications.resources.mq.MessageRecordActivity;
import com.lannoro.vis.applications.resources.utils.ActivityFactory;
import com.lannoro.vis.applications.resources.utils.CallBack;
import com.lannoro.vis.applications.resources.utils.SetDeviceInfo;
import com.lannoro.vis.entity.AutoDeviceEty;
import com.lannoro.vis.utils.DeviceInfoPreferences;
import com.makeramen.roundedimageview.RoundedImageView;

import org.apache.commons.lang.StringUtils;

public class QuickMainMenu extends LinearLayout implements View.OnClickListener {

    private RoundedImageView avatar1IV;
    private TextView userNameTV;
    private LinearLayout aboutUsAboutLL;
    private LinearLayout wechatLL;
    private LinearLayout recordLL;
    private LinearLayout exitAppLL;

    /**
     * Only this two-argument constructor exists, so the view is meant to be inflated from XML.
     * Listeners are set here, after inflation, because findViewById returns null until the layout
     * is inflated into this view.
     */
    public QuickMainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_drawer_menu, this);
        avatar1IV = (RoundedImageView) findViewById(R.id.user_avatar);
        userNameTV = (TextView) findViewById(R.id.tv_user_name);
        recordLL = (LinearLayout) findViewById(R.id.ll_record);
        wechatLL = (LinearLayout) findViewById(R.id.ll_wechat);
        aboutUsAboutLL = (LinearLayout) findViewById(R.id.ll_about_us_about);
        exitAppLL = (LinearLayout) findViewById(R.id.ll_exit_app);
        avatar1IV.setOnClickListener(this);
        recordLL.setOnClickListener(this);
        wechatLL.setOnClickListener(this);
        aboutUsAboutLL.setOnClickListener(this);
        exitAppLL.setOnClickListener(this);
    }

    /**
     * Dispatches on view id. A click on the avatar matches no branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_record) {
            //消息记录
            Intent intent = new Intent(App.getInstance(), MessageRecordActivity.class);
            // The activity is started from the application context rather than an activity, and
            // Android requires this flag in that case.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);

        } else if (v.getId() == R.id.ll_wechat) {
            WeChatFragment weChatFragment = new WeChatFragment();
            // The dialog is attached to the fragment manager of whatever ActivityFactory.activity
            // holds at click time. The string is the fragment tag.
            weChatFragment.show(ActivityFactory.activity.getSupportFragmentManager(), "weChatFragment");

        } else if (v.getId() == R.id.ll_about_us_about) {
            AboutUsFragment aboutUsFragment = new AboutUsFragment();
            aboutUsFragment.show(ActivityFactory.activity.getSupportFragmentManager(), "aboutUsFragment");

        } else if (v.getId() == R.id.ll_exit_app) {
            ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
            exitDialogFragment.show(ActivityFactory.activity.getSupportFragmentManager(), "ExitDialog");

        }
    }

    /**
     * 加载设备信息
     *
     * @param isRegisterMQ 是否注册MQ
     */
    public void loadDeviceInfo(final boolean isRegisterMQ) {
        SetDeviceInfo.setDeviceInfo(new CallBack() {
            @Override
            public void onSucceed() {
                final AutoDeviceEty autoDeviceEty = DeviceInfoPreferences.getInstance(App.getInstance()).getVehicleDevices();
                // The header is refreshed only when the stored device has an id. Without one, the
                // name and avatar keep their current values.
                if (autoDeviceEty.getId() != null) {
                    // Routing through the handler runs the update on the looper of the thread that
                    // built this view, whatever thread onSucceed runs on.
                    sendRefreshMessage(new BaseFragmentActivity.RefreshUi() {
                        @Override
                        public void refresh() {
                            // A non-empty settingName wins over alias. For example, alias "Car-01"
                            // with settingName "" shows "Car-01", while settingName "My car" shows
                            // "My car".
                            String initName = autoDeviceEty.getAlias();
                            String customName = autoDeviceEty.getSettingName();
                            if (StringUtils.isNotEmpty(customName)) {
                                initName = customName;
                            }
                            userNameTV.setText(initName);
                            if (StringUtils.isNotEmpty(autoDeviceEty.getImageUrl())) {
                                // A signature keyed on the current time makes each load's cache
                                // key unique, so Glide refetches the image instead of reusing a
                                // cached copy for the same URL.
                                Glide.with(App.getInstance()).load(autoDeviceEty.getImageUrl()).
                                        signature(new ObjectKey(System.currentTimeMillis())).into(avatar1IV);
                            }
                        }
                    });
                }

                // Registration starts right after the refresh is queued, not after it has run. Any
                // exception is only printed, so a failed registration leaves the header update
                // unaffected.
                if (isRegisterMQ) {
                    //注册MQ
                    try {
                        UserBean userBean = UserBeanPreferences.getInstance(App.getInstance()).getUserBean();
                        MqClient.getInstance().register(App.getInstance(), Constant.Platform.AUTO, userBean, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    protected void sendRefreshMessage(BaseFragmentActivity.RefreshUi refreshUi) {
        // Message.obtain takes a pooled message. Only obj is set, so handleMessage needs no what
        // code to tell messages apart.
        Message message = Message.obtain();
        message.obj = refreshUi;
        esnHandler.sendMessage(message);

    }

    /**
     * Built during field initialisation with no explicit looper, so it binds to the looper of the
     * thread constructing the view, usually the main thread.
     */
    private Handler esnHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast relies on every message carrying a RefreshUi; sendRefreshMessage is the
            // only sender shown.
            BaseFragmentActivity.RefreshUi refreshUi = (BaseFragmentActivity.RefreshUi) msg.obj;
            refreshUi.refresh();
        }
    };

    /**
     * 刷新界面
     */
    public interface RefreshUi {
        void refresh();
    }
}
