/*
 * Hosts the two bottom tabs, home and tether, as child fragments, and wires the tab bar, title,
 * logo and import button to the shared activity-scoped view models. onViewCreated does the setup
 * in order: it registers the permission launchers, attaches observers, shows the home tab on a
 * fresh start, checks login and replays any route that arrived before the view existed.
 * Notification-permission requests are throttled through NotifyPermissionStore (attempt count and
 * last time) and AppLaunchState. Storage and notification permission flows converge on
 * requestNotificationIfNeeded. App update states from the view model are handed to
 * UpdateDownloadCollector.
 */
package com.pelvofen.pixcake.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.skydoves.bindables.BindingFragment
import com.therouter.TheRouter
import com.pelvofen.common.defines.Environment
import com.pelvofen.common.utils.PermissionUtils2
import com.pelvofen.core.model.network.LoginRemainModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.base.LoadingEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityMainBinding
import com.pelvofen.pixcake.ext.collectLatestOnCreated
import com.pelvofen.pixcake.ext.collectLatestOnResumed
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ext.openUrl
import com.pelvofen.pixcake.push.NotificationPermission
import com.pelvofen.pixcake.push.PushManager
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.export.progress.ExportProgressActivity
import com.pelvofen.pixcake.ui.export.progress.ExportProgressViewModel
import com.pelvofen.pixcake.ui.home.HomeFragment
import com.pelvofen.pixcake.ui.splash.remaining.RegisterGiftDialogFragment
import com.pelvofen.pixcake.ui.splash.remaining.RemainingExportsDialogFragment
import com.pelvofen.pixcake.ui.tether.TetherFragment
import com.pelvofen.pixcake.ui.tether.TetherViewModel
import com.pelvofen.pixcake.utils.AppLaunchState
import com.pelvofen.pixcake.utils.BDHelper
import com.pelvofen.pixcake.utils.OaidHelper
import click.bindClick
import app.common.AppConfig
import db.AgreementSpanHelper
import app.media.LogUtil
import app.notify.permission.NotifyPermissionStore
import app.prefs.AppPrefs
import app.analytics.event.TrackEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainFragment :
    BindingFragment<ActivityMainBinding>(R.layout.activity_main) {

    companion object {
        const val TAG = "MainFragment"
        /**
         * Transaction tags under which switchTab adds the tabs; getHomeFragment, getTetherFragment
         * and reportPurchaseSource look them up by the same strings.
         */
        const val HOME_TAG = "HomeFragment"
        const val TETHER_TAG = "TetherFragment"
        /**
         * Upper bound on automatic notification-permission requests; once the stored attempt count
         * reaches 8, requestNotificationIfNeeded stops asking.
         */
        private const val MAX_ATTEMPTS = 8

        /**
         * Requires both an attached fragment and a created view; routeToParams uses it to decide
         * between routing now and storing pendingParams.
         */
        fun Fragment.isViewReady(): Boolean = view != null && isAdded

        /**
         * True when [fragment] is the tab MainFragment currently shows: attached, with a view, and
         * not hidden by switchTab.
         */
        fun isCurrentTabPage(fragment: Fragment): Boolean =
            fragment.isViewReady() && !fragment.isHidden
    }

    private val logger by lazy { LogUtil.getLogger(TAG) }

    private val mainViewModel: MainViewModel by activityViewModels()
    val materialFetchViewModel: MaterialFetchViewModel by activityViewModels()
    private val tetherViewModel: TetherViewModel by activityViewModels()

    // 权限相关
    private var pendingParams: RouterParams? = null
    /**
     * Set in registerPermissionLaunchers, called from onViewCreated; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var storagePermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var notifyPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Created per view in onViewCreated and registered as an observer of the view lifecycle in
     * observeViewModels.
     */
    private lateinit var cameraHelper: MainCameraHelper

    /**
     * Snapshot of a routing request, held in pendingParams until the view exists.
     */
    data class RouterParams(
        val module: String?,
        val subModule: String?,
        val action: String?,
        val editRouterUri: Uri? = null,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this, false)
            .navigationBarColor(com.pelvofen.pxwidget.R.color.color_e6181818)
            .init()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is bound before the root is returned, so layout bindings have data on
        // first draw.
        binding.viewModel = mainViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化辅助类
        cameraHelper = MainCameraHelper(requireActivity(), binding)

        logger.debug("onViewCreated")

        registerPermissionLaunchers()
        setupClickListeners()
        observeViewModels()

        mainViewModel.getAppProductsUrl()

        // On recreation the child fragment manager restores the tabs itself, so adding home again
        // would duplicate it.
        if (savedInstanceState == null) {
            switchTab(getHomeFragment(), true)
        }

        binding.btnPickImage.bindClick {
            TrackService.trackElementClick(
                featureModule = "import",
                featureName = "import_icon",
                elementPosition = "tab_bar",
            )
            mainViewModel.startPickImage()
        }

        binding.btnHome.setOnClickListener {
            // Home and tether buttons pass isHome so switchTab can set the selected state of both
            // buttons.
            switchTab(getHomeFragment(), true)
        }
        binding.btnTether.setOnClickListener {
            switchTab(getTetherFragment(), false)
        }

        // login
        binding.btnLogin.setOnClickListener { openPersonalPage() }

        binding.btnVip.setOnClickListener { handleImportAction() }

        postOaidRequest()

        // 检查登录状态并初始化
        checkLoginAndInit()

        // 处理挂起的路由参数
        pendingParams?.let { params ->
            this.view?.post {
                routeTo(params.module, params.subModule, params.action, params.editRouterUri)
                pendingParams = null
            }
        }
    }

    // ========== 权限相关 ==========

    private fun registerPermissionLaunchers() {
        // registerForActivityResult must run before the fragment is STARTED, which onViewCreated
        // satisfies.
        storagePermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            PermissionUtils2.dismissDialog()
            // Granted only if every requested permission is granted; an empty result map also
            // counts as granted, since all on an empty collection is true.
            val isGranted = results.values.all { it }
            if (isGranted) onPermissionsResolved() else onPermissionDenied()
        }

        notifyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            PermissionUtils2.dismissDialog()
            if (isGranted) onNotifyPermissionGranted()
            else onNotifyPermissionDenied()
        }
    }

    private fun onPermissionsResolved() {
        requestNotificationIfNeeded()
    }

    private fun onPermissionDenied() {
        // Denial still continues to the notification step, 200 ms later, in the fragment's
        // lifecycleScope.
        ToastUtils.showShort("存储权限被拒绝")
        // 权限被拒绝时，延迟后尝试请求通知权限
        lifecycleScope.launch {
            delay(200)
            requestNotificationIfNeeded()
        }
    }

    // ========== 点击监听 ==========

    private fun setupClickListeners() {
        binding.tvTitle.setOnClickListener {
            mainViewModel.scrollToTop()
        }

        binding.root.post {
            // Each idle handler returns false, so it runs once on the next idle moment of the main
            // queue and is then removed; material data loads right after the first post, the
            // version check about 1.5 s later.
            Looper.myQueue().addIdleHandler {
                materialFetchViewModel.fetchMaterialData()
                false
            }
        }
        binding.root.postDelayed({
            Looper.myQueue().addIdleHandler {
                mainViewModel.checkAppVersion()
                false
            }
        }, 1500)
    }

    fun openPersonalPage() {
        TheRouter.build("pixcakemobile://personal").navigation(this)
    }

    fun observeLogout() {
        val intentLiveData = LiveEventBus.get<String>("LOGIN_OUT")
        // Bound to viewLifecycleOwner, so the observer goes away with the view; any LOGIN_OUT
        // event finishes the host activity.
        intentLiveData.observe(viewLifecycleOwner, Observer<String> {
            LogUtil.debugTagged(TAG, "收到退出登录事件")
            activity?.finish()
        })
    }

    fun observeLoginRemaining() {
        LogUtil.debugTagged(TAG, "observeLoginRemaining${this.hashCode()}")
        val intentLiveData = LiveEventBus.get<LoginRemainModel?>("USER_LOGIN_REMAIN")
        intentLiveData.observe(viewLifecycleOwner,
            Observer { model ->
                LogUtil.debugTagged(TAG, "收到用户登录事件${this.hashCode()}" + "model =" + model)
                // A null model on the bus is ignored.
                model?.let { mainViewModel.showLoginRemainDialog(it) }
            })
        // 同时处理 Flow
        collectLatestOnResumed(mainViewModel.loginRemainFlow) { state ->
            val user = state.dataOrNull() ?: return@collectLatestOnResumed
            LogUtil.debugTagged(TAG, "通过 Flow 处理登录弹窗事件: $user")
            mainViewModel.showLoading()
            if (user.isRegister && !AppPrefs.isRegisterTipsShown()) {
                RegisterGiftDialogFragment.show(childFragmentManager) {
                    AppPrefs.setRegisterTipsState(true)
                }
            } else if (!user.isRegister && !AppPrefs.isRestCountTipsShown()) {
                // A null showRemain counts as false, which hides the pre-content line.
                val hasSubscribe = user.showRemain == true
                RemainingExportsDialogFragment.show(
                    childFragmentManager,
                    RemainingExportsDialogFragment.Config(
                        title = getString(R.string.remaining_title),
                        contentPre = getString(R.string.remaining_content_pre),
                        contentPreExt = getString(
                            R.string.remaining_content_pre_unit,
                            user.remainCount
                        ),
                        showContextPre = hasSubscribe,
                        content = getString(R.string.remaining_content),
                        confirmText = getString(R.string.remaining_confirm),
                    )
                ) {
                    AppPrefs.setRestCountTipsState(true)
                }
            }
        }
    }

    // ViewModel 观察
    private fun observeViewModels() {

        mainViewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.tvTitle.alpha = progress
        }
        mainViewModel.message.observe(viewLifecycleOwner) { msg ->
            binding.tvTitle.text = msg
        }

        // Any emission switches to the tether tab; the emitted value itself is not used.
        mainViewModel.timeMillis.observe(viewLifecycleOwner) {
            switchTab(getTetherFragment(), false)
        }

        // true shows the bottom bar, false hides it with setGone.
        tetherViewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                binding.clBottom.setVisible()
            } else {
                binding.clBottom.setGone()
            }
        }

        tetherViewModel.selectionSummaryLive.observe(viewLifecycleOwner) {
            binding.tvTetherPhotoSelect.text = it
        }

        // Each emission shows the continue-export dialog straight away.
        collectLatestOnCreated(mainViewModel.resumeExportFlow) {
            showContinueExportDialogNow()
        }

        collectLatestOnStarted(mainViewModel.designLogoVisibleFlow) { visible ->
            binding.ivLogo.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }

        // cameraHelper follows the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(cameraHelper)

        observeLoginRemaining()

        observeLogout()

        viewLifecycleOwner.lifecycleScope.launch {
            // Each app update state is passed to UpdateDownloadCollector, which starts a download
            // only when the state has show set.
            mainViewModel.uiStateFlow.collect(UpdateDownloadCollector(this@MainFragment))
        }
    }

    fun handleImportAction() {
        // Tracking happens before the URL check, so it is recorded even when only the coming-soon
        // dialog appears.
        reportPurchaseSource()
        val url = AppPrefs.getProductsH5Url()
        if (url.isNotEmpty()) {
            requireActivity().openUrl(url)
        } else {
            AgreementSpanHelper.Builder(requireActivity()).setCancelable(true)
                .asConfirm(
                    content = getResourceString(R.string.home_coming_soon),
                    confirmText = getResourceString(R.string.ensure),
                    confirmTextColor = R.color.white,
                    isHideCancel = true,
                )
                .show()
        }
    }

    fun requestNotificationPermission() {
        // Below Android 13 (TIRAMISU) POST_NOTIFICATIONS is not a runtime permission, so the flow
        // goes straight on via onPermissionsResolved.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            onPermissionsResolved()
            return
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            logger.info("已拥有通知权限")
            onPermissionsResolved()
            return
        }

        val title = requireActivity().getString(R.string.notify_permission_request_title)
        val content = requireActivity().getString(R.string.notify_permission_request_content)
        // The explanation dialog stays up while the system prompt shows; the launcher callback
        // dismisses it.
        PermissionUtils2.showPermissionDialog(
            requireActivity(),
            title,
            content
        )
        notifyPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    fun onNotifyPermissionDenied() {
        logger.warn("通知权限被拒绝")

        val isPermissionOpen = NotificationPermission.isNotificationEnabled(requireActivity())
        logger.info("isPermissionOpen = $isPermissionOpen")

        // By the time this callback runs, requestNotificationIfNeeded has already stored the
        // incremented count, so the first denial reads 1.
        val currentAttemptCount = NotifyPermissionStore.INSTANCE.getAttemptCount()
        // 权限引导策略：
        // 1. 首次主动申请（attemptCount == 1）：不引导，等待下次申请时机
        // 2. 选择了永不再询问或多次拒绝：显示引导弹窗
        // 3. 其他情况：不引导，等待下次申请时机

        if (currentAttemptCount == 1) {
            // 首次拒绝权限，不引导，等待下次申请时机
            logger.info("首次拒绝通知权限（尝试次数：$currentAttemptCount），暂不引导用户，等待下次申请时机")
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and up, a false rationale after an earlier request means the system
            // will no longer prompt, so only settings can enable it; with rationale still allowed
            // the guide appears from the third attempt.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                android.Manifest.permission.POST_NOTIFICATIONS
            )
            if (!shouldShowRationale) {
                // 用户选择了永不再询问，显示引导弹窗
                logger.info("用户永久拒绝了通知权限（尝试次数：$currentAttemptCount），引导用户去设置页面")
                showNotificationGuideDialog()
            } else if (currentAttemptCount >= 3) {
                // 多次拒绝后提供手动引导
                logger.info("用户多次拒绝通知权限（尝试次数：$currentAttemptCount），引导用户去设置页面手动开启")
                showNotificationGuideDialog()
            } else {
                // 普通拒绝，等待下次申请时机再处理
                logger.info("用户拒绝了通知权限但未永久拒绝（尝试次数：$currentAttemptCount），等待下次申请时机")
            }
        } else {
            // Before Android 13 the decision rests only on whether notifications are enabled in
            // system settings.
            if (!NotificationPermission.isNotificationEnabled(requireActivity())) {
                // 通知未开启，显示引导弹窗
                logger.info("用户永久拒绝了通知权限（尝试次数：$currentAttemptCount），引导用户去设置页面")
                showNotificationGuideDialog()
            }
        }
    }

    fun onNotifyPermissionGranted() {
        logger.info("通知权限已授予")
    }

    fun requestStoragePermission() {
        val permissions = PermissionUtils2.getStoragePermissions()
        // Already granted skips the dialog and goes straight to the notification step.
        if (PermissionUtils2.hasPermissions(requireContext(), permissions)) {
            onPermissionsResolved()
            return
        }

        val title = requireActivity().getString(R.string.storage_permission_request_title)
        val content = requireActivity().getString(R.string.storage_permission_request_content)
        PermissionUtils2.showPermissionDialog(
            requireActivity(),
            title,
            content
        )
        storagePermissionLauncher.launch(permissions)
    }

    // ========== 其他功能 ==========

    fun postOaidRequest() {
        // OAID fetch is posted to the main looper rather than run inline in onViewCreated.
        Handler(Looper.getMainLooper()).post {
            OaidHelper.fetchOaid(AppConfig.isLiteVersion) {
                // showSplashAd is called from here only when OAID is not supported;
                // checkLoginAndInit also calls it.
                if (!AppConfig.isOaidSupported()) {
                    showSplashAd()
                }
            }
        }
    }

    fun showSplashAd() {
        // Free builds skip it, and device info is reported to BDHelper only after consent is
        // recorded.
        if (AppConfig.isFreeVersion()) return
        if (AppPrefs.isConsentGiven()) {
            BDHelper.reportInfo(activity)
        }
    }

    fun openExportProgress() {
        val intent =
            Intent(requireActivity(), ExportProgressActivity::class.java)
        // TYPE_RESUME tells the export progress screen to resume rather than start a new export.
        intent.putExtra("keyExportType", ExportProgressViewModel.TYPE_RESUME)
        startActivity(intent)
    }

    private fun dismissMainDialog() {
        // The cast throws if the host is not MainActivity; the exception is caught and only
        // logged.
        try {
            (requireActivity() as MainActivity).dismissDialog()
        } catch (e: Exception) {
            LogUtil.infoTagged(TAG, "Error: ${e.message}")
        }
    }

    fun openPushPage() {
        try {
            (requireActivity() as MainActivity).showDialog(
                LoadingEntity.FrameLoadingEntity
            )
        } catch (e: Exception) {
            LogUtil.infoTagged(TAG, "Error: ${e.message}")
        }
    }

    fun showNotificationGuideDialog() {
        val context = requireActivity()
        AgreementSpanHelper.Builder(context).setCancelable(true)
            .asConfirm(
                title = context.getString(R.string.notify_permission_guide_title),
                content = context.getString(R.string.notify_permission_guide_content),
                cancelText = context.getString(R.string.cancel),
                confirmText = context.getString(R.string.go_to_settings),
                confirmTextColor = R.color.color_ffdd4c,
                onConfirm = {
                    NotificationPermission.openNotificationSettings(context)
                })
            .show()
    }

    fun checkLoginAndInit() {
        // Not logged in: opens login and finishes this activity, so none of the init steps run.
        if (!AppPrefs.isLoggedIn()) {
            TheRouter.build("pixcakemobile://login").navigation(this)
            requireActivity().finish()
        } else {
            mainViewModel.onUserInit()
            mainViewModel.fetchUserInfo()
            EffectEngine.refreshFlagValues()
            showSplashAd()
            requestNotificationIfNeeded()
            PushManager.getInstance().flushPendingTasks()
        }
    }

    /**
     * 申请通知权限
     * - 避免频繁请求
     * - 首次安装不申请，两次申请之间有间隔
     */
    fun requestNotificationIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            logger.info("Android 13 以下不需要通知权限")
            return
        }
        // 已有权限，直接返回
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            logger.info("已经有通知权限")
            return
        }
        // 首次安装，不进行权限申请
        if (AppLaunchState.INSTANCE.markFirstLaunch()) {
            logger.info("首次安装，不进行通知权限申请")
            return
        }
        //距离上次申请延迟时间，单位天
        val delayDah = 3
        // 3 days is 3 × 86,400,000 = 259,200,000 ms; test environments use 20,000 ms instead.
        val delayTimeMillis =
            if (Environment.Companion.current.isTestEnv()) 20_000L else delayDah * 24 * 60 * 60 * 1000L
        var attemptCount = NotifyPermissionStore.INSTANCE.getAttemptCount()
        logger.info("开始 : $attemptCount 次申请通知权限")
        // 节流控制：两次申请间隔至少 delayDah 天
        val now = System.currentTimeMillis()
        val lastRequestTime = NotifyPermissionStore.INSTANCE.getLastAttemptTime()
        // 达到最大次数，不再请求
        if (attemptCount >= MAX_ATTEMPTS) {
            logger.info("通知权限主动申请已达上限，不再打扰用户")
            return
        }
        // 间隔不足，延后
        if (lastRequestTime > 0 && now - lastRequestTime < delayTimeMillis) {
            logger.info("距离上次通知权限申请不足${delayDah}天，等待后再申请")
            return
        }
        // Count and time are saved right after the launch call, before the user answers.
        requestNotificationPermission()
        // 累加尝试次数
        attemptCount += 1
        NotifyPermissionStore.INSTANCE.setAttemptCount(attemptCount)
        // 记录上次请求时间
        NotifyPermissionStore.INSTANCE.setLastAttemptTime(now)
        logger.info("统计申请次数 : $attemptCount 次")
    }

    // ========== 继续导出对话框 ==========

    fun showContinueExportDialogNow() {
        val context = requireActivity()
        AgreementSpanHelper.Builder(context)
            .setCancelable(true)
            .setTrackEvent(TrackEvent("export_resume"))
            .asConfirm(
                title = context.getString(R.string.title_continue_export),
                content = context.getString(R.string.tips_continue_export),
                cancelText = context.getString(R.string.not_continue),
                confirmText = context.getString(R.string.continue_export),
                confirmTextColor = R.color.color_ffdd4c,
                onConfirm = { openExportProgress() })
            .show()
    }

    fun routeToParams(
        module: String?,
        subModule: String?,
        action: String? = null,
        editRouterUri: Uri? = null,
    ) {
        // Before the view exists, the last request wins: a later call overwrites pendingParams.
        if (isViewReady()) {
            routeTo(module, subModule, action, editRouterUri)
        } else {
            pendingParams = RouterParams(module, subModule, action, editRouterUri)
        }
    }

    private fun routeTo(
        targetFragment: String?,
        subModule: String?,
        action: String?,
        editRouterUri: Uri?,
    ) {
        LogUtil.debugTagged(
            TAG,
            "处理TheRouter参数: targetFragment=$targetFragment,subModule=$subModule action=$action"
        )

        // Only "tethered" goes to the tether tab; any other value, null included, goes to home
        // with all parameters.
        if (targetFragment == "tethered") {
            val fragment = getTetherFragment()
            switchTab(fragment, false)
            LogUtil.debugTagged(TAG, "切换到联机页面")
            fragment.handleArguments(targetFragment, subModule, action)
        } else {
            // 切换到首页 tab 并传入路由参数
            LogUtil.debugTagged(TAG, "切换到首页tab")
            val fragment = getHomeFragment()
            switchTab(fragment, true)
            fragment.handleRouterParams(targetFragment, subModule, action, editRouterUri)
            LogUtil.debugTagged(TAG, "路由参数: targetFragment=$targetFragment, autoAction=$action")
        }
    }

    /**
     * 获取首页Fragment实例
     */
    fun getHomeFragment(): HomeFragment {
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(HOME_TAG) as? HomeFragment
        // A new instance is returned when none is registered; it gets added only when passed to
        // switchTab.
        return fragment ?: HomeFragment()
    }

    fun getTetherFragment(): TetherFragment {
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(TETHER_TAG) as? TetherFragment
        return fragment ?: TetherFragment()
    }

    fun switchTab(
        target: Fragment,
        isHome: Boolean,
    ) {
        val transaction = childFragmentManager.beginTransaction()
        val fragments = childFragmentManager.fragments

        // Takes the first visible child fragment; with both tabs shown only one is hidden.
        val currentVisible = fragments.firstOrNull { it.isVisible }

        val tag = when (target) {
            is HomeFragment -> HOME_TAG
            is TetherFragment -> TETHER_TAG
            else -> target.javaClass.simpleName
        }

        val existing = childFragmentManager.findFragmentByTag(tag)

        //隐藏上一个显示的 Fragment
        if (currentVisible != null && currentVisible != target && currentVisible != existing) {
            transaction.hide(currentVisible)
        }

        //如果 target 不存在，添加并显示
        if (existing == null) {
            // New fragments are added under their tag so the getters find the same instance later.
            transaction.add(R.id.fragment_container, target, tag)
            transaction.show(target)
        } else {
            //存在则只显示
            if (!existing.isVisible) {
                transaction.show(existing)
            }
        }

        // commit is asynchronous; the fragment changes apply on a later main-thread pass, while
        // the button states below change at once.
        transaction.commit()

        //更新 Tab 按钮选中状态
        binding.btnHome.isSelected = isHome
        binding.btnTether.isSelected = !isHome
    }

    fun reportPurchaseSource() {
        val homeFragment = childFragmentManager.findFragmentByTag(HOME_TAG)
        val tetherFragment = childFragmentManager.findFragmentByTag(TETHER_TAG)

        // Home is checked first; if neither tab is both visible and resumed, nothing is tracked.
        if (homeFragment != null && homeFragment.isVisible && homeFragment.isResumed) {
            TrackService.trackElementClick(
                featureModule = "homepage",
                featureName = "purchase",
            )
        } else if (tetherFragment?.isVisible == true && tetherFragment.isResumed) {
            // 联机页面购买按钮点击

            // 埋点：联机页购买入口
            TrackService.trackElementClick(
                featureModule = "tether_shooting",
                featureName = "purchase",
            )
        }
    }
}
