/*
 * Inflates the layout whose id the subclass returns, then, once the view exists, calls initView
 * and after it initData, so setup code can use the inflated views.
 */
package com.lannoro.auto.business.amap.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

abstract class BaseFragment<VM : ViewModel> : Fragment() {
    /**
     * Not assigned here; a subclass must set it before reading it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //加载布局
        return getContentView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
    }

    /**
     * 获取布局View
     */
    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // With a null parent the root comes back unattached, so its layout_ attributes have no
        // parent to resolve against.
        return inflater.inflate(getLayoutResId(), null)
    }

    /**
     * 获取布局layout的resID
     */
    abstract fun getLayoutResId(): Int

    /**
     * 初始化View
     * @param view
     * @param savedInstanceState
     */
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    /**
     * 初始化数据或加载数据
     */
    open fun initData() {}
}
