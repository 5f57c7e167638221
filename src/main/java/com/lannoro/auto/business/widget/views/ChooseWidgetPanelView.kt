/*
 * Shows a widget picker panel inside parent once the observed lifecycle reaches onCreate. The
 * layout is inflated at construction, its list is filled from WidgetCustomPickPageManager, and it
 * replaces whatever parent held. Picking an item hands the provider to onAppWidgetProviderInfo,
 * then animates the panel closed and empties parent. The close button does the same without
 * reporting a choice.
 */
package com.lannoro.auto.business.widget.views

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannoro.auto.business.widget.adapters.ChooseWidgetPanelListAdapter
import com.lannoro.auto.business.widget.extensions.widgetAnimClose
import com.lannoro.auto.business.widget.extensions.widgetAnimOpen
import com.lannoro.auto.business.widget.ui.R
import com.lannoro.auto.business.widget.viewu.WidgetCustomPickPageManager

class ChooseWidgetPanelView(private val context: Context, val parent: ViewGroup) :
    DefaultLifecycleObserver {
    /**
     * Does nothing until a caller assigns a handler.
     */
    var onAppWidgetProviderInfo: (appWidgetProviderInfo: AppWidgetProviderInfo) -> Unit = {}
    /**
     * Lazy lookups read layoutView only on first access, after the constructor has assigned it,
     * even though layoutView is declared further down.
     */
    private val btnClose: View by lazy {
        layoutView.findViewById<View>(R.id.btnClose)
    }

    private val adapter: ChooseWidgetPanelListAdapter by lazy {
        ChooseWidgetPanelListAdapter().apply {
            // The choice is reported before the close animation starts, so the handler runs while
            // the panel is still showing.
            this.setOnItemClickListener { _, _, position ->
                onAppWidgetProviderInfo(getItem(position) as AppWidgetProviderInfo)
                widgetAnimClose(parent) {
                    parent.removeAllViews()

                }
            }

        }
    }

    private val rvList: RecyclerView by lazy {
        layoutView.findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * attachToRoot is false, so the panel stays off screen until onCreate adds it to parent.
     */
    private var layoutView: View = LayoutInflater.from(context).inflate(
        R.layout.layout_widget_padel,
        parent, false
    )

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        widgetAnimOpen(parent) {

        }
        val appWidgetProviderInfoList =
            WidgetCustomPickPageManager.getAppWidgetProviderInfoList()
        rvList.adapter = adapter
        adapter.addAll(appWidgetProviderInfoList)
        // Clearing parent first leaves the panel as its only child.
        parent.removeAllViews()
        parent.addView(layoutView)
        onClick()
    }

    private fun onClick() {
        btnClose.setOnClickListener {
            widgetAnimClose(parent) {
                parent.removeAllViews()
            }
        }
    }

}
