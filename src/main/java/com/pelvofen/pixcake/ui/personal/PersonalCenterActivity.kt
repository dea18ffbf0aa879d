/*
 * Hosts the personal center as a Compose navigation graph inside an activity. onCreate runs router
 * injection and connects the PersonalViewModel callbacks to activity actions such as loading
 * dialogs, logout and closing. It then builds a nav host that starts at startDestination, or
 * "personal" when that is null. Every route shares the one activity-scoped PersonalViewModel and
 * NavHostController, and most routes sit inside DimmedContainer. On every resume the activity
 * refreshes user info and the product URL and starts collecting captured camera photos. Turning
 * off the recommendation or ads switch opens a confirm dialog, which writes false on confirm and
 * true on cancel.
 */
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
import app.account.settings.AboutUsPage
import app.account.settings.privacyScreen
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.settings.AccountSettingScreen
import app.account.settings.DeleteAccountScreen
import app.account.settings.ExportListScreen
import app.account.settings.GeneralSettingsScreen
import app.account.settings.PersonalCenterScreen
import app.common.AppConfig
import com.pelvofen.pixcake.ui.login.view.UniversalNavHost
import com.pelvofen.pixcake.ui.personal.screen.CacheSettingScreen
import com.pelvofen.pixcake.ui.personal.viewmodel.CacheSettingViewModel

class PersonalCenterActivity : AppCompatActivity() {

    /**
     * The nav graph below registers the same strings as literals, so changing a constant here does
     * not change its route; "exportList" has no constant.
     */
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

    /**
     * Activity-scoped, so every destination receives this same instance, with the callbacks set in
     * setupViewModelCallbacks.
     */
    private val viewModel by viewModels<PersonalViewModel>()

    /**
     * Read by setContent only after TheRouter.inject has run in onCreate; null falls back to
     * personalRoute.
     */
    var startDestination: String? = null

    /**
     * Created on the first showEntity call and reused after that, so the entity passed to later
     * calls is ignored.
     */
    var dialog: LoadingDialog? = null

    /** The route this page shows: the injected start destination, or personalRoute. */
    val routeName: String
        get() = getStartDestinationOrDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContent, because the composition reads startDestination.
        TheRouter.inject(this)

        // 在设置内容前处理回调和监听器
        setupViewModelCallbacks()

        // rememberNavController keeps one controller across recompositions, and the start route is
        // only read when the nav host is first built.
        setContent {
            val navController = rememberNavController()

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
        // showMessage treats the message as a URL for openWebViewUrl, and a null message becomes
        // an empty string.
        viewModel.onAgreementChanged = { message ->
            showMessage(message)
        }

        viewModel.onLogoutSuccess = {
            logout()
        }

        // Also reached from the cache settings screen when its back press finds nothing to pop.
        viewModel.onSettingsClick = {
            closeActivity()
        }

        // onLogoutStart and onLogoutFinish form a pair: the loading dialog shown here is the one
        // dismissed by dismissDialog.
        viewModel.onLogoutStart = {
            showEntity(LoadingEntity.FrameLoadingEntity)
        }

        viewModel.onLogoutFinish = {
            dismissDialog()
        }

        // Opens the app update route through TheRouter without passing this activity as context.
        viewModel.onRefreshRequested = {
            TheRouter.build("pixcakemobile://action/appUpdate")
                .navigation()
        }
    }

    /**
     * Opens the login route, finishes this activity, and then posts "LOGIN_OUT" on LiveEventBus so
     * observers of that key can react.
     */
    fun logout() {
        val intent = TheRouter.build("pixcakemobile://login")
        intent.navigation(this@PersonalCenterActivity)

        finish()

        LiveEventBus.get<String>("LOGIN_OUT").post("LOGIN_OUT")
    }

    // 关闭Activity
    private fun closeActivity() {
        finish()
    }

    /**
     * Each captured image goes to CameraCachePhotoManager.cacheCameraPhoto, and its trailing
     * lambda shows the import failure dialog.
     */
    private fun observeCameraImages() {
        collectFlow(CameraManager.captureFlow) { capturedImage ->
            logNoOp("捕获到图片 $capturedImage")
            CameraCachePhotoManager.cacheCameraPhoto(capturedImage) {
                // 导入失败提示只弹出一次
                if (!ImportService.importing) {
                    // The flag is set before the dialog is shown and nothing in this class clears
                    // it, so later failures show nothing until other code resets
                    // ImportService.importing.
                    ImportService.importing = true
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
        openWebViewUrl(message ?: "")
    }

    /**
     * Both the creation and the show call run inside TaskExecutors.runOnMain, so this method can
     * be called from the ViewModel callbacks.
     */
    fun showEntity(entity: LoadingEntity) {
        TaskExecutors.runOnMain {
            if (dialog == null) {
                dialog = LoadingDialog(this, entity)
            }
            dialog?.show()
        }
    }

    fun dismissDialog() {
        TaskExecutors.runOnMain {
            // The dialog is only dismissed, never set to null, so a later showEntity shows the
            // same instance again.
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure a loading dialog left open by an unfinished logout is closed together with
        // the activity.
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so user info and the products URL are fetched
        // again each time, not only once.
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

/**
 * 个人中心主导航 Host
 */
@Composable
fun PersonalNavHost(
    activity: Activity,
    navController: NavHostController,
    viewModel: PersonalViewModel,
    defaultRoute: String = "personal"
) {
    // Passes the activity and the shared ViewModel into the graph so that the privacy dialogs can
    // use the activity as their context.
    val graph: NavGraphBuilder.() -> Unit = {
        buildPersonalNavGraph(navController, viewModel, activity)
    }

    UniversalNavHost(
        navController = navController,
        startDestination = defaultRoute,
        builder = graph
    )
}

/**
 * 缓存设置页面
 */
@Composable
private fun CacheSettingScreenWithViewModel(
    navController: NavHostController,
    viewModel: PersonalViewModel
) {
    // Inside a NavHost destination, viewModel() is scoped to the back stack entry. Each visit to
    // cacheSetting gets its own instance, which is cleared when the entry is popped.
    val cacheSettingViewModel: CacheSettingViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    // Recomposes the screen whenever CacheSettingViewModel publishes a new uiState.
    val uiState by cacheSettingViewModel.uiState.collectAsState()
    val context = LocalContext.current
    // The page view is tracked on the first composition of this entry only; the flag turns true
    // once that composition is applied.
    val pageTracked = remember { mutableStateOf(false) }
    SideEffect { pageTracked.value = true }
    // onDispose hands the tracking of the chosen settings to
    // cacheSettingViewModel.trackSettingData, and the screen decides when to call it.
    CacheSettingScreen(
        onBack = {
            if (!navController.popBackStack()) {
                // popBackStack returns false when there is no earlier entry, for example when
                // cacheSetting was the start destination; the activity is then closed through
                // onSettingsClick.
                viewModel.onSettingsClick?.invoke()
            }
        },
        onSettingCacheChange = { days: Int ->
            cacheSettingViewModel.updateCacheDays(days)
        },
        onClearClick = {
            showClearCacheDialog(context, cacheSettingViewModel)
        },
        onDispose = {
            cacheSettingViewModel.trackSettingData()
        },
        cacheSettingUiState = uiState,
        isPageTracked = pageTracked.value,
    )
}

/**
 * 显示清除缓存确认对话框
 */
private fun showClearCacheDialog(context: Context, cacheSettingViewModel: CacheSettingViewModel) {
    // The cache is only cleared from onConfirm. Dismissing or cancelling leaves the cache and
    // uiState unchanged.
    AgreementSpanHelper.Builder(context)
        .isDestroyOnDismiss(true)
        .asConfirm(
            title = getResourceString(R.string.clear_cache),
            content = getResourceString(R.string.clear_cache_alert_tips),
            confirmText = getResourceString(R.string.clear_cache_alert_confirm),
            onConfirm = { cacheSettingViewModel.clearAllCache() },
            confirmTextColor = R.color.color_f53f3f,
        ).show()
}

/**
 * 统一的宽度限制容器
 * - 普通模式：面板居中，限制宽度与最大高度
 * - 竖屏模式：面板占满屏幕，黑色背景
 */
@Composable
fun DimmedContainer(modifier: Modifier = Modifier, panelWidth: Dp = 580.dp, content: @Composable () -> Unit) {
    // AppConfig.isPortrait decides the layout: a centred, width-limited panel on a dim backdrop,
    // or full screen on black.
    val isPortrait = AppConfig.isPortrait()
    if (!isPortrait) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // heightIn comes after padding in the chain, so it limits the area inside the padding.
            // Content is capped at 633.dp, and the panel with its 16.dp bottom padding reaches at
            // most 649.dp. Shorter content shrinks the panel through wrapContentHeight.
            Box(
                modifier = Modifier
                    .width(panelWidth)
                    .background(Color(0xFF1F1F1F), RoundedCornerShape(12.dp))
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .heightIn(max = 633.dp),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    } else {
        Box(modifier = modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}

/**
 * 构建个人中心页面的导航图
 */
private fun NavGraphBuilder.buildPersonalNavGraph(
    navController: NavHostController,
    viewModel: PersonalViewModel,
    activity: Activity
) {
    // Route strings are literals that match the companion constants, and the activity's start
    // destination must be one of them.
    composable("personal") {
        DimmedContainer {
            PersonalCenterScreen(
                navController = navController,
                viewModel = viewModel,
            )
        }
    }
    composable("accountSettings") {
        DimmedContainer {
            AccountSettingScreen(
                navController = navController,
                viewModel = viewModel,
            )
        }
    }
    // The only destination not wrapped in DimmedContainer, so it fills the screen in both
    // orientations.
    composable("exportList") {
        ExportListScreen(
            navController = navController,
            viewModel = viewModel
        )
    }
    composable("about") {
        DimmedContainer {
            AboutUsPage(
                navController = navController,
                viewModel = viewModel,
            )
        }
    }
    composable("deleteAccount") {
        DimmedContainer {
            DeleteAccountScreen(
                navController = navController,
                viewModel = viewModel,
            )
        }
    }
    composable("cacheSetting") {
        DimmedContainer {
            CacheSettingScreenWithViewModel(
                navController = navController,
                viewModel = viewModel
            )
        }
    }
    // The switches show viewModel.notify and viewModel.privacy, so after a dialog writes to the
    // ViewModel the switch shows the new value.
    composable("privacy") {
        DimmedContainer {
            privacyScreen(
                recommendEnabled = viewModel.notify,
                adsEnabled = viewModel.privacy,
                onBack = { navController.popBackStack() },
                onRecommendChanged = { newState: Boolean ->
                    if (!newState) {
                        // Turning recommendations off writes nothing right away. The dialog sets
                        // false on confirm and true on cancel, so a cancel puts the switch back
                        // on. Turning it on is written directly.
                        openPersonalizedDialog(activity, viewModel)
                    } else {
                        viewModel.setNotify(newState)
                    }
                },
                onAdsChanged = { newState: Boolean ->
                    if (!newState) {
                        // Same rule as the notify switch: the ads flag turns false only after
                        // confirm and is restored to true on cancel.
                        openPersonalizedAdsDialog(activity, viewModel)
                    } else {
                        viewModel.setPrivacy(newState)
                    }
                }
            )
        }
    }
    // Goes back with navigateUp, unlike the other destinations, which use popBackStack.
    composable("generalSetting") {
        DimmedContainer {
            GeneralSettingsScreen(
                onBack = { navController.navigateUp() }
            )
        }
    }
}

/**
 * Only called when the recommendation switch is turned off. Both buttons write to notify, so the
 * ViewModel ends up with a definite value whichever button is pressed.
 */
private fun openPersonalizedDialog(
    activity: Activity,
    viewModel: PersonalViewModel
) {
    AgreementSpanHelper.Builder(activity)
        .isDestroyOnDismiss(true)
        .asConfirm(
            title = getResourceString(R.string.personal_page_personalized_dialog_title),
            content = getResourceString(R.string.personal_page_personalized_dialog_text),
            cancelText = getResourceString(R.string.personal_page_personalized_dialog_cancel),
            confirmText = getResourceString(R.string.personal_page_personalized_dialog_ok),
            onConfirm = { viewModel.setNotify(false) },
            onCancel = { viewModel.setNotify(true) }
        ).show()
}

/**
 * The ads counterpart of openPersonalizedDialog. It reuses the same cancel and confirm labels but
 * writes to the privacy flag through setPrivacy.
 */
private fun openPersonalizedAdsDialog(
    activity: Activity,
    viewModel: PersonalViewModel
) {
    AgreementSpanHelper.Builder(activity)
        .isDestroyOnDismiss(true)
        .asConfirm(
            title = getResourceString(R.string.personal_page_personalized_ads_dialog_title),
            content = getResourceString(R.string.personal_page_personalized_ads_dialog_text),
            cancelText = getResourceString(R.string.personal_page_personalized_dialog_cancel),
            confirmText = getResourceString(R.string.personal_page_personalized_dialog_ok),
            onConfirm = { viewModel.setPrivacy(false) },
            onCancel = { viewModel.setPrivacy(true) }
        ).show()

}
