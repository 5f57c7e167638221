/*
 * Moves an auto-scrolling carousel forward by one item on each run, then posts itself again after
 * the shared delay. This makes a repeating chain that ends once the view is gone or its running or
 * canRun flag is false. The view is held weakly, so this task does not keep it alive.
 */
package com.lannoro.auto.business.skinshop.component

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollTask(recyclerView: AutoScrollRecyclerView,
                   layoutManager: CarouselLayoutManager) : Runnable {

    //使用弱引用持有外部类引用->防止内存泄漏
    private var mReference: WeakReference<AutoScrollRecyclerView>? = WeakReference(recyclerView)

    private var mLayoutManager: CarouselLayoutManager? = layoutManager

    override fun run() {
        val recyclerView = mReference?.get()
        Log.d("JKRecyclew--->", " auto scrool by run : ${recyclerView?.running} ")
        // This is the only path that reposts the task. If the view is gone or a flag is false,
        // nothing is posted and the chain stops.
        if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
            val itemCount = recyclerView.adapter?.itemCount
            //获取当前中间itemPosition的位置
            val centerItemPosition = mLayoutManager?.centerItemPosition!!
            Log.d("JKRecyclew--->", " centerItemPosition : $centerItemPosition ; count : $itemCount")
            // Both branches pick the same target, which wraps around. With 5 items, a center of 2
            // gives 3, and a center of 4 gives 0.
            if (mLayoutManager?.orientation != RecyclerView.HORIZONTAL) {
                //竖直滚动
                recyclerView.smoothScrollToPosition(if (centerItemPosition < itemCount!! - 1) centerItemPosition + 1 else 0)
            } else {
                //水平滚动(使用系统)
                val nextPosition = if (centerItemPosition < itemCount!! - 1) centerItemPosition + 1 else 0
                recyclerView.smoothScrollToPosition(nextPosition)
                Log.d("JKRecyclew--->", " auto scrool by smoothScrollToPosition to : $nextPosition")
            }
            // This posts the view's own autoPollTask, which init set to this instance.
            recyclerView.postDelayed(recyclerView.autoPollTask!!, AutoScrollRecyclerView.delayTime)
        }
    }
}
