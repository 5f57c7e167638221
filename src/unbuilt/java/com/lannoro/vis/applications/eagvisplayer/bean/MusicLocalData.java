package com.lannoro.vis.applications.eagvisplayer.bean;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

/**
 * 这是音乐本地数据类
 */
public class MusicLocalData {
    Context context;
    public MusicLocalData(Context context){
        this.context=context;
    }
    /**
     * Returns every MediaStore external audio file over 800 KB that is outside the recording
     * folder, sorted by title key. Returns an empty list when the query gives no cursor or no
     * rows.
     */
    public ArrayList<MusicIo> scanAllAudioFiles(){
        ArrayList<MusicIo> mylist = new ArrayList<MusicIo>();
        //generate a cursor
        ContentResolver musicResolver=context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        //query external audio
        Cursor musicCursor=musicResolver.query(musicUri, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        // moveToNext both checks that a first row exists and puts the cursor on it, so the loop
        // starts at row one.
        if(null != musicCursor && musicCursor.moveToNext()){

            while(!musicCursor.isAfterLast()){
                int id=  musicCursor.getInt(musicCursor.getColumnIndexOrThrow (MediaStore.Audio.Media._ID));
                String tilte=musicCursor.getString(musicCursor.getColumnIndexOrThrow (MediaStore.Audio.Media.TITLE));
                String album = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                int album_id = musicCursor.getInt(musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                String artist=musicCursor.getString(musicCursor.getColumnIndexOrThrow (MediaStore.Audio.Media.ARTIST));
                String url=musicCursor.getString(musicCursor.getColumnIndexOrThrow (MediaStore.Audio.Media.DATA));

                int time = musicCursor.getInt(musicCursor.getColumnIndexOrThrow (MediaStore.Audio.Media.DURATION));
                Long size=musicCursor.getLong(musicCursor.getColumnIndexOrThrow (MediaStore.Audio.Media.SIZE));

                Log.i("newClient","scanAllAudioFiles: artist ============ "+artist);

                // 800*1024 = 819200 bytes; files of exactly that size or smaller are skipped.
                if (size>800*1024)//小于800K的歌曲过滤掉  ==================================
                {
                    MusicIo musicMedia = new MusicIo();

                    musicMedia.setId(id);
                    musicMedia.setArtist(artist);
                    musicMedia.setSize(size+"");
                    musicMedia.setTitle(tilte);
                    musicMedia.setTime(time+"");
                    musicMedia.setUrl(url);
                    musicMedia.setAlbum(album);
                    musicMedia.setAlbumId(album_id);

                    // Any path containing EAGVIS/Temp is left out, wherever it sits in the path.
                    if (url.indexOf("EAGVIS/Temp") == -1){//录音文件夹的音频去掉 ==================
                        mylist.add(musicMedia);
                    }


                }
                musicCursor.moveToNext();
            }
        }
        return mylist;
    }

}
