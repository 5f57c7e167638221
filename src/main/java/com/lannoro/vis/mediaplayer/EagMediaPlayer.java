/*
 * Extends MediaPlayer with a status that callers set, and with a duration estimated from file size
 * and bit rate instead of the decoder's value; setDataSource records the path that getDuration
 * later measures.
 */
package com.lannoro.vis.mediaplayer;

import android.media.MediaPlayer;

import com.lannoro.vis.utils.EagLog;

import java.io.File;
import java.io.IOException;

/**
 * @ Description : 对MediaPlayer的扩展
 * 目前已扩展，播放状态。
 */
public class EagMediaPlayer extends MediaPlayer {
    private PlayerEnum status;

    /**
     * 构造方法
     *
     * @param bitRate 码率
     */
    EagMediaPlayer(int bitRate) {
        this.bitRate = bitRate;
    }

    private int bitRate = 128 * 1000;


    public PlayerEnum getStatus() {
        return status;
    }

    @Override
    public void setDataSource(String pathName) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        EagLog.i("xiong", "文件路径：" + pathName);
        super.setDataSource(pathName);
        filePath = pathName;
    }

    private String filePath = "";

    @Override
    public int getDuration() {
        // Length divided by bytes per millisecond: at 128000 bit/s that is 16 bytes per ms, so a
        // 160000-byte file gives 10000 ms; a missing file has length 0 and yields 0.
        File file = new File(filePath);
        long lenFile = file.length();

        // 按码率由文件大小估算时长（毫秒）
        int countDuration = (int) (lenFile / (this.bitRate / 8000));
        return countDuration;
    }


    public void setStatus(PlayerEnum status) {
        this.status = status;
    }
}
