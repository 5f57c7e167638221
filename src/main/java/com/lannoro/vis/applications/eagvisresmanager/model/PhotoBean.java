package com.lannoro.vis.applications.eagvisresmanager.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A picture in the Pictures folder: path, name and its thumbnail.
 */
public class PhotoBean implements Serializable {
    private String photoPath;
    private String photoName;
    private Bitmap photoBitmap;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }
}
