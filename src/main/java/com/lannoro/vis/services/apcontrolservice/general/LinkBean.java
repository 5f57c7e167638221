package com.lannoro.vis.services.apcontrolservice.general;

/**
 * 接入热点的一台手机：IP、MAC、用户名、类型（1 允许，2 拒绝）、是否为司机
 */
public class LinkBean {

    private String ip;
    private String mac;
    private String userName;
    private int type;
    private int driver;

    public LinkBean(String ip, String mac, String userName, int type, int driver) {
        this.ip = ip;
        this.mac = mac;
        this.userName = userName;
        this.type = type;
        this.driver = driver;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDriver() {
        return driver;
    }
}
