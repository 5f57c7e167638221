/*
 * Makes each subclass window fullscreen and reskins every resource-based layout through SkinInit
 * after it is set.
 */
package com.lannoro.vis.applications.resources.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.lannoro.vis.applications.resources.skinfunction.skin.SkinInit;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super, so the decor view already holds the inflated layout;
        // getResourceEntryName turns R.layout.activity_guide into "activity_guide".
        SkinInit.getInstance().loadSDCardLayout(getResources().getResourceEntryName(layoutResID), this, getWindow().getDecorView());
    }
}
