package com.lannoro.auto.business.pip.fragments

import androidx.fragment.app.Fragment

class PiPFragment {

    companion object {
        /**
         * Always returns the activity-view fragment. dataStoreKey falls back to DefaultDSKey.
         */
        fun newInstance(dataStoreKey: String = DefaultDSKey, isShowSwitchBtn: Boolean = true): Fragment {
            return PiPActivityViewFragment.newInstance(dataStoreKey, isShowSwitchBtn)
        }
        const val DefaultDSKey = "DefaultDSKeySingle"
    }

}
