/*
 * Holds twenty default values, one per literal, and serves each through a no-argument accessor, so
 * callers read the value by calling a function rather than using a constant. Every accessor checks
 * the global isLiveLiteralsEnabled flag first. When the flag is off, the accessor returns its
 * private default field as is. When it is on, the accessor gets a Compose State from liveLiteral
 * under the same key string its LiveLiteralInfo annotation carries, caches that State in its
 * paired nullable field, and returns the State's current value. Defaults, State fields and
 * accessors pair one to one, and nothing in the object clears a cached State.
 */
package com.lk.plugin.basics

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

/**
 * OptIn is needed because liveLiteral, isLiveLiteralsEnabled and the LiveLiteral annotations
 * belong to the Compose runtime's internal API. LiveLiteralFileInfo names the single source file
 * that every key declared in this object belongs to.
 */
@OptIn(InternalComposeApi::class)
@LiveLiteralFileInfo(file = "/Users/developer/work/project-plus/projectSkin/ProjectPluginSkin 1938 S0E02/plugin_common_library/src/main/java/com/lk/plugin/basics/SkinPluginDialogFragment.kt")
object `LiveLiterals$SkinPluginDialogFragmentKt` {
    // Boolean$arg-2$call-inflate$val-layoutView$fun-onCreateView$class-SkinPluginDialogFragment
    private var `layoutViewInflate`: Boolean = false

    // Boolean$arg-0$call-setAccessible$branch$if$branch$if-1$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `setAccessibleIfBranch`: Boolean = true

    // Boolean$arg-0$call-setAccessible$branch$if$else$if-1$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `setAccessibleElseIfBranch`: Boolean = true

    // Boolean$arg-0$call-setAccessible$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `setAccessibleTry`: Boolean = true

    // Boolean$arg-0$call-setAccessible-1$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `setAccessible1Try`: Boolean = true

    // Boolean$arg-0$call-setAccessible-2$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `setAccessible2Try`: Boolean = true

    // Int$class-SkinPluginDialogFragment
    private var `classInt`: Int = 8

    // String$arg-0$call-forName$val-delegateClass$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `delegateClassName`: String = "android.webkit.WebViewDelegate"

    // String$arg-0$call-forName$val-factoryClass$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `factoryClassName`: String = "android.webkit.WebViewFactory"

    // String$arg-0$call-getDeclaredField$val-chromiumMethodName$else$if-1$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `chromiumMethodFieldName`: String = "CHROMIUM_WEBVIEW_FACTORY_METHOD"

    // String$arg-0$call-getDeclaredField$val-field$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `providerInstanceFieldName`: String = "sProviderInstance"

    // String$arg-0$call-getDeclaredMethod$branch$if$val-getProviderClassMethod$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `getProviderClassMethodName`: String = "getProviderClass"

    // String$arg-0$call-getDeclaredMethod$branch-1$if$val-getProviderClassMethod$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `getFactoryClassMethodName`: String = "getFactoryClass"

    // String$arg-0$call-set$branch$if-2$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `setProviderInstanceName`: String = "sProviderInstance"

    // String$arg-1$call-d$branch$if$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `providerInstanceNotNullMessage`: String = "sProviderInstance isn't null"

    // String$arg-1$call-d$branch$if-2$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `hookSuccessMessage`: String = "Hook success!"

    // String$arg-1$call-d$else$if$val-getProviderClassMethod$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `noHookNeededMessage`: String = "Don't need to Hook WebView"

    // String$arg-1$call-d$else$if-2$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `hookFailedMessage`: String = "Hook failed!"

    // String$branch$when$arg-1$call-e$catch$fun-hookWebView$class-SkinPluginDialogFragment
    private var `emptyErrorMessage`: String = ""

    // String$set-chromiumMethodNameStr$branch$if$branch$if$else$if-1$try$fun-hookWebView$class-SkinPluginDialogFragment
    private var `createMethodName`: String = "create"

    // live literal states, created on first use
    private var layoutViewInflateState: State<Boolean>? = null
    /**
     * Each of these fields is written only by its own accessor, and only on an enabled read. A
     * null therefore means no enabled read has happened yet, not that the literal is absent, and
     * while the flag stays off the fields remain null.
     */
    private var setAccessibleIfBranchState: State<Boolean>? = null
    private var setAccessibleElseIfBranchState: State<Boolean>? = null
    private var setAccessibleTryState: State<Boolean>? = null
    private var setAccessible1TryState: State<Boolean>? = null
    private var setAccessible2TryState: State<Boolean>? = null
    /**
     * The type argument of each State must match its default's type. classIntState is State<Int>
     * because its accessor hands the Int default classInt to liveLiteral, while the other fields
     * carry Boolean or String.
     */
    private var classIntState: State<Int>? = null
    private var delegateClassNameState: State<String>? = null
    private var factoryClassNameState: State<String>? = null
    private var chromiumMethodFieldNameState: State<String>? = null
    private var providerInstanceFieldNameState: State<String>? = null
    private var getProviderClassMethodNameState: State<String>? = null
    private var getFactoryClassMethodNameState: State<String>? = null
    private var setProviderInstanceNameState: State<String>? = null
    private var providerInstanceNotNullMessageState: State<String>? = null
    private var hookSuccessMessageState: State<String>? = null
    private var noHookNeededMessageState: State<String>? = null
    private var hookFailedMessageState: State<String>? = null
    private var emptyErrorMessageState: State<String>? = null
    private var createMethodNameState: State<String>? = null

    /**
     * The key in LiveLiteralInfo and the key passed to liveLiteral must be identical. In both,
     * Kotlin turns each \$ into a plain dollar sign, so both read
     * Boolean$arg-2$call-inflate$val-layoutView$... at runtime, matching the comment above
     * layoutViewInflate.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-2\$call-inflate\$val-layoutView\$fun-onCreateView\$class-SkinPluginDialogFragment", offset = 1046)
    fun `Boolean$arg_2$call_inflate$val_layoutView$fun_onCreateView$class_SkinPluginDialogFragment`(): Boolean {
        // On the disabled path this returns false from layoutViewInflate and leaves
        // layoutViewInflateState null, so the branch costs one flag check and no State lookup.
        if (!isLiveLiteralsEnabled) {
            return `layoutViewInflate`
        }
        // Copying the nullable property into a local lets Kotlin smart-cast it to non-null after
        // the check below, since a mutable property cannot be smart-cast directly.
        var state = layoutViewInflateState
        if (state == null) {
            // On the first enabled read, liveLiteral gets the key and the default false, and the
            // State it returns is stored so later enabled reads skip this call.
            state = liveLiteral("Boolean\$arg-2\$call-inflate\$val-layoutView\$fun-onCreateView\$class-SkinPluginDialogFragment", `layoutViewInflate`)
            layoutViewInflateState = state
        }
        // Returns whatever the State holds now. That starts as false and can differ from
        // layoutViewInflate once the live value for this key is changed; the private default
        // itself is never rewritten here.
        return state.value
    }

    /**
     * Same lookup with the default true. This key differs from the next accessor's only in
     * if$branch versus if$else, and liveLiteral keeps one State per key, so making the two keys
     * equal would make both accessors return the same value.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setAccessible\$branch\$if\$branch\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2973)
    fun `Boolean$arg_0$call_setAccessible$branch$if$branch$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `setAccessibleIfBranch`
        }
        var state = setAccessibleIfBranchState
        // Creation happens once per object. After setAccessibleIfBranchState is set, this branch
        // is skipped even if isLiveLiteralsEnabled is later turned off and on again.
        if (state == null) {
            state = liveLiteral("Boolean\$arg-0\$call-setAccessible\$branch\$if\$branch\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `setAccessibleIfBranch`)
            setAccessibleIfBranchState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setAccessible\$branch\$if\$else\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 3386)
    fun `Boolean$arg_0$call_setAccessible$branch$if$else$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `setAccessibleElseIfBranch`
        }
        var state = setAccessibleElseIfBranchState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-0\$call-setAccessible\$branch\$if\$else\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `setAccessibleElseIfBranch`)
            setAccessibleElseIfBranchState = state
        }
        return state.value
    }

    /**
     * The -1 and -2 suffixes in the keys of the next two accessors are what keep these three
     * setAccessible defaults, all true, on three separate States.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setAccessible\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 1713)
    fun `Boolean$arg_0$call_setAccessible$try$fun_hookWebView$class_SkinPluginDialogFragment`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `setAccessibleTry`
        }
        var state = setAccessibleTryState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-0\$call-setAccessible\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `setAccessibleTry`)
            setAccessibleTryState = state
        }
        return state.value
    }

    /**
     * Trace with the flag on: the first call stores the State for the setAccessible-1 key in
     * setAccessible1TryState and returns true. A second call finds the field non-null and goes
     * straight to state.value.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setAccessible-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2382)
    fun `Boolean$arg_0$call_setAccessible_1$try$fun_hookWebView$class_SkinPluginDialogFragment`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `setAccessible1Try`
        }
        var state = setAccessible1TryState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-0\$call-setAccessible-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `setAccessible1Try`)
            setAccessible1TryState = state
        }
        return state.value
    }

    /**
     * With the flag off this returns setAccessible2Try, true, without reading
     * setAccessible2TryState, so a State cached earlier while the flag was on is ignored on that
     * path.
     */
    @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setAccessible-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2686)
    fun `Boolean$arg_0$call_setAccessible_2$try$fun_hookWebView$class_SkinPluginDialogFragment`(): Boolean {
        if (!isLiveLiteralsEnabled) {
            return `setAccessible2Try`
        }
        var state = setAccessible2TryState
        if (state == null) {
            state = liveLiteral("Boolean\$arg-0\$call-setAccessible-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `setAccessible2Try`)
            setAccessible2TryState = state
        }
        return state.value
    }

    /**
     * Trace: with the flag off it returns 8 from classInt. With the flag on, the first call passes
     * the key Int$class-SkinPluginDialogFragment and 8 to liveLiteral, caches the State in
     * classIntState, and returns 8 until that State's value is changed.
     */
    @LiveLiteralInfo(key = "Int\$class-SkinPluginDialogFragment", offset = -1)
    fun `Int$class_SkinPluginDialogFragment`(): Int {
        if (!isLiveLiteralsEnabled) {
            return `classInt`
        }
        var state = classIntState
        if (state == null) {
            state = liveLiteral("Int\$class-SkinPluginDialogFragment", `classInt`)
            classIntState = state
        }
        return state.value
    }

    /**
     * String accessors follow the same split. Here the enabled path can return text other than the
     * class name held in delegateClassName, so a caller gets the default only while no new value
     * has been set for this key.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-forName\$val-delegateClass\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2529)
    fun `String$arg_0$call_forName$val_delegateClass$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `delegateClassName`
        }
        var state = delegateClassNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-forName\$val-delegateClass\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `delegateClassName`)
            delegateClassNameState = state
        }
        return state.value
    }

    /**
     * Returns the factoryClassName text directly when disabled. factoryClassNameState is typed
     * State<String> to match the String default handed to liveLiteral.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-forName\$val-factoryClass\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 1566)
    fun `String$arg_0$call_forName$val_factoryClass$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `factoryClassName`
        }
        var state = factoryClassNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-forName\$val-factoryClass\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `factoryClassName`)
            factoryClassNameState = state
        }
        return state.value
    }

    /**
     * This key contains val-chromiumMethodName$else$if-1 while the next accessor's contains
     * val-field, and that difference alone keeps their States apart in liveLiteral.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-getDeclaredField\$val-chromiumMethodName\$else\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 3248)
    fun `String$arg_0$call_getDeclaredField$val_chromiumMethodName$else$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `chromiumMethodFieldName`
        }
        var state = chromiumMethodFieldNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-getDeclaredField\$val-chromiumMethodName\$else\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `chromiumMethodFieldName`)
            chromiumMethodFieldNameState = state
        }
        return state.value
    }

    /**
     * Returns providerInstanceFieldName as is while disabled. On the first enabled call, the State
     * created from that same default is kept in providerInstanceFieldNameState.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-getDeclaredField\$val-field\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 1660)
    fun `String$arg_0$call_getDeclaredField$val_field$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `providerInstanceFieldName`
        }
        var state = providerInstanceFieldNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-getDeclaredField\$val-field\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `providerInstanceFieldName`)
            providerInstanceFieldNameState = state
        }
        return state.value
    }

    /**
     * This key and the next differ only in branch versus branch-1. The defaults differ too,
     * getProviderClass here and getFactoryClass there, and each keeps its own cached State.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-getDeclaredMethod\$branch\$if\$val-getProviderClassMethod\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2063)
    fun `String$arg_0$call_getDeclaredMethod$branch$if$val_getProviderClassMethod$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `getProviderClassMethodName`
        }
        var state = getProviderClassMethodNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-getDeclaredMethod\$branch\$if\$val-getProviderClassMethod\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `getProviderClassMethodName`)
            getProviderClassMethodNameState = state
        }
        return state.value
    }

    @LiveLiteralInfo(key = "String\$arg-0\$call-getDeclaredMethod\$branch-1\$if\$val-getProviderClassMethod\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2199)
    fun `String$arg_0$call_getDeclaredMethod$branch_1$if$val_getProviderClassMethod$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `getFactoryClassMethodName`
        }
        var state = getFactoryClassMethodNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-getDeclaredMethod\$branch-1\$if\$val-getProviderClassMethod\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `getFactoryClassMethodName`)
            getFactoryClassMethodNameState = state
        }
        return state.value
    }

    /**
     * setProviderInstanceName holds the same text as providerInstanceFieldName, sProviderInstance,
     * but under a different key. Each therefore has its own State, and a change to one key leaves
     * the other accessor returning its own value.
     */
    @LiveLiteralInfo(key = "String\$arg-0\$call-set\$branch\$if-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 4059)
    fun `String$arg_0$call_set$branch$if_2$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `setProviderInstanceName`
        }
        var state = setProviderInstanceNameState
        if (state == null) {
            state = liveLiteral("String\$arg-0\$call-set\$branch\$if-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `setProviderInstanceName`)
            setProviderInstanceNameState = state
        }
        return state.value
    }

    /**
     * Message accessors use the same key scheme with arg-1$call-d. While disabled, each returns
     * its default text unchanged; here that is providerInstanceNotNullMessage.
     */
    @LiveLiteralInfo(key = "String\$arg-1\$call-d\$branch\$if\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 1849)
    fun `String$arg_1$call_d$branch$if$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `providerInstanceNotNullMessage`
        }
        var state = providerInstanceNotNullMessageState
        if (state == null) {
            state = liveLiteral("String\$arg-1\$call-d\$branch\$if\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `providerInstanceNotNullMessage`)
            providerInstanceNotNullMessageState = state
        }
        return state.value
    }

    /**
     * The key ends in if-2$try. With the flag on, the first call caches the State for it in
     * hookSuccessMessageState, and later calls read only that State.
     */
    @LiveLiteralInfo(key = "String\$arg-1\$call-d\$branch\$if-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 4127)
    fun `String$arg_1$call_d$branch$if_2$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `hookSuccessMessage`
        }
        var state = hookSuccessMessageState
        if (state == null) {
            state = liveLiteral("String\$arg-1\$call-d\$branch\$if-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `hookSuccessMessage`)
            hookSuccessMessageState = state
        }
        return state.value
    }

    /**
     * The key contains else$if$val-getProviderClassMethod, which keeps it separate from the if-2
     * message keys next to it, so each message keeps its own State.
     */
    @LiveLiteralInfo(key = "String\$arg-1\$call-d\$else\$if\$val-getProviderClassMethod\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 2266)
    fun `String$arg_1$call_d$else$if$val_getProviderClassMethod$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `noHookNeededMessage`
        }
        var state = noHookNeededMessageState
        if (state == null) {
            state = liveLiteral("String\$arg-1\$call-d\$else\$if\$val-getProviderClassMethod\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `noHookNeededMessage`)
            noHookNeededMessageState = state
        }
        return state.value
    }

    /**
     * Defaults to hookFailedMessage. Like hookSuccessMessage two accessors up, its key differs
     * only after call-d, in else versus branch.
     */
    @LiveLiteralInfo(key = "String\$arg-1\$call-d\$else\$if-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 4192)
    fun `String$arg_1$call_d$else$if_2$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `hookFailedMessage`
        }
        var state = hookFailedMessageState
        if (state == null) {
            state = liveLiteral("String\$arg-1\$call-d\$else\$if-2\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `hookFailedMessage`)
            hookFailedMessageState = state
        }
        return state.value
    }

    /**
     * The key begins with String$branch$when rather than an argument position. Lookup, caching in
     * emptyErrorMessageState and the disabled fallback to emptyErrorMessage still follow the same
     * steps.
     */
    @LiveLiteralInfo(key = "String\$branch\$when\$arg-1\$call-e\$catch\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 4290)
    fun `String$branch$when$arg_1$call_e$catch$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `emptyErrorMessage`
        }
        var state = emptyErrorMessageState
        if (state == null) {
            state = liveLiteral("String\$branch\$when\$arg-1\$call-e\$catch\$fun-hookWebView\$class-SkinPluginDialogFragment", `emptyErrorMessage`)
            emptyErrorMessageState = state
        }
        return state.value
    }

    /**
     * The last accessor is keyed by set-chromiumMethodNameStr. Like all twenty accessors here, it
     * returns createMethodName directly when disabled and otherwise the State cached in
     * createMethodNameState.
     */
    @LiveLiteralInfo(key = "String\$set-chromiumMethodNameStr\$branch\$if\$branch\$if\$else\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", offset = 3581)
    fun `String$set_chromiumMethodNameStr$branch$if$branch$if$else$if_1$try$fun_hookWebView$class_SkinPluginDialogFragment`(): String {
        if (!isLiveLiteralsEnabled) {
            return `createMethodName`
        }
        var state = createMethodNameState
        if (state == null) {
            state = liveLiteral("String\$set-chromiumMethodNameStr\$branch\$if\$branch\$if\$else\$if-1\$try\$fun-hookWebView\$class-SkinPluginDialogFragment", `createMethodName`)
            createMethodNameState = state
        }
        // Returns the cached State's value even when that State was seeded from create long
        // before; nothing in this object re-seeds it from createMethodName.
        return state.value
    }
}
