package com.lannoro.bean;

/**
 * The signed-in user of a phone app, as the MQ client registers it.
 */
public class UserBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
