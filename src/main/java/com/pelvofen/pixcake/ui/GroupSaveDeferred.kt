/*
 * Saves material groups by delegating to callSaveMaterialGroups and returning its success flag.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.core.model.entity.resp.MaterialGroupResEntity

internal suspend fun MaterialFetchViewModel.groupSaveDeferred(groups: List<MaterialGroupResEntity>): Boolean =
    callSaveMaterialGroups(groups)
