/*
 * Holds the rotate and crop settings of a beauty edit as nullable, Gson-mapped fields, where null
 * means the setting was never given. Two pairs of members mirror each other: hasRotate and hasCrop
 * test whether any field in a group is present, while hasRotateEffect and hasCropEffect test
 * whether the values actually change anything. The clear functions null a group so it stops
 * counting as present, and the reset functions write neutral values so it stays present but has no
 * effect. The sync functions copy a group from another model only when that group is present
 * there, and crop width and height are kept as strings and parsed on read.
 */
package com.pelvofen.core.model

import android.util.SizeF
import com.google.gson.annotations.SerializedName
import com.pelvofen.core.model.jni.TSPoint2i
import app.json.DynamicValue
import java.util.Locale

/**
 * 美化变换模型（旋转和裁剪）
 */
data class BeautyTransformModel(
    @SerializedName("direction")
    var direction: Int? = null,
    @SerializedName("flip")
    var flip: List<Int>? = null,
    @SerializedName("rotate")
    var rotate: Float? = null,
    @SerializedName("unit")
    var unit: Int? = null,
    @SerializedName("dpi")
    var dpi: Int? = null,
    @SerializedName("pid")
    var pid: Int? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("w")
    var w: String? = null,
    @SerializedName("h")
    var h: String? = null,
    @SerializedName("isAICorrection")
    var isAICorrection: DynamicValue? = null
) {
    /**
     * 格式化浮点数值（小数部分较长时保留3位小数），解析失败返回0
     */
    private fun formatFloatValue(value: String): Float {
        // Any parse failure returns 0f. A value whose fractional part prints longer than four
        // characters is rounded to three decimals, so "1.23456" (fraction about 0.23456) becomes
        // 1.235, while "2.5" (fraction "0.5") and "0.25" stay unchanged.
        return try {
            val floatValue = value.toFloat()
            val fraction = floatValue % 1
            if (fraction != 0f && fraction.toString().length > 4) {
                String.format(Locale.US, "%.3f", floatValue).toFloat()
            } else {
                floatValue
            }
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * 是否有效（旋转）
     */
    val hasRotate: Boolean
        get() = rotate != null || flip != null || direction != null || (isAICorrection?.isTruthy() == true)

    /**
     * 是否有有效的旋转效果
     */
    val hasRotateEffect: Boolean
        get() = (rotate != null && rotate != 0f)
                || (flip != null && flip != listOf(1, 1))
                || (direction != null && direction != 0)
                || (isAICorrection?.isTruthy() == true)

    /**
     * Nulls the three geometry fields so they no longer count toward hasRotate, but the
     * AI-correction object is kept and only reset in place.
     */
    fun clearRotate() {
        direction = null
        flip = null
        rotate = null
        isAICorrection?.resetBoolean()
    }

    /**
     * A missing flip gives (1, 1), the same identity pair that hasRotateEffect ignores, and a
     * present flip list needs at least two entries.
     */
    val flipPoint: TSPoint2i
        get() = TSPoint2i(
            flip?.get(0) ?: 1,
            flip?.get(1) ?: 1
        )

    /**
     * 是否有效的裁剪
     */
    val hasCrop: Boolean
        get() = type != null || w != null || h != null || unit != null || dpi != null || pid != null

    /**
     * 裁剪宽度
     */
    val wFloat: Float
        get() = formatFloatValue(w ?: "0")

    /**
     * 裁剪高度
     */
    val hFloat: Float
        get() = formatFloatValue(h ?: "0")

    val size: SizeF
        get() = SizeF(wFloat, hFloat)

    /**
     * 是否有裁剪效果
     */
    fun hasCropEffect(): Boolean = type.let { it != null && it >= 1 && it != 5 }

    /**
     * 裁剪单位类型
     */
    val unitType: CropUnit
        get() = CropUnit.initValue(unit)

    /**
     * 清除裁剪信息
     */
    fun clearCrop() {
        unit = null
        dpi = null
        pid = null
        type = null
        w = null
        h = null
    }

    /**
     * 重置裁剪
     */
    fun resetCrop() {
        // Unlike clearCrop, type -1 keeps hasCrop true, so syncCrop still passes this reset on to
        // other models, while hasCropEffect is false because -1 is below 1.
        type = -1
        unit = null
        dpi = null
        pid = null
        w = null
        h = null
    }

    /**
     * 重置旋转
     */
    fun resetRotate() {
        // Writes the neutral values that hasRotateEffect ignores (0, (1, 1), 0f), so hasRotate
        // stays true and syncRotate will pass the reset on.
        direction = 0
        flip = listOf(1, 1)
        rotate = 0f
        isAICorrection?.resetBoolean()
    }

    /**
     * 同步裁剪信息
     */
    fun syncCrop(from: BeautyTransformModel?): Boolean {
        // A source with no crop field leaves this model untouched and returns false.
        if (from == null || !from.hasCrop) return false
        type = from.type
        unit = from.unit
        dpi = from.dpi
        pid = from.pid
        w = from.w
        h = from.h
        return true
    }

    /**
     * 同步旋转信息
     */
    fun syncRotate(from: BeautyTransformModel?): Boolean {
        if (from == null || !from.hasRotate) return false
        direction = from.direction
        // The same list and DynamicValue objects are assigned, so both models share them
        // afterwards.
        flip = from.flip
        rotate = from.rotate
        isAICorrection = from.isAICorrection
        return true
    }

    /**
     * 创建副本
     */
    fun makeCopy(): BeautyTransformModel {
        // A group that is absent in the source stays null in the copy.
        return BeautyTransformModel().apply {
            syncRotate(this@BeautyTransformModel)
            syncCrop(this@BeautyTransformModel)
        }
    }

    /**
     * 比较裁剪是否相等
     */
    fun isEqualCrop(other: BeautyTransformModel?): Boolean {
        if (other == null) return false
        // Null counts as 0 on both sides, so a null pid matches 0, and width and height compare as
        // parsed floats, so "10" equals "10.0".
        if ((pid ?: 0) != (other.pid ?: 0)) return false
        if ((type ?: 0) != (other.type ?: 0)) return false
        if ((dpi ?: 0) != (other.dpi ?: 0)) return false
        if (wFloat != other.wFloat) return false
        if (hFloat != other.hFloat) return false
        return true
    }

    /**
     * 比较旋转是否相等
     */
    fun isEqualRotate(other: BeautyTransformModel?): Boolean {
        if (other == null) return false
        if ((direction ?: 0) != (other.direction ?: 0)) return false
        // A null rotate counts as 0, and angles within 0.01 of each other are equal, so 90.005
        // matches 90.0.
        if (rotate != null || other.rotate != null) {
            val diff = kotlin.math.abs((rotate ?: 0f) - (other.rotate ?: 0f))
            if (diff > 0.01f) return false
        }
        // Flip uses list equality with no null default, so null and [1, 1] are treated as
        // different.
        if (flip != other.flip) return false
        return true
    }
}
