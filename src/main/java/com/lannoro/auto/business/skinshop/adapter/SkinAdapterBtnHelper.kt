/*
 * Drives the status controls of one skin list item: a buy button, a use button, an in-use marker
 * and a download progress bar. Each view is looked up once and may be absent from the layout, so
 * every access is null-safe. setStatus hides all four and then shows at most one button, wiring
 * its click to the matching callback.
 */
package com.lannoro.auto.business.skinshop.adapter

import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.framework.ext.onClick

class SkinAdapterBtnHelper(view: View) {
    val btnNeedBuy: Button? = view.findViewById<Button>(R.id.btnNeedBuy)?.apply { visibility = View.GONE }
    val btnDownloadedUsing: Button? = view.findViewById<Button>(R.id.btnDownloadedUsing)?.apply { visibility = View.GONE }
    val btnUsing: Button? = view.findViewById<Button>(R.id.btnUsing)?.apply { visibility = View.GONE }
    val pbDownloading: ProgressBar? = view.findViewById<ProgressBar>(R.id.pbDownloading)?.apply { visibility = View.GONE }


    fun setStatus(
        needBuy: Boolean = false, //是否需要付费
        isRealBuy: Boolean = false, //是否已经购买
        using: Boolean = false,//正在使用
        needBuyCallback: (View) -> Unit={},
        useCallback: (View) -> Unit={},
    ) {
        // All four are hidden first because RecyclerView reuses holders, and a reused holder would
        // otherwise keep the previous item's state.
        btnNeedBuy?.visibility = View.GONE
        btnDownloadedUsing?.visibility = View.GONE
        btnUsing?.visibility = View.GONE
        pbDownloading?.visibility = View.GONE

        // Branch order decides the state: in use wins, a free or already bought skin shows the use
        // button, and only an unbought paid skin shows buy. For example, needBuy=true,
        // isRealBuy=false and using=false show the buy button.
        when {
            using -> btnUsing?.visibility = View.VISIBLE
            !needBuy || isRealBuy -> {
                btnDownloadedUsing?.visibility = View.VISIBLE
                btnDownloadedUsing?.onClick(500) { useCallback(it) }
            }
            else -> {
                btnNeedBuy?.visibility = View.VISIBLE
                btnNeedBuy?.onClick(500) { needBuyCallback(it) }
            }
        }
    }

    /**
     * Progress is on a 0 to 100 scale. setStatus always hides the bar, so setting progress alone
     * does not make it visible.
     */
    fun setProgress(progress: Int) {
        pbDownloading?.max = 100
        pbDownloading?.progress = progress
    }
}
