package com.lannoro.auto.http.easy.lifecycle

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import okhttp3.Call

/**
 * Ties one request to its owner: the current [call] is cancelled when the owner is destroyed, and
 * callbacks run on the main thread only while the owner lives.
 */
internal class HttpLifecycle(private val owner: LifecycleOwner) : LifecycleEventObserver {

    @Volatile
    var call: Call? = null

    init {
        MAIN.post { if (alive()) owner.lifecycle.addObserver(this) else call?.cancel() }
    }

    private fun alive() = owner.lifecycle.currentState != Lifecycle.State.DESTROYED

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            call?.cancel()
            owner.lifecycle.removeObserver(this)
        }
    }

    /** Runs [block] on the main thread while the owner lives. */
    fun post(block: () -> Unit) {
        MAIN.post { if (alive()) block() }
    }

    /** Runs the last callback [block] and stops watching the owner. */
    fun finish(block: () -> Unit) {
        MAIN.post {
            owner.lifecycle.removeObserver(this)
            if (alive()) block()
        }
    }

    companion object {
        val MAIN = Handler(Looper.getMainLooper())
    }
}
