package com.lannoro.vis.applications.eagvisresmanager.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A song in the Music folder: name, path and its embedded cover (null when it has none).
 */
public class MusicBean implements Serializable {
    private String musicName;
    private String musicPath;
    private Bitmap musicBitmap;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public Bitmap getMusicBitmap() {
        return musicBitmap;
    }

    public void setMusicBitmap(Bitmap musicBitmap) {
        this.musicBitmap = musicBitmap;
    }
}
