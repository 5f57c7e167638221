/*
 * Base dialog fragment for plugin screens that shows a title-less dialog with a transparent window
 * and inflates the layout its subclass names. Before inflating, hookWebView uses reflection to
 * create a WebView provider instance and store it in a static field, but only when that field is
 * still empty. show scales the global resources of PluginContextX.application through
 * AutoSizeCompat before the fragment is committed. Every reflection error is caught and logged, so
 * inflation still goes ahead if the setup fails.
 */
package com.lk.plugin.basics

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.lk.plugin.common.PluginContextX
import me.jessyan.autosize.AutoSizeCompat
import java.lang.reflect.Method

/**
 * @Description 插件Fragment基类
 */
abstract class SkinPluginDialogFragment : DialogFragment() {
    /**
     * Log tag shared by every message that hookWebView writes.
     */
    private var TAG = "SkinPluginFragment"

    /**
     * Runs once the dialog exists but before its content is set, so the no-title feature can still
     * be requested here; requesting it after the content is set is not allowed by the platform.
     */
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        dialog?.also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.also {
            // Clearing the window background lets the inflated layout draw its own shape and
            // corners.
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Placed before inflate so that any WebView in the subclass layout finds the provider
        // already set.
        hookWebView()
        // The attach-to-root flag comes from a generated accessor and not from a plain literal.
        return inflater.inflate(getLayoutId(), container,`LiveLiterals$SkinPluginDialogFragmentKt`.`Boolean$arg_2$call_inflate$val_layoutView$fun_onCreateView$class_SkinPluginDialogFragment`())
    }

    override fun show(transaction:FragmentTransaction,tag:String?):Int {
        // Density is converted before super.show commits the transaction, so the dialog's views
        // are measured with the adjusted values.
        AutoSizeCompat.autoConvertDensityOfGlobal(PluginContextX.application.resources)
        return super.show(transaction, tag)
    }

    /**
     * 通过反射手动创建 WebView 的 provider 实例并写入 sProviderInstance
     */
    private fun hookWebView() {
        // The Android API level picks both the method lookup and the way the provider is built
        // below.
        val sdkInt = Build.VERSION.SDK_INT
        try {
            val factoryClass = Class.forName(`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_forName$val_factoryClass$try$fun_hookWebView$class_SkinPluginDialogFragment`())
            val field = factoryClass.getDeclaredField(`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_getDeclaredField$val_field$try$fun_hookWebView$class_SkinPluginDialogFragment`())
            field.isAccessible = `LiveLiterals$SkinPluginDialogFragmentKt`.`Boolean$arg_0$call_setAccessible$try$fun_hookWebView$class_SkinPluginDialogFragment`()
            // Passing null as the receiver reads the static field; a non-null value means a
            // provider already exists and nothing is replaced.
            var sProviderInstance = field[null]
            if (sProviderInstance != null) {
                Log.d(TAG, `LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_1$call_d$branch$if$try$fun_hookWebView$class_SkinPluginDialogFragment`())
                return
            }
            val getProviderClassMethod: Method
            // Example: API 23 takes this first branch, API 22 takes the next one, and API 21 logs
            // and returns without building a provider.
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod(`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_getDeclaredMethod$branch$if$val_getProviderClassMethod$try$fun_hookWebView$class_SkinPluginDialogFragment`())
            } else if (sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
                getProviderClassMethod = factoryClass.getDeclaredMethod(`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_getDeclaredMethod$branch_1$if$val_getProviderClassMethod$try$fun_hookWebView$class_SkinPluginDialogFragment`())
            } else {
                Log.d(TAG, `LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_1$call_d$else$if$val_getProviderClassMethod$try$fun_hookWebView$class_SkinPluginDialogFragment`())
                return
            }
            getProviderClassMethod.isAccessible = `LiveLiterals$SkinPluginDialogFragmentKt`.`Boolean$arg_0$call_setAccessible_1$try$fun_hookWebView$class_SkinPluginDialogFragment`()
            // The method is static, and its return value is cast to Class; a failed cast ends up
            // in the catch block.
            val providerClass = getProviderClassMethod.invoke(factoryClass) as Class<*>
            val delegateClass = Class.forName(`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_forName$val_delegateClass$try$fun_hookWebView$class_SkinPluginDialogFragment`())
            val delegateConstructor = delegateClass.getDeclaredConstructor()
            delegateConstructor.isAccessible = `LiveLiterals$SkinPluginDialogFragmentKt`.`Boolean$arg_0$call_setAccessible_2$try$fun_hookWebView$class_SkinPluginDialogFragment`()
            // Example: API 23 builds the provider by calling its constructor with a new delegate,
            // while API 29 takes the else branch and uses a static factory method instead.
            if (sdkInt < Build.VERSION_CODES.O) {
                val providerConstructor = providerClass.getConstructor(delegateClass)
                if (providerConstructor != null) {
                    providerConstructor.isAccessible = `LiveLiterals$SkinPluginDialogFragmentKt`.`Boolean$arg_0$call_setAccessible$branch$if$branch$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`()
                    //实例化sProviderInstance
                    sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance())
                }
            } else {
                val chromiumMethodNameField = factoryClass.getDeclaredField(`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_getDeclaredField$val_chromiumMethodName$else$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`())
                if (chromiumMethodNameField != null) {
                    chromiumMethodNameField.isAccessible = `LiveLiterals$SkinPluginDialogFragmentKt`.`Boolean$arg_0$call_setAccessible$branch$if$else$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`()
                    // The factory method name is read from a static field; when that field is
                    // null, a fixed fallback name is used.
                    var chromiumMethodNameStr = chromiumMethodNameField[null] as String?
                    if (null == chromiumMethodNameStr) {
                        chromiumMethodNameStr = `LiveLiterals$SkinPluginDialogFragmentKt`.`String$set_chromiumMethodNameStr$branch$if$branch$if$else$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`()
                    }
                    val staticProviderMethod = providerClass.getMethod(
                        chromiumMethodNameStr, delegateClass
                    )
                    if (staticProviderMethod != null) {
                        sProviderInstance = staticProviderMethod.invoke(
                            null, delegateConstructor.newInstance()
                        )
                    }
                }
            }
            if (sProviderInstance != null) {
                // For a static field, Field.set ignores the receiver argument, so the string
                // passed here has no effect on the result.
                field[`LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_0$call_set$branch$if_2$try$fun_hookWebView$class_SkinPluginDialogFragment`()] = sProviderInstance
                Log.d(TAG, `LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_1$call_d$branch$if_2$try$fun_hookWebView$class_SkinPluginDialogFragment`())
            } else Log.d(TAG, `LiveLiterals$SkinPluginDialogFragmentKt`.`String$arg_1$call_d$else$if_2$try$fun_hookWebView$class_SkinPluginDialogFragment`())
        } catch (e: Throwable) {
            Log.e(
                TAG, e.message?:`LiveLiterals$SkinPluginDialogFragmentKt`.`String$branch$when$arg_1$call_e$catch$fun_hookWebView$class_SkinPluginDialogFragment`()
            )
        }
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    abstract fun getLayoutId(): Int
}
