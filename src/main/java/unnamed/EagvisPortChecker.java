/*
 * Built with a scanner and one last octet, it forms the host address and asks getEagvisName for a
 * name within a 3000 timeout. It then logs a success or failure line under the scanner's TAG.
 */
package unnamed;

import android.util.Log;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.ScanLannoro;

/**
 * Probes the scan port (EagvisConstants.ScanPort) on one host of scanner.ipBlock and only logs
 * the outcome. Nothing is reported back to the scanner.
 */
public final class EagvisPortChecker implements Runnable {
    final ScanLannoro scanner;
    final int lastOctet;

    public EagvisPortChecker(final ScanLannoro scanner, final int lastOctet) {
        this.scanner = scanner;
        this.lastOctet = lastOctet;
    }

    @Override
    public final void run() {
        synchronized (this) {
            // For an ipBlock of "a.b.c" and a lastOctet of 20, this gives "a.b.c.20".
            final String ip =
                    scanner.ipBlock + "." + Integer.toString(lastOctet);
            final String eagvisName = scanner.getEagvisName(ip,
                    EagvisConstants.ScanPort, 3000);
            // Only a non-null name is logged as an open port; null takes the failure branch.
            if (eagvisName != null) {
                Log.e(scanner.TAG,
                        "当前ip的Eagvis端口正常开启:" + ip + ":" + EagvisConstants.ScanPort + " Is "
                                + "Waiting...");
            } else {
                Log.e(scanner.TAG,
                        "连接失败,该ip可能没有运行Eagvis，ServerIp:" +
                                ip + ":" + EagvisConstants.ScanPort +
                                " Is Waiting...");

            }
        }
    }
}
