/*
 * Runs a foreground service that keeps overlay windows on screen above other apps: a small toggle
 * button, a bottom panel, and, when asked, a full-screen color palette and an app picker.
 * FloatingWindowTransparent builds the views and receives data updates, while this service decides
 * through WindowManager when each view is added, moved, animated or removed. Commands arrive as
 * broadcasts, which the companion helpers send and the receiver registered in onCreate handles.
 * Data-store values and player events reach the panel through coroutines bound to the service
 * lifecycle. The service stops itself once the home check passes, and onDestroy detaches every
 * window that is still attached.
 */
package com.lannoro.auto.business.skin.floating

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lk.plugin.common.ClsNameConstants
import com.lannoro.auto.business.skin.floating.common.SFAppContext
import com.lannoro.auto.business.skin.floating.customs.KeyboardViewLifecycleOwner
import com.lannoro.auto.business.skin.floating.data.LocalMusicData
import com.lannoro.auto.business.skin.floating.data.PlAppData
import com.lannoro.auto.business.skin.floating.extensions.getPlNavigationData
import com.lannoro.auto.business.skin.floating.extensions.getTransparentColorAlpha
import com.lannoro.auto.business.skin.floating.extensions.getTransparentColorDataId
import com.lannoro.auto.business.skin.floating.extensions.putPlNavigationData
import com.lannoro.auto.business.skin.floating.states.SelectAppDropState
import com.lannoro.auto.business.skin.floating.ui.R
import com.lannoro.auto.player.OnPlayerEventListener
import com.lannoro.auto.player.SKPlayerCommand
import com.lannoro.auto.player.manager.PlaybackStage
import com.blankj.utilcode.util.ScreenUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lannoro.vis.applications.eaglauncher.SystemUtils
import com.lannoro.vis.car.EagvisApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps a reference to each overlay view it adds so the view can be reused, repositioned or
 * removed later; the broadcast receiver and the lifecycleScope coroutines both touch these fields
 * on the main thread.
 */
class FloatingWindowService : LifecycleService() {
    //控制显示/隐藏的Button
    private var switchView: View? = null
    //调色板View
    private var colorSelectorView: View? = null
    /**
     * Records the last requested palette state. showOrHideColorPalette returns early when asked
     * for the state it already holds, so repeated open broadcasts add the palette window only
     * once.
     */
    private var showColorPalette = false

    //底部View
    @SuppressLint("StaticFieldLeak")
    var bottomView: View? = null
    /**
     * Flipped by each click on the toggle button and true at start, so the first start shows the
     * panel. showBottomWindow adds the panel only while this is true, and the hide animation
     * removes it only while it is false.
     */
    var isShowBottomView = true
    private var switchViewLayoutParams: WindowManager.LayoutParams? = null
    /**
     * Index 0 holds the y offset and index 1 the x offset. showFloatingBtn fills both, and
     * rotateUpDown uses them to put the button back.
     */
    private var switchViewDefPos = arrayOf(0, 0)
    private var selectAppDropView: View? = null
    /**
     * Shared by the picker view and the receiver: the receiver clears and seeds it before each
     * picker opens and reads its common-app list after a refresh broadcast.
     */
    private var dropState= SelectAppDropState()
    /**
     * One owner serves both the palette and the picker windows, so it lives as long as the service
     * rather than as long as any single window.
     */
    private val otherWindowLifecycleOwner=KeyboardViewLifecycleOwner()
    private val windowManager: WindowManager by lazy {
        getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * Sizes are computed once on first use and kept in pixels; the screen size is not read again
     * if it changes later.
     */
    private val screenHeight: Int by lazy { ScreenUtils.getScreenHeight() }
    private val screenWidth: Int by lazy { ScreenUtils.getScreenWidth() }
    private val height: Int by lazy { dip2px(96f) }
    private val switchBtnWidth: Int by lazy { dip2px(80f) }
    private val bottomPadding: Int by lazy { dip2px(26f) }
    private val itemSpace: Int by lazy { dip2px(8f) }

    /**
     * The same id names the channel created on Android 8 and later and the channel the
     * notification is posted to.
     */
    private val ChannelId = "floating_aab"

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; for example, 96 dp at
     * density 1.5 gives 144 + 0.5 = 144.5, which becomes 144.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale: Float = EagvisApplication.getInstance().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    companion object {
        /**
         * Each helper only sends a broadcast, so it has an effect only while a running service has
         * its receiver registered.
         */
        fun closeFloatingWindowService() {
            SFAppContext.application.sendBroadcast(Intent(actionCloseService))
        }

        fun openColorPalette() {
            SFAppContext.application.sendBroadcast(Intent(ActionOpenColorPalette))
        }

        /**
         * For SelectAppTypeRemoveLastCommonApp the receiver only drops the last common app and
         * opens no window. Any other type opens the picker, seeded with appPkg when one is given.
         */
        fun openSelectAppDrop(selectAppTypeKey:Int, appPkg : String? = null,replaceAppStartClassName:String?=null) {
            SFAppContext.application.sendBroadcast(
                Intent(ActionOpenSelectAppDrop).putExtra(SelectAppTypeKey, selectAppTypeKey)
                    .putExtra("PlAppDataPkg",appPkg).putExtra("replaceAppData",replaceAppStartClassName)
            )
        }

        private const val ActionOpenSelectAppDrop = "com.skin.vis.open.select.app"
        private const val SelectAppTypeKey="SelectAppTypeKey"

        /**
         * These values travel in the SelectAppTypeKey extra and are passed on to
         * createSelectAppDrop as the picker type.
         */
        const val SelectAppTypeMusic=2
        const val SelectAppTypeFm=3
        const val SelectAppTypeMap=6
        const val SelectAppTypeAddOrRepeatCommonApp=4
        const val SelectAppTypeRemoveLastCommonApp=5

        /**
         * Built from the package name on each access; the sender and the IntentFilter both read it
         * through this getter, so they always match.
         */
        private val actionCloseService: String
            get() = SFAppContext.application.packageName + ".action.close.service"
        private const val ActionOpenColorPalette="com.skin.vis.open.color.palette"

        /**
         * A process-wide flag exposed through isShowWeatherItem; nothing in this class changes it.
         */
        var showWeatherItem = true

        fun isShowWeatherItem() = showWeatherItem
    }

    /**
     * Called on every start command. The attached-view checks in showBottomWindow and
     * showFloatingBtn stop repeated starts from adding the same window twice.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        addCommonlyUsedViews()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        // The foreground notification goes up first, and the receiver is registered before the
        // data subscriptions start.
        super.onCreate()
        //注册前台通知
        startForegroundNotify()
        registerReceiver()
        registerDataStore()

        cycleCheckDefaultLauncher()
    }

    //显示控制Button
    private fun showFloatingBtn() {
        // Fresh layout params are built on every call, so the button's params are not shared with
        // any other window.
        val (wmh,lps) = getWindowManagerAndLayoutParams()
        // A button that is already attached is left alone, which keeps its current position and
        // params.
        if(switchView?.isAttachedToWindow == true) return
        // The view and its listeners are created only once; later calls reuse the same instance.
        switchView = switchView ?: FloatingWindowTransparent.getInstance().createFloatingBtn().apply {
            setOnTouchListener(FloatingOnTouchListener(wmh,lps))
            setOnClickListener {
                isShowBottomView = !isShowBottomView
                //点击Button旋转
                rotateUpDown()
                //是否拉起起隐藏下方View
                if (isShowBottomView) {
                    // The panel was removed from the window manager at the end of the last hide
                    // animation, so it must be added again before it slides back to 0.
                    showBottomWindow()
                }
                //控制底部View显隐
                bottomView
                    ?.animate()
                    ?.translationY( if (isShowBottomView) 0f else 300f)
                    ?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }
                        override fun onAnimationEnd(animation: Animator) {
                            // The flag is checked again at the end because another click during
                            // the 300 ms animation may have asked for the panel to show again, and
                            // then it must stay attached.
                            if (!isShowBottomView) {
                                try {
                                    // A non-null windowToken means the view is still attached; any
                                    // failure while removing it is ignored.
                                    if (bottomView!!.windowToken != null) {
                                        wmh.removeView(bottomView)
                                    }
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }
                        override fun onAnimationCancel(animation: Animator) {
                        }
                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    ?.setDuration(300)
                    ?.start()

            }

        }
        // With no gravity set, the offsets are measured from the screen centre. For example, at
        // density 2 with a 720 px tall screen: 360 - 96 - 52 = 212, which sets the button's bottom
        // 52 px above the screen bottom. With a 1920 px wide screen, x = -960 + 80 + 16 = -864.
        switchViewDefPos[0] = screenHeight / 2 - height / 2 - bottomPadding
        switchViewDefPos[1] = -(screenWidth / 2) + switchBtnWidth / 2 + itemSpace

        lps.apply {
            y = switchViewDefPos[0]
            x = switchViewDefPos[1]
            width= switchBtnWidth
        }
        // Keeps these params so rotateUpDown can reset the button position through
        // updateViewLayout.
        switchViewLayoutParams = lps

        wmh.addView(switchView, lps)


    }

    private fun showBottomWindow() {
        // The panel view is built once and reused. Its height comes from the shared params (96
        // dp), and its y matches the button's, so both sit 26 dp above the bottom edge.
        bottomView = bottomView ?: FloatingWindowTransparent.getInstance().createView()
        if(bottomView?.isAttachedToWindow != true && isShowBottomView){
            val (wmh,lps) = getWindowManagerAndLayoutParams()
            lps.apply {
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                width = WindowManager.LayoutParams.MATCH_PARENT
                y = screenHeight / 2 - height / 2 - bottomPadding
            }
            wmh.addView(bottomView, lps)
        }

    }

    /**
     * The palette view is created once and reused, and the lifecycle owner is attached only at
     * creation. The palette's own close callback calls back here with false, and any exception
     * from the window manager is ignored.
     */
    private fun showOrHideColorPalette(show:Boolean){
        try {
            if(showColorPalette == show) return

            showColorPalette = show
            if(show) {
                colorSelectorView = colorSelectorView
                    ?: FloatingWindowTransparent.getInstance().createColorPalette {
                        showOrHideColorPalette(false)
                    }.also {
                        otherWindowLifecycleOwner.attachToDecorView(it)
                    }
                val (wmh,lps) = getWindowManagerAndLayoutParams()
                if(colorSelectorView?.isAttachedToWindow != true) {

                    lps.apply {
                        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                        width = WindowManager.LayoutParams.MATCH_PARENT
                        height= WindowManager.LayoutParams.MATCH_PARENT
                    }
                    wmh.addView(colorSelectorView, lps)
                }
            } else windowManager.removeView(colorSelectorView)
        } catch (e: Exception) {
        }
    }

    /**
     * Any picker that is currently attached is removed first, and every show builds a new view for
     * the given type, so a second open replaces the first. The close action calls back with false
     * and -1.
     */
    private fun showOrHideSelectAppDrop(show: Boolean,selType:Int){

       try {
           val selectAppDropCurView = selectAppDropView
           if(selectAppDropCurView?.windowToken != null){
               windowManager.removeView(selectAppDropCurView)
           }

           if(show) {
               val closeAction: (() -> Unit) = {
                   showOrHideSelectAppDrop(false,-1)
               }
               selectAppDropView = FloatingWindowTransparent.getInstance().createSelectAppDrop(dropState,selType,closeAction)
                   .also { otherWindowLifecycleOwner.attachToDecorView(it) }
               val (wmh,lps) = getWindowManagerAndLayoutParams()
               if(selectAppDropView?.isAttachedToWindow != true) {

                   lps.apply {
                       type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                       width = WindowManager.LayoutParams.MATCH_PARENT
                       height= WindowManager.LayoutParams.MATCH_PARENT
                   }
                   wmh.addView(selectAppDropView, lps)
               }
           }
       }catch (e:Exception){
           e.printStackTrace()
       }
    }

    /**
     * Gives wrap-content width and a 96 dp height, and is not focusable, so key input goes to the
     * window underneath. The overlay type TYPE_APPLICATION_OVERLAY is required from Android 8 on,
     * and TYPE_PHONE is used below that.
     */
    private fun getWindowManagerAndLayoutParams():Pair<WindowManager, WindowManager.LayoutParams>{
        val lps = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )
        }else
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                height,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            )

        return windowManager to lps
    }

    //旋转Button方向
    fun rotateUpDown() {
        if(isShowBottomView) {
            switchViewLayoutParams?.y = switchViewDefPos[0]
            switchViewLayoutParams?.x = switchViewDefPos[1]
            windowManager.updateViewLayout(switchView, switchViewLayoutParams)
        }
        val ivSwitch = switchView?.findViewById<View>(R.id.ivSwitchBtn)
        ivSwitch?.animate()?.rotation(if (isShowBottomView) 0f else 180f)?.setDuration(300)?.start()
    }


    override fun onDestroy() {
        // The receiver is unregistered first so no broadcast can act on the service while it is
        // being torn down. Only views that still hold a window token are removed.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
        try {
            if(bottomView?.windowToken !=null) {
                windowManager.removeView(bottomView)
            }
            if(switchView?.windowToken !=null) {
                windowManager.removeView(switchView)
            }
            if(selectAppDropView?.windowToken !=null) {
                windowManager.removeView(selectAppDropView)
            }
            if(colorSelectorView?.windowToken !=null) {
                windowManager.removeView(colorSelectorView)
            }
            // The windows' recomposers end with the service; the owner was never created if no window opened.
            if (otherWindowLifecycleOwner.lifecycle.currentState != Lifecycle.State.INITIALIZED) otherWindowLifecycleOwner.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun registerDataStore(){
        // Each subscription runs in lifecycleScope, so it is cancelled when the service is
        // destroyed.
        lifecycleScope.launch {

            val rst = KSPDataStore.getData<String>(ClsNameConstants.DataStoreKey.SelectedMusicAppPackage.name,"")

            // For example, "Phone/abc" splits into two parts whose first part is "Phone", so the
            // local music panel is chosen; a value with no slash gives false.
            val rstArr = rst.split("/")
            var isLocalMusic = if(rstArr.size>1){
                Log.d("HomePageMusicPlay","已选择的音乐App: ${rstArr[0]}")
                rstArr[0] == "Phone"
            }else{false}

            FloatingWindowTransparent.getInstance().switchMusicPanel(isLocalMusic)
        }

        lifecycleScope.launch {
            // The listener is registered under this class's simple name. On each stage change it
            // pushes song info when the stage has a last song, then pushes the current playing
            // state.
            SKPlayerCommand.with().addPlayerEventListener(object : OnPlayerEventListener {

                override fun onPlaybackStageChange(playbackStage: PlaybackStage) {
                    //更新歌曲信息
                    playbackStage.lastSongInfo?.let {
                        FloatingWindowTransparent.getInstance().musicStatusChange(null, LocalMusicData(title = it.songName,artist = it.artist))
                    }
                    FloatingWindowTransparent.getInstance().musicStatusChange(SKPlayerCommand.with().isPlaying,null)
                }

            }, this@FloatingWindowService::class.java.simpleName)
        }

        lifecycleScope.launch {
            // Each color id the extension delivers is passed to the panel; the alpha subscription
            // below works the same way.
            KSPDataStore.getTransparentColorDataId{
                FloatingWindowTransparent.getInstance().updateItemColor(it)
            }
        }

        lifecycleScope.launch {
            KSPDataStore.getTransparentColorAlpha{
                FloatingWindowTransparent.getInstance().updateItemAlpha(it)
            }
        }

        lifecycleScope.launch{
            // Stored navigation data is cleared to null before the subscription starts delivering
            // values to the panel.
            KSPDataStore.putPlNavigationData(null)
            KSPDataStore.getPlNavigationData{
                FloatingWindowTransparent.getInstance().updateNavigation(it)
            }
        }


    }

    /**
     * Waits one second, then checks once per second. Each time SystemUtils.isHome returns true,
     * stopSelf is called. repeatOnLifecycle cancels the loop when the service lifecycle is
     * destroyed.
     */
    private fun cycleCheckDefaultLauncher(){
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED){
               delay(1000)
                while (true){
                    if(SystemUtils.isHome(SFAppContext.application)){
                        stopSelf()
                    }
                    delay(1000)
                }
            }
        }

    }

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private var broadcastReceiver: BroadcastReceiver? = null

    private fun registerReceiver(){
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    actionCloseService -> {
                        stopSelf()
                    }
                    "com.vis.skin.action.weather.update" ->{
                        intent?.let {
                            // The weather text, the temperature, and a bitmap decoded on the main
                            // thread from the file path in the extras are handed to the panel
                            // together.
                            val weather = it.getStringExtra("weather")
                            val airTemperature = it.getStringExtra("airTemperature")

                            //根据天气状态更新图片
                            val bitMap=BitmapFactory.decodeFile(it.getStringExtra("weatherBitmapPath"))
                            FloatingWindowTransparent.getInstance().updateWeather(weather,airTemperature,bitMap)
                        }
                    }
                    "com.skin.vis.refresh.common.apps" ->{
                        // Reloads the common apps, then passes a snapshot list so later changes to
                        // the state do not change what the panel received.
                        lifecycleScope.launch {
                            dropState.getCommonApps();
                            FloatingWindowTransparent.getInstance().getCommonAppsBySkin(dropState.commonAppListState.toList())
                        }
                    }
                    ActionOpenColorPalette ->{
                        showOrHideColorPalette(true)
                    }
                    ActionOpenSelectAppDrop -> {
                        // A missing type extra reads as -1, which falls into the else branch and
                        // opens the picker.
                        val selType = intent.getIntExtra(SelectAppTypeKey,-1)
                        val pkg = intent.getStringExtra("PlAppDataPkg")
                        val replaceAppData=intent.getStringExtra("replaceAppData")

                        when(selType){
                            SelectAppTypeRemoveLastCommonApp -> {lifecycleScope.launch {
                                dropState.removeLastCommonApp()
                            }}
                            else -> {
                                // The installed-app list is emptied before each open. The seed app
                                // is built only when a package was sent, and the replacement class
                                // name falls back to an empty string.
                                dropState.installedAppListState.clear()
                                dropState.show(pkg?.let { PlAppData("",null, null, it, replaceAppData ?: "") })
                                showOrHideSelectAppDrop(true,selType)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(actionCloseService)
            addAction("com.vis.skin.action.weather.update")
            addAction("com.skin.vis.refresh.common.apps")
            addAction(ActionOpenColorPalette)
            addAction(ActionOpenSelectAppDrop)
        }
        // Not exported, so only broadcasts sent from this app reach the receiver. The flag exists
        // from Android 13 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, filter)
        }
    }

    //将常用悬浮窗口放置在悬浮窗上
    private fun addCommonlyUsedViews() {
       showBottomWindow()
       showFloatingBtn()
    }

    private fun removeAllViews() {
        if(colorSelectorView != null) {
            windowManager.removeView(colorSelectorView)
        }
        if(bottomView != null) {
            windowManager.removeView(bottomView)
        }
        if(switchView != null) {
            windowManager.removeView(switchView)
        }
        if(selectAppDropView != null) {
            windowManager.removeView(selectAppDropView)
        }
    }

    private fun startForegroundNotify() {
        // On Android 8 and later, a channel must exist before a notification can be posted to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(applicationContext)
            val channel = NotificationChannelCompat.Builder(
                ChannelId, NotificationManagerCompat.IMPORTANCE_DEFAULT
            )
                .setDescription(SFAppContext.application.getString(R.string.pl_overlay_service))
                .setName(SFAppContext.application.getString(R.string.pl_overlay_service))
                .build()
            manager.createNotificationChannel(channel)
        }

        //显示通知
        val notification = NotificationCompat.Builder(applicationContext, ChannelId)
            .setContentTitle(SFAppContext.application.getString(R.string.pl_overlay_service))
            .setContentText(SFAppContext.application.getString(R.string.pl_overlay_service))
            .setSmallIcon(R.drawable.ic_zh_app_un)
            .build()
        // Notification id 1 is used; calling startForeground promotes the service to a foreground
        // service.
        startForeground(1, notification)
    }
}
