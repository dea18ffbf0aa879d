/*
 * Answers upload requests from PXGenerateSeedData by passing the bytes and headers to a preset
 * repository. The repository is created on first upload.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.UploadAIDataResp
import com.pelvofen.data.repository.PresetRepository
import com.pelvofen.data.repository.PresetRepositoryImpl
import com.pelvofen.effect.jni.PXGenerateSeedData
import com.pelvofen.effect.utils.getProjectAppVersion

class AiDataUploader : PXGenerateSeedData.UploadAIDataReqHandler{
    private val repository: PresetRepository by lazy {
        createRepository()
    }

    private fun createRepository(): PresetRepositoryImpl {
        return PresetRepositoryImpl()
    }

    override fun uploadAIData(
        data: ByteArray?,
        headers: Map<String, String>,
        name: String,
        entity: ProjectEntity?
    ): UploadAIDataResp {
        data?.let {
            // The tag is "ars_q1-" followed by the project's app version, or "ars_q1-" alone when
            // entity is null.
            return repository.uploadAiData(data, headers, "ars_q1-"+(if (entity == null) "" else
                getProjectAppVersion(
                    entity
                )
            ))
        }
        // Reached only when data is null, so the caller gets an exception instead of a response.
        throw Exception("uploadAIData data is null")
    }
}
