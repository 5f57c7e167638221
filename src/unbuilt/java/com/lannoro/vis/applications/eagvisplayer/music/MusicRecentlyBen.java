/*
 * Holds a public list of MusicMedia items and has no behaviour of its own.
 */
package com.lannoro.vis.applications.eagvisplayer.music;

import com.lannoro.vis.applications.eagvisplayer.music.bean.MusicMedia;

import java.util.ArrayList;

public class MusicRecentlyBen {

    public ArrayList<MusicMedia> listRecently;

}
