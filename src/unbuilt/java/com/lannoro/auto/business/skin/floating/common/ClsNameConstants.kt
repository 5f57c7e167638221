/*
 * Collects the string identifiers the floating skin code shares. These are fully qualified
 * fragment class names, a weather broadcast action with its bundle keys, and click and long-click
 * codes. It also holds the DataStore preference keys that record the user's chosen map, music, FM
 * and picture-in-picture apps. Two lists group fragment names: every known local fragment, and
 * those filtered for a dock long press. One value is not a constant: the app-logo directory is
 * created under the files directory when the object initializes.
 */
package com.lannoro.auto.business.skin.floating.common

import androidx.datastore.preferences.core.stringPreferencesKey
import com.gq.basic.common.DirCommon
import java.io.File

/**
 * 类全名称
 * 存储本地类全名称
 */
object ClsNameConstants {

    //activity->fragment全路径
    const val PluginMainFragment = "com.lk.plugin.skin.HomeFragment" //插件Fragment的方式展示
    /**
     * The "fragment" names are full class paths, so a comparison must match the whole qualified
     * name.
     */
    const val HFTTopMenuFragment = "com.lk.car.el.ui.fragments.menu.HFTopMenuFragment" //顶部常用APP和图标功能区域
    const val HomePageAppListFragment = "com.lk.car.el.ui.fragments.homepage.HomePageAppListFragment" //首页应用
    /**
     * This is an intent action, not a class name, and it is left out of LocalFragmentList.
     */
    const val ActionFloatingAddCommonApps = "com.lk.car.el.action.floating.add.common.apps" //APP列表
    const val HFTConversationFragment = "com.lk.car.el.ui.fragments.menu.HFTConversationFragment" //语音消息列表
    const val SkinManageFragment = "com.lk.car.el.ui.fragments.menu.SkinManageFragment" //皮肤管家
    const val BoardAppStoreFragment = "com.lk.car.el.ui.fragments.appviewboard.BoardAppStoreFragment" //应用商城
    const val PhoneMusicFragment = "com.lk.car.el.ui.fragments.music.PhoneMusicFragment" //本地音乐播放界面
    const val BoardHomeFragment = "com.lk.car.el.ui.fragments.appviewboard.BoardHomeFragment" //三方APP展示界面
    const val PicInPicGdSkdFragment = "com.lk.car.cl.amap_library.fragment.NaviBasicFragment" //画中画高德地图SDK Fragment
    const val PicInPicSelectDialogFragment =
        "com.lk.car.el.ui.dialogs.PicInPicSelectDialogFragment" //画中画选择Dialog fragment
    const val ThirdPartyAppOpenFragment = "com.lk.car.el.ui.fragments.homepage.ThirdPartyAppOpenFragment" //启动三方应用

    /**
     * 天气更新
     */
    const val ActionWeatherUpdate = "com.vis.skin.action.weather.update" //发送天气广播

    /**
     * 天气参数
     */
    const val BundleWeatherStr = "weather" //天气
    /**
     * These keys name the extras carried by the weather-update broadcast.
     */
    const val BundleWeatherCode = "code" //天气状态码
    const val BundleWeatherWindpower = "windpower" //风力
    const val BundleWeatherWinddirection = "winddirection" //风向
    const val BundleWeatherHumidity = "humidity" //湿度
    const val BundleWeatherAirTemperature = "airTemperature" //空气质量
    const val BundleWeatherBitmap = "weatherBitmap"  //天气图片
    const val BundleWeatherBitmapPath = "weatherBitmapPath"  //天气图片路径

    /**
     * 本地音乐播放的包命
     */
    const val LocalPhoneMusicPackageName = "Phone"

    /**
     * APP LOGO 存放本地的位置
     */
    val AppLogoLocalPath: File = DirCommon.getFilesDirFile("app_logo")

    /**
     * 本地Fragment
     */
    val LocalFragmentList = mutableListOf(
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
     * 长按进入进入Dock图标
     * 针对本Fragment过滤
     */
    val DockLongPressFilterFragList = mutableListOf(
        HFTTopMenuFragment,
        HomePageAppListFragment
    )


    /**
     * 类型
     */
    object Type {
        // These are type codes used to tell a plain fragment from a dialog fragment.
        const val Fragment = 0  //fragment
        const val DialogFragment = 1  //DialogFragment

    }

    object ClickType {
        //点击
        const val ClickOpenMap = 17 //点击打开地图
        const val ClickOpenMusic = 18 //点击打开音乐
        const val ClickOpenFm = 20 //点击打开FM
        const val ClickOpenPhone = 19 //点击打开电话
    }

    object LongClickType {
        const val LongClickChooseMap = 17 //长按地图选择
        const val LongClickChooseMusic = 18 //长按音乐选择
        const val LongClickChooseFm = 20 //长按FM选择
    }

    /**
     * 声明在DataStore 里面的KEY 用来记录当前选择的APP
     */
    object DataStoreKey {
        //当前画中画 选择的APP 包名
        val SelectedPicInPicPackage = stringPreferencesKey("SelectedPicInPicPackage")
        //地图选择
        val SelectedMapAppPackage = stringPreferencesKey("SelectedMapAppPackage")
        //音乐选择
        val SelectedMusicAppPackage = stringPreferencesKey("SelectedMusicAppPackage")
        //FM选择
        val SelectedFMAppPackage = stringPreferencesKey("SelectedFMAppPackage")
    }

    /**
     * DataStore的 key
     */
    object BundleKey {
        /**
         * This differs from the DataStoreKey.SelectedPicInPicPackage name only in the case of its
         * first letter, so the two strings do not match.
         */
        const val DataStoreKeySelectedPicInPic = "selectedPicInPicPackage"

        const val DeepLinkArraysKey = "DeepLinkArraysKey"
    }
}
