/*
 * Holds the device id and channel codes sent to the channel-binding endpoint.
 */
package com.lannoro.auto.business.init

import com.lannoro.auto.http.easy.config.IRequestApi

/**
 * 渠道信息上传
 *
 */
class ChannelApi : IRequestApi {
    var deviceId: String? = null
    var channelInviteCode: String? = null
    var channelManageInviteCode: String? = null
    override fun getApi(): String = "front/device/bindChannel"
}
