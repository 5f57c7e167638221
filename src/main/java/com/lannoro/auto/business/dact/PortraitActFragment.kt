/*
 * Builds the portrait screen: a dock inflated into the portrait container plus two cards that each
 * hold an activity view. inflateDock stores the two cards as parent views, then wires dock
 * callbacks. A close callback clears stored data and releases the matching card's view, and a
 * select callback updates it. Each card's activity view is created only after that card is first
 * laid out, by a one-shot global layout listener. The card weights are then set through
 * LayoutConfig.
 */
package com.lannoro.auto.business.dact

import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.lannoro.auto.business.dact.cmapp.DockLayoutInflate
import com.lannoro.auto.business.dact.databinding.PortraitActFragmentBinding
import com.lannoro.auto.business.dact.layout.LayoutConfig
import com.lannoro.auto.business.dact.log.ELogUtils
import com.lannoro.auto.framework.base.DefaultViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class PortraitActFragment : BaseActFragment<PortraitActFragmentBinding, DefaultViewModel>() {
    companion object {
        fun newInstance(): PortraitActFragment {
            return PortraitActFragment()
        }
    }

    /**
     * Needs mBinding to be set: the `!!` uses here and at the weight call throw if it is null.
     */
    override fun inflateDock() {
        mFirstParentView = mBinding?.taskViewCard
        mTwoParentView = mBinding?.widgetViewCard
        // dockInflate is assigned here, before initViewAndData and the layout listeners, so later
        // uses of it depend on this call having run.
        dockInflate = DockLayoutInflate(false).inflateDockLayout(mBinding?.protraitContainer!!)
        // isFirst picks the card: true acts on taskViewCard, false on widgetViewCard.
        // clearStoreData runs in a coroutine, and the release call after it does not wait for it
        // to finish.
        dockInflate.initViewAndData(requireActivity(), onCallClosePip = { isFirst ->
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
        }, onCallSelectPip = { bean, isFirst ->
            updateActView(bean, isFirst)
        })
        // If a parent view is null, its observer is null and no listener is added, so that card's
        // activity view is never initialised here.
        val firstParentViewObserver = mFirstParentView?.viewTreeObserver
        val twoParentViewObserver = mTwoParentView?.viewTreeObserver
        // Each listener sets up its activity view once the parent is laid out, then removes itself
        firstParentViewObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Timber.tag("ActVFragment").d(" firstPipParentView size is changed ")
                val firstPipParentViewW = mFirstParentView?.width
                val firstPipParentViewH = mFirstParentView?.height
                Timber.tag("ActVFragment")
                    .d("onGlobalLayout firstPipParentView size is w : $firstPipParentViewW ; h:$firstPipParentViewH ")
                initFirstActivityView()
                // Removal goes through the view's current observer rather than firstParentViewObserver,
                // because an observer captured earlier may no longer be alive. Without removal,
                // initFirstActivityView would rerun on every layout pass.
                mFirstParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                ELogUtils.i(
                    ELogUtils.TAG("ActVFragment"),
                    "onGlobalLayout firstPipParentView size is w : $firstPipParentViewW ; h:$firstPipParentViewH"
                )
            }
        })
        // Mirrors the first listener for widgetViewCard, calling initTwoActivityView once and then
        // removing itself.
        twoParentViewObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Timber.tag("ActVFragment").d(" twoPipParentView size is changed ")
                val twoPipParentViewW = mTwoParentView?.width
                val twoPipParentViewH = mTwoParentView?.height
                Timber.tag("ActVFragment")
                    .d(" onGlobalLayout twoPipParentView size is w : $twoPipParentViewW ; h:$twoPipParentViewH ")
                initTwoActivityView()
                mTwoParentView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                ELogUtils.i(
                    ELogUtils.TAG("ActVFragment"),
                    "onGlobalLayout twoPipParentView size is w : $twoPipParentViewW ; h:$twoPipParentViewH"
                )
            }
        })
        // Called in the same pass as the listener setup, on the same two cards that serve as
        // parents.
        LayoutConfig.setPipWeight(
            mBinding?.taskViewCard!!,
            mBinding?.widgetViewCard!!
        )
    }
}
