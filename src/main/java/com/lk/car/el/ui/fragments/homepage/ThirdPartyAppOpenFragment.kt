/*
 * Shows a picture-in-picture child fragment inside a full-size ConstraintLayout and swaps it as
 * events arrive from collectPiPInfo. onCreateView builds the container with a fixed id, and
 * onViewCreated starts a coroutine that collects PiP info bound to the lifecycle and a string
 * preferences key. Each event either places a built-in or activity-view fragment in that container
 * or removes it, and pipFragment carries the current child between events.
 */
package com.lk.car.el.ui.fragments.homepage

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.R
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.lannoro.auto.business.pip.extensions.collectPiPInfo
import com.lannoro.auto.business.pip.fragments.PiPActivityViewFragment
import com.lannoro.auto.business.pip.fragments.PiPBuiltInFragment
import com.blankj.utilcode.util.GsonUtils

import kotlinx.coroutines.launch

class ThirdPartyAppOpenFragment : Fragment() {
    private val TAG = "ThirdPartyAppOpenFragment"

    /**
     * Current child, or null when none is shown; used to skip repeated built-in opens and to know
     * what to remove.
     */
    private var pipFragment: Fragment? = null

    @SuppressLint("ResourceType")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ConstraintLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            // Reuses a library resource id as the container id; the replace call below targets
            // this same id, so both must change together.
            id = R.id.accessibility_custom_action_0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            Log.d(TAG, "加载旧版画中画 ThirdPartyAppOpenFragment")
            requireContext().collectPiPInfo(
                lifecycle,
                stringPreferencesKey("DefaultDSKeySingle")
            ) {
                Log.d(TAG, "接收到画中画事件：${GsonUtils.toJson(it)}")

                if (it.openPiP) {
                    if (it.isBuiltIn) {
                        // Matches by simple class name, so an already shown built-in child is kept
                        // and a different cls in the event is ignored.
                        if ("PiPBuiltInFragment" == pipFragment?.javaClass?.simpleName) {
                            return@collectPiPInfo
                        } else {
                            pipFragment = PiPBuiltInFragment.newInstance(it.cls)
                        }
                    } else {
                        // Always creates a new activity-view fragment, even if one is already
                        // shown.
                        pipFragment = PiPActivityViewFragment.newInstance()
                    }
                    pipFragment?.let {
                        // commitAllowingStateLoss lets the swap run after state is saved, where
                        // commit would throw.
                        childFragmentManager.beginTransaction().replace(R.id.accessibility_custom_action_0, it)
                            .commitAllowingStateLoss()
                    }
                } else {
                    pipFragment?.let {
                        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                    pipFragment = null
                }
            }
        }
    }

}
