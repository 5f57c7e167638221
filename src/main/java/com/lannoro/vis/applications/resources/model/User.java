package com.lannoro.vis.applications.resources.model;

import org.json.JSONObject;

/**
 * A phone online on the local network: its address, the user's name, MAC addresses and port,
 * and the client's own description (the JSON the communication service keeps for it).
 */
public class User {

    private JSONObject declaredFields;
    private String ipAdress;
    private String name;
    private String[] mac;
    private String port;

    public JSONObject getDeclaredFields() {
        return declaredFields;
    }

    public void setDeclaredFields(JSONObject declaredFields) {
        this.declaredFields = declaredFields;
    }

    public String getIPadress() {
        return ipAdress;
    }

    public void setIPadress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMac(String[] mac) {
        this.mac = mac;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
