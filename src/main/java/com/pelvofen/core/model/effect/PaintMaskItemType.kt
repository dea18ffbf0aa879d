/*
 * Lists the four brush settings of a paint mask, each with a default value and a display label.
 */
package com.pelvofen.core.model.effect

enum class PaintMaskItemType(val value: Int) {

    SIZE(0),

    FEATHER(1),

    OPACITY(2),

    FLOW(3);

    /**
     * 默认值
     */
    val defaultValue: Float
        get() = when (this) {
            // Size defaults to 30 and feather to 50, while opacity and flow both default to 100.
            SIZE -> 30f
            FEATHER -> 50f
            OPACITY -> 100f
            FLOW -> 100f
        }

    /**
     * 字符串
     */
    val stringValue: String
        get() = when (this) {
            SIZE -> "Size"
            FEATHER -> "羽化"
            OPACITY -> "不透明度"
            FLOW -> "流量"
        }

    companion object {
        /**
         * The sorted order puts FLOW before OPACITY, unlike the declaration order.
         */
        val ALL_SORTED_CASES: List<PaintMaskItemType> = listOf(SIZE, FEATHER, FLOW ,OPACITY)
    }
}
