/*
 * Tells whether a given name equals the one class name counted as a built-in SDK page.
 */
package com.lannoro.auto.business.skin.floating.common

import com.lk.plugin.common.ClsNameConstants

object Constants {

    /**
     * 判断是否是内置的SDK 页面
     * 例如画中画
     */
    fun isBuiltInSdkPage(pkg: String): Boolean {
        return pkg == ClsNameConstants.PicInPicGdSkdFragment
    }
}
