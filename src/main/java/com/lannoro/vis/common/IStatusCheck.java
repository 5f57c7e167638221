/*
 * Callback receiving the single boolean result of a status check.
 */
package com.lannoro.vis.common;

/**
 * 状态检查回调接口
 */
public interface IStatusCheck {

    void call(boolean status);
}
