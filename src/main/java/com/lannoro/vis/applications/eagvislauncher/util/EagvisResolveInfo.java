/*
 * Holds the data for one launcher icon: a ResolveInfo, a drawable, a label, a package name and a
 * version type. Fields are filled through setters. The icon is either given directly or picked
 * from bundled mipmap resources by a numeric code. The version type is copied from the
 * EagvisApplication singleton when the object is built and has no setter, so it keeps the value
 * current at construction.
 */
package com.lannoro.vis.applications.eagvislauncher.util;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.car.EagvisApplication;

import java.io.Serializable;

/**
 * @className   类名：EagvisResolveInfo
 * @packageName 包名：com.lannoro.vis.applications.eagvislauncher.util
 * @describe    描述：图标数据
 */
public class EagvisResolveInfo implements Serializable{
    /**
     * 启动项目基本信息
     */
    private ResolveInfo resolveInfo;

    /**
     * 真实Activity图标
     */
    private Drawable iconDrawable;

    /**
     * 老司机label
     */
    private String label = "";

    /**
     * 包名
     */
    private String packageName = "";
    /**
     * 所处权限 以客户端切换的时候决定权限
     */
    private String eagvisType = "system";

    /**
     * Replaces the "system" default with the application's current version type, for example
     * "desktop".
     */
    public EagvisResolveInfo() {
        //初始化版本类型
        this.eagvisType = EagvisApplication.getInstance().getVersionType();
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    /**
     * Codes 0, 2, 3, 5 and 6 load the logo, player, phone, settings and audio-image drawables.
     * Codes 1 and 4, and any other value, leave the current drawable unchanged. code is unboxed
     * for each comparison, so a null Integer throws NullPointerException.
     */
    public void setIconDrawable(Context mContext, Integer code) {
        if (code == 2) {//视频
            this.iconDrawable = mContext.getResources().getDrawable(R.mipmap.ic_launcher_player);
        } else if (code == 1) {//音乐（没匹配素材）
        } else if (code == 3) {//电话
            this.iconDrawable = mContext.getResources().getDrawable(R.mipmap.ic_launcher_phone);
        } else if (code == 4) {//短信（没匹配素材）
        } else if (code == 5) {//设置
            this.iconDrawable = mContext.getResources().getDrawable(R.mipmap.ic_launcher_settings);
        } else if (code == 6) {//左右素材
            this.iconDrawable = mContext.getResources().getDrawable(R.mipmap.ic_launcher_audioimage);
        } else if (code == 0) {
            this.iconDrawable = mContext.getResources().getDrawable(R.mipmap.ic_logo);
        }
    }

    /**
     * Overwrites any drawable previously chosen by code.
     */
    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public String getLabel() {
        if ("".equals(label)) {

        }
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        if ("".equals(packageName)) {

        }
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getEagvisType() {
        return eagvisType;
    }
}
