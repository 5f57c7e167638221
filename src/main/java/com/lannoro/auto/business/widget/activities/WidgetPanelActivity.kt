/*
 * Hosts WidgetPanelFragment in the main_activity layout and finishes itself when the fragment
 * invokes the callback it was given.
 */
package com.lannoro.auto.business.widget.activities

import android.os.Bundle
import com.lannoro.auto.business.widget.fragment.WidgetPanelFragment
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.auto.framework.base.BaseActivity
import com.lannoro.auto.framework.base.DefaultViewModel

class WidgetPanelActivity : BaseActivity<DefaultViewModel>() {
    override fun getLayoutResId() = R.layout.main_activity

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every create, including recreation, so whatever fragment sits in
        // frag_container is replaced by a new one whose callback calls finish().
        supportFragmentManager.beginTransaction()
            .replace(R.id.frag_container, WidgetPanelFragment.newInstance {
                finish()
            }).commit()
    }
}
