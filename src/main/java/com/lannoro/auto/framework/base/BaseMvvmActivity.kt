package com.lannoro.auto.framework.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base screen over a ViewBinding: the binding class is the first type argument of the direct
 * superclass, inflated by its static inflate(LayoutInflater), and its root is the content view.
 */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity<VM>() {

    lateinit var mBinding: VB

    override fun getLayoutResId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun setContentLayout() {
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val bindingClass = types[0] as Class<VB>
        mBinding = bindingClass.getMethod("inflate", android.view.LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
    }
}
