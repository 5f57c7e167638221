/*
 * Binds a list of DeviceData to rows inflated from item_device. The holder keeps no view
 * references and binding writes nothing, so every row shows the layout exactly as inflated,
 * whatever its item.
 */
package com.lannoro.auto.business.music.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.business.music.datas.DeviceData
import com.lannoro.auto.business.music.ui.R

/**
 * items defaults to a new empty list, which is also passed to the base adapter.
 */
class DevicesAdapter(override var items: List<DeviceData> = mutableListOf()) :
    BaseQuickAdapter<DeviceData, DevicesAdapter.VHolder>(items) {

    class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, position: Int, item: DeviceData?) {
    }

}
