/*
 * Holds a list of face parameters and a version string, read from and written to JSON through
 * JsonUtil.helper using the keys set by @SerializedName. Parsing and serializing both return null
 * on any exception, but only parse failures are logged.
 */
package com.pelvofen.core.model

import app.media.JsonUtil
import com.google.gson.annotations.SerializedName
import log.Logger2

class FRPresetModel(
    @SerializedName("FaceParams") var faceParams: MutableList<FaceParam> = mutableListOf(),
    @SerializedName("Version") val version: String = "3.7.1"
) {


    /**
     * Adds to the list in place, so a later mapString call includes the new entry.
     */
    fun appendFaceParam(faceParam: FaceParam) {
        faceParams.add(faceParam)
    }

    fun mapString() : String? {
        try {
            return JsonUtil.helper.toJson(this)
        } catch (e: Exception) {
            return null
        }
    }

    companion object {
        fun fromJson(json: String): FRPresetModel? {
            return try {
                JsonUtil.helper.fromJson(json, FRPresetModel::class.java)
            } catch (e: Exception) {
                Logger2.log("Error parsing FRPresetModel JSON: ${e.message}")
                null
            }
        }
    }
}
