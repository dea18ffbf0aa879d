package com.pelvofen.effect.service.impl

/**
 * The images the engine caches per file: the original and its thumbnail, the rendered effect and
 * its thumbnail, the effect LUT image and the face-box thumbnail. NONE is a key without a cache
 * file.
 */
enum class ImageCacheType {
    NONE,
    ORIGINAL_IMAGE,
    ORIGINAL_THUMB,
    EFFECT_IMAGE,
    EFFECT_THUMB,
    EFFECT_LUT_IMAGE,
    FACEBOX_THUMB,
}
