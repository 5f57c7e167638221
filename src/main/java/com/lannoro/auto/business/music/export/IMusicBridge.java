package com.lannoro.auto.business.music.export;

import android.content.Context;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface IMusicBridge {

    /**
     * The registry key of this interface, its qualified name.
     */
    String SERVICE_NAME = "com.lannoro.auto.business.music.export.IMusicBridge";

    void callMusicPage(Context context);

    /** (songName, artist) of the song now playing, or null. */
    Pair<String, String> getNowPlayingSongInfo();

    boolean isPlaying();

    boolean isPaused();

    void addPlayerEventListener(Function1<Pair<String, String>, Unit> callback);

    /** callback(current position, duration, buffered position). */
    void addPlayProgressListener(Function3<Long, Long, Long, Unit> callback);

    void pauseMusic();

    void restoreMusic();

    void skipToNext();

    void previousMusic();
}
