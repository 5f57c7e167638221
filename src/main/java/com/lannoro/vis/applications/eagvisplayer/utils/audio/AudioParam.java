/*
 * Carries sample rate, channel setting and audio format that AudioPlayer hands to AudioTrack.
 */
package com.lannoro.vis.applications.eagvisplayer.utils.audio;

public class AudioParam {
	public int mFrequency;
	public int mChannel;
	public int mSampBit;
	public AudioParam(){
	}
}
