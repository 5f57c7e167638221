/*
 * Builds banner rows entirely in code, with no layout file. Each holder wraps a RoundedImageView
 * 300 dp wide that matches its parent's height, with four equal corner radii and center-crop
 * scaling. Binding sets ic_test_img at every position without reading the LocalMusicData item.
 */
package com.lannoro.auto.business.music.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannoro.auto.business.music.datas.LocalMusicData
import com.lannoro.auto.business.music.ui.R
import com.lannoro.auto.framework.ext.DisplayUtil
import com.makeramen.roundedimageview.RoundedImageView

class PhoneMusicBannerAdapter(datas: MutableList<LocalMusicData>) :
    BaseQuickAdapter<LocalMusicData, PhoneMusicBannerAdapter.PhoneMusicBannerHolder>(datas) {

    override fun onBindViewHolder(
        holder: PhoneMusicBannerHolder,
        position: Int,
        item: LocalMusicData?
    ) {
        // The as? cast yields null instead of throwing when the view is not a RoundedImageView,
        // and the ?. call then skips setting the image.
        val imageView = holder.itemView as? RoundedImageView
        imageView?.setImageResource(R.drawable.ic_test_img)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PhoneMusicBannerHolder {
        val imageView = RoundedImageView(parent.context, null)

        //设置布局
        val params = LinearLayout.LayoutParams(
            DisplayUtil.dpToPx(300f).toInt(),
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params

        //设置圆角弧度
        imageView.setCornerRadius(6f, 6f, 6f, 6f)
        //按比例缩放并截取中间
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return PhoneMusicBannerHolder(imageView)
    }

    class PhoneMusicBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
