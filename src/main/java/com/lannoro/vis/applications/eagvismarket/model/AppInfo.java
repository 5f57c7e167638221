package com.lannoro.vis.applications.eagvismarket.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app of the market or of the device: server id, package, name, version, download and icon
 * addresses, file size and update state (0 no update, 1 update, 2 not installed, 3 unknown).
 * The icon drawable is not parcelled.
 */
public class AppInfo implements Parcelable {
    private Integer appId;
    private String packageName;
    private String appName;
    private String appVersionName;
    private String appVersionCode;
    private String updateURL;
    private String iconUrl;
    private String fileSize;
    private int update;
    private Drawable appIcon;
    private String appTable;

    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
        appId = (Integer) in.readValue(Integer.class.getClassLoader());
        packageName = in.readString();
        appName = in.readString();
        appVersionName = in.readString();
        appVersionCode = in.readString();
        updateURL = in.readString();
        iconUrl = in.readString();
        fileSize = in.readString();
        update = in.readInt();
        appTable = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(appId);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(appVersionName);
        dest.writeString(appVersionCode);
        dest.writeString(updateURL);
        dest.writeString(iconUrl);
        dest.writeString(fileSize);
        dest.writeInt(update);
        dest.writeString(appTable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getUpdateURL() {
        return updateURL;
    }

    public void setUpdateURL(String updateURL) {
        this.updateURL = updateURL;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int isUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppTable() {
        return appTable;
    }

    public void setAppTable(String appTable) {
        this.appTable = appTable;
    }
}
