/*
 * Implements the launcher's exported service by forwarding each call either into the current skin
 * plugin, through PluginContextX extension getters, or into the activity stack. A skin change
 * restarts MainActivity with a marker extra, and onReaseDsact finds a running MainActivity to
 * notify. startExternalActivityPageV2 expects a JSON string, which Gson turns into PlAppData.
 */
package com.lannoro.vis.applications.eaglauncher.export;

import android.app.Activity;
import android.content.Intent;

import com.lannoro.auto.framework.utils.TipsToast;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.lannoro.vis.applications.eaglauncher.MainActivity;
import com.lannoro.vis.applications.eaglauncher.pluginskins.extensions.PluginContextXExtKt;
import com.lannoro.vis.business.res.R;
import com.beltedex.cn.annotation.MMExportService;
import com.lk.plugin.common.PluginContextX;
import com.lk.plugin.data.PlAppData;
import com.lk.plugin.interfaces.DeepLink;

import java.util.List;

@MMExportService(moduleName = "AppKeModel", isPrLoad = false)
public class MainInAp extends MainInApService {

    public static final int SwitchSkin = 0xa2;
    public static final String ExtraSwitchSkin = "SwitchSkinExtra";

    @Override
    public void noticeSkinThemChanged() {
        TipsToast.INSTANCE.showTips(R.string.zh_app_manage_loading);
        Activity activity = ActivityUtils.getTopActivity();
        Intent intent = new Intent(activity, MainActivity.class);
        // MainActivity is started with ExtraSwitchSkin set to SwitchSkin; the loading tip is shown
        // before the activity is started.
        intent.putExtra(ExtraSwitchSkin, SwitchSkin);
        activity.startActivity(intent);
    }

    /**
     * 启动默认音乐
     */
    @Override
    public void clickOpenMusic() {
        PluginContextXExtKt.getSkinPluginStartPageImpl(PluginContextX.INSTANCE).onClick(18);
    }

    /**
     * 启动默认收音机
     */
    @Override
    public void clickOpenFm() {
        PluginContextXExtKt.getSkinPluginStartPageImpl(PluginContextX.INSTANCE).onClick(20);
    }

    @Override
    public void closeWallpaper() {
        // Calls the plugin's generic entry point by command name, with an empty argument array and
        // null as the third argument.
        PluginContextXExtKt.getSkinPluginUnidirectionalBridgeImpl(PluginContextX.INSTANCE).pluginInvoke("ChooseWallpaper", new String[0], null);
    }

    @Override
    public void startFragmentThroughActivityPage(String activityPageKey) {
        // Starts the page with no deep links and 0 as the last argument.
        PluginContextXExtKt.getSkinPluginStartPageImpl(PluginContextX.INSTANCE).startFragmentThroughActivityPage(activityPageKey, new DeepLink[0], 0);
    }

    @Override
    public void startExternalActivityPageV2(String activityPageKey) {
        // The parameter carries the JSON described on the interface, not a page key; Gson maps it
        // onto PlAppData before the call.
        PluginContextXExtKt.getSkinPluginStartPageImpl(PluginContextX.INSTANCE).
                startExternalActivityPageV2(GsonUtils.fromJson(activityPageKey, PlAppData.class));
    }

    // 是否为内置页面
    @Override
    public boolean isBuiltInPage(String activityPageKey) {
        // Without a skin to answer, or with a non-Boolean answer, it is not a built-in page.
        return PluginContextXExtKt.isBuiltInPage(PluginContextX.INSTANCE, activityPageKey);
    }

    @Override
    public void onReaseDsact() {
        List<Activity> list = ActivityUtils.getActivityList();
        // Only the first MainActivity in the list is notified; if none is running, the call does
        // nothing.
        for (int i = 0; i < list.size(); i++) {
            Activity activity = list.get(i);
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).onDsactRelease();
                break;
            }
        }

    }
}
