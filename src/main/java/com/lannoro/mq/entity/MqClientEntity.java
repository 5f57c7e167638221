package com.lannoro.mq.entity;

/**
 * A phone client online at the broker.
 */
public class MqClientEntity {

    private final String id;

    public MqClientEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
