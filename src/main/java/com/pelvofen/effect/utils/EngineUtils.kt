/*
 * Builds the engine configuration objects and provides version and path helpers for them.
 * buildEngineConfig fills the base flags from preferences, plus a preview size from FileService.
 * buildProjectConfig then adds the project's stored version, the current version, the face cluster
 * file path and the engine mode on top. effectNameMap holds a fixed table from effect ids to
 * display names.
 */
package com.pelvofen.effect.utils

import com.pelvofen.cache.debug.isPipelineEnabled
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.jni.EngineService
import app.common.AppConfig
import app.media.LogUtil.warn as logW
import app.prefs.AppPrefs

// 构造引擎基础配置
fun buildEngineConfig(): EngineService.Config {
    // Every flag set below overwrites whatever the returned config already held.
    val config = EngineService.getConfig()

    val appPrefs = AppPrefs
    // FP16 follows the FP16-or-GPU setting, while Metal needs GPU mode alone, so GPU mode turns on
    // both flags.
    config.bEnableFP16 = appPrefs.isFp16OrGpuMode()
    config.bEnableMetal = appPrefs.isGpuMode()

    // Both AI cache flags follow the same pipeline switch and so are always on or off together.
    config.bEnableAIProcessorNetCache = appPrefs.isPipelineEnabled()
    config.bEnableAIPipelineROIResultCache = appPrefs.isPipelineEnabled()
    // The preview size comes from the device-memory tiers in FileService.getPreviewMaxSize.
    config.nPreviewMaxSize = FileService.getPreviewMaxSize()

    config.pixelAppMode = EngineService.PixelAppMode.kPixelAppMode_PixCake_Android.value
    return config
}


// 获取当前版本号
fun getCurrentAppVersion(): String {
    // Joins version and build version with a dash; e.g. "2.5" and 7 give "2.5-7".
    return AppConfig.getAppVersion() + "-" + AppConfig.versionCode
}


//  构造引擎配置
fun buildProjectConfig(
    project: ProjectEntity,
    mode: EngineService.PixCookEngineMode
): EngineService.Config {
    // The timer is reset before each block, so each log line reports only the milliseconds of the
    // block just above it.
    var start = System.currentTimeMillis()
    val config = buildEngineConfig()
    logW("耗时 ${System.currentTimeMillis() - start}")

    start = System.currentTimeMillis()
    // This is an empty string when the project lacks either version part, so the engine can
    // receive an empty project version next to a filled current one.
    config.projectAppVersion = getProjectAppVersion(project) //项目中保存的版本
    config.currentAppVersion = getCurrentAppVersion() //当前版本
    config.strFaceClusterFilePath = getFaceClusterFilePath(project.projectId) //人像组信息文件路径

    logW("耗时 ${System.currentTimeMillis() - start}")

    start = System.currentTimeMillis()
    //设置 engineMode
    config.engineMode = mode.value
    return config
}

// 人像组信息保存的文件路径
fun getFaceClusterFilePath(projectId: Long): String {
    // "/frc.json" is appended to the face cluster directory path, e.g. "/data/p1" gives
    // "/data/p1/frc.json". A null URI or null path yields an empty string, not null.
    return FilePathService.getFaceClusterUri(projectId, auto = true)?.path?.plus("/frc.json")
        ?: ""
}

// project保存的appVersion-buildVersion
fun getProjectAppVersion(project: ProjectEntity): String {
    when {
        // It uses the same dash format as getCurrentAppVersion, e.g. "3.1" and "12" give "3.1-12".
        // An empty part on either side gives "".
        project.ext.appVersion.isEmpty() || project.ext.buildVersion.isEmpty() -> return ""
        else -> return "${project.ext.appVersion}-${project.ext.buildVersion}"
    }
}


// 效果id与名称的对应关系
val effectNameMap: Map<Int, String> = mapOf(
    1 to "图像调色",
    2 to "纯色背景祛瑕疵",
    3 to "纯色背景祛色彩断层",
    4 to "祛妊娠纹",
    5 to "祛斑祛痘",
    6 to "祛痣",
    7 to "身体祛瑕疵",
    8 to "祛颈纹",
    9 to "祛黑眼圈",
    10 to "祛法令纹",
    11 to "祛眼周纹",
    12 to "祛抬头纹",
    13 to "牙齿修复",
    14 to "质感磨皮（中性灰）",
    15 to "水润磨皮（脸部）",
    16 to "水润磨皮（身体）",
    17 to "身体肤色统一",
    18 to "祛双下巴",
    19 to "肤色透亮",
    20 to "证件照换背景",
    21 to "滤镜等",
    22 to "亮眼等",
    23 to "牙齿美白等",
    24 to "肤色美白等",
    25 to "肤色红润等",
    26 to "妆容调整等",
    27 to "面部重塑等",
    28 to "全身美型等",
    29 to "换天空",
    30 to "背景增强等",
    31 to "液化效果等",
    32 to "智能调色",
    33 to "自定义水印效果",
    34 to "脸部祛油光",
    35 to "脸部肤色统一",
    36 to "肤色",
    37 to "肤色色温",
    38 to "畸变矫正",
    39 to "图像修复",
    40 to "衣服祛皱褶",
    42 to "祛眼睛红血丝",
    43 to "身体肤色统一",
    44 to "头发填充",
    45 to "笑容管理",
    46 to "祛副乳",
    49 to "祛碎发",
    50 to "妆容保护",
    52 to "祛眼袋",
    53 to "祛唇纹",
    54 to "皮肤质感",
    56 to "眼镜祛反光",
    57 to "祛白发",
    58 to "发色统一",
    59 to "发色选择",
    60 to "3D塑颜",
    62 to "锁骨增强",
    63 to "中性灰立体",
    64 to "高低频磨皮脸部",
    65 to "高低频磨皮身体",
    66 to "祛青筋",
    67 to "祛双眼皮",
    68 to "牙齿祛瑕疵",
    69 to "牙齿补齐",
    70 to "牙齿排齐",
    71 to "背景祛穿帮",
    72 to "多人肤色统一",
    73 to "抿嘴笑",
)
