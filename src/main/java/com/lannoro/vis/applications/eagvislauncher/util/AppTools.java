package com.lannoro.vis.applications.eagvislauncher.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lannoro.vis.applications.eagvislauncher.model.OwnerAppEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * These are helpers for listing apps installed on the device.
 */
public class AppTools {

    /**
     * 扫描本地非系统应用列表
     *
     * @return
     */
    public static List<OwnerAppEntity> scanLocalInstallAppList(PackageManager packageManager, Map drawMap) {
        List<OwnerAppEntity> myAppList = new ArrayList<OwnerAppEntity>();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo pak = packageInfoList.get(i);
            // A package whose label or icon fails to load is skipped, and the scan goes on.
            try {
                // Only non-system packages whose name does not contain "com.lannoro" are kept. Each
                // kept app's icon goes into drawMap keyed by package name, and its uuid is always
                // "0".
                if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !pak.packageName.contains("com.lannoro")) {
                    OwnerAppEntity bean = new OwnerAppEntity();
                    bean.setPackageName(pak.packageName);
                    bean.setUuid("0");
                    bean.setAppName(pak.applicationInfo.loadLabel(packageManager).toString());
                    bean.setVersionCode(pak.versionCode);
                    bean.setVersionName(pak.versionName);
                    Drawable icon = pak.applicationInfo.loadIcon(packageManager);
                    drawMap.put(pak.packageName, icon);
                    myAppList.add(bean);
                }
            } catch (Exception e) {
                Log.w("AppTools", "skipping " + pak.packageName, e);
            }
        }
        return myAppList;
    }
}
