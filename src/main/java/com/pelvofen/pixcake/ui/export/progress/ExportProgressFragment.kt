/*
 * Shows the progress and outcome of a photo export while keeping a foreground task service in step
 * with it. onViewCreated builds the views, subscribes to the progress and banner view models,
 * registers the notification permission launcher and then calls startExport, which starts and
 * binds TaskService and hands the project and selected files to ExportProgressViewModel. Each
 * ExportCount the view model emits is forwarded to the service binder, or queued in pendingTasks
 * until the connection arrives, and then picks one of four screens: exporting, success, failed or
 * cancelled. The three end screens schedule the service to stop. The success screen also reveals a
 * banner paged by a ViewPager2 or a horizontal RecyclerView, depending on which the layout holds,
 * before the buttons leave through the editor, the home stack, the export list or a share target.
 */
package com.pelvofen.pixcake.ui.export.progress

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ActivityUtils
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.skydoves.bindables.BindingFragment
import com.therouter.TheRouter
import com.pelvofen.common.utils.PermissionTipUtil
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.core.model.database.entity.ExportItemEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.glide.model.loadCropped
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.doInCoroutine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentExportProgressBinding
import com.pelvofen.pixcake.ext.collectLatestOnCreated
import com.pelvofen.pixcake.service.EventReporter
import com.pelvofen.pixcake.service.ShareService
import com.pelvofen.pixcake.service.TaskService
import com.pelvofen.pixcake.ui.edit.EditActivity
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import com.pelvofen.pixcake.ui.export.ExportActivity
import com.pelvofen.pixcake.ui.export.ExportViewModel
import com.pelvofen.pixcake.ui.export.banner.ExportSuccessBannerViewModel
import com.pelvofen.pixcake.ui.export.list.ExportFailReasonFragment
import com.pelvofen.pixcake.ui.home.banner.BannerState
import com.pelvofen.pixcake.ui.home.banner.HomeBannerAdapter
import com.pelvofen.pixcake.ui.home.banner.HomeBannerFragment
import com.pelvofen.pixcake.ui.home.banner.HomePadBannerAdapter
import alert.PxAlert
import app.media.LogUtil
import app.ralvenix.ProjectEditorNavigator
import app.log.logNoOp
import app.log.logRaw
import app.prefs.EditCache
import app.media.JsonUtil
import app.util.LoggerFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosted by ExportActivity or by ExportProgressActivity. Several methods branch on the host to
 * decide whether ExportActivity must be finished too, and whether leaving means popping the parent
 * back stack or finishing the activity.
 */
class ExportProgressFragment :
    BindingFragment<FragmentExportProgressBinding>(R.layout.fragment_export_progress) {

    companion object {
        const val TAG = "ExportProgressFragment"
    }

    /**
     * True while the phone banner pager is dragged or settling. bannerPageChangeCallback sets it
     * and bannerSwitchNextPage reads it, so an automatic page switch never cuts into a user's
     * swipe.
     */
    private var isScrolling: Boolean = false
    /**
     * Set in onServiceConnected and cleared on disconnect or unbind. It stays null until the
     * asynchronous bind completes, which is why progress updates may have to wait in pendingTasks.
     */
    private var taskBinder: TaskService.TaskBinder? = null
    /**
     * Turns true as soon as bindService is requested, before any connection exists, so it blocks a
     * second bind. It does not mean taskBinder is ready, which is why onExportStateChange checks
     * both.
     */
    private var isServiceBound: Boolean = false
    /**
     * Items of the last successful export. The share buttons read their _exportURL values, and
     * nothing is shared while this is null.
     */
    private var exportItems: List<ExportItemEntity>? = null
    /**
     * The last drawable Glide delivered for the preview. It is reused as the thumbnail of the next
     * load, and is cleared on every end screen and when the view is destroyed.
     */
    private var placeholder: Drawable? = null
    /**
     * Each adapter is created only if the inflated layout has the matching view (vpBanner or
     * rvBanner). onBindBanner takes the pager path whenever bannerAdapter is non-null.
     */
    private var bannerAdapter: HomeBannerAdapter? = null
    private var padBannerAdapter: HomePadBannerAdapter? = null
    private val logger by lazy { LoggerFactory.getLogger(TAG) }
    private val exportProgressViewModel by viewModels<ExportProgressViewModel>()
    /**
     * Activity-scoped, so it is the same instance the hosting export screen uses. The other two
     * view models live and die with this fragment.
     */
    private val exportViewModel by activityViewModels<ExportViewModel>()
    private val exportSuccessBannerViewModel by viewModels<ExportSuccessBannerViewModel>()

    /**
     * Progress updates that arrive before the service connects. onServiceConnected runs them in
     * arrival order and then clears the list, so the service ends on the latest counts.
     */
    private val pendingTasks = mutableListOf<Runnable>()
    /**
     * Refreshes the banner each time the app returns to the foreground. It is registered in
     * initData and unregistered in onDestroy, so it is tied to the fragment instance rather than
     * to its view.
     */
    private val foregroundCallback = object : Utils.OnAppStatusChangedListener {

        override fun onForeground(activity: Activity) {
            logNoOp("ExportProgressFragment onForeground: $activity")
            exportSuccessBannerViewModel.refresh()
        }

        override fun onBackground(activity: Activity) {
        }
    }

    /**
     * Wires the view models to the screen before any export starts. The banner list load is
     * requested last, after its state collector is already in place.
     */
    private fun initData() {
        // Every emission both redraws the screen and launches a new filter check, so the filter
        // count is rechecked on each progress step.
        collectLatestOnCreated(exportProgressViewModel.state) {
            onExportStateChange(it)
            showResetFilterTipsIfNeed()
        }
        // A permission failure from the view model stops the service, shows a toast and leaves the
        // screen.
        collectLatestOnCreated(exportProgressViewModel.permissionEvent) {
            showErrorAndExit(requireActivity())
        }
        collectLatestOnCreated(exportProgressViewModel.storageWarningEvent) {
            showStorageWarningDialog(requireActivity())
        }

        collectLatestOnCreated(exportSuccessBannerViewModel.observeState()) {
            when (it) {
                BannerState.Init -> {}
                is BannerState.Success -> onBindBanner(it.bannerList)
            }
        }

        collectLatestOnCreated(exportSuccessBannerViewModel.observeSignals()) {
            bannerSwitchNextPage()
        }
        // Must stay paired with the unregister call in onDestroy, because the listener holds a
        // reference to this fragment.
        AppUtils.registerAppStatusChangedListener(foregroundCallback)
        exportSuccessBannerViewModel.loadBannerList()
    }

    /**
     * Below Android 13, POST_NOTIFICATIONS is not a runtime permission, so it counts as granted
     * straight away. Otherwise a tip is shown over the system dialog until the launcher callback
     * dismisses it. Neither outcome holds up startExport, which goes on to start the service
     * whatever the answer.
     */
    private fun requestNotificationPermission() {
        // 请求通知权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onPermissionGranted()
            return
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.d(TAG, "已拥有通知权限")
            onPermissionGranted()
        } else {
            val activity = requireActivity()
            PermissionTipUtil.showTip(
                activity,
                activity.getString(R.string.notify_permission_request_title),
                activity.getString(R.string.notify_permission_request_content)
            )
            notifyPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private lateinit var notifyPermissionLauncher: ActivityResultLauncher<String>

    /**
     * The result callback always dismisses the tip first. A grant only logs, and a denial only
     * shows a toast.
     */
    private fun registerNotificationPermission() {
        notifyPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            PermissionTipUtil.dismissTip()
            if (isGranted) {
                logNoOp("通知权限已授予")
                onPermissionGranted()
            } else {
                logNoOp("通知权限被拒绝")
                onPermissionDenied()
            }
        }
    }

    private val notificationRequestCode = 71


    /**
     * Returns the binding through apply. initBanner runs last, after all button listeners are set.
     */
    private fun initViews() = binding.apply {
        // The callback is empty and tied to this fragment's view lifecycle, so while the fragment is
        // started, back presses are consumed and do nothing. The screen is left only through its
        // buttons.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // 拦截返回键
        }
        // Cancelling needs confirmation. The confirm action cancels in the view model and then
        // schedules the delayed service stop.
        btnCancelExport.setOnClickListener {
            showCancelExportDialog()
        }
        // The top back button, the continue buttons of the success, failed and cancelled screens
        // all share continueEditAction.
        btnBack.setOnClickListener {
            continueEditAction()
        }
        // Goes past the editor as well as the export screens; see finishAndClearActivities.
        btnHome.setOnClickListener {
            finishAndClearActivities()
        }
        btnSuccessContinue.setOnClickListener {
            logRaw("跳编辑页  5.继续修图")
            continueEditAction()
        }
        btnFailedContinue.setOnClickListener {
            logRaw("跳编辑页  6.失败继续修图")
            continueEditAction()
        }
        btnCancelContinue.setOnClickListener {
            continueEditAction()
        }
        // 分享到微信
        btnShareWechat.setOnClickListener {
            shareExport(ShareService.ShareType.WECHAT)
        }
        btnShareWechatMoment.setOnClickListener {
            shareExport(ShareService.ShareType.MOMENTS)
        }
        btnShareDouyin.setOnClickListener {
            shareExport(ShareService.ShareType.DOUYIN)
        }
        btnShareMore.setOnClickListener {
            shareExport(ShareService.ShareType.MORE)
        }
        // Opens the failure reasons for the current export id, passed under "keyExportId", in
        // place of this fragment. Replacing destroys this fragment's view, which removes its
        // back-blocking callback, so back then pops the transaction and returns here.
        btnFailedReason.setOnClickListener {
            parentFragmentManager.beginTransaction()
                .replace(R.id.layout_container, ExportFailReasonFragment().apply {
                    arguments = Bundle().apply {
                        putLong("keyExportId", exportProgressViewModel.getCurrentExportId())
                    }
                })
                .addToBackStack(null)
                .commit()
        }
        // Opens the export list route and then finishes the host activity, so this screen does not
        // stay beneath the list.
        btnBackExportList.setOnClickListener {
            TheRouter.build("pixcakemobile://exportList").navigation(this@ExportProgressFragment)
            requireActivity().finish()
        }
        initBanner()
    }

    /**
     * Sets up the phone pager if the layout has one, then always goes on to the tablet list. It
     * returns that list, or null when the layout has none.
     */
    private fun initBanner(): RecyclerView? {
        binding.layoutBanner.vpBanner?.let { viewPager ->
            viewPager.offscreenPageLimit = 1
            bannerAdapter = HomeBannerAdapter(this)
            viewPager.adapter = bannerAdapter
            viewPager.registerOnPageChangeCallback(bannerPageChangeCallback)
            // 关闭 ViewPager2 内部 RecyclerView 的缓存
            (viewPager.getChildAt(0) as? RecyclerView)?.let { recyclerView ->
                val pool = RecyclerView.RecycledViewPool()
                // No recycled views of type 0 are pooled and no item views are cached. A page
                // scrolled off screen is therefore rebuilt when it returns, rather than taken from
                // a cache.
                pool.setMaxRecycledViews(0, 0)
                recyclerView.setRecycledViewPool(pool)
                recyclerView.setItemViewCacheSize(0)
            }
        }
        return initPadBanner()
    }

    /**
     * Horizontal list for the tablet banner layout. Its adapter takes childFragmentManager, so any
     * fragments it hosts belong to this fragment.
     */
    private fun initPadBanner(): RecyclerView? {
        return binding.layoutBanner.rvBanner?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            padBannerAdapter = HomePadBannerAdapter(childFragmentManager)
            adapter = padBannerAdapter
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The visible range is reported only when scrolling settles. It is not updated
                    // on every scrolled pixel.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val manager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible = manager.findFirstVisibleItemPosition()
                        val lastVisible = manager.findLastVisibleItemPosition()
                        padBannerAdapter?.updateVisibleRange(firstVisible, lastVisible)
                    }
                }
            })
        }
    }

    private fun onPermissionGranted() {
        logger.debug("通知权限已授予")
    }

    private fun onPermissionDenied() {
        ToastUtils.showShort("通知权限被拒绝")
    }

    /**
     * In resume mode the project is loaded by id from the database and the editor is opened with
     * it. In both modes the effect reload flag is set and the host is finished.
     */
    private fun continueEditAction() {
        val context = requireActivity()
        if (exportProgressViewModel.isResumeMode()) {
            doInCoroutine({
                val projectEntity =
                    DBHelper.projectDao().getProjectById(exportProgressViewModel.getCurrentExportProjectId())
                ProjectEditorNavigator.openEditor(context, projectEntity)
            })
        }
        EffectEngine.setEffectReload(true)
        // Under ExportProgressActivity, the ExportActivity below is finished as well, so closing
        // this screen does not land on the export settings.
        if (context is ExportProgressActivity) {
            // 关闭ExportActivity
            ActivityUtils.finishActivity(ExportActivity::class.java)
        }
        context.finish()
    }

    /**
     * Also finishes EditActivity, and finishes ExportActivity when hosted by
     * ExportProgressActivity, so the user lands below the editor.
     */
    private fun finishAndClearActivities() {
        val activity = requireActivity()
        if (activity is ExportProgressActivity) {
            ActivityUtils.finishActivity(ExportActivity::class.java)
        }
        ActivityUtils.finishActivity(EditActivity::class.java)
        activity.finish()
    }

    private fun showCancelExportDialog() {
        val activity = requireActivity()
        PxAlert.Builder(activity)
            .dismissOnBackPressed(true)
            .asConfirm(
                StringUtils.getString(R.string.cancel_export_title),
                StringUtils.getString(R.string.cancel_export_tips),
                StringUtils.getString(R.string.alert_cancel),
                StringUtils.getString(R.string.alert_confirm_cancel_export),
                {
                    exportProgressViewModel.cancelExport()
                    stopTaskService()
                },
                confirmTextColor = R.color.color_f53f3f,
            )
            .show()

    }

    /**
     * The flag is set before bindService returns, so a repeated startExport (such as the storage
     * dialog's "yes") does not bind twice. BIND_AUTO_CREATE creates the service if it is not
     * already running.
     */
    private fun bindTaskService() {
        if (!isServiceBound) {
            isServiceBound = true
            val intent = Intent(requireContext(), TaskService::class.java)
            requireContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * The progress is forwarded to the service first, and then one screen is chosen from the
     * counts. The cancel case is checked before completion, so a cancelled run never shows
     * success.
     */
    private fun onExportStateChange(count: ExportProgressViewModel.ExportCount) {
        val isCancel = count.isCancel
        val exportTotal = count.totalCount
        val exportFinished = count.finishedCount
        val exportFailed = count.failedCount
        val exportSuccess = count.successCount
        logNoOp("notifyExportProgress: $isCancel - $exportFinished/$exportTotal - $exportSuccess $exportFailed")
        // 检查服务是否已绑定且 taskBinder 可用
        val currentTaskBinder = taskBinder
        // isServiceBound alone is not enough, because it turns true when the bind is requested,
        // before taskBinder is set. In that gap each update is queued as a Runnable that keeps
        // this emission's numbers and reads taskBinder again when it runs.
        if (isServiceBound && currentTaskBinder != null) {
            // 安全调用 updateProgress，避免 NPE
            currentTaskBinder.updateProgress(exportFinished, exportTotal, "导出图片")
            logger.info("notifyExportProgress: 更新进度 $exportFinished/$exportTotal")
        } else {
            // 添加到待处理任务列表，避免 NPE 崩溃
            logger.info("notifyExportProgress: 未绑定服务")
            // 延迟到服务连接成功后再执行
            pendingTasks.add(Runnable {
                logger.info("notifyExportProgress: 未绑定服务，延迟更新进度 $exportFinished/$exportTotal")
                taskBinder?.updateProgress(exportFinished, exportTotal, "导出图片")
            })
        }
        when {
            isCancel -> {
                // 取消
                val success = (if (exportSuccess == -1) exportFinished else exportSuccess)
                showExportCancelled(success, exportTotal - success)
            }

            // Completion needs every item finished, a positive total and non-negative counts.
            // Examples: 10/10 with 10 succeeded and 0 failed shows success; 10/10 with 8 and 2
            // shows failed; 0/0 falls through to the exporting screen.
            exportFinished == exportTotal && exportTotal > 0 && exportFailed >= 0 && exportSuccess >= 0 -> {
                // 完成
                if (exportFailed == 0 && exportSuccess == exportTotal) {
                    // 全部成功
                    showExportSuccess(exportSuccess, count.successFiles)
                } else {
                    // 有失败
                    showExportFailed(exportSuccess, exportFailed)
                }
            }

            else -> {
                // 导出中
                showExporting(exportFinished, exportTotal)
            }
        }

    }

    /**
     * Returns silently if the fragment is detached. Both listener methods return false, so Glide
     * still handles the result itself and sets a loaded image into the view.
     */
    private fun loadImage(view: ImageView, entity: FileEntity) {
        val activity = activity ?: return
        val request = Glide.with(activity).loadCropped(entity)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
        // 用上一张图片作为缩略图，避免切换时闪烁
        placeholder?.let {
            // The previous image shows while the new one loads, then cross-fades over 300 ms.
            request.thumbnail(Glide.with(activity).load(it).centerCrop())
        }
        request.listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Kept to serve as the thumbnail of the next preview load.
                placeholder = resource
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                logger.warn("图片加载失败: ${e?.message}")
                return false
            }
        }).into(view)
    }

    /**
     * With onStop true, called from onDestroy, the unbind and stop happen at once. Otherwise they
     * wait 2500 ms. Being launched in lifecycleScope, that delayed stop is cancelled if the
     * fragment is destroyed first, and onDestroy's immediate stop takes over. Repeated calls are
     * harmless because unbindTaskService checks isServiceBound.
     */
    fun stopTaskService(onStop: Boolean = false) {
        logger.info("stopTaskService: 停止服务 onStop=$onStop")
        if (onStop) {
            unbindTaskService()
            context?.let { TaskService.stopService(it) }
        } else {
            lifecycleScope.launch {
                delay(2500L)
                if (isAdded && context != null) { // Fragment 已附加到 Activity
                    unbindTaskService()
                    context?.let { TaskService.stopService(it) }
                } else {
                    logger.warn("stopTaskService: Fragment 已 detached，跳过解绑操作")
                }
            }
        }

    }

    /**
     * Does nothing unless a bind was requested. The finally block resets both fields whether
     * unbinding succeeds or throws, so a later bindTaskService can bind again.
     */
    private fun unbindTaskService() {
        if (isServiceBound) {
            try {
                context?.unbindService(serviceConnection)
                logger.info("unbindTaskService: 成功解绑服务")
            } catch (e: IllegalArgumentException) {
                logger.warn("unbindTaskService: Service not registered - ${e.message}")
            } catch (e: Exception) {
                logger.error("unbindTaskService: 解绑服务失败 - ${e.message}", e)
            } finally {
                taskBinder = null
                isServiceBound = false
            }
        }
    }

    /**
     * Records the successful items for sharing and previews the first selected file.
     * exportSuccessBox is made visible here, and onBindBanner checks it, so banner data arriving
     * later can still reveal the banner.
     */
    private fun showExportSuccess(success: Int, successFiles: List<ExportItemEntity>? = null) {
        val binding = binding
        logNoOp("notifyExportSuccess: $success")
        stopTaskService() // 停止任务服务
        EventReporter.report("export", success.toString())
        placeholder = null
        exportItems = successFiles // 记录导出项目
        // The preview switches to the first selected file, whereas the exporting screen followed
        // the file at the current index.
        exportProgressViewModel.selectedFileIds?.firstOrNull()?.let { fileId ->
            lifecycleScope.launch {
                DBHelper.fileDao().getFileById(fileId)?.let { loadImage(binding.previewImg, it) }
            }
        }
        // Lets the screen sleep again; showExporting and onViewCreated add this flag.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.btnCancelExport.isVisible = false
        // The "back to export list" button shows only when the view model says so, and it is
        // hidden during export.
        val resumeMode = exportProgressViewModel.shouldShowExportList()
        binding.exportSuccessBox.isVisible = true
        binding.btnBackExportList.isVisible = resumeMode
        binding.exportFailedOrCancelBox.isVisible = false
        binding.tvStatus.text = StringUtils.getString(R.string.export_success)
        binding.tvShareTitle.text =
            StringUtils.getString(R.string.export_success_tips_format, success)
        binding.lavProgress.isVisible = false
        binding.processBox.isVisible = false
        binding.bgSuccess.isVisible = true
        binding.btnBack.isVisible = true
        binding.btnHome.isVisible = true
        showTopButtonWords()

        // The banner is shown and its loading started only if a non-empty list has already
        // arrived; otherwise onBindBanner handles it on arrival.
        val bannerState = exportSuccessBannerViewModel.observeState().value
        if (bannerState is BannerState.Success && bannerState.bannerList.isNotEmpty()) {
            binding.layoutBanner.root.isVisible = true
            exportSuccessBannerViewModel.setLoading(true)
        }
    }


    /** The words beside the back and home icons show with them. */
    private fun showTopButtonWords() {
        listOf("btn_back_label", "btn_home_label").forEach { binding.root.findViewWithTag<View>(it)?.isVisible = true }
    }

    /**
     * index is the finished count, so the preview shows the file being exported next. Example:
     * 3/10 sets progress 0.3 and previews selectedFileIds[3], the fourth file. At 10/10, getOrNull
     * returns null and the preview stays as it is.
     */
    private fun showExporting(index: Int, total: Int) {
        val binding = binding
        logNoOp("notifyExporting: $index/$total")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.btnCancelExport.isVisible = true
        binding.exportSuccessBox.isVisible = false
        binding.btnBackExportList.isVisible = false
        binding.processBox.isVisible = true
        binding.exportFailedOrCancelBox.isVisible = false
        binding.tvStatus.text =
            StringUtils.getString(R.string.export_exporting_status, index, total)
        binding.tvTips.text = StringUtils.getString(R.string.export_exporting_tips)
        binding.lavProgress.isVisible = true
        // A zero total gives 0 progress instead of dividing by zero.
        binding.lavProgress.setProgress(if (total > 0) index.toFloat() / total else 0f)
        exportProgressViewModel.selectedFileIds?.getOrNull(index)?.let { fileId ->
            lifecycleScope.launch {
                DBHelper.fileDao().getFileById(fileId)?.let { loadImage(binding.previewImg, it) }
            }
        }
    }

    /**
     * Example: success 8 and failed 2 fill the failed tips text. Only the failed screen offers the
     * failure reasons button, and the banner is hidden and its loading stopped.
     */
    private fun showExportFailed(success: Int, failed: Int) {
        val binding = binding
        logNoOp("notifyExportFailed: $success - $failed")
        stopTaskService() // 停止任务服务
        placeholder = null
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.btnCancelExport.isVisible = false
        binding.exportSuccessBox.isVisible = false
        val resumeMode = exportProgressViewModel.shouldShowExportList()
        binding.btnBackExportList.isVisible = resumeMode
        binding.exportFailedOrCancelBox.isVisible = true
        binding.tvStatusFailed.text = StringUtils.getString(R.string.export_failed)
        binding.tvStatusTipsFailed.text =
            StringUtils.getString(R.string.export_failed_tips_format, success, failed)
        binding.imgFailed.setImageResource(R.drawable.ic_export_failed)
        binding.processBox.isVisible = false
        binding.bgSuccess.isVisible = false
        binding.btnFailedContinue.isVisible = true
        binding.btnFailedReason.isVisible = true
        binding.btnCancelContinue.isVisible = false
        binding.btnBack.isVisible = true
        binding.btnHome.isVisible = true
        showTopButtonWords()
        binding.layoutBanner.root.isVisible = false
        exportSuccessBannerViewModel.setLoading(false)
    }

    /**
     * 用户手动取消
     */
    private fun showExportCancelled(success: Int, failed: Int) {
        // Uses the same box as the failure screen, but with the cancel icon and text. Only the
        // cancel-continue button is shown there; the retry-style continue and reason buttons are
        // hidden.
        val binding = binding
        logNoOp("notifyExportCancel: $success - $failed")
        stopTaskService() // 停止任务服务
        placeholder = null
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.btnCancelExport.isVisible = false
        val resumeMode = exportProgressViewModel.shouldShowExportList()
        binding.exportSuccessBox.isVisible = false
        binding.btnBackExportList.isVisible = resumeMode
        binding.exportFailedOrCancelBox.isVisible = true
        binding.tvStatusFailed.text = StringUtils.getString(R.string.export_cancel)
        binding.tvStatusTipsFailed.text =
            StringUtils.getString(R.string.export_cancel_tips_format, success, failed)
        binding.processBox.isVisible = false
        binding.imgFailed.setImageResource(R.drawable.ic_export_cancel)
        binding.bgSuccess.isVisible = false
        binding.btnFailedContinue.isVisible = false
        binding.btnFailedReason.isVisible = false
        binding.btnCancelContinue.isVisible = true
        binding.btnBack.isVisible = true
        binding.btnHome.isVisible = true
        showTopButtonWords()
        binding.layoutBanner.root.isVisible = false
        exportSuccessBannerViewModel.setLoading(false)
    }

    /**
     * Reads the filter saved for the current project as JSON. It stops if there is no project, or
     * if the JSON yields no filter.
     */
    private fun showResetFilterTipsIfNeed() {
        doInCoroutine({
            val project = exportViewModel.currentProjectFlow.value ?: return@doInCoroutine
            val projectId = project.projectId
            val filter = JsonUtil.fromJson(
                EditCache.getImageFilterType(projectId),
                ImageFilterEntity::class.java
            ) ?: return@doInCoroutine
            // Counts the project's files matching every saved filter flag.
            val matchedCount = DBHelper.fileDao().countFilteredFiles(
                projectId,
                filter.isFilterJPG,
                filter.isFilterRAW,
                filter.isFilterOtherFormat,
                filter.isFilterEdit,
                filter.isFilterUnEdit,
                filter.isFilterExport,
                filter.isFilterUnExport,
                filter.isFilterMark0,
                filter.isFilterMark1,
                filter.isFilterMark2,
                filter.isFilterMark3,
                filter.isFilterMark4,
                filter.isFilterMark5,
            )
            // 当前筛选条件下没有文件时重置筛选
            if (matchedCount == 0) {
                // The default filter replaces the saved one, so the next read of the project's
                // filter matches files again.
                EditCache.setImageFilterType(projectId, JsonUtil.toJson(createDefaultFilter()))
                ToastUtils.showShort(R.string.reset_filter_tips)
            }
        })
    }

    /**
     * "Yes" restarts the export with needCheckSystemSize = false, unlike the default true used from
     * onViewCreated. "No" stops the service and leaves this screen.
     */
    private fun showStorageWarningDialog(activity: FragmentActivity) {
        // 显示空间不足弹窗
        PxAlert.Builder(activity)
            .dismissOnBackPressed(true)
            .asConfirm(
                activity.getString(R.string.export_system_size_not_enough),
                activity.getString(R.string.export_system_size_not_enough_continue_or_not),
                activity.getString(R.string.not),
                activity.getString(R.string.yes),
                {
                    // 仍需导出
                    startExport(false)
                },
                {
                    // "No" schedules the delayed stop and then leaves the screen straight away.
                    stopTaskService()
                    popOrFinish(activity)
                },
            )
            .show()
    }

    private fun showErrorAndExit(activity: FragmentActivity) {
        stopTaskService()
        // A long, centered toast with the network-retry message. The service stop was already
        // scheduled just above.
        ToastUtils.make()
            .setGravity(Gravity.CENTER, 0, 0)
            .setTextColor(ColorUtils.getColor(com.pelvofen.pxwidget.R.color.white))
            .setBgColor(ColorUtils.getColor(com.pelvofen.pxwidget.R.color.pxalert_bg_color))
            .setDurationIsLong(true)
            .show(com.pelvofen.common.R.string.tips_network_error_retry)
        popOrFinish(activity)
    }

    private fun popOrFinish(activity: FragmentActivity) {
        // Inside ExportActivity the parent back stack is popped; under any other host the activity
        // itself is finished.
        if (activity is ExportActivity) {
            parentFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast requires TaskService to return a TaskBinder from onBind.
            taskBinder = service as TaskService.TaskBinder
            isServiceBound = true
            logger.info("onServiceConnected: 绑定服务成功")
            // Resets the service display to 0/0 before the queued updates replay the real counts.
            taskBinder?.updateProgress(0, 0, "导出图片")
            // 处理待处理的任务
            pendingTasks.forEach { it.run() }
            // Cleared after running, so each queued update is applied only once.
            pendingTasks.clear()
        }

        // Both fields reset, so later emissions queue again. With BIND_AUTO_CREATE the system may
        // reconnect, and onServiceConnected then runs that queue.
        override fun onServiceDisconnected(name: ComponentName?) {
            taskBinder = null
            isServiceBound = false
        }
    }
    /**
     * The banner stops loading while the fragment is paused. onResume restarts it only if the
     * success screen is showing.
     */
    override fun onPause() {
        super.onPause()
        exportSuccessBannerViewModel.setLoading(false)
    }

    override fun onResume() {
        super.onResume()
        if (binding.exportSuccessBox.isVisible) {
            exportSuccessBannerViewModel.setLoading(true)
        }
    }

    /**
     * 开始导出 启动服务并且导出
     */
    fun startExport(needCheckSystemSize: Boolean = true) {
        // Project and files come only from an ExportActivity host. Under ExportProgressActivity
        // both stay null and are passed on as null to the view model.
        val activity = requireActivity()
        var selectedFiles: List<FileEntity>? = null
        var project: ProjectEntity? = null
        if (activity is ExportActivity) {
            // ViewModelProvider on the activity returns the same ExportViewModel instance that
            // exportViewModel resolves to.
            val vm = ViewModelProvider(activity)[ExportViewModel::class.java]
            project = vm.currentProjectFlow.value
            // Keeps only files whose isSelected flag is true at this moment.
            selectedFiles = vm.files.value?.filter { it.isSelected.get() }
        }
        // 第一步：请求通知权限
        requestNotificationPermission()
        // 第二步：启动服务
        val name = "导出 ${project?.name ?: "项目"}"
        // The service is named from the project, falling back to a fixed word when there is none.
        // It is started before bindTaskService, and the export is handed to the view model last.
        TaskService.startService(requireContext(), name)
        bindTaskService()
        // 第三步：开始导出任务
        exportProgressViewModel.startExport(project, selectedFiles, needCheckSystemSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the keep-screen-on flag and drops the cached drawable, since the view it served
        // is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        placeholder = null
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.unregisterAppStatusChangedListener(foregroundCallback)
        // Stops the service at once, because the delayed variant's coroutine would be cancelled
        // together with lifecycleScope.
        stopTaskService(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 保持屏幕常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(R.color.black))
        initViews()
        initData()
        // The launcher must be registered before startExport, because startExport calls requestNotificationPermission(),
        // which may launch it. Launching an unregistered launcher throws
        // UninitializedPropertyAccessException on the lateinit property.
        registerNotificationPermission()
        // 开始导出
        startExport()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only notificationRequestCode and only logs the result. The launcher from
        // registerNotificationPermission reports through its own callback.
        if (requestCode == notificationRequestCode) {
            // 检查通知权限
            val isNotificationGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            logger.info("通知权限请求结果: $isNotificationGranted")
        }
    }

    /**
     * 分享
     */
    private fun shareExport(type: ShareService.ShareType) {
        // WeChat and Moments share only the first URL found, while Douyin and "more" share every
        // URL. If no export has succeeded yet, each branch returns without sharing.
        when (type) {
            ShareService.ShareType.WECHAT -> {
                // The first photo saved in this run (photos of an earlier run of a retry have no
                // URL); without one, the click does nothing.
                ShareService.shareToWechat(exportItems?.firstNotNullOfOrNull { it._exportURL } ?: return)
            }

            ShareService.ShareType.MOMENTS -> {
                ShareService.shareToMoments(exportItems?.firstNotNullOfOrNull { it._exportURL } ?: return)
            }

            ShareService.ShareType.DOUYIN -> {
                // mapNotNull drops items without a URL, so the list passed on can be empty. The
                // Douyin share runs in lifecycleScope and is cancelled if the fragment is
                // destroyed.
                val imageUris = exportItems?.mapNotNull { it._exportURL } ?: return
                lifecycleScope.launch {
                    ShareService.shareToDouyin(requireActivity(), imageUris)
                }
            }

            else -> {
                val imageUris = exportItems?.mapNotNull { it._exportURL } ?: return
                ShareService.shareMore(requireActivity(), imageUris)
            }
        }
    }

    private fun onBindBanner(data: List<HomeBannerModel>) = binding.layoutBanner.apply {
        // Visible only if there is data and the success screen is already showing. Before success
        // the banner stays hidden, and showExportSuccess reveals it later.
        root.isVisible = data.isNotEmpty() && binding.exportSuccessBox.isVisible
        if (data.isNotEmpty()) {
            logNoOp("showBannerIfNeed: ${data.size}")
            if (bannerAdapter != null) {
                // 手机端
                if (bannerAdapter?.updateBanners(data) != false) {
                    viewIndicator?.setPageState(data.size, 0)
                    // 设置初始位置为中间位置，支持无限循环
                    val centerPosition = Int.MAX_VALUE / 2
                    // Starts at a multiple of the banner count near the middle, so the pager can
                    // scroll far both ways and position % size maps to banner 0. Example with 4
                    // banners: 1073741823 − 3 = 1073741820.
                    val startPosition = centerPosition - (centerPosition % data.size)
                    vpBanner?.setCurrentItem(startPosition, false)
                }
            } else {
                padBannerAdapter?.updateBanners(data)
            }
        }
    }

    private val bannerPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Any state other than idle, such as dragging or settling, counts as scrolling.
            isScrolling = state != ViewPager2.SCROLL_STATE_IDLE
            val viewPager = binding.layoutBanner.vpBanner ?: return
            val currentItem = viewPager.currentItem
            // The banner fragment is looked up by the tag "f" plus the current item's id. If no
            // fragment carries that tag, or it is not a HomeBannerFragment, nothing is notified.
            childFragmentManager.findFragmentByTag("f${bannerAdapter?.getItemId(currentItem)}")?.also {
                if (it is HomeBannerFragment) {
                    it.onPagerStateChanged(isScrolling)
                }
            }
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            binding.layoutBanner.viewIndicator?.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            // The fallback of 1 keeps the modulo from dividing by zero when there is no indicator.
            // Example with 4 indicators: position 1073741821 → dot 1.
            val indicatorSize = binding.layoutBanner.viewIndicator?.getIndicatorSize() ?: 1
            val realPosition = position % indicatorSize
            binding.layoutBanner.viewIndicator?.onPageSelected(realPosition)
            // The fragment of the newly selected page gets ignorePagerChange set, found by the
            // same "f" plus item id tag as above.
            childFragmentManager.findFragmentByTag("f${bannerAdapter?.getItemId(position)}")?.also {
                if (it is HomeBannerFragment) {
                    it.ignorePagerChange = true
                }
            }
        }
    }

    private fun bannerSwitchNextPage() {
        val viewPager = binding.layoutBanner.vpBanner ?: return
        // Skipped while the user is dragging or the pager is settling, so a banner signal never
        // fights a swipe.
        if (isScrolling) return
        logNoOp("bannerSwitchNextPage: ${viewPager.currentItem}")
        // Smooth scroll to the next position; the huge item range makes this wrap through the
        // banners without ever reaching an end.
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }
}
