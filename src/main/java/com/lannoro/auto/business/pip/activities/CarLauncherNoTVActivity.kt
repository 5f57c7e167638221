/*
 * An abstract activity that hosts a picture-in-picture area, saves the chosen PiP app and places
 * the task view layout on screen. onCreate must run first, because it inflates activity_pip, which
 * the lazy view fields need, and it sets the preference key that every putPiPInfo call uses.
 * Clicking the fill-screen button opens the app selection dialog. The dialog's callbacks then
 * write either the chosen app or a closed state through putPiPInfo. setPiPViewRect stores a base
 * rect, and later movePiPView calls place the layout relative to it.
 */
package com.lannoro.auto.business.pip.activities

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.car.carlauncher.CarLauncherUtils
import com.lannoro.auto.business.OnPiPListener
import com.lannoro.auto.business.PiP
import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.pip.extensions.putPiPInfo
import com.lannoro.auto.business.pip.ui.R
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import kotlinx.coroutines.launch
import timber.log.Timber

@Deprecated(message = "Use CarLauncherActivity")
abstract class CarLauncherNoTVActivity : AppCompatActivity(), PiP, View.OnClickListener {
    val TAG = "CarLauncher"
    private var onPiPListener: OnPiPListener? = null
    private var pipViewRect: Rect? = null
    /**
     * This view is looked up on first access, so it must not be read before onCreate has called
     * setContentView.
     */
    private val btnSwitchFillScreen: View by lazy { findViewById(R.id.btnSwitchFillScreen) }
    private val taskViewLayout: View by lazy { findViewById<ViewGroup>(R.id.taskViewLayout) }
    /**
     * This key is lateinit, so if closePiP or setPiPApp runs before onCreate assigns it, the call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var DSKeyPiPPkg: Preferences.Key<String>
    private var pipFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pip)
        DSKeyPiPPkg = stringPreferencesKey("DefaultDSKeySingle")
        taskViewLayout.visibility = View.GONE
        btnSwitchFillScreen.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!canLoadTaskView()) {
            return
        }
        CarLauncherUtils.isCustomDisplayPolicyDefined(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btnSwitchFillScreen) {
            selectPiPApp()
        }
    }

    private fun reloadTaskView() {
        if (!canLoadTaskView()) {
            return
        }
    }

    override fun closePiP() {
        lifecycleScope.launch {
            Timber.d("关闭画中画")
            // Writes a closed state: no app info, an empty built-in class name and false as the
            // last flag.
            this@CarLauncherNoTVActivity.putPiPInfo(DSKeyPiPPkg, null, "", false)
        }
    }

    override fun selectPiPApp() {
        with(AppSelectDialogFragment.choosePiPApp(supportFragmentManager)) {
            // If the selection's appPackage equals the built-in navigation fragment's class name,
            // it is stored as that class name with no app info. Any other selection is stored as
            // app info with a null class name, so exactly one of the two values is non-null.
            onSelected = {
                setPiPApp(
                    if ("com.lannoro.auto.business.amap.fragment.NaviBasicFragment" == it.appPackage) {
                        null
                    } else {
                        it
                    },
                    if ("com.lannoro.auto.business.amap.fragment.NaviBasicFragment" == it.appPackage) {
                        it.appPackage
                    } else {
                        null
                    }
                )
            }
            onClosePiP = {
                closePiP()
            }
        }

    }

    override fun reloadPiPApp() {

    }

    private fun setPiPApp(appInfo: ELAppInfoData?, builtInFragmentCls: String?) {
        // putPiPInfo is a suspend call, so it runs in a coroutine tied to this activity's
        // lifecycle and is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            this@CarLauncherNoTVActivity.putPiPInfo(
                DSKeyPiPPkg,
                appInfo,
                builtInFragmentCls
            )
        }
    }

    override fun setListener(onPiPListener: OnPiPListener) {
        this.onPiPListener = onPiPListener
        val pipFragment = this.pipFragment
        // The listener is always kept, but it is passed on only when the current fragment also
        // implements PiP.
        if (pipFragment is PiP) {
            pipFragment.setListener(onPiPListener)
        }
    }


    override fun setPiPViewRadius(left: Float, top: Float, right: Float, bottom: Float) {
        val cardView = findViewById<CardView>(R.id.taskViewCard)
        // Only the left value is used, as one radius for every corner of the card.
        cardView.radius = left
    }

    override fun movePiPView(rect: Rect) {
        if (canLoadTaskView() || canLoadActivityView()) {
            // The offsets are added to the rect last given to setPiPViewRect, or to 0 if there is
            // none. With a stored rect at (100, 30), rect.left 10 and rect.top 20 give
            // translations of 110 and 50.
            taskViewLayout.translationX = rect.left + (pipViewRect?.left ?: 0).toFloat()
            taskViewLayout.translationY = rect.top + (pipViewRect?.top ?: 0).toFloat()
        }
    }

    override fun setPiPViewRect(rect: Rect) {
        if (canLoadTaskView() || canLoadActivityView()) {
            // This rect is kept as the base that movePiPView adds its offsets to.
            pipViewRect = rect
            taskViewLayout.translationX = rect.left.toFloat()
            taskViewLayout.translationY = rect.top.toFloat()
            val params = taskViewLayout.layoutParams
            // Size excludes the offset, which the translation already applies. Rect(100, 30, 300, 300)
            // gives height 270 and width 200.
            params.height = rect.height()
            params.width = rect.width()
            taskViewLayout.layoutParams = params
        }
    }

}
