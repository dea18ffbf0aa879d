/*
 * Preset list reply: status code, optional message, nullable presets and meta.
 */
package com.pelvofen.core.model.network

data class PresetListResp(val code:Int,val message:String?,val data: List<PresetDto>?,val meta:PresetMeta?){
    data class PresetMeta(
        val hot: List<String>,
        val total: Int
    )
}
