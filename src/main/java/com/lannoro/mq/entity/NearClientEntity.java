package com.lannoro.mq.entity;

/**
 * A car online at the broker.
 */
public class NearClientEntity {

    private final String id;

    public NearClientEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
