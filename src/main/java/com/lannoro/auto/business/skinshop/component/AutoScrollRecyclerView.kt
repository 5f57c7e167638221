/*
 * RecyclerView whose start and stop methods drive an AutoPollTask. init must run first, because it
 * creates the task that start posts.
 */
package com.lannoro.auto.business.skinshop.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class AutoScrollRecyclerView @JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var mLayoutManager: CarouselLayoutManager? = null

    var autoPollTask: AutoPollTask? = null
    //是否运行
    var running: Boolean = false
    //是否可运行
    var canRun: Boolean = false

    companion object {
        /**
         * Milliseconds between scroll steps, used by start and by each AutoPollTask run.
         */
        const val delayTime: Long = 2000
    }

    // This ties the task to this view and the given layout manager.
    fun init(layoutManager: CarouselLayoutManager) {
        mLayoutManager = layoutManager
        autoPollTask = AutoPollTask(this, layoutManager)
    }

    // Stopping first clears any pending callback, so a repeated start leaves one chain, not two.
    // The first step comes after delayTime.
    fun start() {
        if (running) {
            stop()
        }
        canRun = true
        running = true
        Log.d("JKRecyclew--->", " auto scrool by start : $running ")
        postDelayed(autoPollTask, delayTime)
    }

    // canRun stays true here, so only running blocks further steps until start is called again.
    fun stop() {
        running = false
        Log.d("JKRecyclew--->", " auto scrool by stop : $running ")
        removeCallbacks(autoPollTask)
    }
}
