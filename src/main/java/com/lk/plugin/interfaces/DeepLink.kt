/*
 * Carries a fragment class name plus its argument bundle as a Parcelable, so it can travel inside
 * intents or bundles and be rebuilt on the receiving side.
 */
package com.lk.plugin.interfaces

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * DEEP_LINK
 * @param fragmentCls String 二级页面的Fragment类名
 * @param bundle Bundle 需要传递的参数
 */
class DeepLink(val fragmentCls:String,val bundle:Bundle = Bundle()):Parcelable{
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(fragmentCls)
        parcel.writeBundle(bundle)
    }

    companion object CREATOR : Parcelable.Creator<DeepLink> {
        override fun createFromParcel(parcel: Parcel): DeepLink {
            // Reads back in the order writeToParcel wrote: string, then bundle, using this class's
            // loader for bundle contents.
            return DeepLink(parcel.readString()!!,parcel.readBundle(DeepLink::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<DeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
