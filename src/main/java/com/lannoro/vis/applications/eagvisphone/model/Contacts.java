package com.lannoro.vis.applications.eagvisphone.model;

import java.io.Serializable;

/**
 * A call record or contact of the driver's phone: name, number and time.
 */
public class Contacts implements Serializable {
    private String name;
    private String phone;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
