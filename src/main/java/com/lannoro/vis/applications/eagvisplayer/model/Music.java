package com.lannoro.vis.applications.eagvisplayer.model;

/**
 * A song of the car's list (the list keeps {@code MusicIo}s; this type only names its field).
 */
public class Music {
}
