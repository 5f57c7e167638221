/*
 * Handles the reply to a crash-report upload. Success is only logged, while failure logs the error
 * number and hands the buffered report to CrashManager.saveExceptionInfo so it is kept locally.
 */
package unnamed;

import android.util.Log;

import com.lannoro.vis.utils.CrashManager;
import com.lannoro.vis.utils.IRequestCallBack;

public final class CrashReportCallback implements IRequestCallBack {
    final CrashManager manager;
    final StringBuffer buffer;

    public CrashReportCallback(CrashManager manager, StringBuffer buffer) {
        this.manager = manager;
        this.buffer = buffer;
    }

    @Override
    public final void onSucceed(String info) {
        Log.e("newClient", "提交异常信息到云端成功" + info);
    }

    @Override
    public final void onFailure(int errorNo, String strMsg) {
        Log.e("newClient", "提交异常信息到云端失败！！！！" + errorNo);
        //提交异常信息到云端失败保存到本地
        manager.saveExceptionInfo(buffer);
    }
}
