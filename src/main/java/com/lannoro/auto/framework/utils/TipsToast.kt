package com.lannoro.auto.framework.utils

import android.app.Application
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts of the app, shown through the Application given to [init].
 */
object TipsToast {

    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    fun showTips(msg: String?) {
        val app = application ?: return
        if (!msg.isNullOrEmpty()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun showSuccessTips(msg: String?) {
        showTips(msg)
    }

    fun showTips(@StringRes resId: Int) {
        val app = application ?: return
        showTips(app.getString(resId))
    }
}
