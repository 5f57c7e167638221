package com.lannoro.auto.framework.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base fragment over a ViewBinding: the binding class is the first type argument of the direct
 * superclass, inflated by its static inflate(LayoutInflater, ViewGroup, Boolean). mBinding is null
 * while there is no view.
 */
abstract class BaseDataBindFragment<DB : ViewBinding, VM : ViewModel> : BaseFragment<VM>() {

    var mBinding: DB? = null

    override fun getLayoutResId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<DB>
        val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        mBinding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
