/*
 * Holds the name, path and optional bitmap of one entry in the other-files folder.
 * FileActivity.getOtherFile sets only the name and path and leaves the bitmap null.
 */
package com.lannoro.vis.applications.eagvisresmanager.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class OtherBean implements Serializable {
    private String otherName ;
    private String otherPath ;
    private Bitmap otherBitmap ;

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherPath() {
        return otherPath;
    }

    public void setOtherPath(String otherPath) {
        this.otherPath = otherPath;
    }

    public Bitmap getOtherBitmap() {
        return otherBitmap;
    }

    public void setOtherBitmap(Bitmap otherBitmap) {
        this.otherBitmap = otherBitmap;
    }
}
