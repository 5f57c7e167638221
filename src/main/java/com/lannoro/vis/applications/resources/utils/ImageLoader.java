package com.lannoro.vis.applications.resources.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads network images into views (Glide).
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImageView(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
