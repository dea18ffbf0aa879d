package com.pelvofen.effect.service

/**
 * 预览结果数据类
 * 封装预览操作的完整结果信息
 */
data class PreviewResultData(
    var result:Boolean = false,              // 操作结果
    var totalTime: Long = 0,         // 总耗时
    var apiTime: Long = 0,           // api时间
    var errorCode: Int = 0,          // 错误码
    var errorMsg: String? = null,              // 错误信息
    var hasNetworkRequest: Boolean = false,  // 是否发生了网络请求
    
    var loadImageTime: Long = 0,     // 加载时间
    var processTime: Long = 0,       // 处理时间
    
    //  自动修图
    var retouchAlatency: Long = 0,   // 自动修图时间
    var retouchGenSeed: Long = 0,    // 生成SEED时间
    var retouchReqFile: Long = 0,    // 上传文件时间
    var retouchReqServe: Long = 0,   // 请求服务端时间
    var retouchServeDur: Long = 0,   // 服务端处理时间
)
