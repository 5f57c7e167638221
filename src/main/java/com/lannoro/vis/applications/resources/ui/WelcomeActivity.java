/*
 * Shows a swipeable guide before the main app starts. onCreate picks the page layouts by version
 * type, inflates each page, and wires the buttons and privacy text on the last page before handing
 * the views to a ViewPager. initData builds a ClickableSpan that opens a full-screen agreement
 * dialog, either on a tap or automatically once the pager reaches the last guide page. Accepting
 * calls enter, which saves preferences and starts the activity chosen by version type; cancelling
 * or any other dismissal stores a refusal flag and finishes. The flagActivity extra selects which
 * button the last page shows.
 */
package com.lannoro.vis.applications.resources.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.adapter.GuideViewPagerAdapter;
import com.lannoro.vis.applications.resources.utils.ConfigPreferences;
import com.lannoro.vis.car.EagvisApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onCreate always replaces this array; because the field is static, the replacement is shared
     * by every instance.
     */
    private static int[] pics = {
            R.layout.guid_view1,
            R.layout.guid_view2,
            R.layout.guid_view3,
            R.layout.guid_view4,
            R.layout.guid_view5
    };

    private ViewPager mViewPager;
    private GuideViewPagerAdapter adapter;
    ImageView iv;
    ImageView iv2;
    ImageView iv3;
    private List<View> pageViews = new ArrayList<View>();
    private CheckBox checkBox;
    private TextView tvPrivacy;
    /**
     * Read from the "flagActivity" intent extra; it is null when the extra is absent, the only
     * case in which the non-appstore automatic dialog fires.
     */
    public String flagActivity;
    private WelcomeActivity mActivity=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through BaseActivity.setContentView, so the guide layout is reskinned before the
        // pages below are inflated.
        setContentView(R.layout.activity_guide);

        if ("appstore".equals(EagvisApplication.getInstance().getVersionType())) {
            pics = new int[]{
                    R.layout.guid_view6
            };
        } else {
            pics = new int[]{
                    R.layout.guid_view1,
                    R.layout.guid_view2,
                    R.layout.guid_view3,
                    R.layout.guid_view4,
                    R.layout.guid_view5
            };
        }
        flagActivity = getIntent().getStringExtra("flagActivity");
        // requestPermissions is asynchronous, so page setup below continues without waiting for
        // the answer.
        checkSelfPermission();
        //初始化引导页视图列表
        for (int i = 0; i < pics.length; i++) {

            View view = LayoutInflater.from(this).inflate(pics[i], null);
            // Only the last page is searched for the checkbox, privacy text and buttons; in the
            // single-page appstore list that is page 0.
            if (i == pics.length - 1) {
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);
                iv = (ImageView) view.findViewById(R.id.launch_start);
                iv.setImageResource(R.drawable.launch_btn);
                iv.setTag("enter");
                iv.setOnClickListener(this);
                iv2 = (ImageView) view.findViewById(R.id.launch_close);
                iv2.setImageResource(R.drawable.launch_close_btn);
                iv2.setVisibility(View.GONE);
                iv2.setTag("enter2");
                iv2.setOnClickListener(this);
                iv3 = (ImageView) view.findViewById(R.id.launch_connect);
                iv3.setImageResource(R.drawable.launch_connect_btn);
                iv3.setVisibility(View.GONE);
                iv3.setTag("enter3");
                iv3.setOnClickListener(this);
                // From Settings only the close button shows, from PhoneConnect only the connect
                // button, otherwise only the start button.
                if ("Settings".equals(flagActivity)) {
                    iv.setVisibility(View.GONE);
                    iv2.setVisibility(View.VISIBLE);
                }else if("PhoneConnect".equals(flagActivity)){
                    iv.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.VISIBLE);
                }
                // Must run after tvPrivacy is found, since it writes the spanned text into it and
                // creates the clickSpanPrivacy used by the page listener.
                initData();
            }
            pageViews.add(view);
        }

        adapter = new GuideViewPagerAdapter(pageViews);
        mViewPager = (ViewPager) findViewById(R.id.vp_guide);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }


    @Override
    public void onClick(View v) {
            // Only the three tagged buttons register this listener, so the tag is always one of
            // these strings; close and connect both just finish.
            if (v.getTag().equals("enter")) {
                enter();
            } else if (v.getTag().equals("enter2")) {
                finish();
            }else if (v.getTag().equals("enter3")) {
                finish();
            }
    }

    private void enter() {
        // Clears the first-launch flag and stores false under "use", the opposite of the refusal
        // paths, which store true.
        ConfigPreferences.getInstance(this).saveFirstLaunch("launch", false);
        ConfigPreferences.getInstance(this).saveNotUse("use", false);
        Intent mIntent = new Intent();
        String start_name = "com.lannoro.vis.applications.eagvislauncher.ui.MainActivity";
        // Any type not listed keeps the launcher main activity set above; "system" and "single"
        // share that same target.
        switch (EagvisApplication.getInstance().getVersionType()) {
            case "player":
                start_name = "com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity";
                break;
            case "desktop":
                start_name = "com.lannoro.vis.applications.eagvislauncher.ui.MainActivity";
                break;
            case "system":
            case "single":
                start_name = "com.lannoro.vis.applications.eagvislauncher.ui.MainActivity";
                break;
            case "appstore":
                start_name = "com.lannoro.vis.applications.eagvismarket.ui.ShopActivity";
                break;
        }
        // The target is named explicitly by package and class, and because it is started from the
        // application object rather than this activity, FLAG_ACTIVITY_NEW_TASK is required.
        ComponentName mComponentName = EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eaglauncher", start_name);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setComponent(mComponentName);
        EagvisApplication.getInstance().startActivity(mIntent);
        finish();

    }

    ClickableSpan clickSpanPrivacy;

    public void checkSelfPermission() {
        /*申请尚未获取的权限*/
        String checkPermission[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS
                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.PROCESS_OUTGOING_CALLS
                , Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NOTIFICATION_POLICY, Manifest.permission.CALL_PHONE};
        List<String> permissionList = new ArrayList<>();
        // Only permissions not yet granted are collected, so no request is made when all ten are
        // already held.
        for (int i = 0; i < checkPermission.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, checkPermission[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(checkPermission[i]);
            }
        }
        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Latches after the first automatic dialog, so later scroll callbacks on this listener
         * never reopen it.
         */
        private boolean privacyShown;

        @Override
        public void onPageSelected(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if ("appstore".equals(EagvisApplication.getInstance().getVersionType())) {
                if (arg0 == 0 && !privacyShown) {
                    privacyShown = true;
                    clickSpanPrivacy.onClick(tvPrivacy);
                }
            } else {
                // Outside the appstore build the automatic dialog fires only on a plain first-run
                // guide, not when opened from Settings or PhoneConnect.
                if (flagActivity == null) {
                    if (arg0 == 4 && !privacyShown) {
                        privacyShown = true;
                        clickSpanPrivacy.onClick(tvPrivacy);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private void initData() {
        // Screen size is captured once here and reused to size the dialog full-screen on every
        // click of the span.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        final int width = metric.widthPixels;
        final int height = metric.heightPixels;
        String clause = "我同意并接受《用户软件服务及隐私保护协议》";
        final SpannableStringBuilder builder = new SpannableStringBuilder(clause);
        clickSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The agreement text is read from assets on each click; initAssets returns null if
                // the asset cannot be opened, and the TextView then shows nothing.
                String str = initAssets("serviceTxt.txt");
                View view = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.dialog_service_style, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText("用户软件服务及隐私保护协议");
                ((TextView) view.findViewById(R.id.tv_content)).setText(str);
                final Dialog dialog = new AlertDialog.Builder(WelcomeActivity.this).setView(view).show();
                // Any dismissal not made through the accept button, such as back or tapping
                // outside, counts as refusal: it stores true under "use" and finishes the
                // activity.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ConfigPreferences.getInstance(WelcomeActivity.this).saveNotUse("use", true);
                        mActivity.finish();
                    }
                });
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = width;
                lp.height = height;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                view.findViewById(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is removed first so closing the dialog here does not record
                        // refusal and finish before enter runs.
                        dialog.setOnDismissListener(null);
                        dialog.dismiss();
                        enter();
                    }
                });
                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the same refusal flag as the dismiss listener; the following
                        // dismiss still fires that listener, which repeats both steps.
                        ConfigPreferences.getInstance(WelcomeActivity.this).saveNotUse("use", true);
                        mActivity.finish();
                        dialog.dismiss();
                    }
                });
            }
        };
        ForegroundColorSpan foregroundColorSpan_red = new ForegroundColorSpan(Color.RED);
        // The clause has six characters before 《 and 21 in total, so offsets 6 to 21 cover exactly
        // the bracketed title, which alone becomes clickable and red.
        builder.setSpan(clickSpanPrivacy, 6, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan_red, 6, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.setText(builder);
        // LinkMovementMethod lets the ClickableSpan receive taps.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 将assert文件里的txt中的内容，读取成String字符串
     *
     * @param textName 传入文本文件的名称
     */
    public String initAssets(String textName) {
        // Stays null if the asset cannot be opened, and that null is returned.
        String Result = null;
        InputStream is = null;
        try {
            is = getAssets().open(textName);
            Result = getString(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return Result;
    }

    /**
     * 将文件流解析成String信息
     *
     * @param inStream
     */
    public static String getString(InputStream inStream) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inStream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader in = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // 将每一行参数装进去
            while ((line = in.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // A read error midway returns the lines collected before it.
        return sb.toString();
    }
}
