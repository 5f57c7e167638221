/*
 * Defines callbacks that report when picture-in-picture opens or closes.
 */
package com.lannoro.auto.business

interface OnPiPListener {
    /**
     * pip被打开
     */
    fun onPiPOpened()

    /**
     * pip被关闭
     */
    fun onPiPClosed()

    /**
     * [不再使用, 无效果]
     */
    @Deprecated("不再使用, 无效果")
    fun onPiPInternalClickSelectApp(){}

}
