/*
 * Serializable holder for one file entry: its display name, its path and a Bitmap, each read and
 * written through plain getters and setters.
 */
package com.lannoro.vis.applications.eagvisresmanager.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 文件bean类
 */

public class OtherBean implements Serializable{
    private String otherName;
    private String otherPath;
    private Bitmap otherBitmap;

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
