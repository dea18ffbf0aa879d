/*
 * Maps the integer status codes from the native (JNI) layer to enum entries and to user-facing
 * text built from string resources. A caller turns a raw code into an entry with StatusCode(code),
 * which falls back to kStatus_Undefined for any unlisted value, then calls toUserMessage. Some
 * messages append the numeric code in parentheses so failures can be told apart, while
 * success-like entries yield an empty string.
 */
package com.pelvofen.core.model.jni

import com.pelvofen.common.R
import com.pelvofen.framework.ext.getResourceString

/**
 * The codes are not contiguous: 3, 5, 7, 10 and 22 have no entry, so a raw value cannot serve as
 * an ordinal and must be matched by value.
 */
enum class StatusCode(val value: Int) {
    kStatus_Undefined(-2),          // 未定义
    kStatus_Unload(-1),             // 未载入
    kStatus_Succeed(0),             // 成功
    kStatus_Failed(1),              // 失败
    kStatus_FailedLoadImage(2),     // 失败，因为无法载入图像
    kStatus_FailedProcess(4),       // 失败，因为处理中出现一个错误
    kStatus_FailedSaveImage(6),     // 失败，因为保存图像时出错
    kStatus_FailedGenerateSeed(8),  // 生成随机种子失败
    kStatus_NotSupportFormat(9),    // 不支持格式加载失败
    kStatus_FailedLoadThumb(11),    // 失败，因为无法载入缩略图
    kStatus_ReadWriteIOError(12),   // 读写文件时IO如果错误
    kStatus_NotSupportExportImageFormat(13), // 不支持导出此格式文件
    kStatus_NotExist(14),            // 不存在
    kStatus_FailedCheckMD5(15),      // 校验MD5参数错误
    kStatus_ResponseIsNotValid(16),  // 与AI服务器通信出错（私有云）
    kStatus_IhpcResponseIsNotValid(17), // 与AI服务器通信出错（自适应）
    kStatus_FAResponseIsNotValid(18), // 与AI服务器通信出错（快速修图）
    kStatus_FailedSaveImageIsBlack(19), // 保存图像是全黑图像
    kStatus_BgCleanResponseIsNotValid(20),  // 与AI服务器通信出错（去除杂图）
    kStatus_SkinResponseIsNotValid(21),     // 与AI服务器通信出错（祛痘祛斑）
    kStatus_FailedParseAIResponse(23),    // 解析AI服务器返回结果失败
    kStatus_PortraitResponseIsNotValid(24), // 与AI服务器通信出错（一键人像）
    kStatus_CreateFileIOError(25),   // 创建IO文件时出错(IO操作文件目录错误)
    kStatus_ReshapeResponseIsNotValid(26),  // 与AI服务器通信出错（瘦型相关）
    kStatus_SkipProcessing(27),     // 跳过执行，不算处理失败
    kStatus_FailedParseEffectJson(28), // 解析滤镜相机等效果Json文件加载失败
    kStatus_Cancel(29),                 // 手动取消执行
    kStatus_SkyResponseIsNotValid(30),  // 与AI服务器通信出错（天空）
    kStatus_WaterResponseIsNotValid(31),    // 与AI服务器通信出错（消除反光）
    kStatus_FRResponseIsNotValid(32),    // 与AI服务器通信出错（智能瘦脸）
    kStatus_NotSupportImageSize(33),     // 图片大小比较特殊，不是AI所支持
    kStatus_FailedToSaveExcludeCustomWatermark(34),     // 保存时发生错误
    kStatus_FailedRespAIRonIsNotValid(35),     // 通信失败 AI rpn
    kStatus_FailedRespHairIsNotValid(36),     // 通信失败 AI hair
    kStatus_HasReleaseMemory(37),      //内存不足，RAW解析时尝试去释放所有可能占用内存资源，然后重新解析仍旧超内存。
    kStatus_NotAIResponse(38),        // Not Ai response
    kStatus_MemoryBigger(39),        //超内存
    kStatus_FailedToDecompress(40),          //解压失败
    kStatus_IhpcV2ResponseIsNotValid(41),  // 与AI服务器通信出错（自适应v2）
    kStatus_MakeupProtectClsInfoIsNotValid(42),  // 与AI服务器通信出错（保护嘴周美妆）
    kStatus_bgInpaintDataIsNotValid(43),    // 魔法橡皮差图响应数据不符合要求
    kStatus_FailedToRunRaw(44),         //RAW处理失败
    kStatus_Num(45);

    /**
     * The when is an expression over every entry with no else branch, so adding an entry will not
     * compile until it gets a message here.
     */
    fun toUserMessage(): String = when (this) {
        // This uses the same text as kStatus_Unload but appends the code. An unknown value that
        // fell back to this entry therefore shows (-2), not the raw value that was passed in.
        kStatus_Undefined -> "${R.string.status_image_not_loaded.getResourceString()}($value)"
        kStatus_Unload -> R.string.status_image_not_loaded.getResourceString()
        // For example, StatusCode(4) gives kStatus_FailedProcess, which yields the retry text
        // followed by (4). kStatus_Failed shows the same text with (1).
        kStatus_Failed, kStatus_FailedProcess -> "${R.string.status_process_failed_retry.getResourceString()}($value)"
        kStatus_FailedLoadImage -> R.string.status_load_image_failed.getResourceString()
        kStatus_FailedSaveImage -> R.string.status_save_image_failed.getResourceString()
        kStatus_FailedGenerateSeed -> "${R.string.status_process_error_retry.getResourceString()}($value)"
        kStatus_NotSupportFormat -> R.string.status_format_not_supported.getResourceString()
        kStatus_Cancel -> R.string.cancel.getResourceString()
        kStatus_FailedLoadThumb -> R.string.status_load_thumb_failed.getResourceString()
        // Both IO failures share one message without the code, so the text alone does not tell
        // them apart.
        kStatus_ReadWriteIOError, kStatus_CreateFileIOError -> R.string.status_file_io_failed.getResourceString()
        kStatus_NotSupportExportImageFormat -> R.string.status_export_format_not_supported.getResourceString()
        kStatus_NotExist -> R.string.status_file_not_exist.getResourceString()
        kStatus_FailedCheckMD5 -> "${R.string.status_file_verify_failed.getResourceString()}($value)"
        // All the server-response failures collapse into one resource-load message. The appended
        // code is the only thing that tells them apart, e.g. (30) for the sky entry or (36) for
        // the hair entry.
        kStatus_ResponseIsNotValid,
        kStatus_IhpcResponseIsNotValid,
        kStatus_FAResponseIsNotValid,
        kStatus_BgCleanResponseIsNotValid,
        kStatus_SkinResponseIsNotValid,
        kStatus_PortraitResponseIsNotValid,
        kStatus_ReshapeResponseIsNotValid,
        kStatus_SkyResponseIsNotValid,
        kStatus_WaterResponseIsNotValid,
        kStatus_FRResponseIsNotValid,
        kStatus_FailedRespAIRonIsNotValid,
        kStatus_FailedRespHairIsNotValid,
        kStatus_IhpcV2ResponseIsNotValid,
        kStatus_MakeupProtectClsInfoIsNotValid,
        kStatus_bgInpaintDataIsNotValid -> "${R.string.status_resource_load_error.getResourceString()}($value)"
        kStatus_FailedSaveImageIsBlack -> R.string.status_save_failed_image_error.getResourceString()
        kStatus_FailedParseAIResponse,
        kStatus_NotAIResponse -> "${R.string.status_ai_process_error.getResourceString()}($value)"
        kStatus_FailedParseEffectJson -> "${R.string.status_effect_config_error.getResourceString()}($value)"
        kStatus_NotSupportImageSize -> R.string.status_image_size_not_supported.getResourceString()
        kStatus_FailedToSaveExcludeCustomWatermark -> R.string.status_save_failed.getResourceString()
        kStatus_HasReleaseMemory -> "${R.string.status_memory_insufficient_retry.getResourceString()}($value)"
        kStatus_MemoryBigger -> R.string.status_image_too_large.getResourceString()
        kStatus_FailedToDecompress -> "${R.string.status_decompress_failed.getResourceString()}($value)"
        kStatus_FailedToRunRaw -> "${R.string.status_raw_process_failed.getResourceString()}($value)"
        // These three produce an empty string, so a caller that displays the message must treat
        // empty as nothing to show.
        kStatus_Succeed,
        kStatus_Num,
        kStatus_SkipProcessing -> ""
    }

    private fun withCode(resId: Int) = "${resId.getResourceString()}($value)"

    companion object {
        /**
         * Does a linear search over values(), and the first entry with a matching value wins. Any
         * code without an entry, such as 3 or 100, becomes kStatus_Undefined instead of throwing.
         */
        operator fun invoke(value: Int) = values().find { it.value == value } ?: kStatus_Undefined
    }
}
