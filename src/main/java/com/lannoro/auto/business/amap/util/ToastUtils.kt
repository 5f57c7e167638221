package com.lannoro.auto.business.amap.util

import android.widget.Toast

object ToastUtils {
    fun showShort(msg: String) {
        Toast.makeText(AppContext.application, msg, Toast.LENGTH_SHORT).show()
    }
}
