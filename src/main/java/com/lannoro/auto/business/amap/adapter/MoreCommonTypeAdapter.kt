/*
 * Shows a mixed list of entries in two view types: section headers and items with an optional
 * icon. onItemViewType picks the type from each entry's isSection(). Both binders read the day or
 * night state from NightModeUtils while binding, so onChange re-binds every row to apply a theme
 * switch.
 */
package com.lannoro.auto.business.amap.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lannoro.auto.business.amap.entity.MoreCommonTypeEntity
import com.lannoro.auto.business.amap.nightmode.NightModeUtils
import com.lannoro.auto.business.amap.nightmode.interfaces.NightObserver
import com.lannoro.auto.business.amap.util.ColorUtils
import com.lannoro.auto.business.sdk.gd.ui.R

/**
 * 更多常用行为类型适配器
 */
class MoreCommonTypeAdapter(data: MutableList<MoreCommonTypeEntity>) :
    BaseMultiItemAdapter<MoreCommonTypeEntity>(data), NightObserver {

    companion object {
        /**
         * These are private view-type keys. They only need to differ from each other, because
         * onItemViewType returns one of them for every position.
         */
        private const val ITEM_TYPE = 10
        private const val SECTION_TYPE = 11
    }

    init {
        /**
         * 设置Multi类型实现方式
         * 集成[OnMultiItemAdapterListener]
         */
        addItemType(
            ITEM_TYPE,
            object :
                OnMultiItemAdapterListener<MoreCommonTypeEntity, QuickViewHolder> {

                /**
                 * 创建ViewHolder，要求返回[QuickViewHolder]
                 * @param context Context
                 * @param parent ViewGroup
                 * @param viewType Int
                 * @return QuickViewHolder
                 */
                @SuppressLint("CheckResult")
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                    return QuickViewHolder(R.layout.fragment_more_common_type_rlv_item, parent)
                }

                /**
                 * 绑定赋值
                 * @param holder QuickViewHolder
                 * @param position Int
                 * @param item T?
                 */
                override fun onBind(
                    holder: QuickViewHolder,
                    position: Int,
                    item: MoreCommonTypeEntity?
                ) {
                    // A null item leaves the recycled holder showing whatever it was last bound
                    // with.
                    if (null == item) return
                    // The night and day choice is made on every bind, not stored, which is why a
                    // full notify is enough to restyle visible rows.
                    val background =
                        if (NightModeUtils.instance.isNight) R.drawable.shape_fof1f2_10_night else R.drawable.shape_10_bg_white_day
                    //文字颜色
                    val textColor = if (NightModeUtils.instance.isNight) R.color.title_color_night else R.color.title_color_day
                    holder.setText(R.id.title, item.name)
                        .setTextColor(R.id.title, ColorUtils.getColor(textColor))
                        .setBackgroundResource(R.id.layout, background)
                    // An imageResourceIcon of -1 means there is no icon. The view is hidden, and
                    // setImageResource is skipped so -1 is never used as a resource id.
                    holder.setGone(R.id.icon, item.imageResourceIcon == -1)

                    if (item.imageResourceIcon != -1) {
                        holder.setImageResource(R.id.icon, item.imageResourceIcon)
                    }

                }

            }
        )

        // Section rows show only sectionTitle with a theme text color and keep the background from
        // their own layout.
        addItemType(SECTION_TYPE,
            object :
                OnMultiItemAdapterListener<MoreCommonTypeEntity, QuickViewHolder> {

                /**
                 * 创建ViewHolder，要求返回[QuickViewHolder]
                 * @param context Context
                 * @param parent ViewGroup
                 * @param viewType Int
                 * @return QuickViewHolder
                 */
                @SuppressLint("CheckResult")
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                    return QuickViewHolder(R.layout.fragment_more_common_type_section, parent)
                }

                /**
                 * 绑定赋值
                 * @param holder QuickViewHolder
                 * @param position Int
                 * @param item T?
                 */
                override fun onBind(
                    holder: QuickViewHolder,
                    position: Int,
                    item: MoreCommonTypeEntity?
                ) {
                    if (null == item) return
                    //文字颜色
                    val textColor =
                        if (NightModeUtils.instance.isNight) R.color.title_color_night else R.color.title_color_day
                    holder.setText(R.id.title, item.sectionTitle)
                        .setTextColor(R.id.title, ColorUtils.getColor(textColor))
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    // Returning true makes a section header span all columns when the list uses a
                    // grid layout manager.
                    return true
                }

            }
        )
            //绑定Multi类型处理器.
            //调用此方法后,将会触发 BaseMultiItemAdapter.onBind 自动绑定ViewHolder与数据的关联
            .onItemViewType { position, list ->
                if (list[position].isSection()) {
                    // For example, if only the first entry has isSection() true, position 0 uses
                    // the section layout and every later position uses the item layout.
                    SECTION_TYPE
                }else {
                    ITEM_TYPE
                }
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onChange(isNight: Boolean) {
        notifyDataSetChanged()
    }
}
