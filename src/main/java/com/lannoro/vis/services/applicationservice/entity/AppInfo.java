package com.lannoro.vis.services.applicationservice.entity;

/**
 * 一个应用：名称与包名（Gson 按字段名 apkName、apkPackageName 输出）
 */
public class AppInfo {

    private String apkName;
    private String apkPackageName;

    public AppInfo(String apkName, String apkPackageName) {
        this.apkName = apkName;
        this.apkPackageName = apkPackageName;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }
}
