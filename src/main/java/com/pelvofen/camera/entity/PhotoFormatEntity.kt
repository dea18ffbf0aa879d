package com.pelvofen.camera.entity

/**
 * The photo format a tethered camera records (and the app imports): RAW and JPG together, RAW
 * only or JPG only.
 */
enum class PhotoFormatEntity(val displayName: String) {
    RAW_PLUS_JPG("RAW+JPG"),
    RAW("RAW"),
    JPG("JPG"),
}
