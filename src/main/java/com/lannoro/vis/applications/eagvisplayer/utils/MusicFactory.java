package com.lannoro.vis.applications.eagvisplayer.utils;

import android.widget.ListView;

import com.lannoro.vis.applications.eagvisplayer.adapter.MusicListAdapter;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicActivity;
import com.lannoro.vis.applications.eagvisplayer.ui.MusicPlayerActivity;

/**
 * The player's live screens and song lists, for the services and the other screen to reach.
 */
public class MusicFactory {
    public static MusicActivity musicActivity;
    public static MusicPlayerActivity musicPlayerActivity;
    /** The library's list and the now-playing screen's list. */
    public static MusicListAdapter musicListAdapter, musicListAdapter2;
    public static ListView mListView, mListView2;
}
