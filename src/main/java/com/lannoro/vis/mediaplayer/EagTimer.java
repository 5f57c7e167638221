/*
 * Runs a one-shot delayed start of an EagMediaPlayer that can be paused and then resumed with the
 * remaining delay. schedule records the full delay once per fragment and notes when the countdown
 * began; pause adds the elapsed time and cancels; go reschedules the rest with the same player and
 * callback; reset clears both counters before a new fragment. The callback hears SCHEDULED
 * immediately and STARTED after the player starts on the timer thread.
 */
package com.lannoro.vis.mediaplayer;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.utils.EagLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 延时启动播放器的时钟，支持暂停后继续计时。
 */
public class EagTimer {
    private Timer timer;

    public EagTimer() {
        timer = new Timer();
        isScheduled = false;
    }

    private long fragmentDelay;
    private long pastTime = 0;
    private long preSchTime;

    public void pause() {
        long current = System.currentTimeMillis();
        //停止前用时=本次进入时间-上次启动时间
        pastTime += (current - preSchTime);
        timer.cancel();
        EagLog.i(EagvisConstants.TAG_(this), "时钟暂停,总时长：" + fragmentDelay + ",已耗时：" + pastTime);
    }

    public void go() {
        EagLog.e(EagvisConstants.TAG_(this), "当前播放器 isPlaying ：" + myPlayer.isPlaying());
        // Example: a 5000 ms delay paused after 2000 ms resumes with 3000 ms; nothing is scheduled
        // once the whole delay has passed.
        if ((fragmentDelay - pastTime) > 0) {
            schedule(myPlayer, iTimerTask, fragmentDelay - pastTime);
        }
    }

    private boolean isScheduled = false;

    public boolean isScheduled() {
        return isScheduled;
    }

    public void reset() {
        fragmentDelay = 0;
        pastTime = 0;
        timer.cancel();
        timer.purge();
        isScheduled = false;
    }

    private EagMediaPlayer myPlayer;
    private ITimerTask iTimerTask;

    public void schedule(final EagMediaPlayer player, ITimerTask iTimerTask, long delay) {
        if (delay < 0) {
            EagLog.e(EagvisConstants.TAG_(this), "时钟任务执行时，delay<0,return;delay:" + delay);
            return;
        }

        isScheduled = true;
        myPlayer = player;
        this.iTimerTask = iTimerTask;
        // A zero total marks a new fragment; a nonzero one means go is resuming, so the original
        // total is kept.
        if (fragmentDelay == 0) {
            fragmentDelay = delay;
            EagLog.i(EagvisConstants.TAG_(this), "新片段启动时钟，间隔：" + delay);
        } else {
            EagLog.i(EagvisConstants.TAG_(this), "暂停后重启时钟，间隔：" + delay);
        }
        timer.purge();
        // A cancelled Timer rejects new tasks, so each schedule needs a fresh one.
        timer = new Timer();

        preSchTime = System.currentTimeMillis();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                myPlayer.start();
                iTimerTask.onStatusChanged(PlayerEnum.STARTED, player);
            }
        };
        timer.schedule(task, delay);
        iTimerTask.onStatusChanged(PlayerEnum.SCHEDULED, player);
    }
}
