package com.pelvofen.effect.utils

import app.editor.ScaleTable
import kotlin.math.min
import kotlin.math.roundToInt

object EffectValueTransformer {
    fun mapToStep(fraction: Float): Int = fractionToValue(
        fraction = fraction,
        values = ThresholdConfig.thresholds
    )


    fun stepToFraction(value: Int): Float = valueToFraction(
        targetValue = value,
        values = ThresholdConfig.thresholds
    )

    /**
     * 将0.0~1.0的线性滑杆位置映射到实际参数值。
     * 支持分段插值，每个刻度之间线性插值。
     *
     * @param fraction 线性滑杆位置（0.0~1.0）
     * @param values 刻度值数组
     * @return 实际参数值
     */
    fun fractionToValue(fraction: Float,
                        values: List<Int> = ScaleTable.scaleValues
    ): Int {
        val segmentCount = values.size - 1
        val step = 1f / segmentCount
        val index = (fraction / step).toInt().coerceIn(0, values.size - 1)
        val nextIndex = min(index + 1, values.size - 1)
        val v0 = values[index]
        val v1 = values[nextIndex]
        val localFraction = (fraction - index * step) / step
        return v0 + ((v1 - v0) * localFraction).roundToInt()
    }

    /**
     * 将实际参数值映射到0.0~1.0的线性滑杆位置。
     * 只负责映射，不预判、不偏移。
     *
     * @param targetValue 实际参数值
     * @param values 刻度值数组
     * @return 线性滑杆位置（0.0~1.0）
     */
    fun valueToFraction(
        targetValue: Int,
        // 这里传入实际参数表
        values: List<Int> = ScaleTable.scaleValues
    ): Float {
        val (lowerIndex, upperIndex) = findBracket(targetValue, values)
        return if (lowerIndex == upperIndex) {
            lowerIndex.toFloat() / (values.size - 1)
        } else {
            val lowerValue = values[lowerIndex]
            val upperValue = values[upperIndex]
            val remaining = (upperValue - targetValue).toFloat() / (upperValue - lowerValue)
            (upperIndex - remaining * (upperIndex - lowerIndex)) / (values.size - 1)
        }
    }

    /**
     * 在 LUT 中寻找目标值所在区间的上下限索引。
     *
     * 输入值的约束：
     * - 典型场景下，targetValue 应处于 LUT 的数值范围内（即 >= values.first 且 <= values.last）。
     * - 也可能出现越界。方法对越界做了兜底处理：
     *   - 当 targetValue <= 第一个元素时，返回 (0, 0)，视为贴近最小边界
     *   - 当 targetValue >= 最后一个元素时，返回 (lastIndex, lastIndex)，视为贴近最大边界
     *   这样可以避免输出 -1 这类无效索引，保证后续插值逻辑不会出错。
     *
     * @param targetValue 需要定位区间的实际参数值（理想情况下应落在 LUT 的最小到最大值之间）
     * @param values      刻度参数LUT（必须单调递增）
     * @return Pair<下限索引, 上限索引>
     *         - 在典型场景下，(lowerIndex, upperIndex) 表示 targetValue 落在这两个相邻刻度之间
     *         - 对于越界输入，会返回上述的边界兜底结果
     */
    fun findBracket(
        targetValue: Int,
        values: List<Int>
    ): Pair<Int, Int> {
        var result = 0 to 0 // (lowerIndex, upperIndex)

        when {
            // 越界处理：当输入数值小于等于最小值时，直接视为最小刻度，避免返回 -1
            targetValue <= values.first() -> {
                result = 0 to 0
            }

            // 越界处理：当输入数值大于等于最大值时，直接视为最大刻度，避免返回 values.size
            targetValue >= values.last() -> {
                val lastIndex = values.size - 1
                result = lastIndex to lastIndex
            }

            else -> {
                // 在 LUT 中线性搜索，找到 targetValue 所属的区间 [values[i-1], values[i])
                for (i in 1 until values.size) {
                    val currentValue = values[i]
                    val lowerBound = values[i - 1]

                    // 当 targetValue < currentValue 时，区间为 (i-1, i)；
                    // 若 targetValue 恰好等于 currentValue，则继续向后查找
                    if (targetValue < currentValue) {
                        result = (i - 1) to i
                        break
                    }
                }
            }
        }

        // 返回找到的区间 (lowerIndex, upperIndex)
        // - 在 LUT 内部（含边界）保证存在有效区间
        // - 在越界情况下返回贴边的兜底区间（0..0 或 last..last）
        return result
    }
}
