package com.lannoro.auto.business.dact.cmapp

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.dact.R
import com.lannoro.auto.business.dact.layout.LayoutConfig

/**
 * The dock's common apps and its "Add"/"Remove" actions, as icons of the configured size.
 */
class CommonApplicationsAdapter(items: MutableList<AppData>) : BaseQuickAdapter<AppData, QuickViewHolder>(items) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(if (LayoutConfig.isLandSpaceScreen) R.layout.item_app_com else R.layout.item_app_port_com, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppData?) {
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            it.rightMargin = LayoutConfig.getCommonAppItemGap(true)
            it.bottomMargin = LayoutConfig.getCommonAppItemGap(false)
            holder.itemView.layoutParams = it
        }
        val logo = holder.getView<ImageView>(R.id.ivAppLogo)
        val size = LayoutConfig.getCommonAppItemSize()
        logo.layoutParams = logo.layoutParams.apply { width = size; height = size }
        when (item?.addOrRemove) {
            1 -> logo.setImageResource(R.drawable.ic_dock_add_app)
            2 -> logo.setImageResource(R.drawable.ic_dock_remove_app)
            else -> logo.setImageBitmap(item?.appLogo)
        }
    }

    override fun getItemId(position: Int): Long = items[position].let { "${it.appPkg}/${it.appActivityClass}/${it.itemType}" }.hashCode().toLong()
}
