package com.lannoro.auto.framework.base

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The dialog that [BaseDialogFragment.Builder] makes.
 */
open class BaseDialog(context: Context) : AppCompatDialog(context) {

    /** Window animation styles; DEFAULT keeps the window's own. */
    object AnimStyle {
        const val DEFAULT = 0
    }
}
