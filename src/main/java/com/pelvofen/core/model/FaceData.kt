/*
 * Holds a list of FaceEntity values, and the list reference itself can be reassigned.
 */
package com.pelvofen.core.model

data class FaceData(
    var faces: List<FaceEntity>
)
