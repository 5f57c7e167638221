/*
 * Callback invoked for each found device with its address and name.
 */
package com.lannoro.vis.common;

/**
 * 扫描结果回调接口
 */

public interface IScanCallback {

    void FoundOneEagvis(String remoteAddress, String remoteName);

}
