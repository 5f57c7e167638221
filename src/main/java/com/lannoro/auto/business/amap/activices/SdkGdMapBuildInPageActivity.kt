/*
 * Shows NaviBasicFragment as a full-screen page with hidden system bars and can be opened from any
 * Context through forward. After the fragment is committed, a coroutine waits briefly and then
 * broadcasts that the SDK map's home button should show. The activity listens for
 * LANNORO_AUTONAVI_BROADCAST_SEND only between onStart and onStop. A KEY_TYPE of 10001 in that
 * broadcast opens the app's launcher activity. The Enter key is consumed here and only closes the
 * soft keyboard.
 */
package com.lannoro.auto.business.amap.activices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.lannoro.auto.business.amap.broadcast.BroadcastTransmitter
import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.sdk.gd.ui.R
import com.blankj.utilcode.util.ActivityUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class SdkGdMapBuildInPageActivity : FragmentActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as an
         * Application or a Service.
         */
        fun forward(context: Context) {
            context.startActivity(Intent(context, SdkGdMapBuildInPageActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_load_self)

        try {
            supportFragmentManager.beginTransaction().replace(
                R.id.constraintLayout,
                NaviBasicFragment(),
            ).commit()
            // lifecycleScope cancels this coroutine if the activity is destroyed during the 200 ms
            // wait, so the broadcast is never sent for a page that is already gone.
            lifecycleScope.launch {
                delay(200)
                BroadcastTransmitter.sendSDKMapShowHomeBtn(true)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here pairs with the unregister in onStop. Each visible period registers the
        // receiver once, and unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        registerReceiver()
        hideSystemBars()
    }


    override fun onStop() {
        unregisterReceiver(broadcastReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    fun closePage() {
        finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE lets a swipe bring the bars back, so they are
        // hidden again each time the window regains focus.
        hideSystemBars()
    }

    private fun hideSystemBars() {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Enter is consumed for both key down and key up by returning true, so no view in the page
        // ever receives it.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(this.currentFocus?.windowToken, 0)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun registerReceiver() {
        //注册广播
        val filter = IntentFilter()
        // Only intents with exactly this action reach the receiver below.
        filter.addAction("LANNORO_AUTONAVI_BROADCAST_SEND")
        this.registerReceiver(broadcastReceiver, filter)
    }

    /**
    广播
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "LANNORO_AUTONAVI_BROADCAST_SEND" -> {
                    // A missing KEY_TYPE gives -1, which matches no branch and is ignored.
                    intent?.getIntExtra("KEY_TYPE", -1)?.let {
                        when (it) {
                            // request to return to the launcher activity
                            10001 -> {
                                jumpMainAct()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun jumpMainAct() {
        // ActivityUtils resolves the launcher activity's class name for this package. This page is
        // not finished, so it stays in the back stack.
        val mainAct = ActivityUtils.getLauncherActivity()
        var intent = Intent().setClassName(this, mainAct)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
