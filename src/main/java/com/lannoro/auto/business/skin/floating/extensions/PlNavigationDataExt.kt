/*
 * Adds an icon byte-array property to PlNavigationData.
 */
package com.lannoro.auto.business.skin.floating.extensions

import com.lannoro.auto.business.skin.floating.data.PlNavigationData

/**
 * This one file-level variable backs the property for every instance, so a value set on one
 * instance is read through all of them.
 */
private var _navIconBitmapArray: ByteArray? = null

/**
 * 导航数据,导航图标数据(图像的字节数组)
 */
var PlNavigationData.navIconBitmapArray: ByteArray?
    get() = _navIconBitmapArray
    set(value) {
        _navIconBitmapArray = value
    }
