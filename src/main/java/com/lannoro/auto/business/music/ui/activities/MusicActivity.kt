/*
 * Shows the music screen by putting a MusicFragment into the frag_container view of the
 * activity_main layout. The fragment gets a callback that finishes this activity. Every lookup of
 * resources passes through AutoSizeCompat to adapt screen density. Other code opens the screen
 * through forward.
 */
package com.lannoro.auto.business.music.ui.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle

import com.lannoro.auto.business.music.ui.R
import com.lannoro.auto.business.music.ui.fragments.MusicFragment
import com.lannoro.auto.business.music.viewmodels.PhoneMusicViewModel
import com.lannoro.auto.framework.base.BaseActivity

import me.jessyan.autosize.AutoSizeCompat

class MusicActivity : BaseActivity<PhoneMusicViewModel>() {

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun forward(context: Context?) {
            context?.startActivity(Intent(context, MusicActivity::class.java))
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replace is used instead of add, so the container holds a single MusicFragment even when
        // the activity is recreated and this runs again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frag_container, MusicFragment.newInstance { finish() })
            .commit()
    }

    override fun getResources(): Resources {
        // The density is converted on every call, so any view inflated from these resources gets
        // the adapted metrics.
        return super.getResources().also {
            AutoSizeCompat.autoConvertDensityOfGlobal(it)
        }
    }
}
