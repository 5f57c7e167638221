package com.lannoro.auto.business.music.service.bean;

/**
 * One song as the player listeners in service.call hand it over; they read none of its fields.
 */
public class BaseAudioInfo {
}
