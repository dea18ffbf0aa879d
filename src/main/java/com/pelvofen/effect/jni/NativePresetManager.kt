/*
 * Keeps a registry of native preset models, keyed by the handle each model returns from its native
 * create call. One map holds palette (color grading) models and one holds beauty models. Every
 * other operation looks up the model for a handle and passes that handle back into the model's
 * native method. Creation and clearAllPtr take the write lock of one shared read-write lock, and
 * all other methods take the read lock. So lookups and native calls can run alongside each other,
 * but never while a model is being registered or the maps are being torn down. A handle missing
 * from the relevant map makes a call return a fallback value instead of reaching native code.
 */
package com.pelvofen.effect.jni

import app.media.LogUtil.taggedBuilder
import warnings.Logger2
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * A process-wide singleton, so both maps and the lock are shared by every caller in the process.
 */
object NativePresetManager {

    private const val TAG = "NativePresetManager"

    /**
     * The read lock covers a map lookup together with the native call that follows it. Mutating
     * native calls such as parameter updates also take only the read lock, so this lock does not
     * serialize them against each other on the same model.
     */
    private val lock = ReentrantReadWriteLock()
    private val readLock = lock.readLock()
    private val writeLock = lock.writeLock()

    /**
     * Created on first use, so building the tagged logger costs nothing until something is logged.
     */
    private val logger by lazy { taggedBuilder(TAG) }

    /**
     * Keys are the raw handles from nativeCreatePalettePresetModelPtr. Each value is the Kotlin
     * object whose native methods are invoked for that handle. The map's reference keeps that
     * object reachable until clearAllPtr runs.
     */
    private var palettePresetModelMap = mutableMapOf<Long, NativePalettePresetModel>()
    private var beautyPresetModelMap = mutableMapOf<Long, NativeBeautyPresetModel>()


    /**
     * 判断预设对象是否为空
     */
    fun paletteIsPtrExist(palettePtr: Long?): Boolean {
        // A null handle short-circuits to false without touching the map. The lock is still taken,
        // which is cheap under the read lock.
        readLock.withLock {
            return if (palettePtr != null) palettePresetModelMap.containsKey(palettePtr) else false
        }
    }

    /**
     * 根据预配置的json，创建调色预设对象
     *
     * 创建预设数据结构，并管理预设C++指针
     *
     * @param json              预配置json
     * @param colorRegionCount  指定色彩区域的个数
     *
     * @return 预设对象指针，用于管理预设数据结构；大于0时创建成功
     */
    fun paletteCreatePresetModelFromJson(json: String, colorRegionCount: Int): Long {
        // The write lock is needed because the map is mutated. Because the entry is stored before
        // nativeCreateModelFromJson runs, no reader can see it until loading finishes and the lock
        // is released. Whatever value the native create returns is registered, including zero or
        // negative values. A handle value already in the map replaces the earlier model object.
        writeLock.withLock {
            val model = NativePalettePresetModel()
            val ptr = model.nativeCreatePalettePresetModelPtr()
            palettePresetModelMap[ptr] = model
            model.nativeCreateModelFromJson(ptr, colorRegionCount, json)
            logger.debug("paletteCreatePresetModelFromJson modelPtr=$ptr nativeModel=${model}")
            return ptr
        }
    }

    /**
     * 获取当前效果可编辑情况 flag
     */
    fun paletteFlagIsEdit(palettePtr: Long, colorRegion: Int, maskID: String = "COMMON"): Boolean {
        readLock.withLock {
            // An unknown handle reports "not edited". The default maskID here is "COMMON", which
            // differs in case from paletteUpdateParams' default "Common". Both strings go to
            // native code exactly as given.
            val model = palettePresetModelMap[palettePtr] ?: return false
            return model.nativeIsEdited(palettePtr, colorRegion, maskID)
        }
    }

    /**
     * 获取预设的素材id合集
     */
    fun paletteGetCloudResourceMap(palettePtr: Long): HashMap<Int, Array<String>> {
        readLock.withLock {
            // The return inside run is a non-local return from the whole method, so the native
            // call is skipped and an empty map comes back. withLock releases the lock in a finally
            // block, so the early exit still unlocks. The same pattern appears throughout the
            // file.
            return (palettePresetModelMap[palettePtr] ?: run {
                logger.error("palettePtr无效，取不到model")
                return hashMapOf()
            }).nativeGetCloudResourceMap(palettePtr)
        }
    }

    /**
     * 获取转本地态的默认参数
     */
    fun paletteGetDefaultLocalJson(palettePtr: Long): HashMap<Int, Any> {
        // Same fallback as the cloud resource map: an unknown handle logs an error and returns a
        // new empty map.
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: run {
                logger.error("palettePtr无效，取不到model")
                return hashMapOf()
            }).nativeGetLocalToningDefaultParamsMap(palettePtr)
        }
    }

    /**
     * 更新预设单个数据，支持全资源（COMMON）和非全资源（多mask）参数更新
     *
     * @param palettePtr     模型指针，用于表示哪一个预设对象
     * @param preset         对应预设列表（见 PalettePresetColorType）中参数，具体详见 DataDefine
     * @param value          预设参数对应的值
     * @param maskID         参数所属的maskID，默认 Common；为空时打印警告
     */
    fun paletteUpdateParams(palettePtr: Long, preset: Int, value: Any, maskID: String = "Common") {
        readLock.withLock {
            // Only an exactly empty string triggers the warning, so a blank value such as " "
            // passes silently. The update still goes ahead with the empty maskID. This warning
            // goes through Logger2, not the tagged logger.
            if (maskID == "") {
                Logger2.warn("paletteUpdateParams maskID为空")
            }
            // An unknown handle is ignored without any log.
            val model = palettePresetModelMap[palettePtr] ?: return
            model.nativeUpdateParams(palettePtr, preset, value, maskID)
        }
    }

    /**
     * 获取多mask预设的mask资源ID和是否使用局部调色
     *
     * @return  Pair.first  本次预设使用的maskID
     * @return  Pair.second 是否使用调色  "1"使用  "0"不使用
     */
    fun paletteFetchMask(palettePtr: Long): Pair<String, String> {
        readLock.withLock {
            // The native string is split on "-", and the first two parts become the mask ID and
            // the "1"/"0" flag. For example, "abc-1" gives ("abc", "1"), and "a-b-1" gives ("a",
            // "b") because extra parts are dropped. A string with no "-" yields one part and falls
            // to the empty pair.
            val localMaskIDArr =
                (palettePresetModelMap[palettePtr] ?: return Pair("", "")).nativeGetLocalMaskID(
                    palettePtr
                ).split("-")
            return if (localMaskIDArr.size > 1) {
                Pair(localMaskIDArr[0], localMaskIDArr[1])
            } else {
                Pair("", "")
            }
        }
    }

    /**
     * 判断预设是否拥有调色效果
     */
    fun paletteHasEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // An unknown handle means "no effect", so callers cannot tell a missing model from an
            // empty preset.
            return (palettePresetModelMap[palettePtr] ?: return false).nativeHasEffect(palettePtr)
        }
    }

    /**
     * 当前调色仅具有免费效果时，返回 true
     */
    fun paletteHasOnlyFreeEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: return false).nativeHasOnlyFreeEffect(
                palettePtr
            )
        }
    }

    /**
     * 返回预设的json字符串，可直接用于SDK接口，用于预览或者效果导出
     */
    fun paletteToJsonForNative(palettePtr: Long): String {
        readLock.withLock {
            // also logs the found model before serialising. A missing model logs an error instead
            // and returns "".
            return (palettePresetModelMap[palettePtr]?.also {
                logger.debug("nativeToJsonForNative $palettePtr ${it}")
            } ?: run {
                logger.error("palettePtr无效，取不到model")
                return ""
            }).nativeToJsonForNative(palettePtr)
        }
    }

    /**
     * 返回预设的原始json字符串
     */
    fun paletteToOriginalJson(palettePtr: Long): String {
        readLock.withLock {
            // An empty string is returned both for an unknown handle and for any empty native
            // result, so callers cannot tell the two apart.
            return (palettePresetModelMap[palettePtr] ?: run {
                logger.error("palettePtr无效，取不到model")
                return ""
            }).nativeToOriginalJson(palettePtr)
        }
    }

    /**
     * 返回预设的json字符串，可直接用于云同步和用于存入草稿
     */
    fun paletteToJsonForSync(palettePtr: Long): String {
        // The sync JSON follows the same lookup-then-serialise path. Only the native method called
        // differs from paletteToOriginalJson.
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: run {
                logger.error("palettePtr无效，取不到model")
                return ""
            }).nativeToJsonForSync(palettePtr)
        }
    }

    /**
     * 合并同步下来的预设
     */
    fun paletteMergePresetFromSync(palettePtr: Long, json: String) {
        readLock.withLock {
            // Returning the Unit result of the native call is the same as returning nothing. An
            // unknown handle makes the merge a silent no-op.
            return (palettePresetModelMap[palettePtr] ?: return).nativeMergeFromSync(
                palettePtr,
                json
            )
        }
    }

    /**
     * 合并预设json
     */
    fun paletteMergePresetJson(palettePtr: Long, json: String) {
        readLock.withLock {
            // Same silent no-op on an unknown handle as the sync merge. Only the native method
            // called differs.
            return (palettePresetModelMap[palettePtr] ?: return).nativeMerge(palettePtr, json)
        }
    }

    /**
     * 根据json重新加载预设
     */
    fun paletteReloadFromJson(palettePtr: Long, json: String) {
        readLock.withLock {
            // Reloading takes just the read lock, because the map entry stays the same and only
            // the native model's contents change.
            return (palettePresetModelMap[palettePtr] ?: return).nativeReloadFromJson(
                palettePtr,
                json
            )
        }
    }

    /**
     * The handle is looked up in the beauty map despite the parameter name. The native call
     * receives toningIndex1To3 before flag, which is the reverse of this method's parameter order.
     */
    fun beautyFlagIsEdit(palettePtr: Long, flag: Int, toningIndex1To3: Int): Boolean {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr] ?: return false).nativeIsFlagEdited(
                palettePtr,
                toningIndex1To3,
                flag
            )
        }
    }

    /**
     * 判断美颜预设对象是否存在
     */
    fun beautyIsPtrExist(palettePtr: Long?): Boolean {
        readLock.withLock {
            // Mirrors paletteIsPtrExist but checks the beauty map. A handle may be present in one
            // map and absent from the other.
            return if (palettePtr != null) beautyPresetModelMap.containsKey(palettePtr) else false
        }
    }

    /**
     * 获取预设的json字符串，可直接用于SDK接口，用于预览或者效果导出
     */
    fun beautyGetPresetJson(palettePtr: Long): String {
        readLock.withLock {
            // The beauty JSON getters share one pattern: on an unknown handle they log
            // "beautyPtr无效" and return "". Only the native serialiser differs.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return ""
            }).nativeToJson(palettePtr)
        }
    }

    /**
     * 获取用于保存的预设json字符串
     */
    fun beautyGetPresetJsonForSave(palettePtr: Long): String {
        readLock.withLock {
            // Uses the save-specific serialiser. Its missing-handle behaviour matches
            // beautyGetPresetJson.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return ""
            }).nativeToJsonForSave(palettePtr)
        }
    }

    /**
     * 获取预设的json字符串，可直接用于云同步和用于存入草稿
     */
    fun beautyGetPresetJsonForSync(palettePtr: Long): String {
        readLock.withLock {
            // Uses the sync-specific serialiser, with the same empty-string fallback.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return ""
            }).nativeToJsonForSync(palettePtr)
        }
    }

    /**
     * 获取RemoveBehindInpaint参数配置字符串
     */
    fun beautyGetRemoveBehindInpaintParamConfigStr(palettePtr: Long): String {
        readLock.withLock {
            // Returns "" for an unknown handle, matching the JSON getters above.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return ""
            }).nativeGetRemoveBehindInpaintParamConfigStr(palettePtr)
        }
    }

    /**
     * 创建预设数据结构，并管理预设C++指针
     *
     * @param json               预配置json
     *
     * @return 预设对象指针，用于管理预设数据结构, 大于0时创建成功
     */
    fun beautyCreatePresetModelFromJson(json: String): Long {
        // Follows the same register-then-load order under the write lock as
        // paletteCreatePresetModelFromJson, but without a color region count.
        writeLock.withLock {
            val model = NativeBeautyPresetModel()
            val ptr = model.nativeCreateBeautyPresetModelPtr()
            beautyPresetModelMap[ptr] = model
            model.nativeCreateModelFromJson(ptr, json)
            logger.debug("beautyCreatePresetModelFromJson modelPtr=$ptr nativeModel=$model")
            return ptr
        }
    }

    /**
     * 获取预设的素材id合集
     */
    fun beautyGetCloudResourceMap(palettePtr: Long): HashMap<Int, Array<String>> {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return hashMapOf()
            }).nativeGetCloudResourceMap(palettePtr)
        }
    }

    /**
     * 检查合并预设；找不到预设对象时原样返回json
     */
    fun beautyMergePresetJson(palettePtr: Long, json: String): String {
        readLock.withLock {
            // With no model for the handle, the input json is returned unchanged, so callers
            // always get usable JSON back.
            return (beautyPresetModelMap[palettePtr] ?: return json).nativeMergeFromJson(
                palettePtr,
                json
            )
        }
    }

    /**
     * 更新参数预设：重置
     */
    fun beautyReloadFromJson(palettePtr: Long, json: String) {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr] ?: return).nativeReloadFromJson(
                palettePtr,
                json
            )
        }
    }

    /**
     * 设置裁剪参数
     */
    fun beautySetCrop(palettePtr: Long, cropJsonStr: String): Boolean {
        readLock.withLock {
            // false covers both an unknown handle (after logging) and a native rejection of the
            // crop.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return false
            }).nativeSetCrop(palettePtr, cropJsonStr)
        }
    }

    fun beautySetTempCrop(palettePtr: Long, roiJsonStr: String) {
        readLock.withLock {
            // The temporary crop and rotate setters return nothing. For an unknown handle they
            // only log the error.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return
            }).nativeSetTempCrop(palettePtr, roiJsonStr)
        }
    }

    fun beautySetTempRotate(palettePtr: Long, rotateJson: String) {
        readLock.withLock {
            // Follows the same no-op-with-log path as beautySetTempCrop when the handle is
            // unknown.
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return
            }).nativeSetTempRotate(palettePtr, rotateJson)
        }
    }

    /**
     * 是否有调色效果
     */
    fun beautyHasEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr] ?: return false).nativeHasEffect(palettePtr)
        }
    }

    /**
     * 是否有BgMistakeEffect效果
     */
    fun beautyHasBgMistakeEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // Calls the same native method as beautyBgMistake, so the two always agree for a given
            // handle.
            return (beautyPresetModelMap[palettePtr] ?: return false).nativeHasBgMistakeEffect(
                palettePtr
            )
        }
    }

    /**
     * 是否有CollarBoneEnhanceEffect效果
     */
    fun beautyHasCollarBoneEnhanceEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // Calls the same native method as beautyBonePoint.
            return (beautyPresetModelMap[palettePtr]
                ?: return false).nativeHasCollarBoneEnhanceEffect(palettePtr)
        }
    }

    /**
     * 是否有ClothesEffect效果
     */
    fun beautyHasClothesEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // Calls the same native method as beautyHasClothes.
            return (beautyPresetModelMap[palettePtr]
                ?: return false).nativeHasClothesEffect(palettePtr)
        }
    }

    /**
     * 当前调色仅具有免费效果时，返回 true
     */
    fun beautyHasOnlyFreeEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // An unknown handle returns false, the same as a preset that has paid effects.
            return (beautyPresetModelMap[palettePtr]
                ?: return false).nativeHasOnlyFreeEffect(palettePtr)
        }
    }

    /**
     * 是否有背景副本特效
     */
    fun beautyBgMistake(palettePtr: Long): Boolean {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr]
                ?: return false).nativeHasBgMistakeEffect(palettePtr)
        }
    }

    /**
     * 是否有锁骨增强特效
     */
    fun beautyBonePoint(palettePtr: Long): Boolean {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr]
                ?: return false).nativeHasCollarBoneEnhanceEffect(palettePtr)
        }
    }

    /**
     * 是否有换装特效
     */
    fun beautyHasClothes(palettePtr: Long): Boolean {
        readLock.withLock {
            return (beautyPresetModelMap[palettePtr] ?: return false).nativeHasClothesEffect(
                palettePtr
            )
        }
    }

    /**
     * 更新预设单个数据，支持多预设切换
     *
     * @param palettePtr     模型指针，用于表示哪一个预设对象
     * @param dataType       对应预设列表（见 BeautyPresetColorType）中参数，具体详见 DataDefine
     * @param value          预设参数对应的值
     * @param toningIndex1To3         用于多预设下标设置，范围 1、2、3，代表索引3个多预设
     */
    fun beautySetValue(palettePtr: Long, dataType: Int, value: Any, toningIndex1To3: Int): String {
        readLock.withLock {
            // Returns the native result string. An unknown handle logs an error and returns "".
            return (beautyPresetModelMap[palettePtr] ?: run {
                logger.error("beautyPtr无效，取不到model")
                return ""
            }).nativeSetValue(palettePtr, dataType, value, toningIndex1To3)
        }
    }

    /**
     * 调色基准参数置空
     */
    fun paletteResetAIColorMatch(palettePtr: Long) {
        readLock.withLock {
            // The palette reset methods are silent no-ops for an unknown handle.
            return (palettePresetModelMap[palettePtr] ?: return).nativeResetAIColorMatch(palettePtr)
        }
    }

    /**
     * 全参数(AI调色和AI风格）置空
     */
    fun paletteResetAIEffects(palettePtr: Long) {
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: return).nativeResetAIEffects(palettePtr)
        }
    }

    /**
     * AI风格置空
     */
    fun paletteResetAILook(palettePtr: Long) {
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: return).nativeResetAILook(palettePtr)
        }
    }

    /**
     * 全参数置空
     */
    fun paletteResetAll(palettePtr: Long) {
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: return).nativeResetAll(palettePtr)
        }
    }

    /**
     * AI调色参数值设置
     * @param palettePtr     模型指针，用于表示哪一个预设对象
     * @param colorRegion    色域定义
     * @param degrees        各参数值
     */
    fun paletteSetAIColorMatchAmount(
        palettePtr: Long,
        colorRegion: Int,
        degrees: Map<Int, Float>
    ) {
        readLock.withLock {
            // The degrees map is passed through as-is. Keys and values are interpreted only by
            // native code.
            return (palettePresetModelMap[palettePtr] ?: return).nativeSetAIColorMatchAmount(
                palettePtr,
                colorRegion,
                degrees
            )
        }
    }

    /**
     * AI风格ID设置（基准参数生成、大图生成风格效果）
     */
    fun paletteSetAILook(palettePtr: Long, styleID: Int, localStyleID: Int) {
        readLock.withLock {
            // A styleID of 0 is the reset signal. paletteResetAILook takes the read lock again,
            // which ReentrantReadWriteLock permits for a thread that already holds it. That nested
            // call does its own map lookup, so a missing handle is still handled.
            if (styleID == 0) {
                paletteResetAILook(palettePtr)
                return
            }
            return (palettePresetModelMap[palettePtr] ?: return).nativeSetAILookID(
                palettePtr,
                styleID,
                localStyleID
            )
        }
    }

    /**
     * AI风格透明度设置
     */
    fun paletteSetAILookAmount(palettePtr: Long, alpha: Int) {
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: return).nativeSetAILookAmount(
                palettePtr,
                alpha
            )
        }
    }

    /**
     * AI风格基准参数文件夹设置（风格效果生成）
     */
    fun paletteSetAILookBaseParamsDir(palettePtr: Long, fileDir: String) {
        readLock.withLock {
            // Logging runs before the lookup, so it fires even for an unknown handle.
            logger.debug("paletteSetAILookBaseParamsDir $palettePtr , $fileDir")
            (palettePresetModelMap[palettePtr] ?: return).nativeSetAILookBaseParamsFileDir(
                palettePtr,
                fileDir
            )
        }
    }

    /**
     * AI风格ID设置WithApply（基准参数生成、AI风格效果叠加）
     */
    fun paletteSetAILookWithApply(palettePtr: Long, styleID: Int, localStyleID: Int) {
        readLock.withLock {
            // Uses the same styleID 0 reset rule and nested read lock as paletteSetAILook. Only
            // the final native call differs.
            if (styleID == 0) {
                paletteResetAILook(palettePtr)
                return
            }
            return (palettePresetModelMap[palettePtr] ?: return).nativeSetAILookIDWithApply(
                palettePtr,
                styleID,
                localStyleID
            )
        }
    }

    /**
     * AI调色ID设置（基准参数生成）
     */
    fun paletteSetColorMatch(palettePtr: Long, colorMarchID: Int) {
        readLock.withLock {
            // For color match the reset signal is -1, not 0 as for AI look. So an ID of 0 is
            // passed to native code as a real value.
            if (colorMarchID == -1) {
                paletteResetAIColorMatch(palettePtr)
                return
            }
            return (palettePresetModelMap[palettePtr] ?: return).nativeSetAIColorMatch(
                palettePtr,
                colorMarchID
            )
        }
    }

    /**
     * 设置图片Exif信息
     */
    fun paletteSetExifInfo(
        palettePtr: Long, width: Int, height: Int, wbtParamsJsonString: String
    ) {
        // Width, height and the JSON string are forwarded to native code as given.
        readLock.withLock {
            return (palettePresetModelMap[palettePtr] ?: return).nativeSetExifInfo(
                palettePtr, width, height, wbtParamsJsonString
            )
        }
    }

    /**
     * 清除所有预设对象指针
     */
    fun clearAllPtr() {
        // Acquiring the write lock waits until every read-lock holder has left, so no native call
        // is in flight while models are destroyed. Palette models are destroyed and cleared before
        // beauty models. Afterwards, old handles find no entry and every call on them returns its
        // fallback.
        writeLock.withLock {
            logger.debug("clearAllPtr")
            palettePresetModelMap.forEach { entry ->
                entry.value.nativeDestroyPalettePresetModelPtr(entry.key)
            }
            palettePresetModelMap.clear()
            beautyPresetModelMap.forEach { entry ->
                entry.value.nativeDestroyBeautyPresetModelPtr(entry.key)
            }
            beautyPresetModelMap.clear()
        }
    }

    /**
     * 基础200-Stage参数是否为空
     */
    fun hasAIColorMatch200StageEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // An unknown handle reads as "no 200-Stage effect".
            return (palettePresetModelMap[palettePtr] ?: return false).nativeHasAIColorMatch200StageEffect(
                palettePtr
            )
        }
    }

    /**
     * Color-Match参数是否为空
     */
    fun hasAIColorMatchEffect(palettePtr: Long): Boolean {
        readLock.withLock {
            // As with the other checks, false covers both a missing model and an empty color-match
            // result.
            return (palettePresetModelMap[palettePtr] ?: return false).nativeHasAIColorMatchEffect(
                palettePtr
            )
        }
    }
}
