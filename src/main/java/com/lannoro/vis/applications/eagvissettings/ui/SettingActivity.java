package com.lannoro.vis.applications.eagvissettings.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lannoro.vis.applications.eagvissettings.R;
import com.lannoro.vis.applications.eagvissettings.fragment.SkinFragment;
import com.lannoro.vis.applications.eagvissettings.fragment.SwitchFragment;
import com.lannoro.vis.applications.resources.base.BaseFragmentActivity;

/**
 * 设置: the Wi-Fi/hotspot switches and the skin choice, one at a time beside the menu.
 */
public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.tv_setting_switch).setOnClickListener(this);
        findViewById(R.id.tv_setting_skin).setOnClickListener(this);
        if (savedInstanceState == null) {
            show(new SwitchFragment(), R.id.tv_setting_switch);
        }
    }

    @Override
    public void onClick(View v) {
        show(v.getId() == R.id.tv_setting_skin ? new SkinFragment() : new SwitchFragment(), v.getId());
    }

    private void show(Fragment fragment, int menuId) {
        findViewById(R.id.tv_setting_switch).setSelected(menuId == R.id.tv_setting_switch);
        findViewById(R.id.tv_setting_skin).setSelected(menuId == R.id.tv_setting_skin);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_setting_container, fragment).commit();
    }
}
