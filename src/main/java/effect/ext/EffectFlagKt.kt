package effect.ext

import app.config.EffectFlagRegistry
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.effect.service.EffectEngine

/**
 * EffectFlagModel 扩展，通过 EffectEngine 读取效果状态与参数。
 */

/** 该效果是否激活 */
val EffectFlagModel.isActive: Boolean
    get() = EffectEngine.shared.isSupported(this, null, null)

/** 当前强度 */
val EffectFlagModel.strength: Float
    get() = EffectEngine.shared.getRangeMax(this, null)

/** 当前值 */
val EffectFlagModel.value: Float
    get() = EffectEngine.shared.getRangeMin(this, null)

/** 透明度 */
val EffectFlagModel.opacity: Float
    get() = EffectEngine.shared.getRange(this, null)

/** 半径 */
val EffectFlagModel.radius: Float
    get() = EffectEngine.shared.getMinValue(this, null)

/** 由标志值与 key 生成标志名称 */
fun EffectFlagModel.formatFlag(): String = EffectFlagRegistry.buildFlagKey(flag.value, key)

/** 格式化效果描述 */
fun EffectFlagModel.formatEffect(): String = EffectEngine.shared.mapDisplayValue(this, null, null)

/** 是否启用 */
fun EffectFlagModel.isEnable(): Boolean = enable
