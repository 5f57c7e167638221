package com.lannoro.auto.business.amap.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that keeps its cursor but never brings up the soft keyboard: the page's own plate
 * keyboard types into it.
 */
class HideSoftInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    init {
        showSoftInputOnFocus = false
    }
}
