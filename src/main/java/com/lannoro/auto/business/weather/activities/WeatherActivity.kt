/*
 * Shows the weather screen by placing one WeatherFragment in a blank layout, and closes itself
 * when the fragment calls back. Resources are density-adapted before they are returned, so the
 * fragment sees the same scaling. The static forward call starts the screen from a given context.
 */
package com.lannoro.auto.business.weather.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle

import com.lannoro.auto.business.weather.fragments.WeatherFragment
import com.lannoro.auto.business.weather.ui.R
import com.lannoro.auto.framework.base.BaseActivity
import com.lannoro.auto.framework.base.DefaultViewModel

import me.jessyan.autosize.AutoSizeCompat

class WeatherActivity : BaseActivity<DefaultViewModel>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_blank
    }

    /**
     * Empty because the whole view comes from the fragment added in onCreate.
     */
    override fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace, not add, so after recreation a fresh fragment takes over the container instead
        // of stacking on a restored one.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            WeatherFragment.newInstance {
                // Called by the fragment to close the screen.
                finish()
            }).commit()

    }

    /**
     * 返回前按全局适配转换 density，fragment 中取到的 resources 也随之生效
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        AutoSizeCompat.autoConvertDensityOfGlobal(res)
        return res
    }

    companion object {
        fun forward(context: Context?) {
            // If the context is null, nothing is started.
            context?.startActivity(Intent(context, WeatherActivity::class.java))
        }
    }

}
