package com.lannoro.auto.business.pip.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lannoro.auto.business.OnPiPListener
import com.lannoro.auto.business.PiP

/**
 * Hosts one child fragment, named by class in the arguments, inside a full-size frame.
 * selectPiPApp does nothing here.
 */
class PiPBuiltInFragment constructor() : Fragment(), PiP {
    private var onPiPListener: OnPiPListener? = null
    companion object {
        private const val BuiltInFragmentTag = "BuiltInFragmentTag"
        /**
         * fragmentCls must be a fully qualified Fragment class name with a no-argument
         * constructor, because it is created by reflection when the view is created.
         */
        fun newInstance(fragmentCls: String): PiPBuiltInFragment {
            val fragment = PiPBuiltInFragment()
            fragment.arguments = bundleOf(BuiltInFragmentTag to fragmentCls)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The child fragment is placed by this id, so this view and onViewCreated must use the
        // same id.
        id = android.R.id.widget_frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no class name in the arguments nothing is shown. An unknown or non-Fragment class
        // throws here.
        arguments?.getString(BuiltInFragmentTag)?.let {
            val fragment = Class.forName(it).newInstance() as Fragment
            childFragmentManager.beginTransaction()
                .replace(android.R.id.widget_frame, fragment)
                .commit()
        }
    }

    override fun selectPiPApp() { }
    override fun setListener(onPiPListener: OnPiPListener) { this.onPiPListener = onPiPListener }
}
