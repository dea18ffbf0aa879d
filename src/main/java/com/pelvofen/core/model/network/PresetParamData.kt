/*
 * Carries a preset id with its two nullable info strings.
 */
package com.pelvofen.core.model.network

data class PresetParamData(
    val id:Int,
    val info:String?,
    val info1:String?)
