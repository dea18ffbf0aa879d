/*
 * Reads a JSON file at a URI into an FRPresetModel.
 */
package effect.ext

import android.net.Uri
import app.common.AppConfig
import app.extension.readFileToString
import app.logging.Logger2
import com.pelvofen.core.model.FRPresetModel

/** 从 URI 中读取 FRPreset 文件内容，并解析为 FRPresetModel；失败时返回默认模型 */
fun FRPresetModel.Companion.parsePreset(uri: Uri?): FRPresetModel {
    val context = AppConfig.getContext()
    // A null URI, a missing context, a null parse result or any exception all yield a fresh
    // default model, and exceptions are only logged.
    if (uri != null && context != null) {
        try {
            val jsonString = uri.readFileToString()
            val presetJson = FRPresetModel.Companion.fromJson(jsonString)
            if (presetJson != null) {
                return presetJson
            }
        } catch (e: Exception) {
            Logger2.log("Error reading FRPresetModel from URL: " + e.message)
        }
    } else {
        return FRPresetModel()
    }
    return FRPresetModel()
}
