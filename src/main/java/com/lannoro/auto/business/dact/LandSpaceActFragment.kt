/*
 * Landscape version of the act fragment. It inflates a dock into the landscape container and
 * routes the dock's callbacks to the inherited clear, release and update routines. It waits to
 * build each of the two activity views until its card has been laid out. The card views,
 * dockInflate and those routines are inherited, not declared here, so their state is shared with
 * BaseActFragment.
 */
package com.lannoro.auto.business.dact

import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope

import com.lannoro.auto.business.dact.cmapp.DockLayoutInflate
import com.lannoro.auto.business.dact.databinding.LandspceAcvFragmentBinding
import com.lannoro.auto.business.dact.layout.LayoutConfig
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.framework.base.DefaultViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

class LandSpaceActFragment :  BaseActFragment<LandspceAcvFragmentBinding, DefaultViewModel>() {

    companion object {
        fun newInstance(): LandSpaceActFragment {
            return LandSpaceActFragment()
        }
    }

    /**
     * Requires mBinding to be non-null. The !! dereferences here and in setPipWeight throw if it
     * is null.
     */
    override fun inflateDock() {
        mFirstParentView = mBinding?.taskViewCard
        mTwoParentView = mBinding?.widgetViewCard
        dockInflate = DockLayoutInflate(true).inflateDockLayout(mBinding?.landSpaceContainer!!)
        // The first callback's flag selects the first or second card. That card's stored data is
        // cleared in a coroutine on the fragment's lifecycle scope, and its view is released at
        // once, without waiting for the clear. The second callback passes the app info and card
        // flag to updateActView.
        dockInflate.initViewAndData(requireActivity(), { isFirst ->
            if (isFirst) {
                lifecycleScope.launch {
                    clearStoreData(true)
                }
                releaseFirstActView(true)
            } else {
                lifecycleScope.launch {
                    clearStoreData(false)
                }
                releaseTwoActView(true)
            }
        }, { appInfo, isFirst ->
            updateActView(appInfo, isFirst)
        })

        val firstParentViewObserver = mFirstParentView?.viewTreeObserver
        val twoParentViewObserver = mTwoParentView?.viewTreeObserver
        // Waits for the first card's first global layout, calls initFirstActivityView, then
        // removes itself so later layout passes do not run the init again. The logged width and
        // height may be null if the view is gone.
        firstParentViewObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Timber.tag("ActVFragment").d(" firstPipParentView size is changed ")
                val w = mFirstParentView?.width
                val h = mFirstParentView?.height
                Timber.tag("ActVFragment").d("onGlobalLayout firstPipParentView size is w : $w ; h:$h ")

                initFirstActivityView()
                mFirstParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                ELogUtils.i(ELogUtils.TAG("ActVFragment"), "onGlobalLayout firstPipParentView size is w : $w ; h:$h")
            }
        })
        // Same one-shot pattern for the second card, independent of the first; the two inits can
        // run in either order.
        twoParentViewObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Timber.tag("ActVFragment").d(" twoPipParentView size is changed ")
                val w = mTwoParentView?.width
                val h = mTwoParentView?.height
                Timber.tag("ActVFragment").d(" onGlobalLayout twoPipParentView size is w : $w ; h:$h ")
                initTwoActivityView()
                mTwoParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                ELogUtils.i(ELogUtils.TAG("ActVFragment"), "onGlobalLayout twoPipParentView size is w : $w ; h:$h")
            }

        })

        // 设置卡片宽度比例
        LayoutConfig.setPipWeight(mBinding?.taskViewCard!!, mBinding?.widgetViewCard!!)
    }
}
