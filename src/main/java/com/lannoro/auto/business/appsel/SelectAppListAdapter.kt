package com.lannoro.auto.business.appsel

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.select.app.dialog.ui.R
import com.lannoro.auto.xxutils.xbean.ELAppInfoData

/**
 * The app pickers' list: one icon and name per app.
 */
class SelectAppListAdapter(list: List<ELAppInfoData>) : BaseQuickAdapter<ELAppInfoData, QuickViewHolder>(list) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_select_app, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ELAppInfoData?) {
        holder.getView<ImageView>(R.id.ivIcon).setImageDrawable(item?.icon)
        holder.setText(R.id.tvName, item?.appName)
    }
}
