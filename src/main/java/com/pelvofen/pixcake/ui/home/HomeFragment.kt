/*
 * Runs the home screen: a two-page pager for images and projects, a banner carousel, and a tab bar
 * with filter, sort and create-project controls. onViewCreated wires the click actions, the pager
 * and the flow collectors, then replays any router parameters cached before the view was ready;
 * onResume reloads projects and files each time. Picking images goes through imagePickUtil, and
 * pendingProjectParams carries the target project from showPickImages to ImagePickCallback and
 * importPickedItems. Creating a project runs as a chain: createProject shows a name dialog, then
 * createProjectInternal, onCreateResult and createProjectEntity run in turn, ending in onFinish
 * with the new project id.
 */
package com.pelvofen.pixcake.ui.home

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.AppUtils
import android.app.Activity
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.event.TrackEvent
import app.click.throttle
import app.dialog.AgreementSpanHelper
import app.log.logNoOp
import app.log.logRaw
import app.media.JsonUtil
import app.media.LogUtil
import app.prefs.AppPrefs
import app.prefs.ImageStyleCache
import app.toast.ToastUtil
import com.skydoves.bindables.BindingFragment
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.HomeBannerModel
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.databinding.FragmentHomeBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.MainFragment
import com.pelvofen.pixcake.ui.MainFragment.Companion.isViewReady
import com.pelvofen.pixcake.ui.MainViewModel
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterDialogViewModel
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterFragment
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import com.pelvofen.pixcake.ui.home.banner.BannerState
import com.pelvofen.pixcake.ui.home.banner.HomeBannerAdapter
import com.pelvofen.pixcake.ui.home.banner.HomeBannerFragment
import com.pelvofen.pixcake.ui.home.banner.HomeBannerViewModel
import com.pelvofen.pixcake.ui.home.banner.HomePadBannerAdapter
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.toast.ToastStyle
import com.therouter.TheRouter
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.network.CreateProjectResp
import com.pelvofen.framework.ext.launchInViewModel
import app.log.logFine
import app.ralvenix.ProjectEditorNavigator
import app.prefs.EditCache

class HomeFragment : BindingFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    companion object {
        const val TAG = "HomeFragment"

        /**
         * Pairs the project that picked images should go into with an optional editor router Uri.
         * showPickImages builds one only when at least one of the two is non-null.
         */
        data class ProjectWithParams(
            val project: ProjectEntity?, val editRouterUri: Uri?
        )
    }

    /**
     * homeViewModel and bannerViewModel are scoped to this fragment, while mainViewModel is shared
     * with the host activity and its other fragments.
     */
    val homeViewModel by viewModels<HomeViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()
    val bannerViewModel by viewModels<HomeBannerViewModel>()
    /**
     * Lazy, so the picker and its callback are built on first use. initActions calls
     * attachFragment on it before any pick can start.
     */
    val imagePickUtil by lazy {
         ImagePickUtil(ImagePickCallback(this))
    }
    /**
     * Scoped to the activity through ViewModelProvider. It is lazy because requireActivity only
     * works once the fragment is attached, and it is first read in initCollect or onResume.
     */
    private val imageFilterViewModel by lazy {
        ViewModelProvider(requireActivity())[ImageFilterDialogViewModel::class.java]
    }

    /**
     * True while the banner pager is being dragged or is settling. bannerSwitchNextPage reads it
     * to skip automatic advancing during a user swipe.
     */
    private var isPageScrolling = false
    /**
     * onForeground refreshes the banners every time it is called; onBackground does nothing.
     */
    private val foregroundListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            logNoOp("HomeFragment onForeground: $activity")
            bannerViewModel.refreshBannerList()
        }

        override fun onBackground(activity: Activity) = Unit
    }

    /**
     * Set by showPickImages and read by importPickedItems. A non-null project means the picked
     * images are imported into it; null means a new project is created first.
     * ImagePickCallback.onCancelled resets it.
     */
    var pendingProjectParams: ProjectWithParams? = null
    /**
     * Holds router parameters that arrive before MainFragment reports its view ready.
     * onViewCreated replays them once and then clears them.
     */
    private var pendingRouterParams: MainFragment.RouterParams? = null

    /**
     * Stays null until the first orderMenuState emission, so showOrderMenu does nothing before
     * then.
     */
    private var orderMenuPopup: CommonPopupWindow? = null

    /**
     * The binding exposes vpBanner and rvBanner as nullable, so which adapter gets created depends
     * on the inflated layout. showBanner uses this pager adapter when it exists and falls back to
     * padBannerAdapter otherwise.
     */
    private var bannerAdapter: HomeBannerAdapter? = null

    private var padBannerAdapter: HomePadBannerAdapter? = null
    /**
     * Passed to every ImportService.importByUrl call from this fragment.
     */
    private val listener = HomeImportListener(this)
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Any state other than idle, whether dragging or settling, counts as scrolling.
            isPageScrolling = state != ViewPager2.SCROLL_STATE_IDLE
            logNoOp("aaa onPageScrollStateChanged: $isPageScrolling")

            // Layouts without the pager return here, before the fragment lookup.
            val bannerPager = binding.layoutBanner.vpBanner ?: return
            val position = bannerPager.currentItem
            // 根据当前页面索引找到对应的Fragment
            val tag = "f${bannerAdapter?.getItemId(position)}" // ViewPager2默认使用的tag模式
            val fragment = childFragmentManager.findFragmentByTag(tag)

            // The lookup gives null for a page whose fragment has not been created, and that case
            // is skipped.
            if (fragment != null && fragment is HomeBannerFragment) {
                fragment.onPagerStateChanged(isPageScrolling)
            }
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // Keeps the indicator in step with the drag offset, not only with the final page.
            binding.layoutBanner.viewIndicator?.onPageScrolled(
                position, positionOffset, positionOffsetPixels
            )
        }

        override fun onPageSelected(position: Int) {
            val bannerView = binding.layoutBanner
            // Adapter positions are huge because showBanner starts near Int.MAX_VALUE / 2, so the
            // modulo maps them back to a dot. With 4 indicators, position 1073741825 gives index
            // 1. With no indicator view, the divisor falls back to 1 and the call below is skipped
            // anyway.
            val indicatorIndex = position % (bannerView.viewIndicator?.getIndicatorSize() ?: 1)
            logNoOp("aaa onPageSelected: $position")
            bannerView.viewIndicator?.onPageSelected(indicatorIndex)

            // 根据当前页面索引找到对应的Fragment
            val tag = "f${bannerAdapter?.getItemId(position)}" // ViewPager2默认使用的tag模式
            // Same tag lookup as in onPageScrollStateChanged; the flag is set only on the banner
            // fragment now selected.
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment != null && fragment is HomeBannerFragment) {
                fragment.ignorePagerChange = true
            }
        }
    }

    /**
     * Sets up the phone banner pager when the layout has one, then always runs initPadBannerList.
     * It returns that method's RecyclerView, which is null when the layout has no rvBanner.
     */
    private fun initBannerPager(): RecyclerView? {
        binding.layoutBanner.vpBanner?.apply {
            // Keeps one neighbouring page on each side alive, in line with the existing notes
            // below.
            setOffscreenPageLimit(1)
            bannerAdapter = HomeBannerAdapter(this@HomeFragment)
            this.adapter = bannerAdapter
            registerOnPageChangeCallback(pageChangeCallback)

            // 1. 设置离屏页面限制为1
            // 2. 禁用RecyclerView的复用池和缓存
            (getChildAt(0) as? RecyclerView)?.apply {
                // 禁用复用池
                val recycledViewPool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()
                recycledViewPool.setMaxRecycledViews(0, 0)
                setRecycledViewPool(recycledViewPool)

                // 禁用缓存
                setItemViewCacheSize(0)
            }
        }
        return initPadBannerList()
    }

    /**
     * When the popup is already open, its entries are swapped in place and the method returns so
     * the menu stays visible. Otherwise a new popup replaces any previous one, and each tapped
     * index is forwarded to homeViewModel.clickOrderPopupWindowItem.
     */
    private fun initOrderMenuPopupWindow(orderMenuEntitys: List<CommonPopupWindow.CommonPopupEntity>) {
        logNoOp("initOrderMenuPopupWindow: ${orderMenuEntitys.size}")
        orderMenuPopup?.takeIf {
            it.isShowing == true
        }?.apply {
            updateDataSet(orderMenuEntitys)
            return
        }
        val orderMenu = CommonPopupWindow(requireActivity(), orderMenuEntitys.toMutableList(), { index, _ ->
            homeViewModel.clickOrderPopupWindowItem(index)
        })
        // The popup is 200dp wide with 5dp of elevation, both converted to pixels.
        orderMenu.setWidth(ConvertUtils.dp2px(200f))
        orderMenu.setElevation(ConvertUtils.dp2px(5f).toFloat())
        this.orderMenuPopup = orderMenu
    }

    /**
     * Builds the horizontal banner list used by layouts that have rvBanner instead of the pager.
     * The adapter is given childFragmentManager, so banner fragments belong to this fragment.
     */
    private fun initPadBannerList(): RecyclerView? {
        return binding.layoutBanner.rvBanner?.apply {
            val layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager
            padBannerAdapter = HomePadBannerAdapter(childFragmentManager)
            adapter = padBannerAdapter
            setHasFixedSize(true)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 滚动停止时更新可见范围
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisible = layoutManager.findFirstVisibleItemPosition()
                        val lastVisible = layoutManager.findLastVisibleItemPosition()
                        padBannerAdapter?.updateVisibleRange(firstVisible, lastVisible)
                    }
                }
            })
        }
    }

    /**
     * Wires every tab bar and empty-state control and then the banner views. onViewCreated runs it
     * before initViewPager and initCollect.
     */
    fun initActions(): FragmentHomeBinding {
        return binding.apply {
            imagePickUtil.attachFragment(this@HomeFragment)
            bigTetherBtn.setOnClickListener {
                mainViewModel.refreshTimeMillis()
            }
            // Uses throttle rather than a plain click listener, so repeated taps do not open the
            // picker several times.
            bigImportBtn.throttle {
                TrackService.trackElementClick(
                    featureModule = "import",
                    featureName = "import_icon",
                    elementType = "card",
                    elementPosition = "empty_state"
                )
                // A null project clears pendingProjectParams, so the picked images lead to a new
                // project.
                showPickImages(null)
            }
            layoutHomeTabbar.tabImage.setOnClickListener {
                // The tabs only move the pager; the pager's own callback then updates tab
                // selection and visibility.
                binding.homeViewpager.setCurrentItem(0)
            }
            layoutHomeTabbar.tabProject.setOnClickListener {
                binding.homeViewpager.setCurrentItem(1)
            }
            layoutHomeTabbar.llFilter.setOnClickListener {
                // Restores the saved filter from its JSON form, and falls back to
                // createDefaultFilter when parsing yields null.
                val filterEntity =
                    JsonUtil.helper.fromJson<ImageFilterEntity>(
                        ImageStyleCache.getImageFilterType(null),
                        ImageFilterEntity::class.java
                    ) ?: createDefaultFilter()
                ImageFilterFragment.newInstance(filterEntity, actionPosition = "home")
                    .show(childFragmentManager, ImageFilterFragment.TAG)
            }
            layoutHomeTabbar.btnSort.setOnClickListener { v ->
                showOrderMenu(v)
            }
            layoutHomeTabbar.btnCreate.setOnClickListener {
                // The new project's id goes to openProjectEditorTask on the main thread once
                // creation has finished.
                createProject {
                    launchMain({
                        openProjectEditorTask(this@HomeFragment, it)
                    })
                }
            }
            initBannerPager()
        }
    }

    private fun showOrderMenu(v: View) {
        // orderMenuPopup is created only by initOrderMenuPopupWindow, so the sort button does
        // nothing until the menu entries have arrived.
        orderMenuPopup ?: return
        // The menu drops below the button, aligned to its end edge, shifted left by dp_6 and down
        // by dp_8.
        val offset = resources.getDimensionPixelSize(com.pelvofen.pxwidget.R.dimen.dp_6)
        orderMenuPopup?.showAsDropDown(
            v,
            -offset,
            resources.getDimensionPixelSize(com.pelvofen.pxwidget.R.dimen.dp_8),
            Gravity.END
        )
    }

    /**
     * The proposed name and the entered text both go to createProjectInternal, on the main thread.
     */
    fun createProject(onFinish: (Long) -> Unit) {
        launchMain({
            // The proposed name pre-fills the dialog and is also kept as the fallback when the
            // entered text is null.
            val modifyProjectNme = ImportService.createProjectName()
            AgreementSpanHelper.Builder(requireContext())
                .setCancelable(true)
                .setTrackEvent(TrackEvent("project_create"))
                .input(
                    title = getResourceString(R.string.home_create_project),
                    null,
                    initText = modifyProjectNme,
                    negativeText = getResourceString(R.string.alert_cancel),
                    positiveText = getResourceString(R.string.alert_confirm)
                ) { text ->
                    launchMain({
                        createProjectInternal(text, modifyProjectNme, onFinish)
                    })
                }.show()
        })
    }

    /**
     * Installs the two-page adapter, keeps the tab bar in step with the selected page, and reopens
     * the page last stored in homeViewModel.spanCountPreference.
     */
    fun initViewPager(): FragmentHomeBinding {
        return binding.apply {
            homeViewpager.adapter = HomePagerAdapter(this@HomeFragment)
            homeViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    homeViewModel.spanCountPreference = position
                    updateTabbarSelection(position)
                    updateTabbarVisibility(position)
                }
            })
            // Passing false jumps to the saved page without animating.
            homeViewpager.setCurrentItem(homeViewModel.spanCountPreference, false)
        }
    }

    /**
     * The filter button also appears only on the images page, at position 0.
     */
    fun updateTabbarVisibility(position: Int) {
        binding.layoutHomeTabbar.apply {
            if (position == 0) {
                llFilter.setVisible()
            } else {
                llFilter.setGone()
            }
            // Sorting is offered only on the images page (0), and creating only on the projects
            // page (1).
            // each icon sits over its word in a column of its own, shown or hidden as one
            (btnSort.parent as View).isVisible = position == 0
            (btnCreate.parent as View).isVisible = position == 1
        }
    }

    fun updateTabbarSelection(position: Int) {
        binding.layoutHomeTabbar.apply {
            // Exactly one tab is marked selected for positions 0 and 1.
            tabImage.isSelected = position == 0
            tabProject.isSelected = position == 1
        }
    }

    /**
     * Connects each view model flow to the views through collectLatestOnStarted, then registers
     * for app foreground events. Each view creation runs this once; the listener is removed in
     * onDestroyView.
     */
    fun initCollect() {
        collectLatestOnStarted(homeViewModel.projectsFlow) { projects ->
            logNoOp("initCollect, projects: ${projects?.size}")
            // Null means the projects are not loaded yet, so the current visibility is left as it
            // is.
            if (projects == null) {
                return@collectLatestOnStarted
            }
            binding.emptyView.isVisible = projects.isEmpty()
            binding.mainContent.isVisible = projects.isNotEmpty()
            // The shared logo shows only when projects exist and this fragment is not hidden;
            // onHiddenChanged applies the same rule.
            mainViewModel.designLogoVisibleFlow.value = projects.isNotEmpty() && !isHidden
            bannerViewModel.setLoading(projects.isNotEmpty())
        }
        collectLatestOnStarted(homeViewModel.orderMenuState) {
            initOrderMenuPopupWindow(it)
        }
        // Another screen can request a pick for a given project through mainViewModel, and it
        // takes the same path as the import button.
        collectLatestOnStarted(mainViewModel.pickedProjectFlow) {
            showPickImages(it)
        }

        // Init shows nothing; only Success hands its list to showBanner.
        collectLatestOnStarted(bannerViewModel.observeState()) { state ->
            when (state) {
                BannerState.Init -> Unit
                is BannerState.Success -> showBanner(state.bannerList)
            }
        }

        collectLatestOnStarted(bannerViewModel.observeSignals()) {
            // Each signal moves the carousel one page on, unless the user is scrolling it.
            bannerSwitchNextPage()
        }

        collectLatestOnStarted(imageFilterViewModel.filters) {
            homeViewModel.selectedEntity = it
            // Counts the files that match the newly selected filter, grouped by import time. The
            // result drives the badge below.
            val value = homeViewModel.groupFiles(homeViewModel.filesFlow.value, FileSortType.IMPORT_TIME)
            logRaw("更新数据集 ${homeViewModel.filesFlow.value?.size}")
            if (it.hasAnyFilter()) {
                binding.layoutHomeTabbar.tvCount.setVisible()
                // The badge caps at two digits: 42 shows "42", while 150 shows "99+".
                binding.layoutHomeTabbar.tvCount.text = if (value <= 99) {"$value"} else "99+"
                // Any active filter tints the icon yellow and shows the count; clearing all
                // filters hides the count and tints the icon white.
                binding.layoutHomeTabbar.ivFilter.setColorFilter(
                    getResourceColor(com.pelvofen.pxwidget.R.color.color_ffdd4c),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.layoutHomeTabbar.tvCount.setGone()
                binding.layoutHomeTabbar.ivFilter.setColorFilter(
                    getResourceColor(com.pelvofen.pxwidget.R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        AppUtils.registerAppStatusChangedListener(foregroundListener)
    }

    private fun checkAndLoadData() {
        // Data loads only for a logged-in user; otherwise the view model is left untouched here.
        if (AppPrefs.isLoggedIn()) {
            homeViewModel.initAfterLogin()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The same rule as in initCollect, re-applied when the fragment is shown or hidden without
        // a new projects emission.
        mainViewModel.designLogoVisibleFlow.value = !hidden && !homeViewModel.projectsFlow.value.isNullOrEmpty()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding comes from the BindingFragment superclass, and the layout's viewModel
        // variable is bound to homeViewModel before the root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.apply {
            viewModel = homeViewModel
        }.root
    }

    override fun onResume() {
        super.onResume()
        logNoOp("HomeFragment onResume: ")
        // Reloads on every resume, so projects and files changed on other screens appear on
        // return.
        homeViewModel.getAllProjects()
        // The filter is restored inside the getAllFiles callback, so it is applied once the files
        // have loaded.
        homeViewModel.getAllFiles {
            // 初始化滤镜
            val filterEntity =
                JsonUtil.helper.fromJson<ImageFilterEntity>(
                    ImageStyleCache.getImageFilterType(null),
                    ImageFilterEntity::class.java
                ) ?: createDefaultFilter()
            imageFilterViewModel.selectFilter(filterEntity)
        }
        homeViewModel.initImageListSpanCount()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initActions creates the banner adapters that showBanner checks. Pending router
        // parameters are replayed last, once the pager and collectors exist.
        initActions()
        initViewPager()
        initCollect()
        checkAndLoadData()

        pendingRouterParams?.let {
            handleRouterParamsInternal(it.module, it.subModule, it.action, it.editRouterUri)
            pendingRouterParams = null
        }
    }

    fun showPickImages(project: ProjectEntity?, editRouterUri: Uri? = null) {
        LogUtil.debugTagged(TAG, "showPickImages: project=$project, editRouterUri=$editRouterUri")
        // A call with both arguments null clears any earlier target, so the next import creates a
        // project instead of reusing a stale one.
        pendingProjectParams = if (project != null || editRouterUri != null) {
            ProjectWithParams(project, editRouterUri)
        } else {
            null
        }
        imagePickUtil.pickImage()
    }

    /**
     * 显示待开发提示。
     */
    fun showComingSoon() {
        // Shows the message for 5000 ms at the bottom, and only while the fragment is attached to
        // an activity.
        activity?.let {
            ToastUtil.showToast(it, null, "Coming soon", ToastStyle.INFO, Gravity.BOTTOM, 5000L)
        }
    }

    /**
     * Drops the banner pager's cached views, detaches its callback and adapter, and nulls both
     * adapter fields so showBanner cannot touch them after the view is gone.
     */
    fun releaseBannerViews() {
        binding.layoutBanner.apply {
            // 清理 RecyclerView 缓存
            (vpBanner?.getChildAt(0) as? RecyclerView)?.apply {
                setItemViewCacheSize(0)
                recycledViewPool?.clear()
            }

            // 清理 ViewPager2
            vpBanner?.apply {
                unregisterOnPageChangeCallback(pageChangeCallback)
                adapter = null
            }

        }

        bannerAdapter = null
        padBannerAdapter = null
        bannerViewModel.refresh()
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while binding still refers to the live views.
        releaseBannerViews()
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(foregroundListener)
    }

    private fun showBanner(banners: List<HomeBannerModel>) {
        val bannerView = binding.layoutBanner
        // An empty list hides the whole banner area and changes nothing else.
        bannerView.root.isVisible = banners.isNotEmpty()
        if (banners.isNotEmpty()) {
            logNoOp("showBannerIfNeed: ${banners.size}")
            if (bannerAdapter != null) {
                // The pager is reset only when updateBanners returns true.
                if (bannerAdapter?.updateBanners(banners) == true) {
                    bannerView.viewIndicator?.setPageState(banners.size, 0)

                    // 设置初始位置在中间
                    val middlePosition = Int.MAX_VALUE / 2
                    // Starting in the middle leaves room to swipe either way. With 4 banners,
                    // 1073741823 - (1073741823 % 4) = 1073741820, a multiple of 4, so the first
                    // banner and indicator 0 show.
                    val startPosition = middlePosition - (middlePosition % banners.size)
                    bannerView.vpBanner?.setCurrentItem(startPosition, false)
                }

            } else {
                // Reached when the layout has no banner pager, in which case only the pad list is
                // updated.
                padBannerAdapter?.updateBanners(banners)
            }
        }
    }

    /**
     * Does nothing without a pager or while the user is swiping, and otherwise moves one position
     * forward with the default smooth scroll.
     */
    private fun bannerSwitchNextPage() {
        val bannerPager = binding.layoutBanner.vpBanner ?: return
        if (isPageScrolling) return
        logNoOp("bannerSwitchNextPage: ${bannerPager.currentItem}")
        // 切换到下一页
        bannerPager.setCurrentItem(bannerPager.currentItem + 1)
    }

    /**
     * 处理TheRouter的router参数
     * 根据subModule模块切换子界面，根据action协议跳转针对使用
     */
    fun handleRouterParams(
        module: String?,
        subModule: String?,
        actionValue: String? = null,
        editUri: Uri? = null
    ) {
        // When MainFragment's view is not ready, the call is cached and replayed by onViewCreated.
        if (isViewReady()) {
            handleRouterParamsInternal(module, subModule, actionValue, editUri)
        } else {
            // MainFragment还未准备好，缓存参数
            pendingRouterParams = MainFragment.RouterParams(module, subModule, actionValue, editUri)
        }
    }

    /**
     * 实际处理TheRouter参数
     */
    fun handleRouterParamsInternal(
        module: String?,
        subModule: String?,
        actionValue: String? = null,
        editUri: Uri? = null
    ) {
        // An edit Uri takes priority: the picker opens with it, and subModule and action are
        // ignored.
        if (editUri != null) {
            LogUtil.warnTagged(TAG, "处理TheRouter参数: 带有 edit 路由  editIntent=$editUri")
            showPickImages(null, editUri)
            return
        }
        // subModule picks the page, projectList for 1 and photoList for 0. Any other value is only
        // logged.
        when (subModule) {
            "projectList" -> {
                binding.homeViewpager.setCurrentItem(1)
            }

            "photoList" -> {
                binding.homeViewpager.setCurrentItem(0)
            }

            else -> {
                LogUtil.debugTagged(TAG, "subModule: $subModule 暂未支持")
            }

        }
        when (actionValue) {
            "createProject" -> {
                // Switches to the projects page first, then runs the create dialog. The new id is
                // emitted on an IO coroutine through emitRouterCreate.
                binding.homeViewpager.setCurrentItem(1)
                logRaw("【创建项目】 协议跳转创建")
                createProject {
                    launchIO({
                        emitRouterCreate(this@HomeFragment, it)
                    })
                }
            }

            "importPhoto" -> {
                showPickImages(null, editUri)
            }

            else -> {
                LogUtil.debugTagged(TAG, "action: $actionValue 暂未支持")
            }
        }
    }

    /**
     * 跳转到编辑页面（带参数版本）
     *
     * @param projectId 项目ID
     * @param photoId 图片ID（可选）
     * @param editRouterUri 可选：动作路由 Uri（action=edit）
     */
    fun goEditWithParams(projectId: Long, photoId: Long? = null, editRouterUri: Uri? = null) {
        LogUtil.debugTagged(
            TAG,
            "goEditWithParams: projectId=$projectId, fileId=$photoId, editRouterUri=$editRouterUri"
        )
        val routerUriStr = editRouterUri?.toString()
        if (routerUriStr.isNullOrEmpty()) {
            activity?.launchMain({
                editProjectById(projectId, photoId)
            })
        } else {
            activity?.launchMain({
                openEditorByRouter(
                    routerUriStr, projectId, photoId
                )
            })
        }
    }


    private suspend fun createProjectEntity(
        inputName: String?,
        projectName: String?,
        respond: CreateProjectResp,
        fragment: HomeFragment,
        onFinish: (Long) -> Unit
    ) {
        // The data!! calls cannot fail here: onCreateResult returns early when data is null. A
        // null inputName falls back to projectName; with neither there is nothing to create.
        val entity = ImportService.createProject(inputName ?: projectName ?: return, respond.data!!.project_id, respond.data!!.isOffLine)
        // When ImportService returns null, onFinish is never called and currentProject keeps its
        // old value.
        entity?.let {
            // currentProject is set before onFinish runs, and importPickedItems relies on that
            // order to find the new project.
            fragment.homeViewModel.currentProject = entity
            logRaw("创建项目成功")
            onFinish(entity.projectId)
        }
    }

    /**
     * A response without data is logged and the chain stops, so onFinish is not called. Otherwise
     * the entity is created on an IO coroutine.
     */
    private fun onCreateResult(fragment: HomeFragment, inputName: String?, projectName: String?, onFinish: (Long) -> Unit, resp: CreateProjectResp) {
        if (resp.data == null) {
            logFine("创建项目失败")
            return
        }
        fragment.launchIO({
            createProjectEntity(inputName, projectName, resp, fragment, onFinish)
        })
    }

    /**
     * The entered name is preferred, then the proposal; when both are null nothing is requested.
     * The response is handled in onCreateResult.
     */
    private suspend fun createProjectInternal(inputName: String?, projectName: String?, onFinish: (Long) -> Unit) {
        homeViewModel.createProject(inputName ?: projectName ?: return) { resp ->
            onCreateResult(this, inputName, projectName, onFinish, resp)
        }
    }

    private suspend fun editProjectById(projectId: Long, fileId: Long?) {
        // Loads the project from the database on the calling coroutine before the editor opens.
        val proj = DBHelper.getProjectDao().getProjectById(projectId)
        logRaw("跳编辑页  7.协议跳转")
        activity?.let { ProjectEditorNavigator.openProjectEditor(activity = it, entity = proj, fileId) }
    }

    private suspend fun openEditorByRouter(url: String, projectId: Long, fileId: Long?) {
        val proj = DBHelper.getProjectDao().getProjectById(projectId)
        logRaw("跳编辑页  13.协议跳转")
        // The project travels as JSON under "project_entity", and FILE_ID is -1 when no file id
        // was given.
        TheRouter.build(url).withString("project_entity", JsonUtil.entityToJson(proj)).withLong("FILE_ID", fileId ?: -1).navigation(this)
    }

    private suspend fun emitRouterCreate(fragment: HomeFragment, id: Long) {
        logRaw("跳编辑页  2.路由创建项目")
        // The new id is paired with null and emitted on mainViewModel's versionFlow.
        fragment.mainViewModel.versionFlow.emit(Pair(id, null))
    }

    // Imports into the pending project if there is one, otherwise creates a project first.
    private suspend fun importPickedItems(
        fragment: HomeFragment,
        itemList: List<ImagePickUtil.PickItem>,
        model: HomeViewModel
    ) {
        val entity = fragment.pendingProjectParams?.project
        if (entity != null) {
            ImportService.importByUrl(itemList, entity, fragment.listener)
            return
        }
        // The picked items are saved to EditCache as JSON before the create dialog appears.
        EditCache.setHomeImportItems(JsonUtil.listToJson(itemList))
        logRaw("【创建项目】 导入图片创建")
        fragment.createProject {
            model.launchInViewModel({
                // Reads model.currentProject, which createProjectEntity sets just before calling
                // onFinish, so the import targets the newly created project.
                ImportService.importByUrl(itemList, model.currentProject, fragment.listener)
            })
        }
    }

    /**
     * Holds the fragment so picks and cancellations can reach its view model and pending
     * parameters.
     */
    private class ImagePickCallback(private val fragment: HomeFragment) : ImagePickUtil.ImagePickListener {
        override fun onImagesPicked(itemList: List<ImagePickUtil.PickItem>) {
            logRaw("相册图片选中回调")
            val model = fragment.homeViewModel
            // The import runs in the view model's coroutine scope rather than one tied to the
            // fragment's view.
            model.launchInViewModel({
                fragment.importPickedItems(fragment, itemList, model)
            })
        }

        override fun onCancelled() {
            // Cancelling clears the target so a later pick does not reuse it.
            fragment.pendingProjectParams = null
        }
    }
}
