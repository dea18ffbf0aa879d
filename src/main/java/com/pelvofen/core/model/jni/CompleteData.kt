/*
 * Holds the state for one image edit as a plain mutable record of public fields. It has no methods
 * and no logic of its own. Per the field notes, some values are filled in before processing and
 * others are read back after an update. Several JSON string fields (faceJson, imgMetaJson,
 * symmetryStatusJson) carry structured data as text next to the typed fields. No field is
 * synchronized.
 */
package com.pelvofen.core.model.jni

class CompleteData {
    /**
     * 自动orient修正的角度
     */
    var aiAngle = 0f

    /**
     * 当前选中的人脸框位置,传入返回数据
     * <p>
     * 坐标为经过旋转的数据，经过moveX,moveY
     */
    var cropRoi: TSRect2i? = null

    /**
     * 传入返回数据
     */
    var cropRatio: TSSize2f? = null

    /**
     * 传入返回数据
     */
    var angle = 0f

    /**
     * 此值只支持数据传入，致于getData全部换成用faceJson中对应字段
     */
    var flip: List<Float>? = null

    /**
     * 是否经过了裁切
     */
    var bIsReallyCrop = false

    /**
     * Update后返回值
     */
    var histData: HistData? = null

    /**
     * phScaleCurve使用
     */
    var histDataForCurve: HistData? = null

    /**
     * Update后返回值
     * 存在相机预览 裁切数据
     * 存在裁切 裁切窗口数据
     * 存在导出 导出时的数据
     */
    var cropOnSize: TSSize2i? = null

    /**
     * 原图人脸框 用于计算先对原图的裁切框
     */
    var displayRoi: TSRoi2i? = null

    /**
     * 原图框 用于做自动裁切 总是以原图长大小给到algo库
     */
    var rawCropSize: TSSize2i? = null

    /**
     * 待算法的人脸框 用于做人脸框的计算
     */
    var rawCropRoi: TSRect2i? = null

    /**
     * json代替flip和cropRatio等数据
     */
    var faceJson: String = ""
    /**
     * Starts at -1, as do the two default-mode fields below, while the other Int fields start at
     * 0.
     */
    var dpi = -1
    var bgCleanDefaultMode = -1
    var bgMistakeDefaultMode = -1
    /**
     * Nullable, so it stays null, which is distinct from false, until it is assigned.
     */
    var bSupportAIToning: Boolean? = null

    /**
     * Defaults to an empty string, whereas strUploadStatJson below defaults to null.
     */
    var imgMetaJson = ""

    /**
     * 保存图片失败时的错误信息
     */
    var saveImageErrMsg = ""

    /**
     * 记录操作的UUID，内部处理，用于clone功能
     */
    var operationUuid: String? = null

    /**
     * 新增 原图宽
     */
    var oriImageWidth = 0

    /**
     * 新增 原图高
     */
    var oriImageHeight = 0
    /**
     * Held as an Int starting at 0, unlike the Boolean b-prefixed flags.
     */
    var bIsAICorrection = 0

    /**
     * 用来判断算法处理时是否为实时接口，作为填充编辑树的参数，默认为false
     */
    var bIsRealtime = false
    var bIsTransparent = false

    /**
     * 是否是LUT模式的滤镜
     */
    var bIsOnlyProcessPalette = false
    var strUploadStatJson: String? = null

    /**
     * 是否使用临时角度
     */
    var bIsUseTempAngle = false

    var bIfCanUseReshapeSmooth = false
    /**
     * Each of these per-feature flag lists starts as null, so readers must handle null as well as
     * an empty list.
     */
    var teethAlignmentIfEnable: List<Boolean>? = null
    var smileIfEnable: List<Boolean>? = null
    var smile3DIfEnable: List<Boolean>? = null
    var upDown3DIfEnable: List<Boolean>? = null
    var turnAround3DIfEnable: List<Boolean>? = null
    var teethBeautifyIfEnable: List<Boolean>? = null
    var tilt3DIfEnable: List<Boolean>? = null

    /**
     * 各功能的启用状态，key为idx
     */
    var enableStatusMap: Map<Int, Map<Int, Boolean>>? = null
    /**
     * Same nested shape as enableStatusMap: an Int key mapped to an inner Int-to-Boolean map, null
     * until assigned.
     */
    var poseRefine: Map<Int, Map<Int, Boolean>>? = null

    /**
     * 是否加载ROI蒙版
     */
    var isLoadRoiMask = false

    var ifBLImage = false
    var faceIsValid = false
    /**
     * A list of flags, while faceIsValid above is a single Boolean.
     */
    var skyIsValid: List<Boolean>? = null

    /**
     * 结果图中的人脸框
     */
    var resultImageFaceBox: List<List<Float>>? = null

    /**
     * 对称状态的json字符串
     */
    var symmetryStatusJson = ""

    /**
     * 是否处于isRaw模式下
     */
    var isRaw = false

    /**
     * 去除瑕疵涂抹画笔的mask是否为空
     */
    var paintRemoveDefectiveMaskIsEmpty = false

    /**
     * 去除毛发
     */
    var paintRemoveHairMaskIsEmpty = false

    /**
     * 玻璃反光
     */
    var paintGlassGlareRemovalMaskIsEmpty = false

    /**
     * 换天空
     */
    var paintSkyBgReplaceMaskIsEmpty = false

    /**
     * 前景背景替换
     */
    var paintBgReplaceMaskIsEmpty = false

    /**
     * 背景瑕疵
     */
    var paintBgDefectiveMaskIsEmpty = false

    /**
     * 服装褶皱
     */
    var paintClothesCreaseMaskIsEmpty = false

    /**
     * 皮肤调整记录蒙版
     */
    var paintSkinAdjustMaskIsEmpty = false

    /**
     * 是否需要上传效果图参数
     */
    var bIsNeedUploadEffectParams = false

    /**
     * 拍照是否可以做隆胸
     */
    var repairBreastValid: List<Boolean>? = null
}
