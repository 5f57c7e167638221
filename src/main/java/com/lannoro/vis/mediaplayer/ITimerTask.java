package com.lannoro.vis.mediaplayer;

/**
 * Receives SCHEDULED when a start is timed and STARTED once it runs.
 */
public interface ITimerTask {
    /**
     * 状态改变
     *
     * @param status 新状态
     */
    void onStatusChanged(PlayerEnum status, EagMediaPlayer player);
}
