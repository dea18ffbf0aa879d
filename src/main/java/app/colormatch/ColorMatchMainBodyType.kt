package app.colormatch

import com.pelvofen.core.model.effect.EffectFlag

/**
 * 调色主体类型的数据模型
 */
data class ColorMatchMainBodyType(
    val name: String,
    val toneFlag: EffectFlag,
    val colorFlag: EffectFlag,
    var isSelected: Boolean = false
)
