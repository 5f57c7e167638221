/*
 * Integer extension checks that match a repeat-mode code against fixed constants.
 */
package com.lannoro.auto.player.control

val Int.isModeOne
    get() = this == 200

val Int.isModeNone
    get() = this == 100

val Int.isModeShuffle
    get() = this == 300

val Int.isModeReverse
    get() = this == 400
