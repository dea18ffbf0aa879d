/*
 * Builds the request body for a preview of one file, carrying ids and settings in, with result and
 * error fields left at defaults to fill later. fromEffect checks the needed entities, notifies
 * EffectEngine of the file change, then copies the filter, reference image and retouch settings
 * into a new body. isMultiRetouch is true when the retouch value matches none of
 * EffectRetouchType.retouchTypes.
 */
package com.pelvofen.effect.model

import app.common.LongUtils
import app.log.logEngineTrace
import com.pelvofen.common.defines.ResponseIndex
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.service.isPositiveNumber

/**
 * 预览消息 发送请求封装
 * @property fileId 素材id 预览图源素材id
 * @property previewId 预览图的id
 * @property aiLookId 该滤镜预览图使用的aiLook id
 * @property aiColorMatchId 该滤镜预览图使用的参考图的id
 * @property retouchType 修容的状态
 * @property isAddData 是否追加数据
 * @property result 封装消息结果体
 */
data class PreviewBody(
    val fileId: Long?,
    val previewId: Long?,
    var aiLookId: Long? = null,
    var aiLookIds: List<Long>? = null,
    var aiColorMatchId: String? = null,
    var retouchType: EffectRetouchType? = null,
    var isAddData: Boolean = false,
    var outOfDate: Boolean = false, //是否已过期
    var ars_qURL: String? = null,
    var md5: String? = null,
    var seedType: Int? = null,
    //结果
    var result: PixCookResult? = null,
    var errorCode: Int = 1, //错误码
    var errorIndex: ResponseIndex = ResponseIndex.DEFAULT,
    var aiColorMatchSeekbarValue: Float = 0f, //参考图调节值
    var useMessage: Boolean = false,
    var errorMsg: String? = null,
) {

    /**
     * 是否是多选修容 (不属于单一修容类型)
     */
    fun isMultiRetouch() =
        retouchType != null && retouchType?.let { retouch ->
            EffectRetouchType.retouchTypes.none { it.value == retouch.value }
        } == true

    /**
     * fromEffect returns null before the engine is notified if the file, its effect, the effect's
     * fileId or the project is missing.
     */
    companion object {
        /**
         * 构造预览信息体
         */
        fun fromEffect(file: FileEntity?, project: ProjectEntity?, previewId: Long?): PreviewBody? {
            //1:相关实体缺失时返回null
            if (file == null) return null
            val effect = file.effect ?: return null
            val fileId = effect.fileId ?: return null
            val projectEntity = project ?: return null

            //2:通知引擎
            EffectEngine.onFileChanged(file)

            //3:构建预览信息
            val body = PreviewBody(
                fileId = fileId,
                previewId = previewId
            )

            //4:应用各项配置信息
            //ai滤镜
            if (LongUtils.isValid(file.palettePreset?.aiLook?.id)) {
                body.aiLookId = file.palettePreset?.aiLook?.id
            }

            effect.ext.aiColorMatchId.let {
                // aiColorMatchId is copied only when isPositiveNumber holds, so otherwise it stays
                // null.
                if (it.isPositiveNumber()) body.aiColorMatchId = it
            }

            //修容状态
            val retouchType =
                projectEntity.ext.retouchType or (effect.ext.retouchType ?: 1L)
            // Project and effect retouch flags are combined by bitwise OR, with a null effect
            // value counting as 1. For example, project 2 with a null effect gives 3, but 0 with 0
            // gives 0, and retouchType stays null.
            if (retouchType > 0) {
                body.retouchType = EffectRetouchType(retouchType)
            }

            //5:返回信息体
            logEngineTrace("构造PreviewBody $body")
            // errorCode starts at 1 and errorIndex at DEFAULT until a result is written.
            return body
        }

    }
}
