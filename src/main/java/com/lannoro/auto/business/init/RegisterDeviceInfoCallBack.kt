package com.lannoro.auto.business.init

import com.lannoro.net.webservice.WbsCallBack

import timber.log.Timber

/**
 * 注册设备信息结果，只记录日志
 */
class RegisterDeviceInfoCallBack : WbsCallBack {

    override fun onSucceed(data: Any?) {
        Timber.tag(TAG).i("注册设备信息成功 : $data")
    }

    override fun onFailure(errCode: Int, msg: String?) {
        Timber.tag(TAG).e("注册设备信息失败 : [Code]: $errCode ;[Msg]:$msg")
    }

    private companion object {
        const val TAG = "InitAppService"
    }
}
