/*
 * A zero-argument function object that does nothing and returns Unit.
 */
package com.lannoro.auto.business.amap.fragment.setting

    /**
     * 第三方应用导航的默认回调，不做任何处理
     */
    internal object FromThirdAppNaviAction : () -> Unit {
        override operator fun invoke() {
        }
}
