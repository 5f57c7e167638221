/*
 * Sample rate, channel configuration and sample encoding that AudioPlayer passes to AudioTrack.
 */
package com.lannoro.vis.applications.eagvisplayer.tools.audio;

/**
 * Description :  音频参数
 */
public class AudioParam {
    public int mFrequency;
    public int mChannel;
    public int mSampBit;
}
