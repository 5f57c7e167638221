/*
 * Callback for connection progress that adds an onConnected report to IReceiveThread.
 */
package com.lannoro.vis.phone;

import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IReceiveThread;

public interface IConnectEagvis extends IReceiveThread {
    void onConnected(EagvisEnum.RequestProgress progress, String msg);
}
