/*
 * Carries one message: a what key plus an optional payload and Bundle.
 */
package com.lannoro.auto.skin.assemble.data

import android.os.Bundle

data class AssembleBridgeData(
    val what: String,
    val data: Any = Any(),
    val bundle: Bundle = Bundle()
)
