/*
 * Keeps one shared, mutable Config for the whole process and declares the JNI entry points that
 * initialise the native engine, create a GL context and set up or release the export and refine
 * engines. Kotlin code edits currentConfig and then passes a Config to nativeSetupExportEngine or
 * nativeSetupRefineEngine. The external functions resolve only once their native library has been
 * loaded.
 */
package com.pelvofen.effect.jni

import android.content.res.AssetManager

object EngineService {

    /**
     * Shared across all callers. getConfig returns this same instance rather than a copy, so field
     * changes made through it are visible to everyone.
     */
    var currentConfig = Config()

    var isInit = false

    fun getConfig(): Config = currentConfig

    external fun nativeInitPixCookGlobalProperties(
        strFilePath: String,
        strCachePath: String,
        assetManager: AssetManager?
    )

    /**
     * The returned Long is meant for setGlContextHandle, which stores it in
     * currentConfig.glContextHandle.
     */
    external fun nativeCreateGLContext(): Long
    external fun nativeIsSupportGPU(): Boolean
    external fun nativeSetupExportEngine(config: Config)
    external fun nativeReleaseExportEngine()
    external fun nativeTestCrash(nTaskType: Int)
    external fun nativeEncryptFile(strFilePath: String): Int
    external fun nativeSetupRefineEngine(config: Config)
    external fun nativeReleaseRefineEngine()
    external fun nativeGetRawLensMap(): HashMap<String, ArrayList<String>>?

    data class ImgProcessorPreferences(
        var strImgPath: String = "",

        var strImageId: String = "",

        var isSample: Boolean = false,
        var nMaxSize: Int = 2048,
        var strTempCachePath: String = "",

        var oriFileMD5: String = "",
        var projectId: Long = 0,
        var thumbnailId: Int = 0,

        var strAIColorMatchFolder: String = ""
    )

    /**
     * Enum-typed settings are stored as their Int value. With the defaults, engineMode is 0
     * (Refine) and pixelAppMode is 7 (PixCake_Android).
     */
    data class Config(
        var engineMode: Int = PixCookEngineMode.kPixCookEngineMode_Refine.value,

        var pixelAppMode: Int = PixelAppMode.kPixelAppMode_PixCake_Android.value,

        var maxConcurrentCount: Int = 4, // 最大并发批次数量
        var isDebugEffect: Boolean = false, // 是否开启DebugEffect
        var strDebugConfigJson: String = "", // Debug文件JSON配置
        var projectAppVersion: String = "",
        var currentAppVersion: String = "",
        var strFaceClusterFilePath: String = "",
        var nPreviewMaxSize: Int = 0, //预览图最大尺寸
        var bEnableFP16: Boolean = false, //是否使能FP16实现
        var bEnableMetal: Boolean = false, //是否使能Metal实现
        var bEnableAIProcessorNetCache: Boolean = false,
        var bEnableAIPipelineROIResultCache: Boolean = false,
        var bIsDisableRefineService: Boolean = false, // 禁用RefineService
        var fLowMemoryThreshold: Float = 4f, //低内存阈值定义
        var strCustomExifImageDescription: String = "",
        var bIsUseSRGB: Boolean = false, //是否输出SRGB
        var nJpegLevel: Int = 0, //jpeg压缩等级

        var glContextHandle: Long = 0,
        var bSupportFloatTexture: Boolean = true    //是否支持float类型的贴图
    )

    fun setGlContextHandle(glContextHandle: Long) {
        // Mutates the existing config in place, so a reference obtained earlier from getConfig
        // also sees the new handle.
        this.currentConfig.glContextHandle = glContextHandle
    }

    enum class PixCookEngineMode(val value: Int) {
        kPixCookEngineMode_Refine(0),
        kPixCookEngineMode_Export(1),
        kPixCookEngineMode_FRFaceSex(2),
        kPixCookEngineMode_CustomWatermark(3),

        kPixCookEngineMode_Count(4);

        companion object {
            /**
             * Linear scan that returns null for an unmatched int, such as 9.
             * kPixCookEngineMode_Count(4) is a real entry, so fromInt(4) does not return null.
             */
            fun fromInt(value: Int) = PixCookEngineMode.values().firstOrNull { it.value == value }
        }
    }

    enum class PixelAppMode(val value: Int) {
        kPixelAppMode_YDXT(0x1213),
        kPixelAppMode_PixCake(0),

        kPixelAppMode_Evt(1),

        kPixelAppMode_PixCake_iPad(2),

        kPixelAppMode_Cheese_Cloud(3),

        kPixelAppMode_Evt_iPad(4),

        kPixelAppMode_Cheese_Mobile(5),

        kPixelAppMode_PixCake_iPhone(6),
        kPixelAppMode_PixCake_Android(7);

        companion object {
            /**
             * Matches on the value rather than the declaration order. Any int not listed above
             * yields null.
             */
            fun fromInt(value: Int) = PixelAppMode.values().firstOrNull { it.value == value }
        }
    }
}
