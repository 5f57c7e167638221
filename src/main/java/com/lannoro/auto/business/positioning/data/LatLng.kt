package com.lannoro.auto.business.positioning.data

/**
 * A point in degrees.
 */
data class LatLng(val latitude: Double = 0.0, val longitude: Double = 0.0)
