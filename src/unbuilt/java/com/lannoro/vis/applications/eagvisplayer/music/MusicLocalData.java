/*
 * Reads every audio row from the device's external media store in its default sort order and turns
 * each one into a MusicIo record. It keeps only files larger than 800 KB whose path does not
 * contain "EAGVIS/Temp". The constructor stores the Context, and scanAllAudioFiles later uses it
 * to reach the content resolver. So an instance is only usable once it has been built with a live
 * context.
 */
package com.lannoro.vis.applications.eagvisplayer.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

/**
 *
 *    get local music
 */
public class MusicLocalData {
    /**
     * Kept from the constructor and used only to obtain the content resolver for the media query.
     */
    Context context;
    public MusicLocalData(Context context1){
        this.context = context1;
    }


    /**
     * Returns a new list on every call. It is empty when the query yields a null cursor or no
     * rows, and otherwise holds the kept rows in cursor order.
     */
    public ArrayList<MusicIo> scanAllAudioFiles() {
        ArrayList<MusicIo> mylist = new ArrayList<MusicIo>();

        // Get all audio files
        Cursor cursor =context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                // projection; null for all columns
                null,
                // selection (WHERE clause); null for all
                null,
                // selection args (none)
                null,
                // sort order
                MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        // On a fresh cursor, moveToNext lands on the first row and returns false for an empty
        // result, which skips the loop entirely.
        if (cursor != null && cursor.moveToNext()) {
            // Iterate through the cursor and collect the audio files
            while (!cursor.isAfterLast()) {
                int id = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String tilte = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                String album = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                // Unlike the other columns, ALBUM_ID is looked up with getColumnIndex, which
                // returns -1 instead of throwing when the column is absent.
                int albumId = cursor
                        .getInt(cursor
                                .getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String artist = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                String url = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                int duration = cursor
                        .getInt(cursor
                                .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                // Boxed Long; the size comparison below unboxes it. The threshold 1024 * 800 is
                // 819200 bytes, so a 819200-byte file is skipped and a 819201-byte one is kept.
                Long size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                Log.i("newClient", "scanAllAudioFiles: artist ============ "+artist );
                // skip files of 800 KB or less and cached temp files
                if (size > 1024 * 800){
                    MusicIo musicMedia = new MusicIo();
                    musicMedia.setId(id);
                    musicMedia.setArtist(artist );
                    // Size and duration are stored as decimal strings; media store duration is in
                    // milliseconds, so a 3-minute track is stored as "180000".
                    musicMedia.setSize(size + "");
                    musicMedia.setTitle(tilte);
                    musicMedia.setTime(duration + "");
                    musicMedia.setUrl(url);
                    musicMedia.setAlbum(album);
                    musicMedia.setAlbumId(albumId);
                    // Substring match on the full path, case-sensitive. A large file under
                    // ".../EAGVIS/Temp/..." is still built but never added.
                    if(url.indexOf("EAGVIS/Temp")==-1)
                        mylist.add(musicMedia);
                }
                // Advancing at the end of the body lets isAfterLast stop the loop after the last
                // row has been read.
                cursor.moveToNext();
            }
        }
        // Closing runs whether or not any rows were read, as long as a cursor was returned.
        if (cursor != null) {
            cursor.close();
        }
        return mylist;
    }

}
