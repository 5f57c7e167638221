/*
 * Handles the result of uploading a collected exception report. Success is only logged. On failure
 * the error code is logged and the same buffer given at construction is passed to the
 * application's saveExceptionInfo.
 */
package unnamed;

import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.IRequestCallBack;

//  异常信息上报云端回调
public final class ExceptionReportCallback implements IRequestCallBack{
    final EagvisApplication application;
    final StringBuffer sBuffer;

    public ExceptionReportCallback(EagvisApplication app, StringBuffer sb) {
        application = app;
        sBuffer = sb;
    }

    @Override
    public final void onSucceed(String submitSucceed) {
        Log.e("Eagvis2018", "提交异常信息到云端成功" + submitSucceed);
    }

    @Override
    public final void onFailure(int i, String e) {
        Log.e("Eagvis2018", "提交异常信息到云端失败！！！！" + i);
        // 出现异常就得保存在本地
        application.saveExceptionInfo(sBuffer);
    }
}
