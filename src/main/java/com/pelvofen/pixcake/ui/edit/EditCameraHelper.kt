/*
 * Connects the edit screen to a tethered camera. It follows the camera connection state to add or
 * remove the tethered tab and switch to the tether fragment, and it imports each captured photo
 * into the current project. It is a lifecycle observer, and onCreate wires the tether view click
 * and starts the flow collectors. Each captured photo is handed to a task queue, which imports it,
 * asks once whether to clear filters, and then adds the photo on the IO dispatcher. The shared
 * flags tetherPending and clearConfirmPending let the automatic tether jump and the filter dialog
 * happen only once per helper.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.pelvofen.camera.CameraManager
import com.pelvofen.common.dialog.confirm.CommonConfirmDialog
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.coroutinue.SerialTaskQueue
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.ImportType
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.factory.EffectTabMaker
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterDialogViewModel
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherFragment
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import app.common.AppConfig
import app.confirm.ConfirmEntity
import camera.connection.state.isConnected
import camera.connection.state.isConnecting
import camera.connection.state.isIdle
import dialog.AgreementSpanHelper
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.logCamera
import app.log.logNoOp
import app.prefs.TestConfigCache
import effect.tab.EffectTabModel
import app.threading.runOnMain

class EditCameraHelper(
    private val activity: EditActivity,
    private val binding: ActivityEditBinding,
) : DefaultLifecycleObserver {
    /**
     * Holds the user's answer from the clear-filter dialog. Because the dialog appears at most
     * once, the same answer is passed to addPhoto for every later photo; it stays false if the
     * dialog never appears.
     */
    private var clearFilter = false
    /**
     * Each view model comes from ViewModelProvider(activity), so it is the same instance any other
     * activity-scoped lookup receives.
     */
    private val editViewModel: EditViewModel by lazy {
        ViewModelProvider(activity)[EditViewModel::class.java]
    }
    private val editImageViewModel: EditImageViewModel by lazy {
        ViewModelProvider(activity)[EditImageViewModel::class.java]
    }
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(activity)[NavigationViewModel::class.java]
    }
    private val imageFilterDialogViewModel: ImageFilterDialogViewModel by lazy {
        ViewModelProvider(activity)[ImageFilterDialogViewModel::class.java]
    }

    /**
     * Stays true until the dialog has actually been shown; while no filter is set, it stays
     * pending for later photos.
     */
    private var clearConfirmPending = true
    /**
     * Cleared by either a connected state or the first capture, so captureFlow switches to the
     * tether tab at most once.
     */
    private var tetherPending = true

    private val taskQueue = SerialTaskQueue()
    /**
     * Built once so that insertTab and removeTab receive the same model object.
     */
    val tabItem = EffectTabMaker(
        EffectTabModel(
            EffectTab.TETHERED_CAMERA,
            getResourceString(R.string.tethered),
            getResourceDrawable(R.drawable.icon_edit_tab_tether),
        ),
    ).model

    private fun initObservers() {
        // Collected only while the activity is at least STARTED.
        activity.collectFlow(CameraManager.connectState, state = Lifecycle.State.STARTED) {
            if (it.isConnected()) {
                // 连接相机，插入tab
                editViewModel.insertTab(tabItem, 0)
                editViewModel.editModeState.set(it)
                // Skips recreating the tether fragment when the tethered tab is already the
                // current one.
                if (navigationViewModel.tabStateFlow.value?.first != EffectTab.TETHERED_CAMERA) {
                    logNoOp("在修图页之前连接相机，显示联机")
                    navigationViewModel.showFragment(
                        EditTetherFragment.create(),
                        EffectTab.TETHERED_CAMERA,
                    )
                    navigationViewModel.showTab(EffectTab.TETHERED_CAMERA)
                }
                tetherPending = false
            } else if (it.isIdle()) {
                // 断开相机，移除tab
                editViewModel.removeTab(tabItem)
                // When the test config reports a camera connection, idle and connecting states are
                // not written, so editModeState keeps the last value set.
                if (!TestConfigCache.instance.isCameraConnect()) {
                    editViewModel.editModeState.set(it)
                }
            } else if (it.isConnecting()) {
                // 正在连接
                if (!TestConfigCache.instance.isCameraConnect()) {
                    editViewModel.editModeState.set(it)
                }
            }
        }

        activity.collectFlow(CameraManager.captureFlow) {
            // 首次收到照片，跳转联机
            if (tetherPending) {
                tetherPending = false
                navigationViewModel.showFragment(
                    EditTetherFragment.create(),
                    EffectTab.TETHERED_CAMERA,
                )
                navigationViewModel.showTab(EffectTab.TETHERED_CAMERA)
            }
            logCamera("拍照时间 ${it.name()}来了")
            // A photo has arrived, so the "getting photo" hint is hidden even if receivePhoto has not
            // yet reported false.
            binding.toolBinding.tvGetPhoto.setGone()
            // The import and the possible dialog wait run inside the queue rather than in the flow
            // collector.
            taskQueue.submit {
                logNoOp("拍照时间  ${it}加入任务队列")
                val format = CameraManager.selectedFormat.value
                // The trailing lambda shows the import-failure dialog. The importing flag lets
                // only the first failure show it, as long as the flag stays true. runOnMain is
                // used because the callback comes from the queue task. A null result ends the task
                // without adding a photo.
                val def = ImportService.importFromCamera(it, editViewModel.projectEntity, ImportType.TETHER_CAMERA, format, true) {
                    if (!ImportService.importing) {
                        ImportService.importing = true
                        runOnMain {
                            // 导入失败对话框
                            AgreementSpanHelper.Builder(activity)
                                .setCancelable(true)
                                .setContent(
                                    getResourceString(R.string.import_photo_fail),
                                    getResourceString(R.string.import_photo_fail_content),
                                    end = getResourceString(R.string.ensure),
                                    dialogBackgroundColorRes = R.color.white,
                                    needJump = true,
                                ).show()
                        }
                    }
                } ?: return@submit
                val entity = def.fileEntity ?: return@submit
                // Must run before addPhoto so that clearFilter holds the answer. The task suspends
                // until a dialog button is tapped, and the returned Boolean is ignored.
                confirmClearFilter()
                addPhoto(entity, clearFilter)
            }
        }

        activity.collectFlow(CameraManager.receivePhoto) {
            if (it) {
                binding.toolBinding.tvGetPhoto.setVisible()
            } else {
                binding.toolBinding.tvGetPhoto.setGone()
            }
        }
    }

    private fun onTetherClick(view: View) {
        // Tapping the tether view while its tab is already current does nothing.
        if (navigationViewModel.tabStateFlow.value?.first == EffectTab.TETHERED_CAMERA) {
            return
        }

        navigationViewModel.showFragment(
            EditTetherFragment.create(),
            EffectTab.TETHERED_CAMERA,
        )
        navigationViewModel.showTab(EffectTab.TETHERED_CAMERA)
    }

    private suspend fun confirmClearFilter(): Boolean {
        // The coroutine stays suspended until a dialog callback or the else branch calls resume;
        // each of these paths returns true.
        return suspendCancellableCoroutine { continuation ->
            // 仅首次弹窗确认是否要清除滤镜
            if (clearConfirmPending && imageFilterDialogViewModel.filters.value.hasAnyFilter()) {
                clearConfirmPending = false
                CommonConfirmDialog.create(
                    ConfirmEntity(
                        title = getResourceString(R.string.edit_filter_clear_title),
                        content = getResourceString(R.string.edit_filter_clear_content),
                        cancel = getResourceString(R.string.edit_filer_no_clear),
                        cancelTxtColor = getResourceColor(R.color.color_dcdcdc),
                        ensure = getResourceString(R.string.edit_filer_clear),
                        ensureTxtColor = getResourceColor(R.color.color_ffdd4c),
                    ),
                    cancelCallback = {
                        clearFilter = false
                        continuation.resume(true)
                    },
                    confirmCallback = {
                        clearFilter = true
                        continuation.resume(true)
                    },
                ).showSafely(activity)
            } else {
                continuation.resume(true)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        binding.tetherView.setOnClickListener {
            onTetherClick(it)
        }
        // Observers are started after the click listener is set.
        initObservers()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    private suspend fun addPhoto(entity: FileEntity, isClearFilter: Boolean) {
        logNoOp("拍照时间     addPhoto")
        // The view model call and the database update that stamps the project with the current
        // time both run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            editImageViewModel.cameraTakePhoto(entity, isClearFilter)
            DBHelper.projectDao.updateUpdateTime(
                editViewModel.projectEntity.projectId,
                AppConfig.HELPER.currentTime(),
            )

            // The empty-state view is hidden on the main thread once a photo has been added.
            withContext(Dispatchers.Main) {
                if (binding.clEmpty.visibility == View.VISIBLE) {
                    binding.clEmpty.setGone()
                }
            }
        }
    }
}
