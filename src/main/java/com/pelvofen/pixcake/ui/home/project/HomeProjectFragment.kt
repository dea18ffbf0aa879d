/*
 * Shows the home screen's projects as a grid, plus a long-press popup menu for each project.
 * Project lists from the parent fragment's HomeViewModel are collected in initData, prefixed with
 * a HomeImageDivider header row, and pushed into the BRV grid built in initView, where a span
 * lookup makes that header fill a whole row. Tapping a cell reloads the project from the database
 * in an IO coroutine and opens the editor. Long-pressing builds a full-screen PopupWindow with a
 * blurred backdrop, a copy of the project card placed over the pressed cell, and an action list
 * whose row positions map to pick-image, rename and delete. popupWindow holds the open popup and
 * is cleared by dismissPopup, which onDestroyView also calls.
 */
package com.pelvofen.pixcake.ui.home.project

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.BarUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingFragment
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.App
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentHomeProjectBinding
import com.pelvofen.pixcake.databinding.GridItemProjectBinding
import com.pelvofen.pixcake.databinding.PopupProjectBinding
import com.pelvofen.pixcake.ext.collectLatestOnResumed
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.MainViewModel
import com.pelvofen.pixcake.ui.home.CachedSpanSizeLookup
import com.pelvofen.pixcake.ui.home.HomeViewModel
import com.pelvofen.pxwidget.R as WidgetR
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowIconBinding
import app.common.AppConfig
import app.ralvenix.ProjectEditorNavigator
import logging.logClick
import app.log.logNoOp
import db.AgreementSpanHelper
import eightbitlab.com.blurview.BlurView

class HomeProjectFragment :
    BindingFragment<FragmentHomeProjectBinding>(R.layout.fragment_home_project) {

    /**
     * Scoped to the parent fragment, so this ViewModel is shared with it and its other children;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val homeViewModel: HomeViewModel by viewModels({ requireParentFragment() })
    val projectViewModel: HomeProjectViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    // 弹出界面
    private var popupWindow: PopupWindow? = null
    /**
     * Kept so onDestroyView can call detachObserver on it and drop it together with the view.
     */
    private var spanSizeLookup: CachedSpanSizeLookup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call creates the binding, so binding.root can only be read after it.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Besides dropping the lookup, any open popup is dismissed here so it does not outlive the
        // view it was shown over.
        spanSizeLookup?.detachObserver()
        spanSizeLookup = null
        dismissPopup()
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first, because the collectors in initData assign models to the adapter
        // that initView creates.
        initView()
        initData()
    }

    private fun initData() {
        // 项目数据
        collectLatestOnStarted(homeViewModel.projectsFlow) {
            // The header is always placed first, so adapter position 0 is the header and projects
            // start at 1. A null emission still yields a list holding only the header.
            val list = mutableListOf<Any>(HomeImageDivider())
            it?.let { list.addAll(it) }
            binding.rv.models = list
        }

        //  滚动到顶部
        collectLatestOnResumed(mainViewModel.scrollToTopFlow) {
            binding.rv.smoothScrollToPosition(0)
        }
    }

    private fun initView() {
        // If the fragment is not attached, the method returns before any layout manager or adapter
        // is set.
        val context = context ?: return
        // Resolves to 6 when AppConfig.HELPER.isTablet() is true. Otherwise it is 4 when
        // AppConfig.isTablet() is false and 2 when it is true.
        val spanCount = if (AppConfig.HELPER.isTablet()) {
            6
        } else {
            if (!AppConfig.isTablet()) {
                4
            } else {
                2
            }
        }

        // grid installs a GridLayoutManager with spanCount, divider adds the decoration, and setup
        // creates the BindingAdapter that the lookup below wraps.
        binding.rv.grid(spanCount)
            .divider { setupDivider(this) }
            .setup { setupAdapter(this, it) }

        // The cast relies on grid() having just installed a GridLayoutManager.
        val layoutManager = binding.rv.layoutManager as GridLayoutManager
        binding.rv.adapter?.let { adapter ->
            // The divider row takes the full width, projects take one cell each
            val lookup = object : CachedSpanSizeLookup(adapter) {
                // Example with spanCount 4: position 0 has the header layout type and gets 4, a
                // project at position 5 gets 1, and an index outside the adapter range also falls
                // back to 1.
                override fun computeSpanSize(position: Int): Int {
                    return if (position in 0 until adapter.itemCount &&
                        adapter.getItemViewType(position) == R.layout.layout_home_image_divider
                    ) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
            spanSizeLookup = lookup
            layoutManager.spanSizeLookup = lookup
        }
    }

    private fun setupDivider(divider: DefaultDecoration) {
        // With includeVisible off, dividers are drawn only between cells and not on the outer
        // edges. setDivider's second argument marks the width 11 as dp.
        divider.includeVisible = false
        divider.orientation = DividerOrientation.GRID
        divider.setDivider(11, true)
        divider.setColor(Color.BLACK)
    }

    private fun setupAdapter(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<ProjectEntity>(R.layout.grid_item_project)
        setup.addType<HomeImageDivider>(R.layout.layout_home_image_divider)
        // Tap opens the editor, long-press opens the popup, and onBind fills the project cells.
        setup.onClick(R.id.cl_item) { onProjectClick(this, it) }
        setup.onLongClick(R.id.cl_item, block = this::onProjectLongClick)
        setup.onBind(this::onBindProject)
    }

    /**
     * The holder's model is a snapshot from the list, so the row is fetched again by projectId on
     * IO and the editor receives it as stored. If the fragment has lost its activity by then,
     * nothing opens.
     */
    private fun onProjectClick(holder: BindingViewHolder, index: Int) {
        val project = holder.getModel<ProjectEntity>()
        launchIO {
            val entity = DBHelper.getProjectDao()
                .getProjectById(project.projectId)

            logClick("跳编辑页  9.点击项目")
            activity?.let {
                ProjectEditorNavigator.openProjectEditor(it, entity)
            }
        }
    }

    private fun onProjectLongClick(holder: BindingViewHolder, index: Int) {
        // The second argument is used as a view id here, so findView returns the long-pressed
        // cl_item view that anchors and sizes the popup.
        val view = holder.findView<View>(index)
        showPopup(holder.getModel<ProjectEntity>(), view)
    }

    private fun onBindProject(holder: BindingViewHolder) {
        // onBind runs for both row types; only project cells are filled, and the header row binds
        // nothing.
        if (holder.itemViewType == R.layout.grid_item_project) {
            val project = holder.getModel<ProjectEntity>()
            val binding = holder.getBinding<GridItemProjectBinding>()
            binding.tvQuantity.text = "${project.count}"
            binding.tvFilename.text = project.name

            // Null covers count as empty, so the collage is hidden and the ivDefault placeholder
            // is shown instead.
            val images = project.covers ?: emptyList()
            binding.iv.setImages(images)

            binding.iv.isVisible = images.isNotEmpty()
            binding.ivDefault.isVisible = images.isEmpty()
        }
    }

    private fun setupPopupBottomRv(
        project: ProjectEntity,
        setup: BindingAdapter,
        recyclerView: RecyclerView
    ) {
        // Example with four menu rows: row 0 gets the first-item background, row 3 the last-item
        // one, and rows 1 and 2 the middle one. getBindingOrNull lets rows without the icon layout
        // skip this.
        setup.onBind {
            val position = layoutPosition
            val resId = when (position) {
                0 -> WidgetR.drawable.bg_common_pop_item_pressed_first
                setup.modelCount - 1 -> WidgetR.drawable.bg_common_pop_item_pressed_last
                else -> WidgetR.drawable.bg_common_pop_item_pressed
            }
            getBindingOrNull<ItemCommonPopupWindowIconBinding>()?.container?.setBackgroundResource(
                resId
            )
        }

        // Actions are tied to row positions in projectMenuState, so reordering that list changes
        // which action fires. Any other position only dismisses.
        setup.onFastClick(WidgetR.id.cl_icon) {
            when (layoutPosition) {
                0 -> mainViewModel.startPickImage(project)
                1 -> showRenameDialog(project)
                3 -> showDeleteDialog(project)
            }
            // Runs after every click whatever the position, so the popup never stays open once an
            // action has started.
            dismissPopup()
        }

        setup.addType<CommonPopupWindow.CommonPopupIconEntity>(WidgetR.layout.item_common_popup_window_icon)
        setup.addType<CommonPopupWindow.CommonPopupEntityDivider>(WidgetR.layout.item_common_popup_window_divider)
    }

    fun bindPopupText(binding: PopupProjectBinding, entity: ProjectEntity) {
        binding.layoutProjectInfo.tvFilename.text = entity.name
        binding.layoutProjectInfo.tvQuantity.text = "${entity.count}"
    }

    fun showDeleteDialog(entity: ProjectEntity) {
        // The builder is set to destroy the dialog on dismiss. The confirm callback receives the
        // dialog itself as this.
        AgreementSpanHelper.Builder(requireActivity()).destroyOnDismiss(true)
            .asConfirm(
                title = StringUtils.getString(R.string.delete_project_title_format, entity.name),
                content = StringUtils.getString(R.string.delete_project_tips),
                cancelText = StringUtils.getString(R.string.alert_cancel),
                confirmText = StringUtils.getString(R.string.alert_confirm_delete),
                onConfirm = { onConfirmDelete(entity, this) },
                confirmTextColor = R.color.color_f53f3f
            )
            .show()
    }

    private fun onConfirmDelete(
        entity: ProjectEntity,
        view: ConfirmPopupView,
    ) {
        // A non-null argument to onComplete is shown as a toast. A null argument instead calls the
        // parent fragment's onResume directly.
        projectViewModel.deleteProject(
            projectId = entity.projectId,
            onComplete = {
                if (it != null) {
                    ToastUtils.showShort(it)
                } else {
                    parentFragment?.onResume()
                }
            }
        )
    }

    /**
     * Can be called when no popup is open. Clearing the field lets showPopup assign a new window.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun showPopup(entity: ProjectEntity, view: View) {
        // The anchor's size and on-screen position are read before inflation and later handed to
        // layoutPopupImage to centre the card over the cell.
        val popupViewWidth = view.width
        val popupViewHeight = view.height

        var posXY = intArrayOf(0, 0)
        view.getLocationOnScreen(posXY)
        val posX = posXY[0]
        val posY = posXY[1]

        val binding = PopupProjectBinding.inflate(LayoutInflater.from(requireActivity()))

        // 图片
        if (entity.covers.isNullOrEmpty()) {
            binding.layoutProjectInfo.iv.setGone()
            binding.layoutProjectInfo.ivDefault.setVisible()
        } else {
            binding.layoutProjectInfo.iv.setVisible()
            binding.layoutProjectInfo.ivDefault.setGone()
            entity.covers?.let {
                binding.layoutProjectInfo.iv.setImages(it)
            }
        }

        // -1 is MATCH_PARENT for both sizes, and focusable is true. The window covers the whole
        // screen, so the root click listener below dismisses on any tap that reaches it.
        popupWindow = PopupWindow(binding.root, -1, -1, true)

        val topInset = BarUtils.getStatusBarHeight()
        val bottomInset = BarUtils.getNavBarHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()

        // 动态调整popup_image
        val llPopupImage = binding.llPopupImage
        // Posted so that llPopupImage has been measured and its width and height are real when the
        // margins are computed.
        llPopupImage.post {
            layoutPopupImage(
                llPopupImage, posX,
                popupViewWidth, screenWidth,
                posY, topInset,
                popupViewHeight, screenHeight,
                bottomInset
            )
        }

        bindPopupText(binding, entity)

        applyBlur(binding.blurView)

        binding.root.setOnClickListener {
            dismissPopup()
        }

        // Example with screenHeight 2400: an anchor at posY 800 is in the top half, so showBottom
        // is true and the XML layout is kept; at posY 1600 the list and card are rearranged.
        val showBottom = posY < screenHeight / 2
        applyPopupConstraints(binding, showBottom) // 约束处理

        // 弹出菜单
        setupDeleteList(binding, entity)

        // Because the window fills the screen, it is shown at 0,0 with NO_GRAVITY, and the anchor
        // view only supplies the window to attach to.
        popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    fun applyPopupConstraints(binding: PopupProjectBinding, showBottom: Boolean) {
        // The showBottom branch is empty: the XML constraints already give the wanted order.
        if (showBottom) {
            // llPopupImage已经和parent相对位置约束了，不需要处理
        } else {
            // llPopupImage 的位置固定不动，因此rvDeleteBottom和layoutProjectInfo的位置要发生变化
            val layoutPopup = binding.llPopupImage
            val cs = ConstraintSet()
            cs.clone(layoutPopup)
            // layoutProjectInfo在rvDeleteBottom的下方
            cs.clear(binding.rvDeleteBottom.id, ConstraintSet.TOP)
            cs.clear(binding.rvDeleteBottom.id, ConstraintSet.BOTTOM)
            cs.connect(
                binding.rvDeleteBottom.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            cs.connect(
                binding.layoutProjectInfo.root.id,
                ConstraintSet.TOP,
                binding.rvDeleteBottom.id,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(WidgetR.dimen.dp_8)
            )
            cs.connect(
                binding.layoutProjectInfo.root.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            cs.applyTo(layoutPopup)
        }
    }

    fun applyBlur(blurView: BlurView) {
        // The blur samples the activity's content view and keeps updating while the popup is
        // visible.
        val rootView =
            requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        val radius = 12f
        blurView.setupWith(rootView)
            .setBlurRadius(radius)
            .setBlurAutoUpdate(true)
    }

    fun setupDeleteList(binding: PopupProjectBinding, entity: ProjectEntity) {
        // Models are read from projectMenuState.value once, when the popup is built, so later
        // changes to that state do not reach an open popup.
        binding.rvDeleteBottom.linear()
            .divider(WidgetR.drawable.ic_common_popup_divider)
            .setup { setupPopupBottomRv(entity, this, it) }
            .models = homeViewModel.projectMenuState.value
    }

    fun showRenameDialog(entity: ProjectEntity) {
        AgreementSpanHelper.Builder(requireContext()).destroyOnDismiss(true)
            .asInputConfirm(
                title = getResourceString(R.string.home_change_project_name),
                desc = "",
                projectName = entity.name,
                inputHint = requireActivity().getString(R.string.hint_input_project_name),
                leftText = getResourceString(R.string.alert_cancel),
                rightText = getResourceString(R.string.alert_confirm),
                onRightCallback = { onRenameConfirm(entity, it) }
            )
            .show()
    }

    /**
     * An unchanged name is only logged. Otherwise newName, which may be null, is passed on as
     * inputName. A non-null onComplete result is shown as a toast, and null reloads the list
     * through getAllProjects.
     */
    private fun onRenameConfirm(entity: ProjectEntity, newName: String?) {
        if (entity.name == newName) {
            logNoOp("项目名没变化，不更新")
        } else {
            projectViewModel.renameProject(
                projectId = entity.projectId,
                oldName = entity.name,
                inputName = newName,
                onComplete = {
                    if (it != null) {
                        ToastUtils.showShort(it)
                    } else {
                        homeViewModel.getAllProjects()
                    }
                }
            )
        }
    }

    /**
     * Model for the full-width header row. Its height is dp_48, resolved through App.instance each
     * time an instance is created.
     */
    data class HomeImageDivider(val height: Int = App.instance
        .resources.getDimensionPixelSize(WidgetR.dimen.dp_48))

    companion object {
        private fun layoutPopupImage(
            llPopupImage: ConstraintLayout,
            posX: Int,
            popupViewWidth: Int,
            screenWidth: Int,
            posY: Int,
            topInset: Int,
            popupViewHeight: Int,
            screenHeight: Int,
            bottomInset: Int
        ) {
            val popupWidth = llPopupImage.width
            val popupHeight = llPopupImage.height

            val padding = ConvertUtils.dp2px(16f)

            // The card is centred horizontally over the anchor but kept at least padding from the
            // left. Example: posX 100, popupWidth 600, popupViewWidth 300 gives 100 - 150 = -50,
            // so leftMargin becomes padding.
            var leftMargin = Math.max(padding, posX - ((popupWidth - popupViewWidth) / 2))
            // 超屏幕限制
            if (posX + popupWidth > screenWidth) {
                leftMargin = screenWidth - popupWidth - padding
            }
            // The card is centred vertically over the anchor, minus the status bar height, and
            // clamped at 0. Example: posY 2000, topInset 100, popupHeight 800, popupViewHeight 400
            // gives 1700.
            var topMargin = Math.max(
                0, posY - topInset - ((popupHeight - popupViewHeight) / 2)
            )

            // Continuing the example with screenHeight 2400 and bottomInset 120: 1700 + 800
            // exceeds 2280, so topMargin becomes 2400 - 800 - 120 = 1480.
            if (topMargin + popupHeight > screenHeight - bottomInset) {
                topMargin = screenHeight - popupHeight - bottomInset
            }

            // The cast expects llPopupImage's parent to be a FrameLayout. Assigning the params
            // back makes the new margins take effect in layout.
            val layoutParam = llPopupImage.layoutParams as FrameLayout.LayoutParams
            layoutParam.leftMargin = leftMargin
            layoutParam.topMargin = topMargin

            llPopupImage.layoutParams = layoutParam
        }
    }
}
