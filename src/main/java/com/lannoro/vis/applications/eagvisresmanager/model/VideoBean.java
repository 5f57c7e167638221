package com.lannoro.vis.applications.eagvisresmanager.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A video in the Movies folder: id, path, name and its thumbnail.
 */
public class VideoBean implements Serializable {
    private String videoId;
    private String videoPath;
    private String videoName;
    private Bitmap videoBitmap;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Bitmap getVideoBitmap() {
        return videoBitmap;
    }

    public void setVideoBitmap(Bitmap videoBitmap) {
        this.videoBitmap = videoBitmap;
    }
}
