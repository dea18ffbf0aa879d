/*
 * Groups seven nullable values in one data class with value equality and copy.
 */
package com.pelvofen.core.model

data class AIEffectParam(
    val pf: Int?,
    var fe: Float?,
    var ie: Int?,
    var ae: List<Int>?,
    var se: String?,
    var fba: Float?,
    var sba: String?
)
