package com.lannoro.auto.framework.http

/**
 * Web-service endpoints, relative to GlobalProperty.vehicleWebServiceRootUrl.
 */
enum class WebSpi(val path: String) {
    /** Vehicle: registration, vehicle info, QR code, weather. */
    VEHICLE("vehicle/VehicleRelevant"),

    /** App version and update. */
    VERSION("version/VersionUpdate")
}
