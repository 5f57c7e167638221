package com.lannoro.auto.business.pip.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.OnPiPListener
import com.lannoro.auto.business.PiP
import com.lannoro.auto.business.appsel.AppSelectDialogFragment
import com.lannoro.auto.business.pip.extensions.putPiPInfo
import com.lannoro.auto.business.pip.ui.databinding.CarLauncherBinding
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The launcher screen and PiP host. The skin goes into [CarLauncherBinding.fragmentContainer]; the
 * PiP app picked here is stored under "DefaultDSKeySingle", which the PiP fragments observe.
 */
open class CarLauncherActivity : AppCompatActivity(), PiP {
    val TAG = "CarLauncher"
    private var onPiPListener: OnPiPListener? = null
    private val dsKeyPiPPkg = stringPreferencesKey("DefaultDSKeySingle")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CarLauncherBinding.inflate(layoutInflater).root)
    }

    override fun closePiP() {
        lifecycleScope.launch {
            Timber.d("关闭画中画")
            putPiPInfo(dsKeyPiPPkg, null, "", false)
            onPiPListener?.onPiPClosed()
        }
    }

    override fun selectPiPApp() {
        with(AppSelectDialogFragment.choosePiPApp(supportFragmentManager)) {
            onSelected = { setPiPApp(it) }
            onClosePiP = { closePiP() }
        }
    }

    /**
     * A built-in page (ApType.BUILT_IN_PAGE_TYPE) is stored as its fragment class, any other app as
     * its package and main activity.
     */
    private fun setPiPApp(appInfo: ELAppInfoData) {
        lifecycleScope.launch {
            putPiPInfo(dsKeyPiPPkg, appInfo, null)
            onPiPListener?.onPiPOpened()
        }
    }

    override fun setListener(onPiPListener: OnPiPListener) {
        this.onPiPListener = onPiPListener
    }
}
