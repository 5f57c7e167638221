/*
 * Shows a list of drawable resource IDs as fixed-size, rounded, center-cropped images.
 * onCreateViewHolder builds one RoundedImageView per item and wraps it in a
 * PhoneMusicBannerAdapter.PhoneMusicBannerHolder. onBindViewHolder then puts the item's resource
 * ID into that view.
 */
package com.lannoro.auto.business.music.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.framework.ext.DisplayUtil
import com.makeramen.roundedimageview.RoundedImageView

class PhoneMusicBannerTestAdapter (datas: MutableList<Int>)
    : BaseQuickAdapter<Int, PhoneMusicBannerAdapter.PhoneMusicBannerHolder>(datas) {

    /**
     * Each item is a drawable resource ID. A null item throws at the !! before any image is set.
     */
    override fun onBindViewHolder(holder: PhoneMusicBannerAdapter.PhoneMusicBannerHolder, position: Int, item: Int?) {
        val imageView = holder.itemView
        // Only a RoundedImageView item view gets an image; any other view is left unchanged. Views
        // from onCreateViewHolder here pass this check.
        if (imageView is RoundedImageView) {
            imageView.setImageResource(item!!)
        }
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PhoneMusicBannerAdapter.PhoneMusicBannerHolder {
        val imageView = RoundedImageView(parent.context, null)
        // Both sides are dpToPx(280f) truncated to Int, so every item is the same square whatever
        // the parent's size.
        imageView.layoutParams = LinearLayout.LayoutParams(
            DisplayUtil.dpToPx(280f).toInt(),
            DisplayUtil.dpToPx(280f).toInt()
        )
        // All four corners get the same radius, and CENTER_CROP fills the square before the
        // corners are rounded.
        imageView.setCornerRadius(6f, 6f, 6f, 6f)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return PhoneMusicBannerAdapter.PhoneMusicBannerHolder(imageView)
    }



    class PhoneMusicBannerTestAdapter(itemView: View) : RecyclerView.ViewHolder(itemView)

}
