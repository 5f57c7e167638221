/*
 * Fragment counterpart of the base activity: it inflates getLayoutResId's layout, and once the
 * view exists it creates the ViewModel by reflection, sets mIsViewCreate and calls initView then
 * initData. ViewModel creation errors are logged rather than rethrown, so mViewModel can stay
 * unassigned. Visibility from setUserVisibleHint, onResume and onStop is funnelled into
 * onFragmentVisible.
 */
package com.lannoro.auto.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lannoro.auto.framework.utils.TipsToast

import java.lang.reflect.ParameterizedType

import timber.log.Timber

abstract class BaseFragment<VM : ViewModel> : Fragment() {
    protected var TAG: String = javaClass.simpleName

    lateinit var mViewModel: VM
    protected var mIsViewCreate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is only built here, so it cannot be read in onCreate or onCreateView.
        initViewModel()
        super.onViewCreated(view, savedInstanceState)

        // Set before initView so setUserVisibleHint starts forwarding only once the view exists.
        mIsViewCreate = true
        initView(view, savedInstanceState)
        initData()
    }

    open fun initData() {}
    abstract fun getLayoutResId(): Int

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    private fun initViewModel() {
        val type = javaClass.genericSuperclass
        val types = (type as ParameterizedType).actualTypeArguments
        if (types.isNotEmpty()) {
            try {
                if (types.size == 2) {
                    mViewModel = ViewModelProvider(this).get(types[1] as Class<ViewModel>) as VM
                } else {
                    mViewModel = ViewModelProvider(this).get(types[0] as Class<ViewModel>) as VM
                }
                if (mViewModel is IViewModel) {
                    (mViewModel as IViewModel).onAttach(this)
                }
                lifecycle.addObserver(mViewModel as LifecycleObserver)

            } catch (e: Exception) {
                // Any failure, including one before assignment, is only logged; reading mViewModel
                // afterwards throws UninitializedPropertyAccessException.
                Timber.e(e, "initViewModel-${TAG} failed")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before onViewCreated are dropped; onResume reports the visible state
        // later if the hint is still true.
        if (mIsViewCreate) {
            onFragmentVisible(isVisibleToUser)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a fragment whose hint is true is reported, so resuming a hidden page does not
        // signal visible.
        if (userVisibleHint) {
            onFragmentVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onFragmentVisible(false)
        }
    }

    /**
     * Fragment 触发显示或隐藏
     */
    open fun onFragmentVisible(isVisibleToUser: Boolean) {
        Timber.w("onFragmentVisible-${TAG}-isVisibleToUser:${isVisibleToUser}")
    }

    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(getLayoutResId(), null)
    }

    fun showLoading() {


    }


    fun showLoading(msg: String) {

    }

    fun showLoading(res: Int) {
        showLoading(getString(res))
    }

    fun dismissLoading() {

    }

    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Swallows the failure when mViewModel was never assigned or is not a
            // LifecycleObserver.
            lifecycle.removeObserver(mViewModel as LifecycleObserver)
        } catch (e: Exception) {
        }
    }

}
