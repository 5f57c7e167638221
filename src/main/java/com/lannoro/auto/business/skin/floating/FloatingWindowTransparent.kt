package com.lannoro.auto.business.skin.floating

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.skin.floating.adapter.FloatingWindowTransparentAdapter
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.data.FloatingWinLayoutType
import com.lannoro.auto.business.skin.floating.data.FloatingWinTransData
import com.lannoro.auto.business.skin.floating.data.LocalMusicData
import com.lannoro.auto.business.skin.floating.data.PlAppData
import com.lannoro.auto.business.skin.floating.data.PlNavigationData
import com.lannoro.auto.business.skin.floating.data.scrollItems
import com.lannoro.auto.business.skin.floating.dialogs.FloatingItemColorDataList
import com.lannoro.auto.business.skin.floating.dialogs.FloatingTransItemColorSelector
import com.lannoro.auto.business.skin.floating.extensions.FloatingItemDefaultAlpha
import com.lannoro.auto.business.skin.floating.states.SelectAppDropState
import com.lannoro.auto.business.skin.floating.ui.databinding.FloatingWindowTransSwitchBinding
import com.lannoro.auto.business.skin.floating.ui.databinding.FloatingWindowTransparentBinding
import com.blankj.utilcode.util.SizeUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.business.res.R
import kotlinx.coroutines.launch

/**
 * 透明悬浮窗：底部卡片栏、显隐按钮、调色板和应用选择的界面，由 [FloatingWindowService] 放到悬浮窗上。
 * The cards are [items]; the service's updates change them and refresh the bar.
 */
class FloatingWindowTransparent private constructor() {

    companion object {
        private val sInstance by lazy { FloatingWindowTransparent() }

        @JvmStatic
        fun getInstance(): FloatingWindowTransparent = sInstance

        /**
         * 卡片圆角
         */
        val radius: Float
            get() = SizeUtils.dp2px(12f).toFloat()

        /**
         * 打开悬浮窗服务。没有悬浮窗权限时，皮肤的请求打开权限设置页；onResume 的请求只在已有权限时打开服务。
         */
        @JvmStatic
        fun startService(activity: Activity?, onResume: Boolean) {
            val context = activity ?: SFAppContext.application
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
                ContextCompat.startForegroundService(context, Intent(context, FloatingWindowService::class.java))
            } else if (!onResume) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${context.packageName}"))
                if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    private val context get() = SFAppContext.application

    private var items: MutableList<FloatingWinTransData> = scrollItems
    private var adapter: FloatingWindowTransparentAdapter? = null
    private var colorDataId = -1
    private var colorAlpha = FloatingItemDefaultAlpha

    /**
     * 显示/隐藏底部栏的按钮
     */
    fun createFloatingBtn(): View = FloatingWindowTransSwitchBinding.inflate(LayoutInflater.from(context)).root

    /**
     * 底部卡片栏；常用应用由刷新广播加载
     */
    fun createView(): View {
        val binding = FloatingWindowTransparentBinding.inflate(LayoutInflater.from(context))
        // The adapter registers the weather card only while the service shows it.
        items = scrollItems.filter { FloatingWindowService.isShowWeatherItem() || it.layoutType != FloatingWinLayoutType.WeatherLayout }
            .toMutableList()
        val colors = itemColors()
        items.forEach { it.itemColors = colors }
        adapter = FloatingWindowTransparentAdapter(items)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        getCommonAppsBySkin(emptyList())
        context.sendBroadcast(Intent("com.skin.vis.refresh.common.apps").setPackage(context.packageName))
        return binding.root
    }

    /**
     * 调色板
     */
    fun createColorPalette(onClose: () -> Unit): View = ComposeView(context).apply {
        setContent {
            MaterialTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(androidx.compose.ui.graphics.Color(0x66000000)),
                    contentAlignment = Alignment.Center,
                ) {
                    FloatingTransItemColorSelector(modifier = Modifier.width(502.dp), onClose = onClose)
                }
            }
        }
    }

    /**
     * 应用选择：音乐、FM、地图的应用，或者添加/替换常用应用
     */
    fun createSelectAppDrop(state: SelectAppDropState, selType: Int, close: () -> Unit): View = ComposeView(context).apply {
        setContent {
            MaterialTheme {
                SelectAppDrop(state, selType, close)
            }
        }
    }

    /**
     * 音乐卡片：true 显示本地音乐的控制面板
     */
    fun switchMusicPanel(isLocalMusic: Boolean) {
        updateItem(FloatingWinLayoutType.MusicLayout) { isSelectedLocalMusicPanel = isLocalMusic }
    }

    /**
     * 播放状态或歌曲变化，null 的不变
     */
    fun musicStatusChange(isPlaying: Boolean?, musicData: LocalMusicData?) {
        updateItem(FloatingWinLayoutType.MusicLayout) {
            isPlaying?.let { musicPlaying = it }
            musicData?.let { musicTitle = it.title }
        }
    }

    fun updateItemColor(id: Int) {
        colorDataId = id
        updateItemARGB()
    }

    fun updateItemAlpha(alpha: Int) {
        colorAlpha = alpha
        updateItemARGB()
    }

    fun updateNavigation(plNavigationData: PlNavigationData?) {
        updateItem(FloatingWinLayoutType.Map) { this.plNavigationData = plNavigationData }
    }

    fun updateWeather(weather: String?, airTemperature: String?, bitmap: Bitmap?) {
        updateItem(FloatingWinLayoutType.WeatherLayout) {
            weatherStr = weather ?: ""
            weatherAirTemperature = airTemperature ?: ""
            weatherBitmap = bitmap
        }
    }

    /**
     * 常用应用放在固定卡片后面，最后是添加和删除按钮
     */
    fun getCommonAppsBySkin(apps: List<PlAppData>) {
        val colors = itemColors()
        items.removeAll { it.layoutType in arrayOf(FloatingWinLayoutType.OtherAppBtn, FloatingWinLayoutType.AddBtn, FloatingWinLayoutType.RemoveBtn) }
        apps.forEach { items.add(FloatingWinTransData(FloatingWinLayoutType.OtherAppBtn, plAppData = it, itemColors = colors)) }
        items.add(FloatingWinTransData(FloatingWinLayoutType.AddBtn, itemColors = colors))
        items.add(FloatingWinTransData(FloatingWinLayoutType.RemoveBtn, itemColors = colors))
        adapter?.notifyDataSetChanged()
    }

    private fun updateItem(layoutType: Int, update: FloatingWinTransData.() -> Unit) {
        val index = items.indexOfFirst { it.layoutType == layoutType }
        if (index < 0) return
        items[index].update()
        adapter?.notifyItemChanged(index)
    }

    /**
     * 选中的颜色卡片的渐变色（没有选中时为黑色），透明度为设置的值
     */
    private fun itemColors(): IntArray {
        val rgbs = FloatingItemColorDataList.firstOrNull { it.id == colorDataId }?.rgbs
            ?: arrayOf(intArrayOf(0, 0, 0), intArrayOf(0, 0, 0))
        return rgbs.map { Color.argb(colorAlpha, it[0], it[1], it[2]) }.toIntArray()
    }

    private fun updateItemARGB() {
        val colors = itemColors()
        items.forEach { it.itemColors = colors }
        adapter?.notifyItemRangeChanged(0, items.size, "updateItemARGB")
    }

    @Composable
    private fun SelectAppDrop(state: SelectAppDropState, selType: Int, close: () -> Unit) {
        val scope = rememberCoroutineScope()
        LaunchedEffect(selType) {
            when (selType) {
                FloatingWindowService.SelectAppTypeMusic -> state.findInstallMusicAppList()
                FloatingWindowService.SelectAppTypeFm -> state.findInstallFMAppList()
                FloatingWindowService.SelectAppTypeMap -> state.findInstallMapAppList()
                else -> state.getAllInstallApps()
            }
        }
        val title = when (selType) {
            FloatingWindowService.SelectAppTypeMusic -> R.string.zh_select_music
            FloatingWindowService.SelectAppTypeFm -> R.string.zh_select_fm
            FloatingWindowService.SelectAppTypeMap -> R.string.zh_select_map
            else -> R.string.pl_please_sel_app
        }
        // A tap outside the panel closes the picker.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.graphics.Color(0x66000000))
                .pointerInput(Unit) { detectTapGestures { close() } },
            contentAlignment = Alignment.Center,
        ) {
            Surface(
                modifier = Modifier
                    .padding(48.dp)
                    .pointerInput(Unit) { detectTapGestures { } },
                shape = RoundedCornerShape(12.dp),
                color = androidx.compose.ui.graphics.Color.White,
            ) {
                Column(modifier = Modifier.padding(24.dp)) {
                    Text(text = stringResource(title), fontSize = 21.sp, color = androidx.compose.ui.graphics.Color.Black)
                    Spacer(modifier = Modifier.height(20.dp))
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        items(state.installedAppListState) { app ->
                            Column(
                                modifier = Modifier
                                    .width(96.dp)
                                    .clickable {
                                        scope.launch {
                                            selectApp(state, selType, app)
                                            close()
                                        }
                                    },
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                app.appLogo?.let {
                                    Image(bitmap = it.asImageBitmap(), contentDescription = app.appLabel, modifier = Modifier.size(64.dp))
                                }
                                Text(text = app.appLabel, fontSize = 16.sp, maxLines = 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 音乐、FM、地图记下选中的 "包名/类名"；其他类型添加或替换常用应用
     */
    private suspend fun selectApp(state: SelectAppDropState, selType: Int, app: PlAppData) {
        val value = "${app.appPkg}/${app.startActivityClassName}"
        when (selType) {
            FloatingWindowService.SelectAppTypeMusic -> {
                KSPDataStore.putData(ClsNameConstants.DataStoreKey.SelectedMusicAppPackage.name, value)
                switchMusicPanel(app.appPkg == ClsNameConstants.LocalPhoneMusicPackageName)
            }
            FloatingWindowService.SelectAppTypeFm ->
                KSPDataStore.putData(ClsNameConstants.DataStoreKey.SelectedFMAppPackage.name, value)
            FloatingWindowService.SelectAppTypeMap ->
                KSPDataStore.putData(ClsNameConstants.DataStoreKey.SelectedMapAppPackage.name, value)
            else -> state.addCommonApps(app, state.plAppData)
        }
    }
}
