/*
 * Single-method listener receiving a BaseAudioInfo together with an int play index.
 */
package com.lannoro.auto.business.music.service.call;

import com.lannoro.auto.business.music.service.bean.BaseAudioInfo;

public interface MusicPlayerInfoListener {
    public void onPlayMusiconInfo(BaseAudioInfo baseAudioInfo, int currentPlayIndex);
}
