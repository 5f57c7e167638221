/*
 * Service contract that the launcher module exports for other modules to call, keyed by
 * SERVICE_NAME. It covers page launching, the default music and FM shortcuts, and wallpaper and
 * skin changes.
 */
package com.lannoro.vis.applications.eaglauncher.export;

public interface IMainInAp {
    /**
     * Holds this interface's own fully qualified name.
     */
    String SERVICE_NAME = "com.lannoro.vis.applications.eaglauncher.export.IMainInAp";

    /**
     * 关闭壁纸设置
     */
    void closeWallpaper();

    /**
     * 开始指定的二级页
     */
    void startFragmentThroughActivityPage(String activityPageKey);

    /**
     * 启动外部应用页面
     *
     * @param jsonData 参数json
     */
    void startExternalActivityPageV2(String jsonData);

    /**
     * 是否是内置页面
     */
    boolean isBuiltInPage(String activityPageKey);

    /**
     * 启动默认音乐
     */
    void clickOpenMusic();

    /**
     * 启动默认电台
     */
    void clickOpenFm();

    void onReaseDsact();

    /**
     * 通知皮肤更新
     */
    void noticeSkinThemChanged();

}
