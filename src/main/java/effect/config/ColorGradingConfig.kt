package effect.config

import com.pelvofen.core.model.effect.EffectCategory

/**
 * 调色效果配置
 */
data class ColorGradingConfig(
    /**
     * 调色效果的类别
     */
    val category: EffectCategory,
    /**
     * 要显示的效果列表
     */
    val items: List<EffectConfig>
)
