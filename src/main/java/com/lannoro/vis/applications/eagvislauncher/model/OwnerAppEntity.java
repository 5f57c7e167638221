/*
 * Plain data holder for one installed app's record, inheriting from EagEntity: a uuid, display
 * name, package name, version name, integer version code and a size string, each exposed through a
 * matching getter and setter.
 */
package com.lannoro.vis.applications.eagvislauncher.model;

import com.lannoro.vis.entity.EagEntity;

public class OwnerAppEntity extends EagEntity {
    /***
     * App uuid
     */
    private String uuid_;
    /***
     * App名字
     */
    private String appName_ = "";
    /***
     * App包名
     */
    private String packageName_ = "";
    /***
     * App版本名称
     */
    private String versionName_ = "";
    /***
     * App版本号
     */
    private int versionCode_;

    /**
     * Size is held as text, not a number, and starts as "0" so an unset record still reports a
     * readable size.
     */
    private String size_ = "0";

    /**
     * The uuid has no default, so it stays null until setUuid is called, unlike the string fields
     * that start empty.
     */
    public String getUuid() {
        return uuid_;
    }

    public void setUuid(String uuid) {
        this.uuid_ = uuid;
    }

    public String getAppName() {
        return appName_;
    }

    public void setAppName(String appName) {
        this.appName_ = appName;
    }

    public String getPackageName() {
        return packageName_;
    }

    public void setPackageName(String packageName) {
        this.packageName_ = packageName;
    }

    public String getVersionName() {
        return versionName_;
    }

    public void setVersionName(String versionName) {
        this.versionName_ = versionName;
    }

    public int getVersionCode() {
        return versionCode_;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode_ = versionCode;
    }

    public String getSize() {
        return size_;
    }

    public void setSize(String size) {
        this.size_ = size;
    }

}
