package com.lannoro.auto.business.pip.data

/**
 * Parcels store these by name, so renaming a constant breaks reading earlier data.
 */
enum class PiPDataType {

    /**
     * 没有，空的画中画
     */
    PiPNone,

    /**
     * 内置的 SDK
     */
    PiPBuiltIn,
    PiPWidget,

    /**
     * 跳转 App
     */
    PiPExternalApp,

}
