package com.lannoro.vis.applications.resources.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A phone online on the local network: its address, the user's name, MAC addresses and port,
 * and the client's own description (the JSON the communication service keeps for it).
 */
public class User implements Parcelable {

    private JSONObject declaredFields;
    private String ipAdress;
    private String name;
    private String[] mac;
    private String port;
    private boolean isCurrent;

    public User() {
    }

    protected User(Parcel in) {
        String fields = in.readString();
        try {
            declaredFields = fields == null ? null : new JSONObject(fields);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ipAdress = in.readString();
        name = in.readString();
        mac = in.createStringArray();
        port = in.readString();
        isCurrent = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(declaredFields == null ? null : declaredFields.toString());
        dest.writeString(ipAdress);
        dest.writeString(name);
        dest.writeStringArray(mac);
        dest.writeString(port);
        dest.writeInt(isCurrent ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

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

    public String[] getMac() {
        return mac;
    }

    public void setMac(String[] mac) {
        this.mac = mac;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
