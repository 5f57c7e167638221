/*
 * Holds metadata for one media file, with every attribute kept as a String. All fields end in "_",
 * so EagEntity maps them to JSON keys such as "title" and "duration". setDeclaredFields reads each
 * one with getString, and a JSON object missing one of these keys stops the filling at that field.
 * The fields are package-private, and reflection reaches them through setAccessible.
 */
package com.lannoro.vis.entity;

public class MediaFileEntity extends EagEntity {

    String index_ = "";
    String title_ = "";
    String album_ = "";
    String mime_ = "";
    String artist_ = "";
    /**
     * Duration starts as "0" while every other attribute starts empty.
     */
    String duration_ = "0";
    String bitrate_ = "";
    String samplerate_ = "";
    String date_ = "";
    String length_ = "";

    public String getIndex() {
        return index_;
    }

    public void setIndex(String index_) {
        this.index_ = index_;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title_) {
        this.title_ = title_;
    }

    public String getAlbum() {
        return album_;
    }

    public void setAlbum(String album_) {
        this.album_ = album_;
    }

    public String getMime() { return mime_; }

    public void setMime(String mime_) { this.mime_ = mime_; }

    public String getArtist() {
        return artist_;
    }

    public void setArtist(String artist_) {
        this.artist_ = artist_;
    }

    public String getDuration() {
        return duration_;
    }

    public void setDuration(String duration_) {
        this.duration_ = duration_;
    }

    public String getBitrate() {
        return bitrate_;
    }

    public void setBitrate(String bitrate_) {
        this.bitrate_ = bitrate_;
    }

    public String getSamplerate() {
        return samplerate_;
    }

    public void setSamplerate(String samplerate_) {
        this.samplerate_ = samplerate_;
    }

    public String getDate() {
        return date_;
    }

    public void setDate(String date_) {
        this.date_ = date_;
    }

    public String getLength() {
        return length_;
    }

    public void setLength(String length_) {
        this.length_ = length_;
    }


}
