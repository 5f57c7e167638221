package com.lannoro.util;

/**
 * Values shared by the MQ client and the apps that use it.
 */
public class Constant {

    /**
     * Kinds of chat message; the name travels as the message type. A message of type "COMMAND"
     * is a control message, not shown in a chat.
     */
    public enum MessageType {
        TEXT, LOCATION, VOICE, IMAGE, SHARE, URL
    }

    /**
     * Kinds of MQ client: a car (its id is the device's unique id) or a phone (its id is its
     * user's).
     */
    public enum Platform {
        AUTO, MOBILE
    }
}
