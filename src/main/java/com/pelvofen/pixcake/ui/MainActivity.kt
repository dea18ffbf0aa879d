/*
 * Acts as the app's entry screen. Based on the stored privacy consent it shows either a splash
 * fragment or MainFragment, and it passes the route fields (module, subModule, action) and a
 * one-time "edit_uri" extra to MainFragment, both at creation and when a new Intent arrives. It
 * also opens the project editor when the view model emits a project id, and turns EffectEngine
 * sync callbacks into a confirm dialog and then a single progress popup. The route fields are
 * shared between onCreate, onNewIntent and routeToFragment. progressPopup and
 * syncCallbackRegistered carry state between the sync callbacks and onDestroy.
 */
package com.pelvofen.pixcake.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.therouter.TheRouter
import com.therouter.router.Autowired
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.framework.base.BaseActivity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityContainerBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.service.PrivacyConsentInitializer
import com.pelvofen.pixcake.ui.splash.SplashFragment
import com.pelvofen.pxwidget.alert.impl.ProgressPopupView
import app.common.AppConfig
import db.AgreementSpanHelper
import app.log.logNoOp
import app.ralvenix.ProjectEditorNavigator
import app.media.LogUtil
import app.option.ExportSettingsHost as PageInfo
import app.option.ValueOption as PageInfoImpl
import app.prefs.AppPrefs

/**
 * 应用主Activity - 处理启动页和主Fragment
 *
 * 主要功能：
 * 1. 显示启动页并处理隐私协议流程
 * 2. 管理启动页到主页面的Fragment切换
 * 3. 处理用户隐私同意状态
 * 4. 通过TheRouter注入路由参数并转发给主Fragment
 */
class MainActivity : BaseActivity<ActivityContainerBinding, MainViewModel>(
    R.layout.activity_container
), PageInfo by PageInfoImpl("home") {
    /**
     * Tag shared by the lazy logger and every LogUtil call in this class.
     */
    companion object {
        const val TAG = "MainActivity"
    }

    // ==================== 日志器 ====================
    private val logger by lazy { LogUtil.taggedBuilder(TAG) }

    // 路由参数在onCreate中通过TheRouter注入
    @Autowired(name = "module")
    var module: String? = null

    /**
     * Like module, filled by TheRouter.inject. Injection only assigns values that parse to
     * non-null, so a field keeps its old value when the route omits it.
     */
    @Autowired(name = "subModule")
    var subModule: String? = null

    @Autowired(name = "action")
    var action: String? = null

    /**
     * The one progress popup shown by postSyncProgress. It is null when none is showing and is
     * reset to null once progress completes.
     */
    var progressPopup: ProgressPopupView? = null

    /**
     * Set only at the end of onCreate, so an instance that finished early never clears the
     * engine's sync callback in onDestroy.
     */
    private var syncCallbackRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // 根据 is_wide_screen 资源设置是否宽屏
        AppConfig.setWideScreen(resources.getBoolean(R.bool.is_wide_screen))
        // Read before any fragment work; used below to detect a second launcher start into an
        // existing task.
        val isTaskRoot: Boolean = isTaskRoot
        logger.log("onCreate, isTaskRoot = ${isTaskRoot}, res value_name ${getString(R.string.values_name)}")
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Runs before showMainFragment so that routeToFragment sees the injected fields.
        TheRouter.inject(this)
        // 避免用户重复打开和启动任务
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action == Intent.ACTION_MAIN
        ) {
            // 避免重复点击了桌面图标
            logNoOp("onCreate finish")
            // A launcher MAIN intent on a non-root activity means the task already runs. Returning
            // skips fragment setup and sync callback registration.
            finish()
            return
        }

        // 检查隐私同意状态
        if (AppPrefs.isConsentGiven()) {
            // 已同意隐私政策: 直接显示主Fragment
            showMainFragment()
        } else {
            // 未同意隐私政策: 显示启动页Fragment
            showSplashFragment()
        }

        // 收到项目ID时查询项目并打开编辑器
        collectLatestOnStarted(viewModel.versionFlow) { pair ->
            if (pair.first != null) {
                // Only pairs with a non-null project id reach here. The looked-up project and the
                // pair's second value go to openProjectEditor.
                launchIO({
                    // 根据项目ID查询项目
                    val project = DBHelper.getProjectDao().getProjectById(pair.first)
                    // 打开项目编辑器
                    ProjectEditorNavigator.openProjectEditor(this@MainActivity, project, pair.second)
                })
            }
        }

        // The engine passes the files whose sync is unfinished, and each call queues one confirm
        // dialog.
        EffectEngine.setSyncCallback { files ->
            queueSyncDialog(files)
        }
        syncCallbackRegistered = true
    }

    /**
     * Consent is written on every call, so both the direct path and the splash onProceed path
     * persist it.
     */
    fun showMainFragment() {
        // commitNow completes the replace before routeToFragment hands parameters to the new
        // fragment.
        AppPrefs.setConsentGiven()
        // 创建主Fragment实例
        val mainFragment = MainFragment()
        // 替换当前Fragment为主Fragment
        supportFragmentManager.beginTransaction().setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        ).replace(R.id.fragment_container, mainFragment).commitNow()
        // 把路由参数转发给 MainFragment 执行路由
        routeToFragment(mainFragment, popEditRouterUri(intent))
    }

    /**
     * 传递路由参数给MainFragment
     *
     * @param fragment 主Fragment实例
     * @param editRouterUri 编辑跳转的 uri
     */
    fun routeToFragment(fragment: MainFragment, editRouterUri: Uri? = null) {
        // 只有当有路由参数或 uri 时才传递
        if (!module.isNullOrEmpty() || !subModule.isNullOrEmpty() || !action.isNullOrEmpty() || editRouterUri != null) {
            // Routing happens if any one of the four inputs is present. For example, module null
            // with only an edit URI still routes.
            LogUtil.warnTagged(
                TAG, "传递路由参数给 MainFragment: module=$module, action=$action editRouterUri=$editRouterUri"
            )
            fragment.routeToParams(module, subModule, action, editRouterUri)
        }
    }

    /**
     * 显示启动页Fragment
     *
     * 用户未同意隐私政策时显示,处理：
     * - 用户同意后切换到主界面
     * - 用户拒绝后退出应用
     */
    fun showSplashFragment() {
        // Splash is shown only when consent is missing. Its listener decides between
        // showMainFragment and finishing.
        val fragment = SplashFragment()
        fragment.navigationListener = object : SplashFragment.SplashNavigationListener {

            // showMainFragment stores the consent, so the consent-dependent initialisation runs after it.
            override fun onProceed() {
                // 切换到主界面
                showMainFragment()
                // 用户同意隐私政策后进行初始化
                PrivacyConsentInitializer.instance.initAfterPrivacyGiven()
            }

            // Consent is not stored on rejection, so the splash appears again on the next launch.
            override fun onPrivacyRejected() {
                // 用户拒绝隐私政策,直接退出应用
                finish()
            }
        }

        // Unlike showMainFragment, this uses an asynchronous commit because nothing is routed to
        // the splash fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    /**
     * Runs on the main thread via EffectQueue. Of the two actions, the first starts syncing the
     * files with progress reporting and the second pauses them.
     */
    fun queueSyncDialog(files: List<FileEntity>) {
        EffectQueue.launchMain {
            // 显示同步未完成弹窗
            AgreementSpanHelper.Builder(this)
                .dismissOnTouchOutside(true)
                .asConfirm(
                    getResourceString(R.string.alert_sync_unfinished_title),
                    getResourceString(R.string.alert_sync_unfinished_content),
                    getResourceString(R.string.alert_sync_unfinished_cancel),
                    getResourceString(R.string.alert_sync_unfinished_confirm),
                    {
                        // Each progress report becomes a (current, total) pair for
                        // postSyncProgress.
                        EffectEngine.startSync(files) { current, total ->
                            postSyncProgress(current to total)
                        }
                    },
                    { EffectEngine.pauseFiles(files) })
                .show()
        }
    }

    /**
     * Example: (3,10) creates the popup at 3/10, (5,10) updates it, and (10,10) dismisses it and
     * clears the field. With total 0 the first report dismisses at once.
     */
    fun postSyncProgress(progress: Pair<Int, Int>) {
        EffectQueue.launchMain {
            val current = progress.first
            val total = progress.second

            if (current >= total) {
                progressPopup?.dismiss()
                progressPopup = null
                return@launchMain
            }

            // The local copy is only used to decide between creating and updating the popup.
            val popup = progressPopup
            if (popup == null) {
                progressPopup = AgreementSpanHelper.Builder(this)
                    .dismissOnTouchOutside(true)
                    .asProgress(
                        getResourceString(R.string.edit_sync_progress),
                        current, total,
                        getResourceString(R.string.cancel),
                        { EffectEngine.cancelAll() }
                    )
                // Cancelling from the popup cancels all engine work, not only these files.
                progressPopup?.show()
            } else {
                progressPopup?.updateProgress(current, total)
            }
        }
    }


    /**
     * 提取 uri
     */
    fun popEditRouterUri(intent: Intent?): Uri? {
        // API 33 and later use the typed overload. Older versions fall back to the deprecated
        // untyped call.
        val editRouterUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("edit_uri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION") intent?.getParcelableExtra("edit_uri")
        }
        // Removing the extra consumes the URI, so a later call on the same Intent returns null.
        editRouterUri?.let {
            LogUtil.debugTagged(
                TAG, "popEditRouterUri - editRouterUri: $editRouterUri"
            )
            // 标记已使用，简单消费一次
            intent?.removeExtra("edit_uri")
        }

        return editRouterUri
    }

    /**
     * 处理新的Intent到达
     *
     * 当应用已在后台时收到新Intent,
     * 此方法被调用。重新注入路由参数并传递给主Fragment。
     */
    override fun onNewIntent(intent: Intent) {
        // The URI is popped from the new Intent before it replaces the current one.
        super.onNewIntent(intent)
        LogUtil.debugTagged(TAG, "onNewIntent - intent.data = ${intent?.data}")
        LogUtil.debugTagged(TAG, "onNewIntent - intent.extra = ${intent?.extras}")
        val editRouterUri = popEditRouterUri(intent)
        // 将新Intent设置为当前Intent
        setIntent(intent)
        // 清空旧的路由参数
        module = null
        // The fields are cleared first because injection only assigns non-null values. Without
        // this, parameters from the previous Intent would be routed again.
        subModule = null
        action = null
        // 重新为此Activity注入路由参数
        TheRouter.inject(this)

        LogUtil.debugTagged(
            TAG, "onNewIntent - 注入后参数: module=$module, action=$action, subModule=$subModule"
        )

        // 如果主Fragment已显示,传递新参数
        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Routes only when MainFragment is current. Otherwise the injected fields stay set until
        // showMainFragment reads them.
        if (currentFragment is MainFragment) {
            routeToFragment(currentFragment, editRouterUri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.log("onDestroy")
        // Clears the engine callback only if this instance set it, so the engine no longer holds a
        // reference to this destroyed activity.
        if (syncCallbackRegistered) {
            EffectEngine.setSyncCallback(null)
        }
    }

    // ==================== BaseActivity 抽象方法实现 ====================

    override fun getBindingVariable(): Int {
        return 5
    }
}
