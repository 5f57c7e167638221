package com.lannoro.vis.utils;

@SuppressWarnings("unused")
public class SocketUtils
{
    /**
     * 合并数组
     * @param bufferHeader 头
     * @param realSizeHead 头有效长
     * @param bufferBody 身
     * @param realSizeBody 身有效长
     */
    public static byte[] byteMerger(byte[] bufferHeader, int realSizeHead, byte[] bufferBody, int realSizeBody){
        byte[] bufferMerger = new byte[realSizeHead + realSizeBody];
        System.arraycopy(bufferHeader, 0, bufferMerger, 0, realSizeHead);
        System.arraycopy(bufferBody, 0, bufferMerger, realSizeHead, realSizeBody);
        return bufferMerger;
    }
}
