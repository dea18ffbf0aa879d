/*
 * Backs the edit screen's preset panel with two StateFlows: one for whether the preset window is
 * shown and one for whether the preset icon is expanded or collapsed. Whether the window is shown
 * is saved per project in EditCache. On open, the saved value is read back, or a default is chosen
 * from the number of files. Rename, delete and share send the preset's presetSuitId, converted to
 * Long, to PresetApiService inside launchMain. Only a successful response changes local data or
 * invokes the caller's callback.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.lifecycle.viewModelScope
import app.log.logNoOp
import app.log.logRaw
import app.media.LogUtil
import app.prefs.EditCache
import com.blankj.utilcode.util.ToastUtils
import com.skydoves.bindables.BindingViewModel
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.entity.UpdatePresetEntity
import com.pelvofen.core.network.service.PresetApiService
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditPresetViewModel : BindingViewModel() {
    private val presetApiService by lazy { PXApi.create(PresetApiService::class.java) }

    // 素材组窗口状态 ture：显示，false：隐藏
    val presetWindowState = MutableStateFlow<Boolean?>(null)

    /**
     * 预设图标动画 收起/展开
     * true: 展开 false: 收起
     */
    val presetIconAnimState = MutableStateFlow<Boolean?>(null)

    /**
     * 初始化素材组窗口状态
     */
    fun initShowPresetWindow(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val project = ImportService.currentProject
            if (project == null) {
                "initShowPresetWindow project is null".logNoOp()
                return@launch
            }

            // With no project or no files, nothing is emitted, so the flow keeps its previous
            // value (null on first use).
            val fileCount = DBHelper.getFileDao().countByProjectId(project.projectId)
            if (fileCount <= 0) {
                "initShowPresetWindow fileCount is 0".logNoOp()
                return@launch
            }

            val projectId = project.projectId
            "initShowPresetWindow projectId: $projectId".logNoOp()

            // A null saved value means the project has no stored choice. The default is then true
            // only for exactly one current file: 1 file gives true, 3 files give false, and null
            // currentFiles counts as 0, giving false.
            val saved = EditCache.isPresetWindowShow(projectId)
            "initShowPresetWindow saved: $saved".logNoOp()
            // 未保存时，只有一张图才默认显示素材组
            val state = saved ?: ((ImportService.currentFiles?.size ?: 0) == 1).also {
                "initShowPresetWindow default: $it".logNoOp()
            }
            presetWindowState.emit(state)
        }
    }


    fun showPresetIconAnim(isExpand: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            "showPresetIconAnim: $isExpand".logNoOp()
            // Equal consecutive values are skipped by StateFlow, so requesting the same expand
            // state twice does not replay the animation.
            presetIconAnimState.emit(isExpand)
        }
    }

    fun savePresetWindowState(isShow: Boolean): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val currentProject = ImportService.currentProject

            // Without a current project the choice is dropped silently rather than stored under
            // some other key.
            if (currentProject != null) {
                val projectId = currentProject.projectId
                "savePresetWindowState: $projectId - $isShow".logNoOp()
                EditCache.setPresetWindowShow(projectId, isShow)
            }
        }
    }

    fun renamePreset(cellItemModel: ItemPresetViewModel, newName: String) {
        // Only an empty name is rejected here. A name of only spaces passes through to the server.
        if (newName.isEmpty()) {
            ToastUtils.showShort(R.string.pls_input_preset_name)
            return
        }

        // If toLong throws NumberFormatException, no request is sent, and the error is only logged
        // with no toast.
        launchMain({
            try {
                // 发送请求
                val response = presetApiService.renamePreset(
                    UpdatePresetEntity(
                        setting_id = cellItemModel.presetEntity.presetSuitId.toLong(),
                        name = newName
                    )
                )
                // The entity, the bound presetName and the database row all change only after the
                // server accepts the rename.
                if (response is ApiResponse.Success) {
                    launchMain({
                        cellItemModel.presetEntity.presetName = newName
                        cellItemModel.presetName.set(newName)

                        DBHelper.getPresetDao().updatePreset(cellItemModel.presetEntity)
                    })
                }
                // 请求失败
                if (response is ApiResponse.Failure.Error) {
                    ToastUtils.showShort(R.string.preset_rename_fail)
                }
            } catch (e: NumberFormatException) {
                // 处理数字格式错误
                LogUtil.infoTagged("EditPresetViewModel", "Error: ${e.message}")
            }
        })
    }


    fun deletePreset(cellItemModel: ItemPresetViewModel, onDel: () -> Unit) {
        launchMain({
            try {
                // 发送请求
                val response = presetApiService.deletePreset(
                    hashMapOf("setting_id" to cellItemModel.presetEntity.presetSuitId.toLong()),
                )
                // onDel runs only after the server confirms, so the caller's local removal follows
                // the server state.
                if (response is ApiResponse.Success) {
                    onDel()
                }
                // 请求失败
                if (response is ApiResponse.Failure.Error) {
                    ToastUtils.showShort(R.string.preset_del_fail)
                }
            } catch (e: NumberFormatException) {
                // 处理数字格式错误
                LogUtil.infoTagged("EditPresetViewModel", "Error: ${e.message}")
            }
        })
    }

    fun sharePreset(cellItemModel: ItemPresetViewModel, onSuc: (String) -> Unit) {
        launchMain({
            try {
                // 发送请求
                val response = presetApiService.sharePreset(
                    hashMapOf("setting_id" to cellItemModel.presetEntity.presetSuitId.toLong()),
                )
                if (response is ApiResponse.Success) {
                    // A success without a share_token calls nothing and shows no message.
                    val shareToken = response.data?.data?.share_token
                    if (shareToken != null) {
                        "token $shareToken".logRaw()
                        // Switching to Main means onSuc always runs on the main thread, whatever
                        // dispatcher launchMain used.
                        withContext(Dispatchers.Main) {
                            onSuc(shareToken)
                        }

                    }

                }
            } catch (e: NumberFormatException) {
                // 处理数字格式错误
                LogUtil.infoTagged("EditPresetViewModel", "Error: ${e.message}")
            }
        })
    }
}
