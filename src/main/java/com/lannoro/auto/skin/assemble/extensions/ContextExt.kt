/*
 * Finds the skin fragment by tag in the hosting activity and runs coroutine work tied to that
 * fragment's view lifecycle. Every helper goes through assembleFragment. When no fragment is
 * found, each helper returns null or does nothing. Work that is launched is cancelled when the
 * fragment's view is destroyed.
 */
package com.lannoro.auto.skin.assemble.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun Context.lifecycle(): Lifecycle? {
    return assembleFragment()?.lifecycle
}

fun Context.lifecycleScope(): LifecycleCoroutineScope? {
    return assembleFragment()?.lifecycleScope
}

fun Context.viewLifecycleOwner(): LifecycleOwner? {
    // Throws while the fragment has no view, as Fragment's viewLifecycleOwner does.
    return assembleFragment()?.viewLifecycleOwner
}

fun <T> Context.flowWithLifecycle(flow: Flow<T>?, block: suspend CoroutineScope.(T) -> Unit) {
    flow ?: return
    val lifecycleOwner = this@flowWithLifecycle.viewLifecycleOwner() ?: return
    lifecycleOwner.lifecycleScope.launch {
        // Collection runs only while the view is at least STARTED. It stops on stop and starts
        // anew on each restart.
        flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
            block(it)
        }
    }
}

fun <T> Context.attrWithLifecycle(attr: T?, block: suspend CoroutineScope.(T) -> Unit) {
    attr ?: return
    val lifecycleOwner = this@attrWithLifecycle.viewLifecycleOwner() ?: return
    lifecycleOwner.lifecycleScope.launch {
        block(attr)
    }
}

fun Context.attrWithLifecycle(block: suspend CoroutineScope.() -> Unit) {
    val lifecycleOwner = this@attrWithLifecycle.viewLifecycleOwner() ?: return
    lifecycleOwner.lifecycleScope.launch {
        block()
    }
}

// The context is expected to be the hosting FragmentActivity of the skin fragment.
fun Context.assembleFragment(): Fragment? {
    val fragmentManager = (this as FragmentActivity).supportFragmentManager
    return fragmentManager.findFragmentByTag("SkinFragmentTagxx124")
}

/**
 * The getter runs on every read, so each access builds a new, separate flow seeded with the
 * receiver; keep the result to share it.
 */
val <T> T.assembleFlow: MutableStateFlow<T>
    get() = MutableStateFlow(this)
