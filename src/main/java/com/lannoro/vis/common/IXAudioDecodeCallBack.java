/*
 * Audio decode callbacks: decoded data chunks, completion, or failure with an error id such as the
 * two constants.
 */
package com.lannoro.vis.common;

public interface IXAudioDecodeCallBack {
    public final static int ERROR_ID_FILE_ERROR = -1;
    public final static int ERROR_ID_INIT_FAIL = -2;

    //错误回调
    void onFail(int error);
    //结束回调
    void onComplete();
    //解码数据回调
    void onDecode(byte[] data);
}
