package com.lannoro.vis.applications.eagvislauncher.model;

import android.graphics.drawable.Drawable;

/**
 * One app of the card chooser: its name, icon and package.
 */
public class Map {

    private String title;
    private Drawable imageDrawable;
    private String packageName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
