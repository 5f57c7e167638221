package com.lannoro.auto.framework.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.string(@StringRes id: Int): String = getString(id)

/** A drawable of the app. */
fun drawable(@DrawableRes id: Int): Drawable? = Utils.getApp().drawable(id)

/** A string of the app. */
fun string(@StringRes id: Int): String = Utils.getApp().getString(id)

/** A string, in the language of [fragment]'s context. */
fun string(fragment: Fragment, @StringRes id: Int): String = fragment.getString(id)

fun Any.toJson(): String = GsonUtils.toJson(this)

fun dp2px(dp: Float): Int = DisplayUtil.dpToPx(dp).toInt()

fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

/** Click listener that ignores clicks coming within [interval] ms of the last handled one. */
fun View.onClick(interval: Long = 500, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

object DisplayUtil {
    private val density get() = Utils.getApp().resources.displayMetrics.density

    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    fun dpToPx(dp: Float): Float = dp * density
}
