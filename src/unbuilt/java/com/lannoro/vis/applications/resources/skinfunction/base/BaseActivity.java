/*
 * Applies the skin to each activity that uses this base: setContentView picks a theme from
 * Constants.skinName, inflates the layout, then hands the window's decor view to
 * SynchronizedLayout, keyed by the layout's entry name.
 */
package com.lannoro.vis.applications.resources.skinfunction.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.skinfunction.skin.SynchronizedLayout;
import com.lannoro.vis.applications.resources.skinfunction.utils.Constants;

public class BaseActivity extends AppCompatActivity {
    int resId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        resId = layoutResID;
        if (!TextUtils.isEmpty(Constants.skinName)) {
            // Skin "1" selects AppTheme12 and any other non-empty name selects AppTheme13; an
            // empty name keeps the current theme.
            if (Constants.skinName.equalsIgnoreCase("1")) {
                setTheme(R.style.AppTheme12);
            } else {

                setTheme(R.style.AppTheme13);
            }

        }

        // setTheme has to run before inflation so the new views resolve the chosen theme's
        // attributes.
        super.setContentView(layoutResID);
        if (!TextUtils.isEmpty(Constants.skinName)) {
            // The decor view makes the whole window tree the target, not just the content layout.
            loadSDCardLayout(getResources().getResourceEntryName(resId), getWindow().getDecorView());
        }
    }

    private void loadSDCardLayout(String key, View root) {
        SynchronizedLayout.loadDataFile(key, root, BaseActivity.this);
    }

}
