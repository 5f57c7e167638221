/*
 * States of a PushStreamThread push, starting at PREPARING.
 */
package com.lannoro.vis.utils;

enum PushingStatus {
    PREPARING, // 准备中
    PUSHING,   // 推送中
    PUSHING_FINISHED,
    PUSHING_STOPED,
}
