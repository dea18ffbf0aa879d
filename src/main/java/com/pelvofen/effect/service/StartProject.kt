/*
 * Starts a project synchronously. It records the entity, builds a refine-mode config and makes it
 * the current config, and sets up the native engine if asked. It then marks the project as started
 * and not closed, and calls finishListener on the calling thread.
 */
package com.pelvofen.effect.service

import app.log.logNoOp
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.utils.buildProjectConfig

fun startProject(
    needSetupEngine: Boolean,
    projectEntity: ProjectEntity,
    finishListener: () -> Unit,
) {
    logNoOp("【EffectEngine】startProject needSetupEngine : $needSetupEngine")
    EffectEngine.setProjectEntity(projectEntity)
    val projectConfig =
        buildProjectConfig(projectEntity, EngineService.PixCookEngineMode.kPixCookEngineMode_Refine)
    EngineService.currentConfig = projectConfig
    // When needSetupEngine is false, the new config is still set as current, but the native engine
    // is not set up with it.
    if (needSetupEngine) {
        EngineService.nativeSetupRefineEngine(projectConfig)
    }
    EffectEngine.setProjectStarted(true)
    EffectEngine.setProjectClosed(false)
    finishListener()
}
