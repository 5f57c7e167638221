/*
 * Callbacks that report the start, stop and completion of playback for an audio file path.
 */
package com.lannoro.vis.applications.resources.interfaces;

public interface IAudioPlayListener {

    void onStart(String filePath);

    void onStop(String filePath);

    void onComplete(String filePath);

}
