package com.pelvofen.pixcake.ui.personal
import app.log.logNoOp

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import app.analytics.event.TrackEvent
import db.AgreementSpanHelper
import app.media.LogUtil
import app.threading.TaskExecutors
import com.jeremyliao.liveeventbus.LiveEventBus
import com.therouter.TheRouter
import com.pelvofen.camera.CameraManager
import com.pelvofen.framework.base.LoadingDialog
import com.pelvofen.framework.base.LoadingEntity
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ext.openWebViewUrl
import com.pelvofen.pixcake.service.CameraCachePhotoManager
import com.pelvofen.pixcake.service.ImportService
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PersonalCenterActivity : AppCompatActivity() {

    companion object {
        const val TAG = "PersonalCenterActivity"

        // 导航路由常量
        const val personalRoute = "personal"
        const val aboutRoute = "about"
        const val settingsRoute = "settings"
        const val deleteAccountRoute = "deleteAccount"
        const val cacheSettingRoute = "cacheSetting"
        const val privacyRoute = "privacy"
        const val generalSettingRoute = "generalSetting"
        const val accountSettingsRoute = "accountSettings"
    }

    private val viewModel by viewModels<PersonalViewModel>()

    /**
     * Null means the nav host opens personalRoute.
     */
    var startDestination: String? = null

    var dialog: LoadingDialog? = null

    /** The route this page shows: the injected start destination, or personalRoute. */
    val routeName: String
        get() = getStartDestinationOrDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before setContent so the composition reads startDestination after any
        // injected value is set.
        TheRouter.inject(this)

        // 在设置内容前处理回调和监听器
        setupViewModelCallbacks()

        setContent {
            val navController = rememberNavController()

            // This uses the same fallback as getStartDestinationOrDefault, so the nav host and the
            // reported routes agree.
            val localStartDestination = startDestination ?: personalRoute
            LogUtil.d(TAG, "localStartDestination = $localStartDestination")
            PersonalNavHost(this, navController, viewModel, localStartDestination)
        }
    }

    /**
     * 获取导航起始目标路由
     */
    fun getStartDestinationOrDefault(): String {
        return startDestination ?: personalRoute
    }

    /**
     * 设置ViewModel的各种回调
     */
    private fun setupViewModelCallbacks() {
        viewModel.onOpenUrl = { message ->
            showMessage(message)
        }

        viewModel.onLogoutSuccess = {
            logout()
        }

        viewModel.onSettingsClick = {
            closeActivity()
        }

        viewModel.onLogoutStart = {
            showEntity(LoadingEntity.FrameLoadingEntity)
        }

        viewModel.onLogoutFinish = {
            dismissDialog()
        }

        viewModel.onProductUrlReceived = {
            TheRouter.build("pixcakemobile://action/appUpdate")
                .navigation()
        }
    }

    fun logout() {
        val intent = TheRouter.build("pixcakemobile://login")
        intent.navigation(this@PersonalCenterActivity)

        // The login screen is launched before finishing this one. LOGIN_OUT is then posted to any
        // other observers of that key.
        finish()

        LiveEventBus.get<String>("LOGIN_OUT").post("LOGIN_OUT")
    }

    // 关闭Activity
    private fun closeActivity() {
        finish()
    }

    private fun observeCameraImages() {
        collectFlow(CameraManager.captureFlow) { capturedImage ->
            logNoOp("捕获到图片 $capturedImage")
            CameraCachePhotoManager.cacheCameraPhoto(capturedImage) {
                // 导入失败提示只弹出一次
                if (!ImportService.importing) {
                    // The flag is set before the dialog is posted, so later failures in the same
                    // burst skip it. This code never resets it.
                    ImportService.importing = true
                    // Dialogs must be built on the main thread, whichever thread calls back.
                    TaskExecutors.runOnMain {
                        AgreementSpanHelper.Builder(this)
                            .cancelable(true)
                            .tipDialog(
                                title = getResourceString(R.string.import_photo_fail),
                                agreement1 = getResourceString(R.string.import_photo_fail_content),
                                ensureBtnContent = getResourceString(R.string.ensure),
                                ensureBtnTextColor = R.color.white,
                                isCloseClickOutSide = true
                            )
                            .show()
                    }
                }
            }
        }
    }

    private fun showMessage(message: String?) {
        // A null message is passed as an empty string.
        openWebViewUrl(message ?: "")
    }

    fun showEntity(entity: LoadingEntity) {
        TaskExecutors.runOnMain {
            // One LoadingDialog is created and reused. Once it exists, a different entity passed
            // later is not applied.
            if (dialog == null) {
                dialog = LoadingDialog(this, entity)
            }
            dialog?.show()
        }
    }

    fun dismissDialog() {
        TaskExecutors.runOnMain {
            // Dismissing only while showing makes repeated calls no-ops, for example logout
            // finishing and then onDestroy.
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any loading dialog still showing is closed. The dismiss is posted to the main thread, so
        // it runs after this call returns.
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // These fetches and the image collection start again on every resume, not only on
        // creation.
        viewModel.fetchUserInfo()
        viewModel.getAppProductsUrl()
        observeCameraImages()
    }

    // 实现挂起函数，等待用户输入
    private suspend fun showInputDialogAndAwait(message: String): String? =
        suspendCancellableCoroutine { cont ->
            AgreementSpanHelper.Builder(this)
                .cancelable(true)
                .trackEvent(TrackEvent("project_create"))
                .inputDialog(
                    title = getResourceString(R.string.home_create_project),
                    messageEdit = getResourceString(R.string.photo_at_main_tip),
                    adjustInputEdit = message,
                    closeBtnContent = getResourceString(R.string.alert_cancel),
                    ensureBtnContent = getResourceString(R.string.alert_confirm),
                    onEnsure = { input ->
                        cont.resume(input)
                    },
                    onCancel = {
                        cont.resume(null)
                    }
                )
                .show()
        }
}
