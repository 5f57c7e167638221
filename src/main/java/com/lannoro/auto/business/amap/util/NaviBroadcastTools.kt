/*
 * Sends navigation-control broadcasts with the action LANNORO_AUTONAVI_BROADCAST_SEND, each aimed
 * at a user handle built by hand from a Parcel. The desktop helpers put their extras in a map and
 * send it through sendBroadcasts. amapIsOpen builds its intent directly, with its own KEY_TYPE and
 * user id.
 */
package com.lannoro.auto.business.amap.util

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.UserHandle

import java.io.Serializable

const val NAVI_TYPE_AMAP = "amap"

/**
 * 通知高德导航是否打开
 */

fun Context.amapIsOpen(open:Boolean){
    val intent = Intent()
    intent.action = "LANNORO_AUTONAVI_BROADCAST_SEND"
    intent.putExtra("KEY_TYPE", 100010)
    intent.putExtra("EXTRA_OPEN", open)
    // UserHandle's Parcel constructor reads a single int as the user id. The int is written, the
    // position is rewound to 0 so the read starts at it, and the parcel is recycled only after the
    // handle is built.
    val parcelInt = Parcel.obtain()
    parcelInt.writeInt(-1)
    parcelInt.setDataPosition(0)
    val user = UserHandle(parcelInt)
    parcelInt.recycle()
    this.sendBroadcastAsUser(intent, user)
}

fun Context.backToDesktop(type:String){
    val param = mutableMapOf<String, Any>()
    param["NAVI_TYPE"]=type
    param["KEY_TYPE"]=10001
    param["EXTRA_STATE"]=1
    sendBroadcasts(this,param)
}

fun Context.hideDesktopBtn(type:String,hide:Boolean){
    val param = mutableMapOf<String, Any>()
    param["NAVI_TYPE"]=type
    param["KEY_TYPE"]=10002
    param["EXTRA_STATE"]=1
    param["STYLE"]= if(hide)1 else 0
    sendBroadcasts(this,param)
}

fun sendBroadcasts(context: Context,params:Map<String,Any>){
    val intent = Intent()
    intent.action = "LANNORO_AUTONAVI_BROADCAST_SEND"
    for (entry in params){
        val key = entry.key
        // Only Int, Boolean and String values get through. Any other type fails this cast with a
        // ClassCastException before anything is sent.
        val value :Any = if(entry.value is Int || entry.value is Boolean){
            entry.value
        }else{
            entry.value as String
        }
        // Every value goes through the Serializable overload of putExtra, which boxed Int and
        // Boolean values satisfy as well as String.
        intent.putExtra(key,value as Serializable)
    }

    // This uses the same parcel steps as amapIsOpen, but writes -3 as the user id instead of -1.
    val parcelUserAll = Parcel.obtain()
    parcelUserAll.writeInt(-3)
    parcelUserAll.setDataPosition(0)
    val user = UserHandle(parcelUserAll)
    parcelUserAll.recycle()
    context.sendBroadcastAsUser(intent, user)
}
