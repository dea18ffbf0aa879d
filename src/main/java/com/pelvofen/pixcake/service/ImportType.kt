package com.pelvofen.pixcake.service

/**
 * Where imported photos come from; [trackMethod] is the method reported with the import event.
 */
enum class ImportType(val trackMethod: String) {
    /** Picked from the device's photo library. */
    ALBUM("album"),

    /** Copied from the connected camera's SD card. */
    TETHER_SD_CARD("sd_card"),

    /** Shot while tethered and taken straight from the camera. */
    TETHER_CAMERA("tether_shooting"),
}
