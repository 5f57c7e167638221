package com.lannoro.auto.business.skin.floating.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lannoro.auto.xxutils.SizeUtils

class FloatingTransItemColorSelector : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏
        // Transparent window background so only the composed card is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return ComposeView(requireContext()).apply {
            setContent {
                MaterialTheme {
                    FloatingTransItemColorSelector(
                        modifier = Modifier.width(502.dp),
                        onDismiss = remember(this@FloatingTransItemColorSelector) {
                            { dismiss() }
                        },
                    )
                }
            }
        }
    }

    /**
     * Runs each time the dialog becomes visible, once its window exists.
     */
    override fun onStart() {
        super.onStart()
        hideSystemBars()
    }

    private fun hideSystemBars() {
        dialog?.window?.let { window ->
            window.decorView.let { view ->
                WindowCompat.getInsetsController(window, view).run {
                    // Hidden bars can return briefly on a swipe, then hide again.
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            // Matches the 502.dp composable width so the window wraps the card exactly.
            window.setLayout(SizeUtils.dp2px(502f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * [rgbs] {{r,g,b}{r, g, b}}
         */
        fun showNow(
            fm: FragmentManager,
            rgbs: Array<IntArray> = arrayOf(),
        ): FloatingTransItemColorSelector {
            return FloatingTransItemColorSelector().also {
                // The class name is the fragment tag.
                it.show(fm, FloatingTransItemColorSelector::class.java.name)
            }
        }
    }
}
