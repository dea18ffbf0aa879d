package com.pelvofen.core.model.jni

/**
 * 生成种子所需参数
 */
data class GenerateSeedParams(
    // 资源解析器类型
    // ResourceParserType
    var effectParamType: Int = 0,

    // 服务器返回结果类型
    // bit0 ：滤镜类型
    // bit1 ：调色盘类型
    // bit2 ：特效类型
    // bit3 ：AI托底修图
    //  如：1，2，4，8，15
    var respDataType: Int = 0x0000_000F,

    // 2048原图需要下载
    // 1 下载
    // 0 不下载
    var need2048Resource: Boolean = false,

    var ailookIDs: List<Long> = emptyList(),

    // ailook for asf only ，正常的ailook使用上面的ailookIDs列表就可以，这里需要单独传一个json 用于适配asf格式的aimake2.0需要需要单独在上面ailookID传一个0、ailookJson里面放上asf数据，用于感知人脸
    var aiLookJson: String = "",

    // 是否需要下载ailook资源，默认为1需要
    var needAILookResource: Boolean = true,

    // AI调色板id
    var aiColorMatchID: Long = -1,

    //  AI调色板模式（模型类型,不同的模型type，入参图片格式可能会不一样）
    //  AI调色板关联的ID（asf）、模型的类型（jpg）
    var aiColorMatchAction: Int = 0,

    // AI调色板 INS模式下请求jxl的原图资源
    var needColorMatchJXLReqResource: Boolean = true,


    // ARS资源版本号，如：40011
    var arsVersion: Int = 0,

    // ARS资源根目录
    var fileDir: String = "",

    // 预览AI调色板算法fbs
    var previewAIColorMatchFbsPath: String = "",
    // 用户身份信息
    var userInfo: SeedUserInfo = SeedUserInfo()
)
