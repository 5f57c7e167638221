package com.lannoro.vis.applications.eagvisresmanager.model;

/**
 * One entry of the phone's sync package: type 1 a file (url = its path on the phone), 2 a named
 * place, 3 a navigation address; places carry latitude and longitude.
 */
public class PackageBean {
    private long date;
    private String url;
    private int type;
    private String name;
    private String latitude;
    private String longitude;

    public void setDate(long date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
