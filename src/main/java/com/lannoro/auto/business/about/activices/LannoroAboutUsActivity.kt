package com.lannoro.auto.business.about.activices

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lannoro.auto.business.about.fragments.LannoroAboutUsFragment
import com.lannoro.auto.business.about.ui.R
import com.lannoro.auto.framework.base.BaseActivity
import com.lannoro.auto.framework.base.DefaultViewModel

/**
 * 关于我们界面：承载 LannoroAboutUsFragment，点击返回时关闭
 */
class LannoroAboutUsActivity : BaseActivity<DefaultViewModel>() {

    override fun getLayoutResId(): Int = R.layout.activity_blank

    override fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LannoroAboutUsFragment.newInstance { finish() })
            .commit()
    }

    companion object {
        fun forward(context: Context) {
            context.startActivity(Intent(context, LannoroAboutUsActivity::class.java))
        }
    }
}
