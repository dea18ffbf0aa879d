/*
 * Loads beauty and palette presets from preset files, bundled assets or the native defaults, and
 * binds each one to a native preset handle kept on the FileEntity. The load methods first ask the
 * by-path helpers for a JSON/model pair. A null pair sends them to the default path, which caches
 * the native default in EffectEngine and hands out copies of it. Otherwise an existing native
 * handle on the entity is reloaded with the JSON, or a new handle is created, and the model is
 * attached to the entity. The by-path helpers skip default config files and empty or version-only
 * JSON, and after a successful native upgrade they rewrite the file.
 */
package com.pelvofen.effect.service.impl

import android.net.Uri
import android.util.Log
import app.common.AppConfig
import app.editor.PresetRepository
import app.extension.isVersionNewerThan
import app.extension.readFileToString
import app.extension.writeStringToFile
import app.log.logEngineTrace
import logging.Logger2
import app.media.JsonUtil
import app.media.LogUtil
import app.log.logError
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.jni.ImageFormat
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.PresetManager
import com.pelvofen.effect.jni.PresetUpgrade
import com.pelvofen.effect.service.EffectEngine
import java.io.File
import org.json.JSONObject

class LoadEffectServiceImpl : PresetRepository {

    companion object {
        const val LOG_TAG = "EffectEngine-Load"
    }

    /**
     * Built on first use, tagged with LOG_TAG.
     */
    private val logger: Logger2 by lazy {
        LogUtil.taggedBuilder(LOG_TAG)
    }

    override fun loadBeauty(
        fileEntity: FileEntity?,
        path: String?,
        upgrade: Boolean,
        refreshDefaultPresetWhenExtractFailed: Boolean,
        skipCropDuringUpgrade: Boolean
    ): BeautyPresetModel? {
        val result = loadBeautyByPath(path, upgrade, skipCropDuringUpgrade)
        // A null result from loadBeautyByPath unpacks to two nulls, so json and beautyPreset are
        // both null.
        val (json, beautyPreset) = result ?: Pair(null, null)

        // json is null for a null path, the default config file, or empty or version-only text,
        // and all of these fall back to the cached default.
        if (json == null) { // 读取默认配置文件
            logger.debug("loadBeauty 加载默认美颜预设")
            return getBeautyPresetByFile(fileEntity)
        }

        // Reuses the entity's native handle when it still exists, so the JSON reloads in place.
        // The !! holds only if beautyIsPtrExist returns false for a null pointer.
        val ptr = if (NativePresetManager.beautyIsPtrExist(fileEntity?.beautyPtr)) {
            val ptr = fileEntity!!.beautyPtr
            NativePresetManager.beautyReloadFromJson(ptr, json)
            ptr
        } else {
            NativePresetManager.beautyCreatePresetModelFromJson(json)
        }

        // If the text did not parse into a model, beautyPreset is null: the handle is stored
        // nowhere and the entity's beautyPreset becomes null.
        beautyPreset?.beautyPtr = ptr

        // With this flag, the JSON kept on the model is read back from the native handle rather
        // than taken from the loaded text.
        val preset = if (refreshDefaultPresetWhenExtractFailed) {
            NativePresetManager.beautyGetPresetJson(ptr)
        } else {
            json
        }

        beautyPreset?.jsonString = preset
        fileEntity?.beautyPreset = beautyPreset
        return beautyPreset
    }

    /**
     * Returns null when the native default JSON is empty or does not parse. A parsed model keeps
     * the raw JSON in jsonString.
     */
    override fun getBeautyPreset(id: Long?): BeautyPresetModel? {
        val json = PresetManager.nativeGetDefaultBeautyPresetJson()
        if (json.isEmpty()) {
            return null
        }
        val beauty = JsonUtil.helper.fromJsonValue(json, BeautyPresetModel::class.java)
        if (beauty == null) {
            logEngineTrace("默认美化预设解析失败,beauty =null")
        }
        beauty?.jsonString = json
        return beauty
    }


    /**
     * When EffectEngine already holds a default and the entity's handle exists, a copy of that
     * default is reloaded into the handle. Otherwise the native default is parsed, stored in
     * EffectEngine, and a copy of it gets a newly created handle.
     */
    override fun getBeautyPresetByFile(entity: FileEntity?): BeautyPresetModel? {
        val beauty = if (EffectEngine.getBeautyPreset() != null && NativePresetManager.beautyIsPtrExist(entity?.beautyPtr)) {
            val defaultPreset = EffectEngine.getBeautyPreset()
            // If the cached default is gone by this second read, the method returns null without
            // touching the entity.
            val copy = defaultPreset?.copy() ?: return null
            NativePresetManager.beautyReloadFromJson(entity!!.beautyPtr, copy.jsonString)
            copy.beautyPtr = entity.beautyPtr
            copy
        } else {
            val defaultPreset = getBeautyPreset(entity?.beautyPtr)
            // This branch stores a freshly parsed default every time it runs, including when a
            // default was already cached but the entity had no live handle.
            EffectEngine.setBeautyPreset(defaultPreset) // 第一次调用生成默认
            val copy = EffectEngine.getBeautyPreset()?.copy()
            copy!!.beautyPtr = NativePresetManager.beautyCreatePresetModelFromJson(
                copy.jsonString
            )
            copy
        }
        entity?.beautyPreset = beauty
        logEngineTrace("美化预设读取默认文件 同步到底层和FileEntity")
        return beauty
    }

    /**
     * Round-trips the text through a new native beauty model and returns the JSON that model
     * produces.
     */
    override fun normalizeBeautyJson(jsonString: String): String {
        val ptr = NativePresetManager.beautyCreatePresetModelFromJson(jsonString)
        return NativePresetManager.beautyGetPresetJson(ptr)
    }

    /**
     * Returns null for a null path, the default beauty config, or empty or version-only JSON.
     * Otherwise it returns the possibly rewritten JSON and its parsed model, which is null if
     * parsing failed.
     */
    override fun loadBeautyByPath(path: String?, upgrade: Boolean, skipCropDuringUpgrade: Boolean): Pair<String, BeautyPresetModel?>? {
        //非预设文件资源
        if (path == null || path.endsWith("defaultBeautyParamsConfig.json")) {
            logger.debug("loadBeautyByPath, path为空或默认预设路径")
            return null
        }
        // readPresetText returns an empty string on any read failure, so a failed read lands in
        // the empty check below.
        var json = readPresetText(path)
        if (json.isEmpty() || isVersionOnlyJson(json)) {
            logger.warn("loadBeautyByPath, json字符串为空或仅包含版本信息, path=$path")
            return null
        }
        logger.debug("loadBeautyByPath, skipCrop=$skipCropDuringUpgrade, path=$path")
        // Debug-only diagnostic: when a file whose parent path contains "preset" is loaded without
        // crop skipping, the current stack trace is logged.
        if(LogUtil.isDebugEnabled() && !skipCropDuringUpgrade && path.isNotEmpty()) {
            val rootFile: File = File(path).parentFile
            if (rootFile.path.contains("preset", ignoreCase = true)) {
                logger.warn("loadBeautyByPath,preset path=$path skip$skipCropDuringUpgrade stack${Log.getStackTraceString(Throwable())}")
            }
        }
        // Replaces any Crop object with an empty one, so rotation and crop data are not passed
        // from the preset to the native side. JSONObject throws on text that is not a JSON object,
        // and this method does not catch that exception.
        if (skipCropDuringUpgrade) {
            logger.debug("skipCrop, path=$path")
            val jsonObject = JSONObject(json)
            if (jsonObject.has("Crop")) {
                if(LogUtil.isDebugEnabled()){
                    logger.debug("loadBeautyByPath, path=$path")
                    jsonObject.optJSONObject("Crop")?.let { oldCrop ->
                        logger.info("原Crop字段内容：$oldCrop")
                    }
                }
                jsonObject.put("Crop", JSONObject())
                logger.info("清空Crop字段，避免影响预设用到旋转裁剪信息给底层")
            }
            json = jsonObject.toString()
        }

        var beauty = JsonUtil.helper.fromJsonValue(json, BeautyPresetModel::class.java)
        // 验证并修复 AlgoVersion
        if (beauty != null && beauty.validateAndFixAlgoVersion()) {
            // 如果修复了 AlgoVersion，重新序列化 JSON
            try {
                // validateAndFixAlgoVersion returning true means the model changed, so the JSON is
                // regenerated from the model. If serialization fails, the previous text is kept.
                json = JsonUtil.helper.toJsonString(beauty)
            } catch (_: Exception) {
                // 序列化失败，使用原始 JSON
            }
        }
        if (upgrade) {
            // Upgrades only when the engine's cached default and the file both have versions and
            // isVersionNewerThan reports the cached one as newer. A missing cached default, model
            // or version leaves this false.
            val shouldUpgrade = beauty != null && (EffectEngine.getBeautyPreset()?.version?.let { current ->
                beauty.version?.let { current.isVersionNewerThan(it) }
            } ?: false)
            if (shouldUpgrade) {
                val upgradeJson = StringBuilder()
                // On native success the StringBuilder holds the upgraded JSON. The model is
                // re-parsed from it, and the file is overwritten with that text, including any
                // Crop clearing or AlgoVersion fix applied above. A failed write is only logged.
                if (PresetUpgrade.INSTANCE.nativeBeautifyPresetUpgrade(json, upgradeJson)) {
                    json = upgradeJson.toString()
                    beauty = JsonUtil.helper.fromJsonValue(json, BeautyPresetModel::class.java)
                    try { json.writeStringToFile(File(path)) } catch (e: Exception) { logger.warn("loadBeautyByPath, 重新写入预设文件失败-> ${e.message ?: ""}") }
                }
            }
        }
        return Pair(json, beauty)
    }


    /**
     * 判断 json 字符串是否只包含版本信息
     * 规则：
     * - 只有一个 key "Version" 且其值为字符串（如 "V3.0"）
     */
    fun isVersionOnlyJson(jsonString: String): Boolean {
        // Any parse failure, such as an array or plain text, yields false, so that text goes on to
        // the model parser. {"Version":3.0} and {"Version":"V3.0","Crop":{}} both give false.
        return try {
            val jsonObject = JSONObject(jsonString)
            // 检查是否只有一个字段：Version
            if (jsonObject.length() != 1) return false
            if (!jsonObject.has("Version")) return false
            jsonObject.get("Version") is String
        } catch (e: Exception) {
            // JSON 解析失败，认为不是纯版本信息
            false
        }
    }

    /**
     * 读取文件内容，返回字符串
     */
    fun readFileText(path: String): String {
        val file = File(path)
        // A missing path, a directory and a read error each return an empty string after logging,
        // and callers treat an empty string as nothing to load.
        return try {
            if (!file.exists()) {
                logError("文件不存在: $path")
                return ""
            }
            if (!file.isFile) {
                logError("路径指向目录而非文件: $path")
                return ""
            }
            file.readText()
        } catch (e: Exception) {
            logError("读取文件失败: ${e.message}")
            ""
        }
    }

    /**
     * 解析预设名称/JSON内容。
     * - 如果路径以 "presetConfig/" 开头，按asset读取
     * - 否则按普通文件读取（调用现有 readFileText）
     */
    override fun readPresetText(path: String?): String {
        // A null path, or a failure to open an asset or read a file, gives an empty string, which
        // the by-path loaders reject.
        if (path == null) return ""
        return try {
            if (path.startsWith("presetConfig/")) {
                AppConfig.getContext().assets.open(path).bufferedReader().use { it.readText() }
            } else {
                readFileText(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Same as getBeautyPreset, except that no trace is logged when parsing fails.
     */
    override fun getDefaultPalettePreset(id: Long?): PalettePresetModel? {
        val json = PresetManager.nativeGetDefaultPalettePresetJson()
        if (json.isEmpty()) {
            return null
        }
        val palette = JsonUtil.helper.fromJsonValue(json, PalettePresetModel::class.java)
        palette?.let { it.jsonString = json }
        return palette
    }

    /**
     * Mirrors getBeautyPresetByFile for palettes. The difference is that a missing native default
     * returns null before EffectEngine is changed.
     */
    override fun getPalettePreset(entity: FileEntity?): PalettePresetModel? {
        val colorCopy = if (EffectEngine.getPalettePreset() != null && NativePresetManager.paletteIsPtrExist(entity?.palettePtr)) {
            val defaultPreset = EffectEngine.getPalettePreset()
            val copy = defaultPreset?.copy() ?: return null
            NativePresetManager.paletteReloadFromJson(entity!!.palettePtr, copy.jsonString)
            copy.palettePtr = entity.palettePtr
            copy
        } else {
            val defaultPreset = getDefaultPalettePreset(entity?.palettePtr) ?: return null
            EffectEngine.setPalettePreset(defaultPreset)// 第一次调用生成默认
            val copy = EffectEngine.getPalettePreset()?.copy()
            // New palette handles take the current file's image format and fall back to JPEG when
            // there is no current file or format.
            val format = EffectEngine.currentFile?.info?.format ?: ImageFormat.kImageFormat_JPEG.value
            copy!!.palettePtr = NativePresetManager.paletteCreatePresetModelFromJson(
                copy.jsonString, format
            )
            copy
        }
        entity?.palettePreset = colorCopy
        logEngineTrace("调色预设读取默认文件 同步到底层和FileEntity")
        return colorCopy
    }

    /**
     * Builds a native palette model for the current format and returns the output of
     * paletteToJsonForNative.
     */
    override fun normalizePaletteJson(jsonString: String): String {
        val format = EffectEngine.currentFile?.info?.format ?: ImageFormat.kImageFormat_JPEG.value
        val ptr = NativePresetManager.paletteCreatePresetModelFromJson(jsonString, format)
        return NativePresetManager.paletteToJsonForNative(ptr)
    }

    /**
     * Unlike loadBeauty, the JSON kept on the model is always the loaded text, never read back
     * from the native handle.
     */
    override fun loadPalettePreset(
        fileEntity: FileEntity?,
        path: String?,
        upgrade: Boolean
    ): PalettePresetModel? {
        val result = loadPalettePresetByPath(path, upgrade)
        val (json, colorPreset) = result ?: Pair(null, null)
        if (json == null) {
            logger.debug("loadPalette 加载默认调色预设")
            return getPalettePreset(fileEntity)
        }
        val format = EffectEngine.currentFile?.info?.format ?: ImageFormat.kImageFormat_JPEG.value
        // The format applies only when a handle is created; reloading an existing handle passes
        // only the JSON.
        val ptr = if (NativePresetManager.paletteIsPtrExist(fileEntity?.palettePtr)) {
            val ptr = fileEntity!!.palettePtr
            NativePresetManager.paletteReloadFromJson(ptr, json)
            ptr
        } else {
            NativePresetManager.paletteCreatePresetModelFromJson(json, format)
        }

        colorPreset?.palettePtr = ptr
        colorPreset?.jsonString = json
        fileEntity?.palettePreset = colorPreset
        logEngineTrace("调色预设读取" + path + " 同步到底层和FileEntity")
        return colorPreset
    }

    /**
     * Applies the same filters and upgrade rule as loadBeautyByPath, but without Crop clearing or
     * AlgoVersion repair.
     */
    override fun loadPalettePresetByPath(path: String?, upgrade: Boolean): Pair<String, PalettePresetModel?>? {
        //非预设文件资源
        if (path == null || path.endsWith("defaultPaletteParamsConfig.json")) {
            logger.debug("loadPaletteByPath, path为空或默认预设路径")
            return null
        }
        var json = readPresetText(path)
        if (json.isEmpty() || isVersionOnlyJson(json)) {
            logger.warn("loadPaletteByPath, json字符串为空或仅包含版本信息, path=$path")
            return null
        }
        var color = JsonUtil.helper.fromJsonValue(json, PalettePresetModel::class.java)
        if (upgrade) {
            // With no cached default palette, or a model that did not parse, the file is left as
            // it is.
            val shouldUpgrade = color != null && (EffectEngine.getPalettePreset()?.version?.isVersionNewerThan(color.version) ?: false)
            if (shouldUpgrade) {
                val upgradeJson = StringBuilder()
                if (PresetUpgrade.INSTANCE.nativePalettePresetUpgrade(json, upgradeJson)) {
                    json = upgradeJson.toString()
                    color = JsonUtil.helper.fromJsonValue(json, PalettePresetModel::class.java)
                    try { json.writeStringToFile(File(path)) } catch (e: Exception) { logger.warn("loadPaletteByPath, 重新写入预设文件失败-> ${e.message ?: ""}") }
                }
            }
        }
        return Pair(json, color)
    }


    /**
     * Reads the whole URI content and parses it as an Int-to-String map. A null URI or any read or
     * parse exception returns null.
     */
    override fun getPresetNamesFromUri(uri: Uri?): Map<Int, String>? {
        if (uri == null) {
            return null
        }
        try {
            val content = uri.readFileToString()
            return JsonUtil.helper.parseIntStringMap(content)
        } catch (e: Exception) {
            return null
        }
    }
}
