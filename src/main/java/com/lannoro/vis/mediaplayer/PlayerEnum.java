/*
 * Status values passed to ITimerTask callbacks and tracked by MediaPlaerUtil.
 */
package com.lannoro.vis.mediaplayer;

public enum PlayerEnum {
    PLAYING,PAUSE,STOPED,SCHEDULED,STARTED
}
