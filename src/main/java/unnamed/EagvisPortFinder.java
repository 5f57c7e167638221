/*
 * Checks one host of the task's address block for the scan port with a 10000 timeout and logs the
 * result. On success, it passes the address and the returned name to the task's callback through
 * FoundOneEagvis.
 */
package unnamed;

import android.util.Log;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.ScanLannoroTask;

public final class EagvisPortFinder implements Runnable {
    final ScanLannoroTask task;
    final int lastOctet;

    public EagvisPortFinder(final ScanLannoroTask task, final int lastOctet) {
        this.task = task;
        this.lastOctet = lastOctet;
    }

    @Override
    public final void run() {
        // The lock is this instance, so it only serializes calls to run on the same object, not
        // work across different hosts.
        synchronized (this) {
            // Built as ipBlock, then ".", then lastOctet. The port is EagvisConstants.ScanPort, here
            // and in the log text.
            final String ip =
                    task.ipBlock + "." + Integer.toString(lastOctet);
            final String eagvisName =
                    task.getEagvisName(ip, EagvisConstants.ScanPort,
                            10000);
            if (eagvisName != null) {
                Log.e(task.TAG,
                        "当前ip的Eagvis端口正常开启:" + ip + ":" + EagvisConstants.ScanPort
                                + " Is Waiting...");

                // Callback----begin
                if (task.callback != null) {
                    // The callback is optional; when none is set, a found host is only logged.
                    task.callback.FoundOneEagvis(ip, eagvisName);
                }
                // Callback----end
            } else {
                Log.e(task.TAG,
                        "连接失败,该ip可能没有运行Eagvis，ServerIp:" +
                                ip + ":" + EagvisConstants.ScanPort +
                                " Is Waiting...");

            }
        }
    }
}
