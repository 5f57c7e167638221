/*
 * Shows NaviBasicFragment full-screen inside a FrameLayout built in code and set as the content
 * view. The frame is given the frag_container2 id, so the fragment transaction can find it as its
 * container.
 */
package com.lannoro.auto.business.amap.activices

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.lannoro.auto.business.amap.fragment.NaviBasicFragment
import com.lannoro.auto.business.amap.viewmodel.NaviSettingViewModel
import com.lannoro.auto.business.sdk.gd.ui.R
import com.lannoro.auto.framework.base.BaseActivity

class AMapActivity : BaseActivity<NaviSettingViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.blank_activity
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(this)
        // The id has to be set before the replace call below, which finds its container by this
        // id. ResourceType is suppressed because lint flags assigning a resource id in code.
        frameLayout.id = R.id.frag_container2
        setContentView(frameLayout)
        // The returned view is not used.
        findViewById<View>(R.id.frag_container2)
        supportFragmentManager.beginTransaction().replace(R.id.frag_container2, NaviBasicFragment())
            .commit()
    }
}
