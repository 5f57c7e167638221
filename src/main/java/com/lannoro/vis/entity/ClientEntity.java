/*
 * Holds the details of one client device: address, port, nickname, MAC, app id, login id, and
 * flags for online and current. Fields end in "_" so EagEntity reflection maps them to JSON keys
 * without the underscore, for example client_ip_ to "client_ip". Parcelable writing stores them in
 * a fixed order that ClientEntityCreator has to read back the same way.
 */
package com.lannoro.vis.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ClientEntityCreator;

@SuppressLint("ParcelCreator")
public class ClientEntity extends EagEntity implements Parcelable {

    public ClientEntity(){}

    /**
     * These defaults stay in place for any field that neither a setter nor
     * EagEntity.setDeclaredFields changes.
     */
    public boolean is_current_ = false;//是否是当前设备
    public String client_ip_ = "";//客户端IP
    public int client_port_ = 0;//客户端端口号
    public String user_nick_ = "";//用户昵称
    public String user_mac_ = "";//用户MAC地址
    public String client_app_id_ = "eagsenpi";//客户端APP ID
    public String login_id_ = "temp_user";//登陆ID
    public boolean is_online_ = true;//是否为在线设备


    public String getClientIp() {
        return client_ip_;
    }
    public void setClientIp(String clientIp) {
        this.client_ip_ = clientIp;
    }


    public int getClientPort() {
        return client_port_;
    }
    public void setClientPort(int clientPort) {
        this.client_port_ = clientPort;
    }

    public String getUserNick() {
        return user_nick_;
    }
    public void setUserNick(String userNick) {
        this.user_nick_ = userNick;
    }

    public String getUserMac() {
        return user_mac_;
    }
    public void setUserMac(String userMac) {
        this.user_mac_ = userMac;
    }

    public String getClientAppId() {
        return client_app_id_;
    }
    public void setClientAppId(String clientAppId) {
        this.client_app_id_ = clientAppId;
    }

    public String getLoginId() {
        return login_id_;
    }
    public void setLoginId(String loginId) {
        this.login_id_ = loginId;
    }

    public boolean getIsOnline() {
        return is_online_;
    }
    public void setIsOnline(boolean isOnline) {
        this.is_online_ = isOnline;
    }

    public boolean getIsCurrent() {
        return is_current_;
    }
    public void setIsCurrent(boolean isCurrent) {
        this.is_current_ = isCurrent;
    }



    /*
       Parcelable
    */
    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel has no boolean writer here, so each flag is stored as a byte, 1 for true and 0
        // for false. Field order is is_current_, ip, port, nick, mac, app id, login id, then
        // is_online_.
        parcel.writeByte(this.is_current_ ? (byte) 1 : (byte) 0);
        parcel.writeString(this.client_ip_);
        parcel.writeInt(this.client_port_);
        parcel.writeString(this.user_nick_);
        parcel.writeString(this.user_mac_);
        parcel.writeString(this.client_app_id_);
        parcel.writeString(this.login_id_);
        parcel.writeByte(this.is_online_ ? (byte) 1 : (byte) 0);
    }

    /**
     * The creator builds ClientEntity instances from a parcel. Its reads have to follow the exact
     * order used in writeToParcel, or values land in the wrong fields.
     */
    public static final Parcelable.Creator CREATOR = new ClientEntityCreator();
}
