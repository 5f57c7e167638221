/*
 * Argument-free callback invoked once pushing has come to a stop.
 */
package com.lannoro.vis.common;

/**
 * 停止推送时的回调接口
 */

public interface IStopPushing {

    void onStoped();
}
