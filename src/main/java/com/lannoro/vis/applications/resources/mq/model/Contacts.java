package com.lannoro.vis.applications.resources.mq.model;

/**
 * One chat partner of the inbox: id, picture URL and name.
 */
public class Contacts {

    private String fid;
    private String img;
    private String avatar;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
