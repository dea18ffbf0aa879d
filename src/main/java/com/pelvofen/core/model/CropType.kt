/*
 * Models the crop modes as a sealed hierarchy. ORIGINAL, FREE, W_H and AS_SHOT are fixed
 * singletons. ID_PHOTO carries a photo type and derives a ratio and a size label from it. FIXED
 * carries an explicit width and height. The companion turns native JNICropType codes, taken
 * directly or from a BeautyTransformModel, into instances. For fixed-ratio codes it matches the
 * given size against preset ratios. Equality and hashing are value-based, so separately built
 * ID_PHOTO or FIXED instances compare by content.
 */
package com.pelvofen.core.model

import android.util.SizeF
import app.extension.isZeroSize
import com.pelvofen.core.model.jni.JNICropType
import kotlin.math.abs

sealed class CropType(val typeValue: Int) {
    object ORIGINAL : CropType(0)
    object FREE : CropType(1)
    object W_H : CropType(2)
    object AS_SHOT : CropType(5)
    class ID_PHOTO(val idPhotoType: IDPhotoType = IDPhotoType.None) : CropType(3) {
        /**
         * Computed once, on first read, from the photo type. Any type not listed, including the
         * default None, gives 0.
         */
        val ratio: Float by lazy {
            when (idPhotoType) {
                IDPhotoType.Admission -> 0.766537F
                IDPhotoType.DriveCard, IDPhotoType.SmallerOneInch -> 0.6875F
                IDPhotoType.Servant, IDPhotoType.NewOneInch -> 0.71428573F
                IDPhotoType.IDCard, IDPhotoType.SocialSecurityCard -> 0.81249994F
                IDPhotoType.OneInch -> 0.71348315F
                IDPhotoType.TwoInch, IDPhotoType.PassPort, IDPhotoType.BiggerOneInch -> 0.68749994F
                IDPhotoType.EuropeanVisa, IDPhotoType.SmallerTwoInch -> 0.7777778F
                IDPhotoType.JudicialExamination, IDPhotoType.WeddingPhoto,
                IDPhotoType.BiggerTwoInch, IDPhotoType.NewTwoInch -> 0.6603773F
                IDPhotoType.MalaysiaVisa -> 0.7F
                IDPhotoType.JapanVisa, IDPhotoType.USVisa, IDPhotoType.IDCardBigPhoto -> 1.0F
                IDPhotoType.XueXinNet -> 0.7490775F
                IDPhotoType.WeddingBigPhoto -> 1.5F
                IDPhotoType.WeddingBigBigPhoto -> 0.6666667F
                else -> 0.0F
            }
        }
        // 按证件照类型的枚举序号给出尺寸文字
        val sizeText: String by lazy {
            // The lookup keys on the ordinal, so reordering the IDPhotoType entries changes which
            // label each type gets. An unmatched ordinal gives an empty string.
            when (idPhotoType.ordinal) {
                1 -> "1.97 x 2.57 cm"
                2 -> "2.2 x 3.2 cm"
                3, 24 -> "2.5 x 3.5 cm"
                4, 18 -> "2.6 x 3.2 cm"
                5 -> "2.54 x 3.56 cm"
                6, 7 -> "3.3 x 4.8 cm"
                8 -> "3.5 x 4.5 cm"
                9, 10, 25 -> "3.5 x 5.3 cm"
                11 -> "3.5 x 5 cm"
                12 -> "4.5 x 4.5 cm"
                13 -> "4.06 x 5.42 cm"
                14 -> "5.1 x 5.1 cm"
                15 -> "6 x 4 cm"
                16 -> "10 x 15 cm"
                17 -> "8.47 x 8.47 cm"
                else -> ""
            }
        }

        /**
         * Two instances are equal when they share a photo type, and hashCode uses the same field,
         * so the two stay consistent in sets and maps.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ID_PHOTO -> false
                else -> idPhotoType == other.idPhotoType
            }
        }

        override fun hashCode(): Int {
            return idPhotoType.hashCode()
        }
    }

    /**
     * Keeps both sides exactly as given, without reducing them to lowest terms.
     */
    class FIXED(val width: Float, val height: Float) : CropType(4) {
        val ratio: Float by lazy {
            // A zero side gives ratio 0 rather than an infinite or NaN result. For example,
            // FIXED(3F, 4F) gives 0.75.
            if (width == 0F || height == 0F) {
                0F
            } else {
                width / height
            }
        }

        /**
         * Both sides are compared exactly and in order, so FIXED(4F, 3F) and FIXED(3F, 4F) are not
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is FIXED -> false
                width != other.width -> false
                height != other.height -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            var result = width.hashCode()
            result = 31 * result + height.hashCode()
            return result
        }
    }

    val isFixed get() = this is CropType.FIXED

    /**
     * Every type except FREE counts as keeping its ratio, including ORIGINAL, W_H and AS_SHOT.
     */
    val isKeepRatio get() = this !is CropType.FREE

    /**
     * The result mixes type codes and ratios. Singletons return their typeValue as a float, so
     * AS_SHOT gives 5.0. ID_PHOTO and FIXED return their ratio instead, so FIXED(3F, 4F) gives
     * 0.75.
     */
    fun getValue() = when (this) {
        ORIGINAL -> typeValue.toFloat()
        FREE -> typeValue.toFloat()
        W_H -> typeValue.toFloat()
        AS_SHOT -> typeValue.toFloat()
        is ID_PHOTO -> ratio.toFloat()
        is FIXED -> ratio.toFloat()
    }

    /**
     * The singletons match only their own kind. ID_PHOTO and FIXED compare by content, applying
     * the same rules as their own overrides.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CropType -> false
            this is ORIGINAL && other is ORIGINAL -> true
            this is FREE && other is FREE -> true
            this is W_H && other is W_H -> true
            this is AS_SHOT && other is AS_SHOT -> true
            this is ID_PHOTO && other is ID_PHOTO -> idPhotoType == other.idPhotoType
            this is FIXED && other is FIXED -> width == other.width && height == other.height
            else -> false
        }
    }

    override fun hashCode(): Int {
        return when (this) {
            ORIGINAL -> typeValue
            FREE -> typeValue
            W_H -> typeValue
            AS_SHOT -> typeValue
            is ID_PHOTO -> typeValue * 31 + idPhotoType.hashCode()
            is FIXED -> (typeValue * 31 + width.hashCode()) * 31 + height.hashCode()
        }
    }

    /**
     * 固定比例时按 isWHFirst 决定宽高顺序返回尺寸，其他类型返回 0 尺寸
     */
    fun getRatioSize(isWHFirst: Boolean): SizeF {
        return when (this) {
            ORIGINAL -> SizeF(0F, 0F)
            FREE -> SizeF(0F, 0F)
            W_H -> SizeF(0F, 0F)
            AS_SHOT -> SizeF(0F, 0F)
            is ID_PHOTO -> SizeF(0F, 0F)
            is FIXED -> if (isWHFirst) {
                SizeF(width, height)
            } else {
                SizeF(height, width)
            }
        }
    }

    fun getStringValue(isWHFirst: Boolean): String {
        return when (this) {
            ORIGINAL -> "原始图片"
            FREE -> "自定义尺寸"
            W_H -> "长宽分辨率"
            AS_SHOT -> "原照设置"
            is ID_PHOTO -> "证件照=${idPhotoType} ratio=${ratio}"
            is FIXED -> {
                // The label orders the sides by length, not by which one is width. For FIXED(16F,
                // 9F), isWHFirst true gives "9.0 : 16.0" and false gives "16.0 : 9.0".
                val typeSide = Math.max(width, height)
                val itemSide = Math.min(width, height)
                buildString {
                    val panelSize = if (isWHFirst) {
                        "$itemSide : $typeSide"
                    } else {
                        "$typeSide : $itemSide"
                    }
                    append(panelSize)
                }
            }
        }
    }

    companion object {
        // 按 JNICropType 的值映射裁切类型，找不到对应类型时返回 defaultType
        fun mapCropType(
            cropTypeValue: Int?,
            size: SizeF,
            defaultType: CropType,
            pid: Int = 0
        ): CropType {
            // A null code matches no entry and falls through to defaultType, the same as an
            // unknown code. The pid argument is used only in the recommended ID photo case.
            val jniCropType = JNICropType.entries.firstOrNull { cropTypeValue != null && it.value == cropTypeValue }
            return when (jniCropType) {
                JNICropType.kCropTypeDefault -> ORIGINAL
                JNICropType.kCropTypeRatio -> FREE
                JNICropType.kCropTypeRawRatio -> AS_SHOT
                JNICropType.kCropTypeRecommendIdPhoto ->  ID_PHOTO(IDPhotoType.createIDPhotoType(pid))
                JNICropType.kCropTypeDefaultIdPhoto -> W_H
                // A fixed-ratio code is resolved from the size, which can still give FREE when no
                // preset ratio matches.
                JNICropType.kCropTypeFixedRatio -> mapCropType(size)
                else -> defaultType
            }
        }
        fun mapCropType(size: SizeF): CropType {
            // An empty size returns FREE before the division below can run.
            if(size.isZeroSize) {
                return FREE
            }
            // For example, a 1080 x 1920 size gives 0.5625, which is within 0.001 of 9/16, so the
            // result is FIXED(9F, 16F).
            val ratio = size.width / size.height
            return when {
                matchRatio(1F, 1F, ratio) -> FIXED(1F, 1F)  // 1:1比例
                matchRatio(2F, 3F, ratio) -> FIXED(2F, 3F)  // 2:3比例
                matchRatio(3F, 2F, ratio) -> FIXED(3F, 2F)  // 3:2比例
                matchRatio(3F, 4F, ratio) -> FIXED(3F, 4F)  // 3:4比例
                matchRatio(4F, 3F, ratio) -> FIXED(4F, 3F)  // 4:3比例
                matchRatio(4F, 5F, ratio) -> FIXED(4F, 5F)  // 4:5比例
                matchRatio(5F, 7F, ratio) -> FIXED(5F, 7F)  // 5:7比例
                matchRatio(9F, 16F, ratio) -> FIXED(9F, 16F) // 9:16比例
                matchRatio(16F, 9F, ratio) -> FIXED(16F, 9F) // 16:9比例
                else -> FREE // 自定义比例
            }
        }
        private fun matchRatio(width: Float, height: Float, ratio: Float): Boolean {
            return abs(ratio - (width / height)) < 0.001 // 允许误差范围
        }
        /**
         * Applies the same mapping as mapCropType, reading the values from a model. A null model
         * or a null type returns defaultType, and a missing pid counts as 0.
         */
        fun from(model: BeautyTransformModel?, defaultType: CropType): CropType {
            val model = model ?: return defaultType
            val type = model.type ?: return defaultType
            return when (type) {
                // 默认原始
                JNICropType.kCropTypeDefault.value -> ORIGINAL
                // 自由尺寸
                JNICropType.kCropTypeRatio.value -> FREE
                // 原始照片值
                JNICropType.kCropTypeRawRatio.value -> AS_SHOT
                JNICropType.kCropTypeRecommendIdPhoto.value -> {
                    ID_PHOTO(IDPhotoType.createIDPhotoType(model.pid ?: 0))
                }
                JNICropType.kCropTypeDefaultIdPhoto.value -> W_H
                JNICropType.kCropTypeFixedRatio.value -> mapCropType(model.size)
                else -> defaultType
            }
        }
    }

}
