/*
 * Shows AppWidgetProviderInfo entries as rows that each display the provider's icon and label.
 * onCreateViewHolder inflates item_widget_list for each row, CwpViewHolder looks up the two views
 * once, and onBindViewHolder hands each item to setData.
 */
package com.lannoro.auto.business.widget.adapters

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.business.widget.ui.R

class ChooseWidgetPanelListAdapter : BaseQuickAdapter<AppWidgetProviderInfo, ChooseWidgetPanelListAdapter.CwpViewHolder>() {


    class CwpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

        fun setData(info: AppWidgetProviderInfo) {
            // A density of 0 asks for the default density rather than a specific one.
            ivImage.setImageDrawable(info.loadIcon(itemView.context, 0))
            tvTitle.text = info.loadLabel(itemView.context.packageManager)
        }
    }

    /**
     * The item is nullable in the BaseQuickAdapter signature, and a null item leaves the recycled
     * holder showing its previous icon and title, because nothing is reset.
     */
    override fun onBindViewHolder(holder: CwpViewHolder, position: Int, item: AppWidgetProviderInfo?) {
        if (item != null) {
            holder.setData(item)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): CwpViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the view itself, while parent
        // still supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_widget_list, parent, false)
        return CwpViewHolder(view)
    }

}
