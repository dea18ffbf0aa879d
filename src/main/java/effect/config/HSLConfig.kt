package effect.config

import com.pelvofen.core.model.effect.EffectFlag

/**
 * HSL效果配置
 */
data class HSLConfig(
    val flag: EffectFlag,
    val nameRes: Int,
    val gradientColors: List<String>
)
