/*
 * Wraps the FloatingService binder as AccessibilityCommon.sender and at once sends a message with
 * what set to 0 and replyTo set to AccessibilityCommon.receiver, so the service can post messages
 * back. When the service disconnects, sender is cleared and the send helpers stop sending.
 */
package com.lannoro.auto.business.pip

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger

internal class BindFloatingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // 跟AccessibilitySampleServer服务器进行通信
        AccessibilityCommon.sender = Messenger(service)
        AccessibilityCommon.sender?.let {
            val msgBind = Message.obtain()
            msgBind.what = 0
            msgBind.replyTo = AccessibilityCommon.receiver
            it.send(msgBind)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        AccessibilityCommon.sender = null
    }
}
