package com.pelvofen.pixcake.ui.edit.fragment.preset

import com.google.gson.annotations.SerializedName

/**
 * 性能指标数据类
 * 包含各个处理阶段的性能数据
 */
data class PerformanceMetrics(
    @SerializedName("Raw:SetParam")
    val rawSetParam: Int?,

    @SerializedName("Raw:Proc_neon64")
    val rawProcNeon64: Int?,

    @SerializedName("RawTotal")
    val rawTotal: Int?,

    @SerializedName("AIFaceSkinToneUnify_cpu3")
    val aiFaceSkinToneUnifyCpu3: Int?,



    @SerializedName("OriSkin:Ins")
    val oriSkinIns: Int?,


    @SerializedName("UpperBodyProtection")
    val upperBodyProtection: Int?,

    @SerializedName("AIBodySkinToneUnify_cpu3")
    val aiBodySkinToneUnifyCpu3: Int?,

    @SerializedName("HairSeam_cpu3")
    val hairSeamCpu3: Int?,
    @SerializedName("NeckLine_cpu3")
    val neckLineCpu3: Int?,
    @SerializedName("FaceAcne_cpu3")
    val faceAcneCpu3: Int?,
    @SerializedName("COMP_BodyFace")
    val compBodyFace: Int?,
    @SerializedName("BodyE2EAcne_cpu3")
    val bodyE2EAcneCpu3: Int?,

    @SerializedName("Skin:Ins")
    val skinIns: Int?,
    @SerializedName("GetCollarBoneMask_cpu_cpu")
    val getCollarBoneMaskCpuCpu: Int?,
    @SerializedName("BodyRetouch_cpu3")
    val bodyRetouchCpu3: Int?,
    @SerializedName("COMP_Body")
    val compBody: Int?,
    @SerializedName("WrinkleV1_cpu3")
    val wrinkleV1Cpu3: Int?,
    @SerializedName("Wrinkle_cpu3")
    val wrinkleCpu3: Int?,
    @SerializedName("NeutralGrey_cpu3")
    val neutralGreyCpu3: Int?,
    @SerializedName("FaceRetouch_cpu3")
    val faceRetouchCpu3: Int?,

    @SerializedName("COMP_Face")
    val compFace: Int?,

    @SerializedName("CPUTotal")
    val cpuTotal: Int?,



    @SerializedName("MagicGPU")
    val magicGPU: Int?,

    @SerializedName("GPUTotal")
    val gpuTotal: Int?,

    @SerializedName("RefineTotal")
    val refineTotal: Int?,

    @SerializedName("ProcessTotal")
    val processTotal: Int?,
)
