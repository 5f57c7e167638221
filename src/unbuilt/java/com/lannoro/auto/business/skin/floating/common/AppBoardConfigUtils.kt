/*
 * Builds the list of apps shown on the app board. Installed apps are reduced by package name
 * against a blacklist from LannoroOsBridgeServices, which is queried with an OS type code from
 * getAppOsType. Two local entries, the skin mall and either about-us or settings, are then put in
 * front of the list. Which builder makes those entries depends on GlobalProperty.isPublicPlatform,
 * and the second entry depends on isZiQiOs. Every call builds new ELAppInfoData objects from the
 * application's resources.
 */
package com.lannoro.auto.business.skin.floating.common

import com.lannoro.auto.business.skin.floating.ui.R as UiR
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.osadapter.LannoroOsBridgeServices
import com.lannoro.auto.framework.ext.drawable
import com.lannoro.auto.framework.ext.string
import com.lk.plugin.data.ApType
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.lannoro.vis.business.res.R
import com.lannoro.vis.car.EagvisApplication
import timber.log.Timber

object AppBoardConfigUtils {

    const val CAR_VP_PACKAGE_NAME: String = "com.lannoro.car.communication"

    @JvmStatic
    fun getAppOsType(): Int {
        // YunLian is checked first, so if both flags are set the code is 2. If neither is set the
        // code is -1, and that value is still passed to the blacklist lookup.
        return when {
            GlobalProperty.isYunLianOs -> 2
            GlobalProperty.isZiQiOs -> 1
            else -> -1
        }
    }

    /**
     * 获取AppList
     *
     * @param appListInstall
     * @param isShowLocalDefaultApp 是否展示本地的默认APP
     */
    @JvmStatic
    fun getCommonApList(appListInstall: List<ELAppInfoData>, isShowLocalDefaultApp: Boolean = true): List<ELAppInfoData> {
        var appList = appListInstall
        // An empty input never reaches the blacklist. The result is either an empty list or just
        // the two local entries.
        if (appList.isEmpty()) {
            if (!isShowLocalDefaultApp) {
                return emptyList()
            } else {
                appList = defaultLocalAppList()
            }

        } else {
            Timber.tag("JKApp-->").i("过滤前的app 列表数量: ${appList.size}")
            //按包名去重后过滤黑名单
            val blackAppList = LannoroOsBridgeServices.getBlackAppList(getAppOsType())
            if (blackAppList != null) {
                // Keying by package collapses duplicates, and the last entry with a given package
                // wins. For example, [A, B, A'] becomes {A→A', B}. The output order follows
                // HashMap iteration, not the input order.
                val appMap = appList.associateByTo(HashMap<String?, ELAppInfoData>(10)) { it.appPackage }
                for (pkg in blackAppList) {
                    //黑名单有，就移除
                    if (appMap.containsKey(pkg)) {
                        appMap.remove(pkg)
                    }
                }
                // The list is replaced only when a blacklist is returned. With a null blacklist
                // the input is kept as it was, duplicates included.
                appList = appMap.values.toList()
            }
            Timber.tag("JKApp-->").i("过滤后的app 列表数量: ${appList.size}")
            if (isShowLocalDefaultApp) {
                //本地,补充的默认的
                //顺序:从前
                appList = defaultLocalAppList()+ appList
            }
            Timber.tag("JKApp-->").i("合并后的app 列表数量: ${appList.size}")
        }

        return appList
    }

    /**
     * 默认的APP列表
     */
    fun defaultLocalAppList(): List<ELAppInfoData> {
        // Both branches produce the skin mall entry followed by about-us or settings. The public
        // one returns a List and the special one a MutableList.
        val appArray = if (GlobalProperty.isPublicPlatform()) {
            getPublicLocalAppList()
        } else {
            getSpecialLocalAppList()
        }
        return appArray
    }

    /**
     * 公版
     */
    fun getPublicLocalAppList(): List<ELAppInfoData> {
        // Local entries use made-up "local.page." package names with isLocalOpen set, so they can
        // be told apart from installed apps by package.
        val skinInfo = ELAppInfoData(icon = EagvisApplication.getInstance().drawable(UiR.drawable.icap_yx_skin),
            title = EagvisApplication.getInstance().string(R.string.zh_skin_mall_name),
            appPackage = "local.page.skin.mall", isLocalOpen = true,
            isChrono = true, apType = ApType.AP_SKIN_MALL_TYPE)
        // On ZiQi OS the second entry is about-us, otherwise it is settings. Both variants carry
        // AP_ABOUT_US_TYPE and differ only in icon, title and package.
        val about = if (GlobalProperty.isZiQiOs) {
            ELAppInfoData(icon = EagvisApplication.getInstance().drawable(UiR.drawable.icap_about_us),
                title = EagvisApplication.getInstance().string(R.string.zh_about_us_name),
                appPackage = "local.page.about.us", isLocalOpen = true,
                isChrono = true, apType = ApType.AP_ABOUT_US_TYPE)
        } else {
            ELAppInfoData(icon = EagvisApplication.getInstance().drawable(UiR.drawable.icap_yx_setting),
                title = EagvisApplication.getInstance().string(R.string.zh_car_setting_name),
                appPackage = "local.page.settings", isLocalOpen = true,
                isChrono = true, apType = ApType.AP_ABOUT_US_TYPE)
        }
        val res = mutableListOf<ELAppInfoData>()
        res.add(skinInfo)
        res.add(about)
        return res
    }

    /**
     * 专版
     * @return MutableList<ELAppInfoData>
     */
    private fun getSpecialLocalAppList(): MutableList<ELAppInfoData> {
        val skinInfo = ELAppInfoData(icon = EagvisApplication.getInstance().drawable(UiR.drawable.icap_yx_skin),
            title = EagvisApplication.getInstance().string(R.string.zh_skin_mall_name),
            appPackage = "local.page.skin.mall", isLocalOpen = true,
            isChrono = true,
            apType = ApType.AP_SKIN_MALL_TYPE)
        val about = if (GlobalProperty.isZiQiOs) {
            ELAppInfoData(icon = EagvisApplication.getInstance().drawable(UiR.drawable.icap_about_us),
                title = EagvisApplication.getInstance().string(R.string.zh_about_us_name),
                appPackage = "local.page.about.us", isLocalOpen = true,
                isChrono = true,
                apType = ApType.AP_ABOUT_US_TYPE)
        } else {
            ELAppInfoData(icon = EagvisApplication.getInstance().drawable(UiR.drawable.icap_yx_setting),
                title = EagvisApplication.getInstance().string(R.string.zh_car_setting_name),
                appPackage = "local.page.settings", isLocalOpen = true,
                isChrono = true,
                apType = ApType.AP_ABOUT_US_TYPE)
        }

        return mutableListOf(skinInfo, about)
    }


}
