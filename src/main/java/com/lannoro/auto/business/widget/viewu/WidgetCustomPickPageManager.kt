/*
 * Hosts third-party app widgets for a panel: it binds widget ids to providers, runs each
 * provider's configure activity when it has one, and builds the host views. initWidgetHost must
 * run first, because it sets the lateinit manager and host, and the lifecycle owner must reach
 * onCreate before any result launcher or coroutine scope exists. A pick goes from
 * bindWidgetPermissionPick either straight to createWidget or through the system bind dialog to
 * createWidget(Intent), then possibly through the configure activity, and ends in createView.
 * createView saves the id with the remembered package and class to Room and hands the view to the
 * shared onViewCreated callback.
 */
package com.lannoro.auto.business.widget.viewu

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.widget.data.WidgetInfoData
import com.lannoro.auto.business.widget.room.RoomDB
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.vis.car.EagvisApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 小部件，自定义 管理类
 */
object WidgetCustomPickPageManager : DefaultLifecycleObserver{
    /**
     * Taken from the observed owner in onCreate and cleared in onDestroy; while it is null, every
     * lifecycleScope?.launch block here is skipped.
     */
    private var lifecycleScope: LifecycleCoroutineScope? = null
    /**
     * Held weakly so this singleton does not keep the activity alive.
     */
    private var wrActivity:  WeakReference<FragmentActivity>? = null

    /**
     * Launches the system ACTION_APPWIDGET_BIND dialog; while it is null, bindWidgetPermissionPick
     * does nothing on the no-permission path.
     */
    private var launcherReqCreateWidgetPermission: ActivityResultLauncher<Intent>? = null
    /**
     * Launches a provider's configure activity; its result callback in onCreate finishes the flow
     * in createView.
     */
    private var launcherConfigureWidget: ActivityResultLauncher<Intent>? = null
    /**
     * Receives each view built by createView; each bind or create call replaces it, and onDestroy
     * resets it to a no-op.
     */
    private var onViewCreated:  (AppWidgetHostView)->Unit = {}

    /**
     * Both lateinit fields are set only in initWidgetHost, so any method that uses them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var appWidgetManager: AppWidgetManager
    private lateinit var appWidgetHost: WidgetHost
    private  val allWidgetProviderInfoList :MutableList<AppWidgetProviderInfo> = mutableListOf()
    private val applicationContext : EagvisApplication by lazy{
        EagvisApplication.getInstance()
    }

    /**
     * Must run before any other method; it also starts listening, so the host receives widget
     * updates from the start.
     */
    fun initWidgetHost(activity: FragmentActivity){
        wrActivity =  WeakReference<FragmentActivity>(activity)
        appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        appWidgetHost = WidgetHost(EagvisApplication.getInstance(), R.id.app_widget_host)
        appWidgetHost.startListening()
        getAppWidgetProviderInfoList()
    }

    /**
     * startListening and stopListening only forward to the host and need initWidgetHost to have
     * run.
     */
    fun startListening(){
        appWidgetHost.startListening()
    }
    fun stopListening(){
        appWidgetHost.stopListening()
    }

    /**
     * Clears and refills the shared list on each call and returns that same instance, so a later
     * call changes the list that earlier callers hold.
     */
    fun getAppWidgetProviderInfoList():List<AppWidgetProviderInfo>{
        allWidgetProviderInfoList.clear()
        AppWidgetManager.getInstance(EagvisApplication.getInstance()).installedProviders.let {
            allWidgetProviderInfoList.addAll(it)
        }
        return allWidgetProviderInfoList
    }

    /**
     * Remembered from the last bindWidgetPermissionPick or createWidget(WidgetInfoData) call.
     * createView saves these with whatever widget id it creates a view for.
     */
    private var packageName = ""
    private var className  = ""
    // A newly bound widget id handed to a configure activity, released if that activity is cancelled.
    private var configuringWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    // 有绑定权限时直接绑定，否则先申请绑定权限
    fun bindWidgetPermissionPick(info:AppWidgetProviderInfo,onViewCreatedCallback:(AppWidgetHostView)->Unit) {
        onViewCreated = onViewCreatedCallback
        // A fresh id is allocated per pick; on the denied path the bind launcher's callback
        // deletes it again.
        val id = appWidgetHost.allocateAppWidgetId()
        this.packageName = info.provider.packageName
        this.className = info.provider.className

        if (applicationContext.checkSelfPermission(
                Manifest.permission.BIND_APPWIDGET
            ) == PackageManager.PERMISSION_GRANTED){
            // 直接绑定
            lifecycleScope?.launch {
                // The boolean result is not checked here; if binding was refused, getAppWidgetInfo
                // in createWidget returns null and that method returns early.
                appWidgetManager.bindAppWidgetIdIfAllowed(
                    id,
                    info.provider
                )
                createWidget(WidgetInfoData(id,info.provider.packageName,info.provider.className),onViewCreatedCallback)
            }
        }else{
            // If onCreate has not registered the launcher yet, no bind dialog is shown.
            launcherReqCreateWidgetPermission?.let { launcherReqCreateWidgetPermission ->
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider)
                launcherReqCreateWidgetPermission.launch(intent)
            }
        }
    }

    fun deleteAppWidgetId(appWidgetId:Int){
        appWidgetHost.deleteAppWidgetId(appWidgetId)
    }

    /**
     * Entry point for an already-bound id, such as one loaded from Room; unlike the Intent
     * overload, it leaves configuringWidgetId unset, so a cancelled configure activity does not
     * delete the id.
     */
    suspend fun createWidget(widgetInfoData: WidgetInfoData,onViewCreatedCallback:(AppWidgetHostView)->Unit) {
        onViewCreated = onViewCreatedCallback
        packageName = widgetInfoData.packageName
        className = widgetInfoData.className
        val info  = appWidgetManager.getAppWidgetInfo(widgetInfoData.widgetId) ?: return
        // Replaces the provider on the returned info with the stored package and class.
        info.provider = ComponentName(widgetInfoData.packageName,widgetInfoData.className)
        if (info.configure != null) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            intent.component = info.configure
            intent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                widgetInfoData.widgetId
            )
            launcherConfigureWidget?.launch(intent)
            return
        }
        createView(widgetInfoData.widgetId)
    }

    /**
     * Called after the bind dialog returns OK; if data is null, widgetId is null and nothing
     * happens.
     */
    internal suspend fun createWidget(data: Intent?) {
        val widgetId = data?.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        Log.d("WidgetPanelFragment", "widgetId = $widgetId")
        widgetId?.let { appWidgetId ->
            val info  = appWidgetManager.getAppWidgetInfo(appWidgetId)
            if (info.configure != null) {
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                intent.component = info.configure
                intent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId
                )
                // Recorded so the configure launcher's callback can delete this id if the user
                // cancels.
                configuringWidgetId = appWidgetId
                launcherConfigureWidget?.launch(intent)
            } else {
                createView(appWidgetId)
            }
        }
    }

    /**
     * Builds the host view for an id, persists it and passes it to onViewCreated; it returns null
     * when no view was created.
     */
    internal suspend fun createView(widgetId: Int):AppWidgetHostView? {
        val appWidgetInfo  = appWidgetManager.getAppWidgetInfo(widgetId)
        Timber.e(" widgetId = $widgetId")
        var  appWidgetHostView: AppWidgetHostView? = null

        // -1 is AppWidgetManager.INVALID_APPWIDGET_ID; any other id, e.g. a stored 17, is treated
        // as already bound and gets a view directly.
        if(widgetId == -1){
            val isSuccess  =  appWidgetManager.bindAppWidgetIdIfAllowed(
                widgetId,
                appWidgetInfo.provider
            )

            appWidgetManager.getAppWidgetOptions(widgetId)
            Log.e("AppWidget", " 使用新创建的 widgetId = $widgetId")
            if (isSuccess) {
                appWidgetHostView =  appWidgetHost.createView(
                    applicationContext,
                    widgetId,
                    appWidgetInfo
                )
            }
        }else{
            Log.e("AppWidget", " 使缓存的 widgetId = $widgetId")
            appWidgetHostView = appWidgetHost.createView(
                applicationContext,
                widgetId,
                appWidgetInfo
            )
        }


        // packageName and className must still describe this widget, which is why both
        // createWidget paths and bindWidgetPermissionPick set them before reaching here.
        appWidgetHostView?.let {
            // 保存配件id 包名，类名到数据库
            RoomDB.db.widgetInfoDao().insertWidgetInfo(WidgetInfoData(widgetId,packageName,className))
        }
        appWidgetHostView?.setPadding(0, 0, 0, 0)
        // Returning true consumes the long press, so it is not passed on to the parent.
        appWidgetHostView?.setOnLongClickListener {
            true
        }
        Timber.e("androidxx  createView : widgetId = $widgetId , view = ${appWidgetHostView}")
        appWidgetHostView?.let { view ->
            onViewCreated(view)
        }
        return appWidgetHostView
    }


    /**
     * Activity Result launchers must be registered before the owner is STARTED, so they are
     * registered here rather than when a pick begins.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleScope = owner.lifecycleScope
        // Registered through the owner (the panel fragment, which may register while it is being
        // created), so the panel also works in an activity that is already running.
        launcherConfigureWidget = (owner as ActivityResultCaller).registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {result ->
            val pendingId = configuringWidgetId
            // Cleared before the result is checked, so a later configure result cannot pick up a
            // stale id.
            configuringWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
            // Example: with pendingId 23, RESULT_OK and no extra leads to createView(23); any
            // other result code leads to deleteAppWidgetId(23).
            if(result.resultCode == Activity.RESULT_OK){
                lifecycleScope?.launch {
                    val data = result.data
                    // Without an id in the result, the widget is the one handed to the configure activity.
                    val widgetId = data?.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        pendingId
                    )?:pendingId
                    createView(widgetId)
                }

            } else if (pendingId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                deleteAppWidgetId(pendingId)
            }
        }

        // The result of the system bind dialog continues in createWidget(Intent) on success.
        launcherReqCreateWidgetPermission = owner.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            // 第一次回调之后再真正调用createWidget的流程
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope?.launch {
                    createWidget(result.data)
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                TipsToast.showTips("授权失败")
                // With no id in the result, -1 is passed to deleteAppWidgetId.
                val widgetId = result.data?.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )?:-1
                deleteAppWidgetId(widgetId)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the owner that set the current scope clears the shared state, so destroying an
        // older owner after a newer one has registered leaves the newer launchers in place.
        if (lifecycleScope === owner.lifecycleScope) {
            lifecycleScope = null
            launcherConfigureWidget = null
            launcherReqCreateWidgetPermission = null
            onViewCreated = {}
        }
    }
}
