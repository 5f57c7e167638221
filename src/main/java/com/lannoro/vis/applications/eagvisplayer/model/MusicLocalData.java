/*
 * Reads every audio entry from the device MediaStore, sorted by title_key, and turns those that
 * pass a size and path filter into MusicIo records for local playback.
 */
package com.lannoro.vis.applications.eagvisplayer.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lannoro.vis.applications.resources.model.MusicIo;
import com.lannoro.vis.utils.EagLog;

import java.util.ArrayList;

//本地歌曲操作辅助类
public class MusicLocalData {
    Context context;

    public MusicLocalData(Context context) {
        this.context = context;
    }


    // 扫描系统里面的音频文件，返回一个list集合
    public ArrayList<MusicIo> scanAllAudioFiles() {
        // 音频文件也有自己的数据库MediaStore，使用内容提供者获得它
        ArrayList<MusicIo> musicsList = new ArrayList<>();
        // 生成dataCursor
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, "title_key");
        // A null cursor or one with no rows yields an empty list, never null.
        if (cursor != null) {
            // The first moveToNext puts the cursor on row 0; the loop then reads a row, advances,
            // and stops once isAfterLast is true, so each row is visited once.
            if (cursor.moveToNext()) {
                while (true) {
                    // 遍历Cursor
                    if (cursor.isAfterLast())
                        break;

                    // 获得歌曲id
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    // 获得歌曲名
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    // 获得专辑名
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    // 获得专辑id
                    int albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    // 获得歌手名
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    // 获得音乐绝对路径
                    String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    // 获得持续时间
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    // 获得大小
                    Long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    EagLog.i("newClient", "scanAllAudioFiles: artist ============ " + artist);
                    // 800 KB here is 819,200 bytes: a 500 KB clip is skipped and a 3 MB song is
                    // kept.
                    if (size > 1024 * 800) {// 大于800KB的才算是音乐
                        MusicIo music = new MusicIo();
                        music.setId(id);
                        music.setArtist(artist);
                        // Size and duration are stored as strings; duration is the millisecond
                        // value MediaStore reports.
                        music.setSize(size + "");
                        music.setTitle(title);
                        music.setTime(duration + "");
                        music.setUrl(url);
                        music.setAlbum(album);
                        music.setAlbumId(albumId);
                        // Files whose path contains EAGVIS/Temp are left out even when they pass
                        // the size check.
                        if (url.indexOf("EAGVIS/Temp") == -1) {
                            musicsList.add(music);
                        }
                    }
                    // 下一个
                    cursor.moveToNext();
                }
            }
            // The cursor is closed on both the empty and non-empty path before the list is
            // returned.
            cursor.close();
        }
        return musicsList;
    }

}
