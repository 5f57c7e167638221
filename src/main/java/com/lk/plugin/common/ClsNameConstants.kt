/*
 * Central constants for the plugin host: fragment kinds, bundle and DataStore keys, click codes,
 * broadcast actions, and fully qualified fragment class names. The fragment names are collected
 * into two mutable lists, one for fragments treated as local and one for fragments filtered on
 * dock long press. Because the lists are mutable and live in a singleton object, every caller
 * shares the same instances.
 */
package com.lk.plugin.common

import androidx.datastore.preferences.core.stringPreferencesKey
import com.gq.basic.common.DirCommon
import java.io.File

object ClsNameConstants {

    object Type{
        /**
         * Distinguishes a plain fragment (0) from a dialog fragment (1).
         */
        const val Fragment:Int = 0
        const val DialogFragment:Int = 1
    }

    object BundleKey{
        const val DeepLinkArraysKey = "DeepLinkArraysKey"
        const val DataStoreKeySelectedPicInPic = "selectedPicInPicPackage"
    }

    object ClickType{
        /**
         * Click codes and long-click codes use the same numbers for each target, for example map
         * is 17 in both, so the enclosing object is what tells the two kinds apart.
         */
        const val ClickOpenMap:Int = 17
        const val ClickOpenMusic:Int = 18
        const val ClickOpenPhone:Int = 19
        const val ClickOpenFm:Int = 20
    }

    object LongClickType{
        const val LongClickChooseMap:Int = 17
        const val LongClickChooseMusic:Int = 18
        const val LongClickChoosePhone:Int = 19
        const val LongClickChooseFm:Int = 20
    }

    object DataStoreKey {
        /**
         * Typed androidx DataStore preference keys; each key's string is the same as its property
         * name.
         */
        val SelectedPicInPicPackage = stringPreferencesKey("SelectedPicInPicPackage")
        val SelectedMapAppPackage = stringPreferencesKey("SelectedMapAppPackage")
        val SelectedMusicAppPackage = stringPreferencesKey("SelectedMusicAppPackage")
        val SelectedFMAppPackage = stringPreferencesKey("SelectedFMAppPackage")
        val SelectedPhoneAppPackage = stringPreferencesKey("SelectedPhoneAppPackage")
    }

    /**
     * Bundle keys for the fields of a weather update; the bitmap can travel either inline or as a
     * file path.
     */
    const val BundleWeatherStr = "weather"
    const val BundleWeatherCode = "code"
    const val BundleWeatherAirTemperature = "airTemperature"
    const val BundleWeatherWindpower = "windpower"
    const val BundleWeatherHumidity = "humidity"
    const val BundleWeatherWinddirection = "winddirection"
    const val BundleWeatherBitmap = "weatherBitmap"
    const val BundleWeatherBitmapPath = "weatherBitmapPath"


    //广播Action
    const val ActionWeatherUpdate = "com.vis.skin.action.weather.update"
    //悬浮窗添加常用应用 广播Action
    const val ActionFloatingAddCommonApps = "com.lk.car.el.action.floating.add.common.apps"

    /**
     * Resolved once, when this object is first accessed, through DirCommon.
     */
    val AppLogoLocalPath: File = DirCommon.getFilesDirFile("app_logo")
    /**
     * A plain word rather than a dotted package name.
     */
    const val LocalPhoneMusicPackageName = "Phone"

    //主界面Fragment
    const val PluginMainFragment = "com.lk.plugin.skin.HomeFragment"

    //app_view
    const val HFTTopMenuFragment = "com.lk.car.el.ui.fragments.menu.HFTopMenuFragment"
    /**
     * Fully qualified class names, so the fragments can be located by name and not by class
     * reference.
     */
    const val HomePageAppListFragment = "com.lk.car.el.ui.fragments.homepage.HomePageAppListFragment"
    const val HFTConversationFragment = "com.lk.car.el.ui.fragments.menu.HFTConversationFragment"
    const val SkinManageFragment = "com.lk.car.el.ui.fragments.menu.SkinManageFragment"
    const val BoardAppStoreFragment = "com.lk.car.el.ui.fragments.appviewboard.BoardAppStoreFragment"
    const val PhoneMusicFragment = "com.lk.car.el.ui.fragments.music.PhoneMusicFragment"
    const val BoardHomeFragment = "com.lk.car.el.ui.fragments.appviewboard.BoardHomeFragment"
    const val ThirdPartyAppOpenFragment = "com.lk.car.el.ui.fragments.homepage.ThirdPartyAppOpenFragment"
    const val PicInPicGdSkdFragment = "com.lk.car.cl.amap_library.fragment.NaviBasicFragment"
    const val PicInPicSelectDialogFragment = "com.lk.car.el.ui.dialogs.PicInPicSelectDialogFragment"
    /**
     * Unlike the names above it, this one is not added to LocalFragmentList.
     */
    const val PIPFRAGMENT = "com.lannoro.auto.business.dact.SinglePipFragment"

    /**
     * 本地Fragment路径
     */
    val LocalFragmentList: MutableList<String> = mutableListOf(
        //主程序首页
        PluginMainFragment,
        HFTTopMenuFragment,
        HomePageAppListFragment,
        HFTConversationFragment,
        SkinManageFragment,
        BoardAppStoreFragment,
        PhoneMusicFragment,
        BoardHomeFragment,
        ThirdPartyAppOpenFragment,
        PicInPicGdSkdFragment,
        PicInPicSelectDialogFragment
    )

    /**
     * Dock长按时过滤的Fragment页
     */
    val DockLongPressFilterFragList: MutableList<String> = mutableListOf(
        HFTTopMenuFragment,
        HomePageAppListFragment,
    )

}
