/*
 * Settings screen with a side navigation list that swaps one fragment into R.id.fragment per
 * entry. onCreate builds fragmentList, and initNavigation builds the labels and icons. Both add an
 * extra first entry when versionType is "system", so their indices line up and list position N
 * selects fragmentList.get(N). A click marks the row selected and calls doTabChanged, which hides
 * the current fragment and adds or shows the chosen one.
 */
package com.welvelia.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.welvelia.settings.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityStore extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "ActivityAppStore";

    private FragmentManager fragmentManager;
    
    private ListView navigationList;
    private TextView ivBack;

    /**
     * Index of the fragment now shown; it stays -1 until the first doTabChanged, so nothing is
     * hidden on that first call.
     */
    private int fragmentIndex = -1;
    private List<Fragment> fragmentList = new ArrayList<>(5);
    NavigationListAdapter stringAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_yxsettings);

        fragmentManager = getSupportFragmentManager();
        String versionType = EagvisApplication.getInstance().getVersionType();
        if(!versionType.equals("")){
            if(versionType.equals("system"))fragmentList.add(FragmentStore.create("0"));
        }
        // Without the "system" type, this "3" store becomes index 0, matching life_map as the
        // first label in initNavigation.
        fragmentList.add(FragmentStore.create("3"));
        fragmentList.add(FragmentStore.create("2"));
        fragmentList.add(FragmentStore.create("1"));
        fragmentList.add(FragmentStore.create("4"));
        initNavigation();
        //默认选中第一项
        doTabChanged(0);
    }

    private void initNavigation() {
        navigationList = (ListView) findViewById(R.id.list_Name);

        List<String> list = new ArrayList<>();
        String versionType = EagvisApplication.getInstance().getVersionType();
        if(!versionType.equals("")){
            if(versionType.equals("system"))list.add(getString(R.string.yingxin_app));
        }
        list.add(getString(R.string.life_map));
        list.add(getString(R.string.audiovisual_audiovisual));
        list.add(getString(R.string.communication_social));
        list.add(getString(R.string.other1));
        // Icons follow the same order and condition as the labels, so each row pairs its text with
        // its icon.
        List<Integer> iconList = new ArrayList<>();
        if(!versionType.equals("")){
            if(versionType.equals("system"))iconList.add(R.drawable.ic_apps_yxsettings);
        }
        iconList.add(R.drawable.ic_map_yxsettings);
        iconList.add(R.drawable.ic_audiotrack_yxsettings);
        iconList.add(R.drawable.ic_phone_yxsettings);
        iconList.add(R.drawable.ic_more_yxsettings);
        stringAdapter = new NavigationListAdapter(this, list, iconList);
        navigationList.setAdapter(stringAdapter);
        navigationList.setOnItemClickListener(this);
    }

    @Override
    public void onGlobalLayout() {
        int backBtnHeight = ivBack.getHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigationList.getLayoutParams();
        // Sets a bottom margin equal to the back control's measured height, read after layout when
        // that height is known.
        params.setMargins(0,0,0,backBtnHeight);
        navigationList.getLayoutParams();
    }

    /**
     * Does not call super, so neither view nor fragment state goes into outState; a recreated
     * activity rebuilds its fragments in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Fragments are added lazily, tagged with their index, and after that only hidden and shown,
     * so each keeps its views across tab switches. Example: selecting 0, then 2, then 0 adds 0;
     * then hides 0 and adds 2; then hides 2 and shows 0.
     */
    private void doTabChanged(int id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment toFragment = fragmentList.get(id);
        if (fragmentIndex >= 0) {
            transaction.hide(fragmentList.get(fragmentIndex));
        }
        if (!toFragment.isAdded()) {
            transaction.add(R.id.fragment, toFragment, String.valueOf(id));
        } else {
            transaction.show(toFragment);
        }

        this.fragmentIndex = id;
        transaction.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        stringAdapter.notifySelected(position);
        doTabChanged(position);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
