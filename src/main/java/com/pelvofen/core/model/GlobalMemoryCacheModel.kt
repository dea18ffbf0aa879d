/*
 * Holds in-memory app state: AI look lists, info, metadata and categories, plus a success flag and
 * start and connection timestamps, all mutable with empty, null or zero defaults.
 */
package com.pelvofen.core.model

import com.pelvofen.core.model.network.AILookCategoryRes
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes

data class GlobalMemoryCacheModel(
    var isAILookSuccess: Boolean = false,
    var appStartTimestamp: Long = 0L,
    var userConnectedTimestamp: Long = 0L,
    var aiList: List<AILookListRes> = emptyList(),
    var aiInfoList: List<AILookInfoRes> = emptyList(),
    var aiMetaInfo: AILookMetaRes? = null,
    var aiLookCategories: List<AILookCategoryRes>? = null
)
