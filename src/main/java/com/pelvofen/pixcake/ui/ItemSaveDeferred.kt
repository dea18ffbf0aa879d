/*
 * Saves material items by delegating to callSaveMaterialItems and returning its success flag.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.core.model.entity.resp.MaterialResItemEntity

internal suspend fun MaterialFetchViewModel.itemSaveDeferred(items: List<MaterialResItemEntity>): Boolean =
    callSaveMaterialItems(items)
