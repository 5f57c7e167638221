package com.lannoro.auto.player.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads a song cover for the player's notification. The callback gets null when loading fails. */
interface ImageLoaderStrategy {
    fun loadImage(context: Context, url: String, callback: (Bitmap?) -> Unit)
}

class GlideImageLoader : ImageLoaderStrategy {
    override fun loadImage(context: Context, url: String, callback: (Bitmap?) -> Unit) {
        Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)
            override fun onLoadFailed(errorDrawable: Drawable?) = callback(null)
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
