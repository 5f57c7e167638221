/*
 * Hosts the settings screen: a six-row navigation list beside a fragment container. The first row
 * shows a fragment in place, and each of the other five rows starts a separate activity. onCreate
 * builds the list and adapter in init, registers the fragments, then shows fragment 0. init has to
 * run first because switchFragment uses the fragment manager and adapter it creates. Selection is
 * kept in two places, currentFragment for the container and the adapter's highlighted row, and
 * switchFragment updates both.
 */
package com.welvelia.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoro.vis.car.EagvisApplication;
import com.welvelia.setting.bind.BindEquipmentActivity;
import com.welvelia.setting.scan.ScanActivationActivity;
import com.welvelia.setting.scan.ScanEquipmentActivity;
import com.welvelia.settings.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Description: 系统设置页面
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    private static final String TAG = "MainActivity";
    private FragmentManager fragmentManager;
    /**
     * Fragments for the container, indexed by the value passed to switchFragment; index 0 is
     * FragmentSwitch and index 1 is a FragmentStore.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private NavigationListAdapter stringAdapter;
    private TextView ivBack;
    private ListView navigationListView;
    /**
     * Index in fragmentList of the visible fragment; it stays -1 until the first switch, so that
     * switch has nothing to hide.
     */
    private int currentFragment = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_yxsettings);
        // Must come before switchFragment(0), which dereferences fragmentManager and
        // stringAdapter, both set up in init.
        init();
        fragmentList.add(new FragmentSwitch());
        fragmentList.add(FragmentStore.create("0"));
        switchFragment(0);
    }

    /**
     * Any view that uses this activity as its click listener closes the settings screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onGlobalLayout() {
        int height = ivBack.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationListView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, ivBack.getHeight());
        navigationListView.getLayoutParams();
    }

    /**
     * Does not call super, so nothing is written to outState and the added fragments are not saved
     * for re-creation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Highlights the tapped row first, whether the row swaps the fragment or starts another
        // activity.
        stringAdapter.notifySelected(position);
        // Positions follow the order of the titles added in init; a position with no case gets
        // only the highlight.
        switch (position) {
            case 0: //消息开关
                switchFragment(0);
                break;
            case 1: //应用市场
                Intent in = new Intent(MainActivity.this, ActivityStore.class);
                startActivity(in);
                break;
            case 2://绑定易信TDC
                Intent intentBind = new Intent(MainActivity.this, BindEquipmentActivity.class);
                startActivity(intentBind);
                break;
            case 3://扫码连接
                Intent intentScan = new Intent(MainActivity.this, ScanEquipmentActivity.class);
                startActivity(intentScan);
                break;
            case 4: //唯一识别码
                Intent intentActivation = new Intent(MainActivity.this, ScanActivationActivity.class);
                startActivity(intentActivation);
                break;
            case 5: //新手教程
                Intent intentCourse = new Intent();
                ComponentName componentName = EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagviscourse",
                        "com.lannoro.vis.applications.eagviscourse.MainActivity");
                intentCourse.setComponent(componentName);
                intentCourse.putExtra("flagActivity", "Settings");
                startActivity(intentCourse);
                break;
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int newFragment) {
        // Hides the previous fragment and shows the new one in one transaction rather than
        // replacing it, so each fragment keeps its view and state between switches.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment >= 0) {
            ft.hide(fragmentList.get(currentFragment));
        }
        Fragment fragment = fragmentList.get(newFragment);
        // The first time a fragment is shown, it is added to R.id.fragment and tagged with its
        // class name; later switches only show it again. At start, for example, switchFragment(0)
        // adds FragmentSwitch and hides nothing because currentFragment is -1.
        if (!fragment.isAdded()) {
            ft.add(R.id.fragment, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        currentFragment = newFragment;
        ft.commit();
        // Keeps the list highlight in step with the container, including the call from onCreate.
        stringAdapter.notifySelected(newFragment);
    }

    private void init() {
        fragmentManager = getSupportFragmentManager();
        // Titles and icons are built in the same order, six entries each, and that order fixes the
        // row positions handled in onItemClick.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.message_switch));
        list.add(getResources().getString(R.string.app_store));
        list.add(getResources().getString(R.string.bind_equip));
        list.add(getResources().getString(R.string.scan_connect));
        list.add(getResources().getString(R.string.uniqueIdentifier_scan_connect));
        list.add(getResources().getString(R.string.novice_course));
        List<Integer> imageList = new ArrayList<>();
        imageList.add(R.drawable.ic_build_yxsettings);
        imageList.add(R.drawable.ic_apps_yxsettings);
        imageList.add(R.drawable.ic_store_yxsettings);
        imageList.add(R.drawable.ic_store_yxsettings);
        imageList.add(R.drawable.ic_store_yxsettings);
        imageList.add(R.drawable.ic_android_yxsettings);
        navigationListView = findViewById(R.id.list_Name);
        stringAdapter = new NavigationListAdapter(MainActivity.this, list, imageList);
        navigationListView.setAdapter(stringAdapter);
        navigationListView.setOnItemClickListener(this);
    }

}
