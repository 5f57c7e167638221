/*
 * Market screen that loads app lists by category and shows each list in its own fragment. onResume
 * either routes a first launch to a welcome screen or calls isOpen. isOpen may first send the user
 * to ChangeModelActivity; otherwise it settles the category in the static TYPE, runs
 * PackagerUtils.getMarketAppInfo on a background thread and starts PreloadService. Results come
 * back through onSuccess, which hides the spinner and lets showFragment hide every cached fragment
 * and then show or add the one for that category. Tab clicks request other categories the same
 * way, and the static MyHandler lets other code re-run isOpen with a chosen car-model id.
 */
package com.lannoro.vis.applications.eagvismarket.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvismarket.R;
import com.lannoro.vis.applications.eagvismarket.fragment.AudiovisualFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.LifeMapFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.OtherFragment;
import com.lannoro.vis.applications.eagvismarket.fragment.SocialFragment;
import com.lannoro.vis.applications.eagvismarket.model.AppInfo;
import com.lannoro.vis.applications.eagvismarket.util.PackagerUtils;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;
import com.lannoro.vis.applications.resources.service.PreloadService;
import com.lannoro.vis.applications.resources.ui.WelcomeActivity;
import com.lannoro.vis.applications.resources.utils.ConfigPreferences;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;

import java.util.ArrayList;

public class ShopActivity extends BaseFragmentActivity implements PackagerUtils.Callback, View.OnClickListener {

    /**
     * Category codes are numeric strings. onSuccess parses the returned one with Integer.parseInt
     * and showFragment switches on it: "3" is the map fragment, "2" audiovisual, "1" social and
     * "4" other. "0" matches no case.
     */
    public static final String TYPE_EAGVIS = "0";
    public static final String TYPE_PHONE = "1";
    public static final String TYPE_MUSIC = "2";
    public static final String TYPE_NAVIGATION = "3";
    public static final String TYPE_APP = "app";
    public static final String TYPE_OTHER = "4";
    private LinearLayout mapLayout;
    private ImageView mapIndicatorIV;
    private LinearLayout audioLayout;
    private ImageView audioIndicatorIV;
    private LinearLayout socialLayout;
    private ImageView socialIndicatorIV;
    private LinearLayout otherLayout;
    private ImageView otherIndicatorIV;
    private ImageView backIV;
    private LinearLayout leftMenuLayout;
    private LinearLayout leftMapLayout;
    private LinearLayout leftAudioLayout;
    private LinearLayout leftSocialLayout;
    private LinearLayout leftOtherLayout;
    /**
     * Replaced on each onCreate. Messages sent to it call isOpen on the activity instance that
     * created it.
     */
    public static MyHandler myHandler;
    private FragmentManager fm;
    /**
     * This is the key under which the support FragmentActivity stores its fragments' state.
     * Removing it stops the framework from re-creating fragments that the static references below
     * do not know about.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    /**
     * Static, so they outlive a single instance until onDestroy clears them. showFragment creates
     * each one lazily, at most once per instance.
     */
    private static LifeMapFragment lifeMapFragment;
    private static AudiovisualFragment audiovisualFragment;         //影音娱乐
    private static SocialFragment socialFragment;                  //社交通讯
    private static OtherFragment otherFragment;                      //其他
    /**
     * Holds the category last requested or loaded. It starts as navigation, isOpen sets it for a
     * specific car model, and onSuccess overwrites it.
     */
    public static String TYPE = TYPE_NAVIGATION;
    private TextView otherName;
    /**
     * Loading spinner started in initViews and stopped by onSuccess.
     */
    ImageView ivProgress;
    
    Animation animation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This must run before super.onCreate, because super restores fragments from this bundle.
        // After onDestroy has nulled the statics, restored copies would sit beside newly added
        // ones.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        Configuration mConfiguration = ShopActivity.this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Only in landscape is tv_music_menu_name looked up and given the "other" label padded
        // with eight spaces. In portrait otherName stays null.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            otherName = (TextView) findViewById(R.id.tv_music_menu_name);
            otherName.setText(getString(R.string.other)+"        ");
        }
        initViews();
        //兼容android8.0安装未知应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            boolean canRequestInstalls = this.getPackageManager().canRequestPackageInstalls();

            // On API 26 and above, if installing unknown apps is not allowed, this opens the
            // settings page for this package and also asks for storage read/write permissions
            // under request code 6666.
            if (!canRequestInstalls) {
                Intent installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName()));
                startActivity(installIntent);
                ActivityCompat. requestPermissions (this,
                        new String[] {Manifest. permission. WRITE_EXTERNAL_STORAGE , Manifest. permission. READ_EXTERNAL_STORAGE },
                        6666);

            }
        }
        // Handler() binds to the current thread's looper, here the main thread, so handleMessage
        // and the isOpen call it makes run on the UI thread.
        myHandler = new MyHandler();

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are read from ConfigPreferences under the keys "launch" and "use". On a first
        // launch with notUse set, the flag is cleared and the screen closes. On a first launch
        // without it, WelcomeActivity opens. Otherwise the model check and loading run. Because
        // this runs on every resume, returning from ChangeModelActivity or WelcomeActivity repeats
        // the check and reloads the list.
        boolean firstLaunch = ConfigPreferences.getInstance(ShopActivity.this).getFirstLaunch("launch");
        boolean notUse = ConfigPreferences.getInstance(ShopActivity.this).getNotUse("use");
        if (firstLaunch) {
            if (notUse) {
                ConfigPreferences.getInstance(ShopActivity.this).saveNotUse("use", false);
                finish();
            } else {
                Intent intent = new Intent(ShopActivity.this, WelcomeActivity.class);
                startActivity(intent);
            }
        } else {
            //获取app作为显示内容，在运行时确定
            isOpen(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stripped after super writes it, for the same reason as in onCreate. Removing it before
        // super would have no effect.
        if (outState != null && clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    /**
     * index 为0 时先检查是否已选择车型，否则为所选车型的id
     *
     * @param index
     */
    public void isOpen(int index) {
        // Only index 0 checks whether a model has been applied. If none has, ChangeModelActivity
        // is started in a new task and nothing is loaded. A non-zero id from MyHandler skips the
        // check.
        if (index == 0) {
            if (!EagvisDevice.isModelApply(this)) {
                Intent mainIntent = new Intent(this, ChangeModelActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainIntent);
                return;
            }
        }

        // When the applied value is not "1000", it becomes TYPE and the category menu is hidden,
        // so only that category is shown. For example, "3" leads to getMarketAppInfo("3"), and
        // onSuccess then shows the map fragment. For "1000", TYPE keeps its current value:
        // navigation at first, later the last loaded category.
        String apply = EagvisDevice.getModelApply(this, String.valueOf(index));
        // "1000" 为其他车型
        if (!apply.equals("1000")) {
            TYPE = apply;
            leftMenuLayout.setVisibility(View.GONE);
        }
        // The lookup runs off the UI thread, and this activity receives the result through the
        // PackagerUtils.Callback methods.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PackagerUtils.getMarketAppInfo(TYPE, ShopActivity.this);
            }
        }).start();

        //开启预加载 service
        Intent mintent = new Intent(ShopActivity.this, PreloadService.class);
        // PreloadService is started each time isOpen gets past the model check, with the extra
        // "byValue" set to "preload".
        mintent.putExtra("byValue", "preload");
        startService(mintent);
    }

    /**
     * Must run before isOpen or showFragment, since both use the views and the FragmentManager
     * stored here.
     */
    private void initViews() {
        ivProgress = (ImageView)findViewById(R.id.ivProgress);
        animation = AnimationUtils.loadAnimation(this,R.anim.dialog_progress_anim_eagaudioimage);
        backIV = (ImageView) findViewById(R.id.iv_back);
        backIV.setOnClickListener(this);
        fm = getSupportFragmentManager();
        leftMenuLayout = (LinearLayout) findViewById(R.id.ll_left_menu);
        leftMapLayout = (LinearLayout) findViewById(R.id.ll_left_map);
        leftAudioLayout = (LinearLayout) findViewById(R.id.ll_left_audio);
        leftSocialLayout = (LinearLayout) findViewById(R.id.ll_left_social);
        leftOtherLayout = (LinearLayout) findViewById(R.id.ll_left_other);
        mapLayout = (LinearLayout) findViewById(R.id.ll_map);
        mapLayout.setOnClickListener(this);
        audioLayout = (LinearLayout) findViewById(R.id.ll_audio);
        audioLayout.setOnClickListener(this);
        socialLayout = (LinearLayout) findViewById(R.id.ll_social);
        socialLayout.setOnClickListener(this);
        otherLayout = (LinearLayout) findViewById(R.id.ll_other);
        otherLayout.setOnClickListener(this);
        mapIndicatorIV = (ImageView) findViewById(R.id.iv_map_indicator);
        audioIndicatorIV = (ImageView) findViewById(R.id.iv_audio_indicator);
        socialIndicatorIV = (ImageView) findViewById(R.id.iv_social_indicator);
        otherIndicatorIV = (ImageView) findViewById(R.id.iv_other_indicator);
        ivProgress.setVisibility(View.VISIBLE);
        ivProgress.startAnimation(animation);
    }

    /**
     * All changes go into one transaction. Every existing fragment is hidden, then the chosen one
     * is added (first time) or shown and refreshed, and its tab turns red with its indicator
     * visible while the other tabs turn gray. Codes 4 and 5 both go to the other fragment. Any
     * other code, such as 0, leaves everything hidden and the tabs unchanged.
     */
    private void showFragment(int appInfoTYPE, ArrayList<AppInfo> infoList) {
        FragmentTransaction beginTransaction = fm.beginTransaction();
        hideFragment(beginTransaction);
        Bundle bundle = new Bundle();
        switch (appInfoTYPE) {
            case 3:
                if (lifeMapFragment == null) {
                    lifeMapFragment = new LifeMapFragment();
                    // The list reaches a new fragment only as the "list" argument. Later calls
                    // pass data through refreshData instead.
                    bundle.putParcelableArrayList("list", infoList);
                    lifeMapFragment.setArguments(bundle);
                    beginTransaction.add(R.id.fl_shop_content, lifeMapFragment);
                } else {
                    beginTransaction.show(lifeMapFragment);
                    lifeMapFragment.refreshData(infoList);
                }
                mapLayout.setBackgroundColor(getResources().getColor(R.color.colorRed_E74E3E));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                socialLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                otherLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                mapIndicatorIV.setVisibility(View.VISIBLE);
                audioIndicatorIV.setVisibility(View.INVISIBLE);
                socialIndicatorIV.setVisibility(View.INVISIBLE);
                otherIndicatorIV.setVisibility(View.INVISIBLE);
                break;
            case 2:
                if (audiovisualFragment == null) {
                    audiovisualFragment = new AudiovisualFragment();
                    bundle.putParcelableArrayList("list", infoList);
                    audiovisualFragment.setArguments(bundle);
                    beginTransaction.add(R.id.fl_shop_content, audiovisualFragment);
                } else {
                    beginTransaction.show(audiovisualFragment);
                    audiovisualFragment.refreshData(infoList);

                }
                mapLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.colorRed_E74E3E));
                socialLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                otherLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                mapIndicatorIV.setVisibility(View.INVISIBLE);
                audioIndicatorIV.setVisibility(View.VISIBLE);
                socialIndicatorIV.setVisibility(View.INVISIBLE);
                otherIndicatorIV.setVisibility(View.INVISIBLE);
                break;
            case 1:
                if (socialFragment == null) {
                    socialFragment = new SocialFragment();
                    bundle.putParcelableArrayList("list", infoList);
                    socialFragment.setArguments(bundle);
                    beginTransaction.add(R.id.fl_shop_content, socialFragment);
                } else {
                    beginTransaction.show(socialFragment);
                    socialFragment.refreshData(infoList);
                }
                mapLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                socialLayout.setBackgroundColor(getResources().getColor(R.color.colorRed_E74E3E));
                otherLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                mapIndicatorIV.setVisibility(View.INVISIBLE);
                audioIndicatorIV.setVisibility(View.INVISIBLE);
                socialIndicatorIV.setVisibility(View.VISIBLE);
                otherIndicatorIV.setVisibility(View.INVISIBLE);
                break;
            case 4:
            case 5:

                if (otherFragment == null) {
                    otherFragment = new OtherFragment();
                    bundle.putParcelableArrayList("list", infoList);
                    otherFragment.setArguments(bundle);
                    beginTransaction.add(R.id.fl_shop_content, otherFragment);
                } else {
                    beginTransaction.show(otherFragment);
                    otherFragment.refreshData(infoList);
                }
                mapLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                audioLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                socialLayout.setBackgroundColor(getResources().getColor(R.color.colorGray_393D43));
                otherLayout.setBackgroundColor(getResources().getColor(R.color.colorRed_E74E3E));
                mapIndicatorIV.setVisibility(View.INVISIBLE);
                audioIndicatorIV.setVisibility(View.INVISIBLE);
                socialIndicatorIV.setVisibility(View.INVISIBLE);
                otherIndicatorIV.setVisibility(View.VISIBLE);
                break;
        }
        // The result can arrive after the state has been saved, when a plain commit would throw
        // IllegalStateException. Losing the change on restore does not matter, since the saved
        // fragment state is removed anyway.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * The null checks are needed because fragments are created lazily, and onDestroy resets them.
     */
    private void hideFragment(FragmentTransaction beginTransaction) {
        if (lifeMapFragment != null) {
            beginTransaction.hide(lifeMapFragment);
        }
        if (audiovisualFragment != null) {
            beginTransaction.hide(audiovisualFragment);
        }
        if (socialFragment != null) {
            beginTransaction.hide(socialFragment);
        }
        if (otherFragment != null) {
            beginTransaction.hide(otherFragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Tabs do not switch the view directly: each click starts a background load for its
        // category, and the view changes only when onSuccess arrives. Several quick clicks start
        // several threads, and each result is shown in the order it returns.
        if (v.getId() == R.id.iv_back) {
            this.finish();
        } else if (v.getId() == R.id.ll_map) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PackagerUtils.getMarketAppInfo(TYPE_NAVIGATION, ShopActivity.this);
                }
            }).start();
        } else if (v.getId() == R.id.ll_audio) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PackagerUtils.getMarketAppInfo(TYPE_MUSIC, ShopActivity.this);
                }
            }).start();
        } else if (v.getId() == R.id.ll_social) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PackagerUtils.getMarketAppInfo(TYPE_PHONE, ShopActivity.this);
                }
            }).start();
        } else if (v.getId() == R.id.ll_other) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PackagerUtils.getMarketAppInfo(TYPE_OTHER, ShopActivity.this);
                }
            }).start();
        }
    }


    @Override
    public void onSuccess(String type, ArrayList<AppInfo> listGather) {
        ivProgress.clearAnimation();
        ivProgress.setVisibility(View.GONE);
        // Integer.parseInt throws NumberFormatException for a type that is not numeric. TYPE is
        // updated only after the fragment is shown.
        showFragment(Integer.parseInt(type), listGather);
        TYPE = type;
    }

    @Override
    public void onFail() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics makes the next instance create fresh fragments in its own
        // FragmentManager instead of reusing ones tied to this destroyed activity.
        lifeMapFragment = null;
        audiovisualFragment = null;
        socialFragment = null;
        otherFragment = null;
    }

    /**
     * 是否需要清除Fragment的TAG
     */
    protected boolean clearFragmentsTag() {
        return true;
    }


    /**
     * Inner class, so it is bound to the ShopActivity that created it.
     */
    public class MyHandler extends Handler {
        MyHandler() {}

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            // Only what == 100 is handled; other messages are ignored. Bundle.getInt returns 0
            // when "carModelId" is missing, and isOpen(0) then re-runs the model check.
            if (what == 100) {
                int carModelId = msg.getData().getInt("carModelId");
                isOpen(carModelId);
            }



        }
    }
}
