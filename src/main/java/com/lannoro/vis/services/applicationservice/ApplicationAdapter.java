/*
 * Declares lookups and setters for the app list and the default app of four categories:
 * navigation, telephone, media and radio, each exchanged as a JSONObject. Each getter builds and
 * returns a new JSONObject with no entries, and each setter keeps no state.
 */
package com.lannoro.vis.services.applicationservice;

import org.json.JSONObject;

public class ApplicationAdapter {

    /**
     *获取导航程序列表
     */
    public JSONObject getNavigationApps(){
        // Because a new object is built on every call, a caller that changes the result does not
        // affect what other callers receive.
        return new JSONObject();
    }

    /**
     *获取通讯程序列表
     */
    public JSONObject getTelephoneApps(){
        return new JSONObject();
    }

    /**
     *获取媒体程序列表
     */
    public JSONObject getMusicPlayerApps(){
        return new JSONObject();
    }

    /**
     *获取收音机程序列表
     */
    public JSONObject getRadioApps(){
        return new JSONObject();
    }

    /**
     *设置默认导航应用程序
     */
    public void setDefaultNavigationApp(JSONObject appInfo){
    }

    /**
     *获取默认导航应用程序
     */
    public JSONObject getDefaultNavigationApp( ){
        return new JSONObject();
    }

    /**
     *设置默认通讯应用程序
     */
    public void setDefaultTelephoneApp(JSONObject appInfo){}

    /**
     *获取默认通讯应用程序
     */
    public JSONObject getDefaultTelephoneApp(){
        return new JSONObject();
    }

    /**
     *设置默认媒体应用程序
     */
    public void setDefaultMusicPlayerApp(JSONObject appInfo){}

    /**
     *获取默认媒体应用程序
     */
    public JSONObject getDefaultMusicPlayerApp(){
        return new JSONObject();
    }

    /**
     *设置默认收音机应用程序
     */
    public void setDefaultRadioApp(JSONObject appInfo){}

    /**
     *获取默认收音机应用程序
     */
    public JSONObject getDefaultRadioApp(){
        return new JSONObject();
    }



}
