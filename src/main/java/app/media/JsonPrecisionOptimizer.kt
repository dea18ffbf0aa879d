package app.media

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.text.Regex

/**
 * JSON 精度优化工具
 *
 * 功能：
 * 1. 减少浮点数精度到指定小数位数
 * 2. 移除不必要的空格和换行符
 * 3. 保持 JSON 有效性
 *
 * 注意：最大安全长度约 30000 字符
 */
object JsonPrecisionOptimizer {

    /**
     * 默认小数位数
     */
    private const val DEFAULT_DECIMAL_PLACES = 6

    /**
     * 最大安全字符限制
     */
    private const val MAX_SAFE_LENGTH = 30000

    private const val TAG = "JsonPrecisionOptimizer"

    /**
     * 优化 JSON 精度
     *
     * @param json 原始 JSON 字符串
     * @param decimalPlaces 保留的小数位数（默认6）
     * @return 优化后的 JSON
     *
     * @example
     * ```
     * 输入:  {"fe":0.800000000000000000000000000000000039,"pf":30094}
     * 输出:  {"fe":0.8,"pf":30094}
     * ```
     */
    fun optimizePrecision(json: String, decimalPlaces: Int = DEFAULT_DECIMAL_PLACES): String {
        if (json.isEmpty()) return json

        val originalLength = json.length

        // 正则匹配科学计数法和普通浮点数
        val floatPattern = "\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|(\\d+\\.\\d+)([eE][+-]?\\d+)?".toRegex()

        // String literals match whole and are kept as they are. Of the numbers outside them, only
        // those with a decimal point match, so integers such as 30094 stay as they are. A
        // leading minus sign falls outside the match and is kept. Exponent forms are expanded,
        // e.g. 1.5e3 becomes 1500.0.
        val optimized = floatPattern.replace(json) { matchResult ->
            if (matchResult.groups[1] == null) return@replace matchResult.value
            try {
                // For example, 0.800000000000000000000000000000000039 rounds to 0.800000 at six
                // places and strips to 0.8.
                val number = BigDecimal(matchResult.value)

                // 设置精度并去除末尾零
                val rounded = number.setScale(decimalPlaces, RoundingMode.HALF_UP)
                    .stripTrailingZeros()

                // 防止出现 1E+1 这种格式
                when {
                    // A whole-number result gets one decimal place so it still reads as a float.
                    // For example, 1.000000 strips to 1 and prints as 1.0, and 10.0 strips to 1E+1
                    // and prints as 10.0. Raising the scale never rounds, so UNNECESSARY cannot
                    // throw here.
                    rounded.scale() <= 0 -> rounded.setScale(1, RoundingMode.UNNECESSARY).toPlainString()
                    else -> rounded.toPlainString()
                }
            } catch (e: Exception) {
                // 解析失败，保持原值
                SentryLogcatAdapter.w(TAG, "Failed to parse float: ${matchResult.value}", e)
                // On a parse failure the matched text is put back unchanged.
                matchResult.value
            }
        }

        val optimizedLength = optimized.length
        if (originalLength != optimizedLength) {
            Log.d(TAG, "JSON 精度优化: $originalLength 字符 -> $optimizedLength 字符 " +
                "(减少 ${originalLength - optimizedLength} 字符)")
        }

        return optimized
    }

    /**
     * 压缩 JSON（移除空格和换行）
     *
     * @param json 原始 JSON 字符串
     * @return 压缩后的 JSON
     *
     * @example
     * ```
     * 输入:  {
     *          "key": "value",
     *          "num": 123
     *        }
     * 输出: {"key":"value","num":123}
     * ```
     */
    fun compactJson(json: String): String {
        // 移除字符串外的空白字符
        return json.replace(Regex("\"[^\"\\\\]*(?:\\\\.[^\"\\\\]*)*\"|\\s+")) { if (it.value.startsWith("\"")) it.value else "" }
            .trim()
    }

    /**
     * 优化精度并检查是否安全
     *
     * @param json 原始 JSON 字符串
     * @param decimalPlaces 保留的小数位数
     * @return (优化后的 JSON, 是否安全)
     */
    fun optimizeChecked(json: String, decimalPlaces: Int = DEFAULT_DECIMAL_PLACES): Pair<String, Boolean> {
        val optimized = optimizePrecision(json, decimalPlaces)
        // The check is strictly below the limit, so a result of exactly 30000 characters is
        // reported unsafe.
        val isSafe = optimized.length < MAX_SAFE_LENGTH

        if (!isSafe) {
            SentryLogcatAdapter.e(TAG, "警告: 优化后的 JSON 仍超过安全限制 (${optimized.length} > $MAX_SAFE_LENGTH)")
        }

        return Pair(optimized, isSafe)
    }

    /**
     * 优化结果
     */
    data class OptimizationResult(
        val original: String,
        val optimized: String,
        val originalLength: Int,
        val optimizedLength: Int,
        val precisionReduction: Int,
        val compactionReduction: Int,
        val totalReduction: Int,
        val isSafe: Boolean
    ) {
        /**
         * 生成优化摘要
         */
        fun summary(): String {
            return buildString {
                appendLine("JSON 优化结果:")
                appendLine("  原始长度: $originalLength 字符")
                appendLine("  优化长度: $optimizedLength 字符")
                appendLine("  精度优化减少: $precisionReduction 字符")
                appendLine("  压缩减少: $compactionReduction 字符")
                // An empty original gives 0 * 100 / 0, which formats as NaN.
                appendLine("  总计减少: $totalReduction 字符 (${"%.1f".format(totalReduction.toDouble() * 100 / originalLength)}%)")
                appendLine("  是否安全: ${if (isSafe) "是" else "否 (超过 $MAX_SAFE_LENGTH 字符限制)"}")
            }
        }
    }

    /**
     * 详细优化统计
     *
     * @param json 原始 JSON 字符串
     * @param decimalPlaces 保留的小数位数
     * @return 优化统计信息
     */
    fun optimizeDetailed(json: String, decimalPlaces: Int = DEFAULT_DECIMAL_PLACES): OptimizationResult {
        val original = json
        val originalLength = json.length

        // 步骤1: 精度优化
        val precisionOptimized = optimizePrecision(json, decimalPlaces)
        // This can be negative when expansion lengthens a number, e.g. 1.5e3 (5 chars) becomes
        // 1500.0 (6 chars).
        val precisionReduction = originalLength - precisionOptimized.length

        // 步骤2: 压缩
        val fullyOptimized = compactJson(precisionOptimized)
        val compactionReduction = precisionOptimized.length - fullyOptimized.length

        val result = OptimizationResult(
            original = original,
            optimized = fullyOptimized,
            originalLength = originalLength,
            optimizedLength = fullyOptimized.length,
            precisionReduction = precisionReduction,
            compactionReduction = compactionReduction,
            totalReduction = originalLength - fullyOptimized.length,
            isSafe = fullyOptimized.length < MAX_SAFE_LENGTH
        )

        Log.d(TAG, result.summary())
        return result
    }

    /**
     * 使用示例
     */
    fun runDemo() {
        // 示例 1: 减少浮点数精度
        val json1 = """{"fe":0.800000000000000000000000000000000039,"pf":30094}"""
        val optimized1 = optimizePrecision(json1)
        Log.d(TAG, "示例 1:")
        Log.d(TAG, "  原始: $json1")
        Log.d(TAG, "  优化: $optimized1")

        // 示例 2: 压缩 JSON
        val json2 = """
            {
                "AlgoVersion": {"FaceSurgery": "V2"},
                "Params": {
                    "COMMON": [
                        {"fe": 0.800000000000000000000000000000000039, "pf": 30094},
                        {"fe": 1.000000000000000000000000000000000000, "pf": 30095},
                        {"fe": 0.500000000000000000000000000000000000, "pf": 407}
                    ]
                }
            }
        """.trimIndent()
        // The expected output holds 0.8, 1.0 and 0.5, with all whitespace outside strings removed.
        val detailed = optimizeDetailed(json2)
        Log.d(TAG, "\n示例 2:")
        Log.d(TAG, detailed.summary())
        Log.d(TAG, "  优化结果: ${detailed.optimized}")

        // 示例 3: 超长 JSON（超过安全限制）
        val largeJson = "{\"data\":\"" + "x".repeat(35000) + "\"}"
        // 35000 x characters plus 11 framing characters make 35011. There are no decimals to
        // shorten, so safe3 is false.
        val (optimized3, safe3) = optimizeChecked(largeJson)
        Log.d(TAG, "\n示例 3 (超长 JSON):")
        Log.d(TAG, "  原始长度: ${largeJson.length}")
        Log.d(TAG, "  优化长度: ${optimized3.length}")
        Log.d(TAG, "  是否安全: $safe3")
    }
}
