package com.pelvofen.core.model.effect

/**
 * 通用的编辑、参数绑定时素材选择器的类型参数
 * HasEffect： 是否使用过该元素
 * Custom: 自定义元素属性值
 * Value: 直接给的值
 * IsEdit：是否处于编辑状态
 * LessThanDefaultValue： 小于缺省值（饱和度，亮度）
 * GreaterThanDefaultValue:  大于缺省值（饱和度，亮度）
 */
sealed class EffectBindOption {
    object HasEffect : EffectBindOption()
    object Custom : EffectBindOption()
    /**
     * Only Value carries data; the other options are singletons compared by identity.
     */
    data class Value(val specified: Any) : EffectBindOption()
    object IsEdit : EffectBindOption()
    object LessThanDefaultValue : EffectBindOption()
    object GreaterThanDefaultValue : EffectBindOption()

}
