package com.lannoro.vis.phone;

import com.lannoro.vis.entity.EagEntity;

/**
 * 存储一个连接设备的信息
 */
public class DeviceEntity extends EagEntity {

    /**
     * 客户端IP
     */
    private String ip_address_ = "";

    /**
     * 端口
     */
    private int port_ = -1;

    /**
     * mac地址
     */
    private String mac_address_ = "";

    /**
     * 安卓版本
     */
    private String android_version_ = "";

    /**
     * 设备型号
     */
    private String device_info_ = "";

    /**
     * 所有者名称
     */
    private String owner_name_ = "";

    /**
     * 获取客户端IP
     *
     * @return IP
     */
    public String getIpAddress() {
        return this.ip_address_;
    }

    /**
     * 设置客户端IP
     *
     * @param value IP
     */
    public void setIpAddress(String value) {
        this.ip_address_ = value;
    }

    /**
     * 获取端口
     *
     * @return 端口
     */
    public int getPort() {
        return this.port_;
    }

    /**
     * 设置端口
     *
     * @param value 端口
     */
    public void setPort_(int value) {
        this.port_ = value;
    }

    /**
     * 获取 mac地址
     *
     * @return mac地址
     */
    public String getMacAddress() {
        return this.mac_address_;
    }

    /**
     * 设置 mac地址
     *
     * @param value mac地址
     */
    public void setMacAddress(String value) {
        this.mac_address_ = value;
    }

    /**
     * 获取 安卓版本
     *
     * @return 安卓版本
     */
    public String getAndroidVersion() {
        return this.android_version_;
    }

    /**
     * 设置 安卓版本
     *
     * @param value 安卓版本
     */
    public void setAndroidVersion(String value) {
        this.android_version_ = value;
    }

    /**
     * 获取 设备型号
     *
     * @return 设备型号
     */
    public String getDeviceInfo() {
        return this.device_info_;
    }

    /**
     * 设置 设备型号
     *
     * @param value 设备型号
     */
    public void setDeviceInfo(String value) {
        this.device_info_ = value;
    }

    /**
     * 获取所有者名称
     *
     * @return 名称
     */
    public String getOwnerName() {
        return this.owner_name_;
    }

    /**
     * 设置所有者名称
     *
     * @param value 名称
     */
    public void setOwnerName(String value) {
        this.owner_name_ = value;
    }
}
