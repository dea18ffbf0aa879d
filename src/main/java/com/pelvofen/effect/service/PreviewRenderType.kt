package com.pelvofen.effect.service

/**
 * What the preview of a file was first drawn from: nothing cached (NoCache), the cached
 * thumbnail, the cached original image, or the cached rendered effect of the file.
 */
enum class PreviewRenderType {
    NoCache,
    Thumb,
    Origin,
    Effect,
}
