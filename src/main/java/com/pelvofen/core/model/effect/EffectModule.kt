/*
 * Enumerates the effect modules, each with a string rawValue, and groups them into companion
 * lists. For each case, effectDataType maps the manual-tool modules to an EffectDataType, and
 * storePathPrefix gives the prefix used for its store path. The lists are built from one another:
 * file and all reuse dataModule and manualToolDataModule rather than repeating cases.
 */
package com.pelvofen.core.model.effect

/**
 * 特效模块类型枚举
 */
enum class EffectModule(val rawValue: String) {
    /**
     * rawValue is the string form of each case; for every case with a non-empty storePathPrefix,
     * that prefix equals rawValue.
     */
    PALETTE("palette"),
    BEAUTY("beauty"),
    FR("fr"),
    FACE_EDIT("faceEdit"),
    EXT_AI_PARAM("extAIParam"),
    TRANSFORM("transform"),
    LIQUIFY_MODE("liquifyMode"),

    /**
     * From LIQUIFY down, each case maps to its own EffectDataType; the cases above it fall through
     * to EffectDataType.unknown.
     */
    LIQUIFY("liquify"),
    PAINT_MASK_SKIN("paintMask_skin"),
    PAINT_MASK_HAIR("paintMask_hair"),
    PAINT_MASK_REMOVE_FLAW("paintMask_removeFlaw"),
    PAINT_MASK_REMOVE_TATTOOS("paintMask_removeTattoos"),
    PAINT_MASK_CLOTHES("paintMask_clothes"),
    PAINT_MASK_BACKGROUND("paintMask_background"),
    PAINT_MASK_ID_PHOTO("paintMask_idPhoto"),
    PAINT_MASK_SKY("paintMask_sky"),
    INPAINTING_PATCH_TOOL("inpainting_patchTool"),
    INPAINTING_SPOT_HEALING("inpainting_spotHealing"),
    INPAINTING_CLONE_STAMP("inpainting_cloneStamp");

    /**
     * Companion vals initialise in declaration order, so paintMask and inpainting must stay above
     * dataModule and manualToolDataModule, and those must stay above file and all, or the later
     * sums read lists not yet set. dataModule and manualToolDataModule hold the same seven cases.
     * file adds BEAUTY, PALETTE and FR to reach ten. all joins normal's five, the seven manual
     * tools and TRANSFORM to hold thirteen of the nineteen cases. preset is a subset of normal.
     */
    companion object {
        /**
         * 所有普通模块
         */
        val normal: List<EffectModule> = listOf(BEAUTY, PALETTE, FR, EXT_AI_PARAM, LIQUIFY_MODE)

        
        /**
         * 美妆调色模块
         */
        val preset: List<EffectModule> = listOf(BEAUTY, PALETTE)

        /**
         * paintMask手动工具模块
         */
        val paintMask: List<EffectModule> = listOf(
                PAINT_MASK_REMOVE_FLAW,
                PAINT_MASK_CLOTHES,
                PAINT_MASK_BACKGROUND,
                PAINT_MASK_ID_PHOTO,
                PAINT_MASK_SKY
            )

        /**
         * inpainting手动工具模块
         */
        val inpainting: List<EffectModule> = listOf(
                INPAINTING_SPOT_HEALING
            )


        /**
         * 数据模块
         */
        val dataModule: List<EffectModule> = listOf(LIQUIFY) + paintMask + inpainting

        /**
         * 手动工具数据模块
         * 说明：液化与 paintMask、inpainting 手动工具模块
         */
        val manualToolDataModule: List<EffectModule> = listOf(LIQUIFY) + paintMask + inpainting

        /**
         * 文件模块
         */
        val file: List<EffectModule> = listOf(BEAUTY, PALETTE, FR) + dataModule

        /**
         * 所有模块
         */
        val all: List<EffectModule> = normal + manualToolDataModule + TRANSFORM

    }

    /**
     * 对应的EffectDataType
     */
    val effectDataType: EffectDataType
        get() = when (this) {
            // Only the twelve manual-tool cases map to a specific type; the else branch sends the
            // other seven to unknown.
            LIQUIFY -> EffectDataType.liquify
            PAINT_MASK_SKIN -> EffectDataType.paintMask_SkinAdjust
            PAINT_MASK_HAIR -> EffectDataType.paintMask_RemoveHair
            PAINT_MASK_REMOVE_FLAW -> EffectDataType.paintMask_RemoveFlaw
            PAINT_MASK_REMOVE_TATTOOS -> EffectDataType.paintMask_DeTattoo
            PAINT_MASK_CLOTHES -> EffectDataType.paintMask_Clothes
            PAINT_MASK_BACKGROUND -> EffectDataType.paintMask_Background
            PAINT_MASK_ID_PHOTO -> EffectDataType.paintMask_IdPhoto
            PAINT_MASK_SKY -> EffectDataType.paintMask_Sky
            INPAINTING_PATCH_TOOL -> EffectDataType.inpainting_PatchTool
            INPAINTING_SPOT_HEALING -> EffectDataType.inpainting_SpotHealing
            INPAINTING_CLONE_STAMP -> EffectDataType.inpainting_CloneStamp
            else -> EffectDataType.unknown
        }
        
    /**
     * 存储路径前缀
     */
    val storePathPrefix: String
        get() = when (this) {
            // The when lists all nineteen cases with no else, so a new case fails to compile until
            // it is given a prefix; EXT_AI_PARAM, LIQUIFY_MODE, TRANSFORM and FACE_EDIT get an
            // empty string.
            BEAUTY -> "beauty"
            PALETTE -> "palette"
            FR -> "fr"
            EXT_AI_PARAM, LIQUIFY_MODE -> ""
            LIQUIFY -> "liquify"
            PAINT_MASK_SKIN -> "paintMask_skin"
            PAINT_MASK_HAIR -> "paintMask_hair"
            PAINT_MASK_REMOVE_FLAW -> "paintMask_removeFlaw"
            PAINT_MASK_REMOVE_TATTOOS -> "paintMask_removeTattoos"
            PAINT_MASK_CLOTHES -> "paintMask_clothes"
            PAINT_MASK_BACKGROUND -> "paintMask_background"
            PAINT_MASK_ID_PHOTO -> "paintMask_idPhoto"
            PAINT_MASK_SKY -> "paintMask_sky"
            INPAINTING_PATCH_TOOL -> "inpainting_patchTool"
            INPAINTING_SPOT_HEALING -> "inpainting_spotHealing"
            INPAINTING_CLONE_STAMP -> "inpainting_cloneStamp"
            TRANSFORM -> ""
            FACE_EDIT -> ""
        }
}
