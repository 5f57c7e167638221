package com.lannoro.auto.business.about.api

import com.lannoro.auto.http.easy.config.IRequestApi

/**
 * 关于我们信息
 */
class AboutInfoApi : IRequestApi {
    var deviceId: String? = null
    override fun getApi(): String = "front/device/aboutInfo"
}
