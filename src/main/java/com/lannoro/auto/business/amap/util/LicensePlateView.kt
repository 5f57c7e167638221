package com.lannoro.auto.business.amap.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * On-screen keyboard for a Chinese licence plate: either the province abbreviations or the plate
 * characters (digits and letters without I and O, which plates do not use) with a delete key.
 */
class LicensePlateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface KeyBordClickListen {
        /**
         * @param isProvince true when a province key was pressed
         */
        fun text(text: String?, isProvince: Boolean)

        fun delete()
    }

    private var listener: KeyBordClickListen? = null

    init {
        orientation = VERTICAL
        showNum()
    }

    fun setOnKeyBordClickListener(listener: KeyBordClickListen) {
        this.listener = listener
    }

    fun showProvince() {
        showKeys(PROVINCES, true)
    }

    fun showNum() {
        showKeys(CHARACTERS + DELETE, false)
    }

    private fun showKeys(keys: String, isProvince: Boolean) {
        removeAllViews()
        keys.chunked(KEYS_PER_ROW).forEach { row ->
            val line = LinearLayout(context)
            row.forEach { key ->
                line.addView(TextView(context).apply {
                    text = key.toString()
                    gravity = Gravity.CENTER
                    textSize = 18f
                    setBackgroundResource(R.drawable.shape_5_bg_page)
                    setOnClickListener {
                        if (key == DELETE) listener?.delete() else listener?.text(key.toString(), isProvince)
                    }
                }, LayoutParams(0, resources.getDimensionPixelSize(R.dimen.common_navigator_height), 1f).apply {
                    setMargins(KEY_MARGIN, KEY_MARGIN, KEY_MARGIN, KEY_MARGIN)
                })
            }
            addView(line)
        }
    }

    companion object {
        const val PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼"
        const val CHARACTERS = "1234567890ABCDEFGHJKLMNPQRSTUVWXYZ"
        private const val DELETE = '⌫'
        private const val KEYS_PER_ROW = 10
        private const val KEY_MARGIN = 4
    }
}
