package effect.config

import androidx.core.graphics.Insets
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.pixcake.ui.edit.factory.config.ItemType

/**
 * 调节效果配置
 */
data class EffectConfig(
    /**
     * 调色效果的类型
     */
    val flag: EffectFlag,
    /**
     * 显示的名字
     */
    val nameRes: Int,
    /**
     * 特殊渐变色
     */
    val gradient: List<String> = emptyList(),
    /**
     * 拖动步长
     */
    val step: Float = 1f,
    /**
     * 调节的显示类型
     */
    val type: ItemType = ItemType.SEEK_BAR,
    val isExpanded: Boolean = false,
    val alwaysShowBackground: Boolean = true,
    val showLine: Boolean = false,
    val height: Float = 0F,
    val padding: Insets? = null,
)
