/*
 * Binds address-history entries, showing each destination's name and, when there is one, its
 * address.
 */
package com.lannoro.auto.business.amap.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.NaviSettingHistoryEntity
import com.lannoro.auto.business.sdk.gd.ui.R

class NaviSettingHistoryAdapter(datas: MutableList<NaviSettingHistoryEntity> = mutableListOf()) :
    BaseQuickAdapter<NaviSettingHistoryEntity, QuickViewHolder>(datas) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.fragment_navi_setting_rlv_history_adr_item, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: NaviSettingHistoryEntity?) {
        item?.let {
            // A null endAdr shows an empty name. The address row is hidden only for an empty
            // string, so a null address leaves it visible with empty text.
            holder.setText(R.id.tv_adr_name, item.endAdr?.name ?: "")
                .setText(R.id.tv_adr_content, item.endAdr?.address ?: "")
                .setGone(R.id.tv_adr_content, item.endAdr?.address?.isEmpty() == true)
        }
    }
}
