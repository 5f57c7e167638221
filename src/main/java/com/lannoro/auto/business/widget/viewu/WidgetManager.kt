/*
 * Hosts app widgets in the app. initWidgetHost must run first, because it sets the lateinit
 * manager and host that every other method reads. openSysWidgetListPick allocates a widget id,
 * stores a view callback and hands the system pick intent to the caller. The pick result goes to
 * configureWidget, which either asks the caller to launch the provider's setup screen or goes
 * straight to createWidget. createWidget builds the view, saves the id and provider class to Room,
 * and passes the view to the stored callback.
 */
package com.lannoro.auto.business.widget.viewu

import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.Intent
import com.lannoro.auto.business.widget.data.WidgetInfoData
import com.lannoro.auto.business.widget.room.RoomDB
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.vis.car.EagvisApplication

object WidgetManager {

    private lateinit var appWidgetManager: AppWidgetManager
    private lateinit var appWidgetHost: WidgetHost
    /**
     * Starts as a no-op; each openSysWidgetListPick call replaces it, so only the latest caller is
     * notified.
     */
    private var onViewCreated: (AppWidgetHostView) -> Unit = {}
    private val context by lazy { EagvisApplication.getInstance() }


    fun initWidgetHost() {
        appWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetHost =
            WidgetHost(EagvisApplication.getInstance(), R.id.app_widget_host)
        appWidgetHost.startListening()
    }

    fun startListening() {
        appWidgetHost.startListening()
    }

    fun stopListening() {
        appWidgetHost.stopListening()
    }

    suspend fun openSysWidgetListPick(intent: (Intent) -> Unit, onViewCreated: (AppWidgetHostView) -> Unit) {
        this.onViewCreated = onViewCreated
        val appWidgetId = appWidgetHost.allocateAppWidgetId()
        val pickIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_PICK)
        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent(pickIntent)
    }

    suspend fun configureWidget(data: Intent, launcherConfigureWidget: (Intent) -> Unit = {}) {
        val extras = data.extras!!
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
        // A non-null configure component means the provider has a setup activity; its result is
        // expected back through createWidget(Intent).
        if (appWidgetInfo.configure != null) {
            val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            intent.component = appWidgetInfo.configure
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            launcherConfigureWidget(intent)
        } else {
            createWidget(appWidgetId)
        }
    }

    suspend fun createWidget(data: Intent): AppWidgetHostView {
        val extras = data.extras!!
        val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        return createWidget(appWidgetId)
    }

    suspend fun createWidget(appWidgetId: Int): AppWidgetHostView {
        val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
        val appWidgetHostView =
            appWidgetHost.createView(EagvisApplication.getInstance(), appWidgetId, appWidgetInfo)
        RoomDB.db.widgetInfoDao().insertWidgetInfo(
            WidgetInfoData(
                appWidgetId,
                appWidgetInfo.provider.packageName,
                appWidgetInfo.provider.className
            )
        )
        // Returning true marks each long click as handled.
        appWidgetHostView.setOnLongClickListener { true }
        // Runs the callback from the most recent pick before the view is returned.
        onViewCreated(appWidgetHostView)
        return appWidgetHostView
    }

}
