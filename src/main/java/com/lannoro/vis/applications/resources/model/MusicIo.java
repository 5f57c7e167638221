package com.lannoro.vis.applications.resources.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One song of a music list: the car's own files or a phone's list ({@code IP} says whose).
 * {@code time} is the length in milliseconds as text; {@code url} is the path on its device.
 */
public class MusicIo implements Parcelable, Serializable {

    private int id;
    private String title;
    private String artist;
    private String album;
    private int albumId;
    private String url;
    private String size;
    private String time;
    private String egvisUrl;
    private String IP;

    public MusicIo() {
    }

    protected MusicIo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        albumId = in.readInt();
        url = in.readString();
        size = in.readString();
        time = in.readString();
        egvisUrl = in.readString();
        IP = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeInt(albumId);
        dest.writeString(url);
        dest.writeString(size);
        dest.writeString(time);
        dest.writeString(egvisUrl);
        dest.writeString(IP);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicIo> CREATOR = new Creator<MusicIo>() {
        @Override
        public MusicIo createFromParcel(Parcel in) {
            return new MusicIo(in);
        }

        @Override
        public MusicIo[] newArray(int size) {
            return new MusicIo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEgvisUrl(String egvisUrl) {
        this.egvisUrl = egvisUrl;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }
}
