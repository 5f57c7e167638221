package com.lannoro.auto.framework.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's dialog fragments; its [Builder] builds a [BaseDialog] step by step.
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * Collects the content view and the window settings; [create] makes the dialog of them.
     * B is the subclass, so the setters can be chained on it.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(protected val activity: FragmentActivity) {
        private var contentView: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var animStyle = BaseDialog.AnimStyle.DEFAULT
        private var gravity = Gravity.CENTER
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var dialog: BaseDialog? = null

        fun setContentView(@LayoutRes layoutId: Int): B {
            contentView = LayoutInflater.from(activity).inflate(layoutId, null, false)
            return this as B
        }

        fun setWidth(width: Int): B {
            this.width = width
            return this as B
        }

        fun setHeight(height: Int): B {
            this.height = height
            return this as B
        }

        fun setAnimStyle(animStyle: Int): B {
            this.animStyle = animStyle
            return this as B
        }

        fun setGravity(gravity: Int): B {
            this.gravity = gravity
            return this as B
        }

        fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            return this as B
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): B {
            canceledOnTouchOutside = cancel
            return this as B
        }

        fun <V : View> findViewById(@IdRes id: Int): V? = contentView?.findViewById(id)

        fun getContext(): Context = activity

        fun getString(@StringRes id: Int): String = activity.getString(id)

        fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(activity, id)

        open fun create(): BaseDialog {
            val view = requireNotNull(contentView) { "setContentView first" }
            return BaseDialog(activity).also {
                it.setContentView(view)
                it.setCancelable(cancelable)
                it.setCanceledOnTouchOutside(canceledOnTouchOutside)
                it.window?.apply {
                    setLayout(width, height)
                    setGravity(gravity)
                    if (animStyle != BaseDialog.AnimStyle.DEFAULT) setWindowAnimations(animStyle)
                }
                dialog = it
            }
        }

        /** Creates the dialog if needed and shows it. */
        fun show(): BaseDialog = (dialog ?: create()).also { it.show() }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
