/*
 * Holds the extension columns of an effect row, which EffectEntity embeds with the "ext_" prefix:
 * per-module storage paths, palette settings, picture options and the crop/rotate transform. The
 * crop region is kept as a "left,top,right,bottom" string in cropRoi. transformRoi and loadCropROI
 * parse that string with the file-level helpers, and the transformRoi setter writes it back
 * through rectFToString. deepCopy, makeCopy, sync, syncData and syncPaletteExt move state between
 * instances. sync also saves the previous rotation and crop into oldRotate and oldCropRoi before
 * taking another entity's values.
 */
package com.pelvofen.core.model.database.entity

import android.graphics.RectF
import androidx.room.ColumnInfo
import androidx.room.Ignore
import app.media.JsonUtil
import com.pelvofen.core.model.AILookModel
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.effect.EffectHistoryMessage
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.framework.ext.copyToIntList
import com.pelvofen.framework.ext.copyToStringSet
import logging.Logger2
import kotlin.math.abs

data class EffectExtEntity(
    @ColumnInfo(name = "is_only_palette")
    var isOnlyPalette: Boolean = false,
    // 是否删除了背景换底替换的素材
    @ColumnInfo(name = "is_delete_bg_replace_material")
    var isDeleteBgReplaceMaterial: Boolean = false,

    // 是否删除了天空换底替换的素材
    @ColumnInfo(name = "is_delete_sky_replace_material")
    var isDeleteSkyReplaceMaterial: Boolean = false,

    @ColumnInfo(name = "history_msg")
    var historyMsg: EffectHistoryMessage? = null,

    @ColumnInfo(name = "retouch_type")
    var retouchType: Long? = null,

    @ColumnInfo(name = "preset_label")
    var presetLabel: PresetLabel? = null,

    @ColumnInfo(name = "ai_look")
    var aiLook: AILookModel? = null,

    @ColumnInfo(name = "ai_color_match_id")
    var aiColorMatchId: String? = null,

    @ColumnInfo(name = "is_edit_ailook")
    var isEditAILook: Boolean = false,

    @ColumnInfo(name = "palette_amount")
    val paletteAmount: Float? = null,

    @ColumnInfo(name = "enable_palette_amount")
    val enablePaletteAmount: Boolean = false,

    @ColumnInfo(name = "common_palette_flags")
    val commonPaletteFlags: List<Int>? = null,

    @ColumnInfo(name = "main_body_palette_flags")
    val mainBodyPaletteFlags: List<Int>? = null,

    @ColumnInfo(name = "background_palette_flags")
    val backgroundPaletteFlags: List<Int>? = null,

    @ColumnInfo(name = "file_store_path")
    var fileStorePath: String? = null,

    @ColumnInfo(name = "beauty_store_path")
    var beautyStorePath: String? = null,

    @ColumnInfo(name = "palette_store_path")
    var paletteStorePath: String? = null,

    @ColumnInfo(name = "fr_store_path")
    var frStorePath: String? = null,

    @ColumnInfo(name = "remove_flaw_paint_mask_store_path")
    var removeFlawPaintMaskStorePath: String? = null, // 美颜功能的绘制蒙版储存文件夹地址

    @ColumnInfo(name = "background_paint_mask_store_path")
    var backgroundPaintMaskStorePath: String? = null, // 背景的蒙版数据储存文件地址

    @ColumnInfo(name = "clother_paint_mask_store_path")
    var clotherPaintMaskStorePath: String? = null, // 衣服的蒙版数据储存文件地址

    @ColumnInfo(name = "id_photo_paint_mask_store_path")
    var idPhotoPaintMaskStorePath: String? = null, // 证件照的蒙版数据储存文件地址

    @ColumnInfo(name = "sky_paint_mask_store_path")
    var skyPaintMaskStorePath: String? = null, // 天空的蒙版数据储存文件地址

    @ColumnInfo(name = "liquify_store_path")
    var liquifyStorePath: String? = null,

    @ColumnInfo(name = "patch_tool_inpainting_store_path")
    var patchToolInpaintingStorePath: String? = null, // 修补工具的Inpainting数据储存文件地址

    @ColumnInfo(name = "spot_healing_inpainting_store_path")
    var spotHealingInpaintingStorePath: String? = null, // 内容识别去除的Inpainting数据储存文件地址

    @ColumnInfo(name = "clone_stamp_inpainting_store_path")
    var cloneStampInpaintingStorePath: String? = null, // 仿制图章的Inpainting数据储存文件地址

    @ColumnInfo(name = "pin_edge")
    var pinEdge: LiquifyPinEdge = LiquifyPinEdge.DEFAULT, // 液化固定边缘

    @ColumnInfo(name = "picture_ext")
    val pictureExt: EffectPictureExtModel = EffectPictureExtModel(),

    @ColumnInfo(name = "rotate_ori_angle")
    var rotateOriAngle: Float? = null,

    @ColumnInfo(name = "crop_roi")
    var cropRoi: String? = null,

    @ColumnInfo(name = "old_crop_roi")
    var oldCropRoi: String? = null,

    @ColumnInfo(name = "old_rotate")
    var oldRotate: Float = 0.0f,

    @ColumnInfo(name = "old_flip")
    val oldFlip: List<Int>? = null,


    @Deprecated(
        message = "请使用 EffectEntityExt 中的新方法",
        replaceWith = ReplaceWith("com.pelvofen.effect.ext.EffectEntityExtKt.getLiquifyMode")
    )
    @ColumnInfo(name = "liquify_mode")
    val liquifyMode: LiquifyModeState = LiquifyModeState.DEFAULT,

    @ColumnInfo(name = "blemish_background_option")
    val blemishBackgroundOption: EditPictureBeautifyBackgroundOption? = null,

    @ColumnInfo(name = "moore_background_option")
    val mooreBackgroundOption: EditPictureBeautifyBackgroundOption? = null,

    // bg模型的option
    @ColumnInfo(name = "bg_mistake_option")
    val bgMistakeOption: EditPictureBeautifyBackgroundOption? = null,

    // 没有下载的数据的id
    @ColumnInfo(name = "dependency_needs_fetch")
    val dependencyNeedsFetch: Set<String>? = null,

    @ColumnInfo(name = "skin_paint_mask_store_path")
    var skinPaintMaskStorePath: String? = null,

    @ColumnInfo(name = "hair_paint_mask_store_path")
    var hairPaintMaskStorePath: String? = null
)  {

    // A body property with an initializer, so it is not a column; it parses as the rect with left
    // 0, top 0, right 1 and bottom 1.
    @Ignore
    val kOriginalRoi = "0,0,1,1"

    // False for a null, empty or "-1" id; any other id counts.
    val hasAIColorMatch: Boolean
        get() = !aiColorMatchId.isNullOrEmpty() && aiColorMatchId != "-1"

    // Parsed anew from cropRoi on every read; null when cropRoi is null.
    var transformRoi: RectF?
        get() = cropRoi?.let { stringToRectF(it) }
        set(value) {
            // A null value, or one with any negative coordinate, is ignored and cropRoi keeps its
            // old value. Example: (0.0005, 0, 0.9995, 1) is within 0.001 on every edge and stores
            // "0,0,1,1", while (0.1, 0.2, 0.9, 1) stores "0.1,0.2,0.9,1.0".
            if (value != null && value.isValid()) {
                // 与原始区域近似相等时记为原始区域
                cropRoi = if (value.equalsRectF(kOriginalRoi, 0.001f)) {
                    kOriginalRoi
                } else {
                    rectFToString(value)
                }
            }
        }

    val hasCropEffect: Boolean
        get() {
            // True only when a region is stored, it differs coordinate-wise from the full rect,
            // and RectF's own isEmpty (left >= right or top >= bottom) is false. Because the
            // setter snaps near-full regions to the full rect, an almost-full region reads as no
            // crop.
            return transformRoi != null && transformRoi != kOriginalRoi.toRectF() && !transformRoi!!.isEmpty
        }

    // A null angle counts as 0, and any non-zero angle, of either sign, counts as a rotation here.
    val hasTransformEffect: Boolean
        get() = abs(rotateOriAngle ?: 0f) > 0.0f || hasCropEffect

    // Never returns null: a missing cropRoi and an empty parsed rect both give a new zero RectF.
    // Example: "0.5,0,0.5,1" has left >= right, so the result is RectF().
    fun loadCropROI(): RectF {
        cropRoi?.let {
            val cropROI = stringToRectF(it)
            return if (cropROI.isEmpty) RectF() else cropROI
        }
        return RectF()
    }

    // historyMsg, aiLook and pictureExt are copied through their own deepCopy. The palette flag
    // lists, oldFlip and dependencyNeedsFetch go through copyToIntList and copyToStringSet. All
    // other values, including the background option objects, are passed through as they are.
    fun deepCopy(): EffectExtEntity {
        return EffectExtEntity(
            isOnlyPalette = isOnlyPalette,
            isDeleteBgReplaceMaterial = isDeleteBgReplaceMaterial,
            isDeleteSkyReplaceMaterial = isDeleteSkyReplaceMaterial,
            historyMsg = historyMsg?.deepCopy(),
            retouchType = retouchType,
            presetLabel = presetLabel,
            aiLook = aiLook?.deepCopy(),
            aiColorMatchId = aiColorMatchId,
            isEditAILook = isEditAILook,
            paletteAmount = paletteAmount,
            enablePaletteAmount = enablePaletteAmount,
            commonPaletteFlags = copyToIntList(commonPaletteFlags),
            mainBodyPaletteFlags = copyToIntList(mainBodyPaletteFlags),
            backgroundPaletteFlags = copyToIntList(backgroundPaletteFlags),
            fileStorePath = fileStorePath,
            beautyStorePath = beautyStorePath,
            paletteStorePath = paletteStorePath,
            frStorePath = frStorePath,
            removeFlawPaintMaskStorePath = removeFlawPaintMaskStorePath,
            backgroundPaintMaskStorePath = backgroundPaintMaskStorePath,
            clotherPaintMaskStorePath = clotherPaintMaskStorePath,
            idPhotoPaintMaskStorePath = idPhotoPaintMaskStorePath,
            skyPaintMaskStorePath = skyPaintMaskStorePath,
            liquifyStorePath = liquifyStorePath,
            patchToolInpaintingStorePath = patchToolInpaintingStorePath,
            spotHealingInpaintingStorePath = spotHealingInpaintingStorePath,
            cloneStampInpaintingStorePath = cloneStampInpaintingStorePath,
            pinEdge = pinEdge,
            pictureExt = pictureExt.deepCopy(),
            rotateOriAngle = rotateOriAngle,
            cropRoi = cropRoi,
            oldCropRoi = oldCropRoi,
            oldRotate = oldRotate,
            oldFlip = copyToIntList(oldFlip),
            liquifyMode = liquifyMode,
            blemishBackgroundOption = blemishBackgroundOption,
            mooreBackgroundOption = mooreBackgroundOption,
            bgMistakeOption = bgMistakeOption,
            dependencyNeedsFetch = copyToStringSet(dependencyNeedsFetch),
            skinPaintMaskStorePath = skinPaintMaskStorePath,
            hairPaintMaskStorePath = hairPaintMaskStorePath
        )

    }
    // Copies by serialising this object to JSON with mapString and parsing the text back into a
    // new EffectExtEntity through the shared JsonUtil helper. Any exception while parsing is
    // logged and yields null, so unlike deepCopy this can return no copy.
    fun makeCopy(): EffectExtEntity? {
        return try {
            val jsonString = this.mapString()
            // 将JSON字符串转换为EffectExtEntity对象
            JsonUtil.helper.fromJson(jsonString, EffectExtEntity::class.java)
        } catch (e: Exception) {
            Logger2.log("Error parsing FRPresetModel JSON: ${e.message}")
            null
        }
    }
    // Serialises this object with the JsonUtil helper; if serialisation throws, the result is an
    // empty string instead.
    fun mapString():String {
        return try {
            JsonUtil.helper.toJson(this)
        } catch (e: Exception) {
            ""
        }
    }
    // Combines retouch flags with a bitwise OR, so bits are only ever added. Example: stored 5 and
    // incoming 2 give 7. A null incoming value leaves the field alone, and a null stored value
    // simply takes the incoming one.
    fun mergeRetouchType(retouchType: Long?) {
        if (retouchType == null) {
            return
        }

        this.retouchType = if (this.retouchType == null) {
            retouchType
        } else {
            retouchType or this.retouchType!!
        }
    }
    /**
     * 不做任何处理
     */
    fun resetBackgroundEffect() {
    }
    fun resetCropROI() {
        cropRoi = null
    }

    fun resetRotate() {
        rotateOriAngle = null
    }
    // Clears the crop, the rotation and the saved previous crop, but leaves oldRotate as it is.
    fun resetTransform() {
        cropRoi = null
        rotateOriAngle = null
        oldCropRoi = null
    }
    // Any non-zero rotation, of either sign, leaves the crop untouched. Otherwise cropRoi is
    // cleared only when its string equals roi exactly, so "0,0,1,1" and "0.0,0.0,1.0,1.0" don't
    // match.
    fun resetTransformIfNeeded(roi: String?) {
        if (rotateOriAngle != null) {
            if (abs(rotateOriAngle!!) > 0.0f) {
                return
            }
        }

        if (cropRoi == roi) {
            cropRoi = null
        }

    }
    // Writes the given path into the store-path field that matches the module; a module without a
    // branch here is logged and nothing changes.
    fun setStorePath(module: EffectModule, beautyStorePath: String?) {
        when (module) {
            EffectModule.BEAUTY -> { // 美颜
                this.beautyStorePath = beautyStorePath
            }
            EffectModule.PALETTE -> {
                this.paletteStorePath = beautyStorePath
            }
            EffectModule.FR -> {
                this.frStorePath = beautyStorePath
            }
            EffectModule.LIQUIFY -> {
                this.liquifyStorePath = beautyStorePath
            }

            EffectModule.PAINT_MASK_REMOVE_FLAW -> { // 去瑕疵
                this.removeFlawPaintMaskStorePath = beautyStorePath
            }
            EffectModule.PAINT_MASK_CLOTHES -> { // 服装
                this.clotherPaintMaskStorePath = beautyStorePath
            }
            EffectModule.PAINT_MASK_BACKGROUND -> { // 背景
                this.backgroundPaintMaskStorePath = beautyStorePath
            }

            EffectModule.PAINT_MASK_ID_PHOTO -> { // 证件照
                this.idPhotoPaintMaskStorePath = beautyStorePath
            }

            EffectModule.PAINT_MASK_SKY -> { // 天空
                this.skyPaintMaskStorePath = beautyStorePath
            }

            EffectModule.INPAINTING_PATCH_TOOL -> { // 修补工具
                this.patchToolInpaintingStorePath = beautyStorePath
            }

            EffectModule.INPAINTING_SPOT_HEALING -> { // 内容识别去除（spot healing）
                this.spotHealingInpaintingStorePath = beautyStorePath
            }

            EffectModule.INPAINTING_CLONE_STAMP -> { // 仿制图章
                this.cloneStampInpaintingStorePath = beautyStorePath
            }
            else -> {
                Logger2.log("设置存储路径，类型错误，module = $module, path = $beautyStorePath")
            }
        }
    }

    // Pulls selected state from another entity's extension into this one; reading entity.ext
    // creates an extension on that entity if it has none.
    fun sync(entity: EffectEntity?) {
        if (entity == null) {
            return
        }

        val otherExt = entity.ext
        // Copies the three option ints into this instance's own pictureExt, which is a val whose
        // fields are changed in place.
        pictureExt.mistakeOption = otherExt.pictureExt.mistakeOption
        pictureExt.blemishOption = otherExt.pictureExt.blemishOption
        pictureExt.mooreOption = otherExt.pictureExt.mooreOption

        // Must run before rotateOriAngle is overwritten: it saves the current angle, storing null
        // as 0, and the other entity's angle replaces it only when non-null.
        oldRotate = rotateOriAngle ?: 0.0f
        otherExt.rotateOriAngle?.let {
            rotateOriAngle = it
        }
        // The other entity's crop is not copied: when it has one, this entity's crop moves to
        // oldCropRoi and cropRoi is cleared.
        if (otherExt.cropRoi != null) {
            oldCropRoi = cropRoi
            cropRoi = null
        }
        // presetLabel is taken even when the other entity's is null, as is aiColorMatchId below,
        // whereas aiLook is replaced only by a non-null value.
        syncPaletteExt(otherExt)
        otherExt.aiLook?.let {
            aiLook = it
        }
        aiColorMatchId = otherExt.aiColorMatchId

    }
    // Copies only isOnlyPalette; a null entity leaves this object unchanged.
    fun syncData(entity: EffectExtEntity?) {
        if (entity == null) {
            return
        }
        isOnlyPalette = entity.isOnlyPalette

    }
    fun syncPaletteExt(ext: EffectExtEntity) {
        presetLabel = ext.presetLabel
    }


}

/**
 * A public entry to the same parser, with the same exceptions on malformed text.
 */
fun String.toRectF(): RectF {
    return stringToRectF(this)
}

/**
 * Splits on commas and reads the first four parts as left, top, right and bottom. Extra parts are
 * ignored, fewer than four throw IndexOutOfBoundsException, and a non-numeric part throws
 * NumberFormatException.
 */
private fun stringToRectF(s: String): RectF {
    val rectData = s.split(",")
    return RectF(rectData[0].toFloat(), rectData[1].toFloat(), rectData[2].toFloat(), rectData[3].toFloat())
}

/**
 * Each edge must differ by strictly less than deviation; other is parsed again on every call.
 */
fun RectF.equalsRectF(other: String, deviation: Float): Boolean {
    val rectF = stringToRectF(other)
    return abs(this.left - rectF.left) < deviation
            && abs(this.top - rectF.top) < deviation
            && abs(this.right - rectF.right) < deviation
            && abs(this.bottom - rectF.bottom) < deviation
}

/**
 * Checks only that no coordinate is negative; it does not require left <= right or top <= bottom.
 */
fun RectF.isValid(): Boolean {
    return this.left >= 0 && this.top >= 0 && this.right >= 0 && this.bottom >= 0
}

fun RectF.isEmpty(): Boolean {
    return this.width() == 0f || this.height() == 0f
}

/**
 * Uses Kotlin's Float formatting, so 1f becomes "1.0"; the output reads back through
 * stringToRectF.
 */
fun rectFToString(value: RectF): String {
    return "${value.left},${value.top},${value.right},${value.bottom}"
}
