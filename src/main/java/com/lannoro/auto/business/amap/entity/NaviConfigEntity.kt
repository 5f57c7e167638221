/*
 * Holds the navigation settings (map style, broadcast mode, cruise mode with its list of cruise
 * entries, and three on/off switches) and makes them Parcelable by hand. writeToParcel and
 * Creator.createFromParcel must use the same field order: the style name, two ints, the list size
 * followed by each element, then three flags stored as ints.
 */
package com.lannoro.auto.business.amap.entity

import android.os.Parcel
import android.os.Parcelable

import com.amap.api.navi.enums.MapStyle
import kotlinx.parcelize.parcelableCreator

/**
 * 导航设置参数设置
 */
data class NaviConfigEntity(

    /**
     * 地图样式
     */
    var mapStyle: MapStyle = MapStyle.AUTO,

    /**
     * 播报模式
     */
    var broadcastMode: Int = 2,

    /**
     * 巡航区域，巡航区域状态
     */
    var aimLessMode: Int = 3,

    var aimLessModeList: List<NaviSettingMoreSettingCruiseEntity> = emptyList(),

    /**
     * 是否开启巡航状态
     */
    var isOpenAimless: Boolean = true,

    /**
     * 是否开启交通管制
     */
    var isOpenTrafficControl: Boolean = true,

    /**
     * 是否开启自动比例尺
     */
    var isOpenAutoRuler: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        // The enum is stored by name and read back with MapStyle.valueOf, which throws if the name
        // is not a MapStyle constant.
        p.writeString(mapStyle.name)
        p.writeInt(broadcastMode)
        p.writeInt(aimLessMode)
        // The size goes before the elements so the reader knows how many to read; a list of 2
        // writes 2, then two element payloads.
        p.writeInt(aimLessModeList.size)
        aimLessModeList.forEach {
            it.writeToParcel(p, flags)
        }
        // Flags are written as 1 or 0, and the reader treats any non-zero value as true.
        p.writeInt(if (isOpenAimless) 1 else 0)
        p.writeInt(if (isOpenTrafficControl) 1 else 0)
        p.writeInt(if (isOpenAutoRuler) 1 else 0)
    }

    class Creator : Parcelable.Creator<NaviConfigEntity> {
        override fun createFromParcel(p: Parcel): NaviConfigEntity = NaviConfigEntity(
            MapStyle.valueOf(p.readString()),
            p.readInt(),
            p.readInt(),
            p.readInt().let { size ->
                ArrayList<NaviSettingMoreSettingCruiseEntity>(size).also {
                    // Each element is read with the element type's CREATOR, so this must stay in
                    // step with it.writeToParcel above.
                    for (i in 0 until size) {
                        it.add(parcelableCreator<NaviSettingMoreSettingCruiseEntity>().createFromParcel(p))
                    }
                }
            },
            p.readInt() != 0,
            p.readInt() != 0,
            p.readInt() != 0
        )

        override fun newArray(size: Int): Array<NaviConfigEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NaviConfigEntity> = Creator()
    }
}
