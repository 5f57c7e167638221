/*
 * Listens for the system close-dialogs broadcast while the service runs. When that broadcast's
 * reason is the home key and SystemUtils reports this launcher as the default home, it starts the
 * activity for the "com.lannoro.launcher.main" action. onCreate registers the receiver and
 * onDestroy unregisters it, so the lateinit field is always set before onDestroy reads it. onBind
 * returns null, so the service can be started but not bound.
 */
package com.lannoro.vis.applications.eaglauncher

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

import com.blankj.utilcode.util.Utils
import com.gq.basic.AppContext

import timber.log.Timber

class SysHomeEventService: Service() {
    private lateinit var mHomeKeyReceiver: HomeWatcherReceiver

    override fun onCreate() {
        super.onCreate()
        mHomeKeyReceiver = HomeWatcherReceiver()
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // The receiver is registered for this one action only, so onReceive's action check just
        // guards against a null intent.
        registerReceiver(mHomeKeyReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mHomeKeyReceiver)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    class HomeWatcherReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The constant is compared against the extra rather than the other way round, so a
            // missing reason extra is simply unequal and the broadcast is ignored.
            if (intent?.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS && SYSTEM_DIALOG_REASON_HOME_KEY == intent?.getStringExtra(SYSTEM_DIALOG_REASON_KEY)) {
                // The launcher is brought forward only when it is the default home; otherwise the
                // home press is just logged.
                val isLannoroLauncher = SystemUtils.isDefaultHomeLannoro(AppContext.getApplication())
                Timber.tag("JKHome--->").i("系统Home键被触发----  isLannoroLauncher : $isLannoroLauncher")
                if (isLannoroLauncher) {
                    var intent = Intent("com.lannoro.launcher.main")
                    // NEW_TASK is needed because the activity is started from the application
                    // context, which has no activity task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    Utils.getApp().startActivity(intent)
                }
            }
        }
    }

    companion object{
        const val SYSTEM_DIALOG_REASON_KEY = "reason"
        const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
    }
}
