package com.lannoro.vis.applications.resources.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lannoro.vis.utils.EagLog;

/**
 * 皮肤activity基类（只用于所有皮肤activity的顶层父类）
 *
 */
public class BaseActivity extends Activity {


    /**
     * Changed only through enableResponseOnSkinChanging.
     */
    private boolean
            isResponseOnSkinChanging = true;                                //是否允许皮肤变化时重绘此类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected final void enableResponseOnSkinChanging(boolean enabled) {
        isResponseOnSkinChanging = enabled;
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // layoutResID must be a valid resource id, or getResourceEntryName throws
        // Resources.NotFoundException.
        EagLog.e("在哪里呀", getResources().getResourceEntryName(layoutResID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void dynamicAddSkinEnableView(View view, String cssName, int attrName) {
    }

}
