/*
 * Lists purchasable skins in a RecyclerView through BaseQuickAdapter, binding the name, both
 * prices, the currency sign, the stock count and a cover image for each SkinData. The button row
 * of each item is delegated to SkinAdapterBtnHelper. Its state comes from the item's price and
 * purchase flag plus usingSkinId and usingSkinCode, which must be set before binding for the
 * in-use marker to be right. Buy and use clicks and raw touches are forwarded to the registered
 * OnSkinManageListener and are dropped when none is set. setData, addData and clearData replace
 * the items list and send range notifications instead of a full refresh.
 */
package com.lannoro.auto.business.skinshop.adapter

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.business.skinshop.listener.OnSkinManageListener
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.config.GlobalProperty
import com.makeramen.roundedimageview.RoundedImageView

class SkinManageAdapter() :
    BaseQuickAdapter<QuerySkinApi.SkinData, SkinManageAdapter.SkinManageHolder>() {
    private var onAdapterClickListener: OnSkinManageListener<QuerySkinApi.SkinData>? = null

    var usingSkinId: String = "" //正在使用皮肤Id
    var usingSkinCode: String = "" //正在使用皮肤code

    fun setOnAdapterClickListener(onAdapterClickListener: OnSkinManageListener<QuerySkinApi.SkinData>) {
        this.onAdapterClickListener = onAdapterClickListener
    }

    /**
     * The size is read before the list is emptied so the removal range covers every old row; an
     * empty list gives a zero-length range.
     */
    fun clearData() {
        val size = items.size
        items = emptyList()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Clearing first sends a removal for all old rows, and then every new row is announced as
     * inserted from index 0.
     */
    fun setData(list: List<QuerySkinApi.SkinData>) {
        clearData()
        val size = list.size
        items = list
        notifyItemRangeInserted(0, size)
    }

    /**
     * A new list is built by concatenation, and only the appended range is notified, starting at
     * the old size. For example, 10 items plus 5 inserts positions 10 to 14.
     */
    fun addData(list: List<QuerySkinApi.SkinData>) {
        val size = items.size
        items = items + list
        notifyItemRangeInserted(size, list.size)
    }

    //下载进度
    fun notifyDownloadProgress(url: String, bytesRead: Long, contentLength: Long, downloadComplete: Boolean) {
        val skinData = items.firstOrNull { it.themeUrl == url }
        val index = items.indexOf(skinData)
    }

    /**
     * A null item binds nothing, so a recycled holder keeps what it showed before. needBuy is true
     * for any non-zero discountPrice, and isRealBuy only when isBuy is 1, so a 0.0 price or a
     * bought skin shows the use button. The click callbacks read the item again by layoutPosition
     * at click time instead of capturing this item.
     */
    override fun onBindViewHolder(holder: SkinManageHolder, position: Int, item: QuerySkinApi.SkinData?) {
        //非空
        item?.run {
            //设置TextView 删除线
            holder.tvDeprecatedCoin?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            holder.tvSkinName?.text = productName
            holder.tvDeprecatedCoin?.text = originalPrice.toString()
            holder.tvSkinPrice?.text = discountPrice.toString()
            // The currency sign depends only on the region flag, not on any field of the item.
            holder.tvUnit?.text = if (GlobalProperty.isInternational()) "$" else "¥"
            holder.tvSkinDownloadNum?.text = stock.toString()

            //下载背景图
            holder.ivBg?.let {
                Glide.with(it.context).asBitmap().load(productCoverImgUrl).into(it)
            }

            //触屏调用点击接口
            holder.itemView.setOnTouchListener { v, event ->
                Log.d("JKRecyclew--->", "item on Touch")
                // The listener receives every touch event on the row, including down, move and up.
                onAdapterClickListener?.onItemTouch(v,event)
                false // 不阻塞事件
            }

            //设置按钮样式---事件在里面
            holder.appStoreInstallBtnHelper.setStatus(
                needBuy = discountPrice != 0.0,
                isRealBuy = isBuy == 1 ,
                using = SkinStorageUtils.isUsingSkin(usingSkinId, usingSkinCode, productCode, id),
                needBuyCallback={
                    onAdapterClickListener?.onBuySkin(it, holder.layoutPosition, items[holder.layoutPosition])
                },
                useCallback= {
                    onAdapterClickListener?.onUseSkin(it, holder.layoutPosition, items[holder.layoutPosition])
                }
            )
        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): SkinManageHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.skin_item_ps, parent, false)
        return SkinManageHolder(view)
    }

    /**
     * Each view is looked up once per holder and typed nullable, so a layout lacking one of the
     * ids leaves that field null and binding skips it.
     */
    class SkinManageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSkinName = itemView.findViewById<TextView?>(R.id.tvSkinName)
        val tvSkinPrice = itemView.findViewById<TextView?>(R.id.tvSkinPrice)
        val tvDeprecatedCoin = itemView.findViewById<TextView?>(R.id.tvDeprecatedCoin)
        val tvSkinDownloadNum = itemView.findViewById<TextView?>(R.id.tvSkinDownloadNum)

        /**
         * Creating the helper hides all its buttons and the progress bar until the first setStatus
         * call.
         */
        val appStoreInstallBtnHelper = SkinAdapterBtnHelper(itemView)

        val ivBg = itemView.findViewById<RoundedImageView?>(R.id.ivBg)
        /**
         * This view shows the currency sign set during binding.
         */
        val tvUnit = itemView.findViewById<TextView?>(R.id.textView6)
    }

}
