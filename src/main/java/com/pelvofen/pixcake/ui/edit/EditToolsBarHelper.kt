/*
 * Connects the edit screen's bottom tool bar to shared view-model state. As a lifecycle observer,
 * onCreate first sets the default clothes group, then attaches the clothes and mark button
 * handlers, then subscribes to flows. AppConfig.HELPER.isCacheEnabled picks one of two modes. When
 * it is true, the star rating of the selected image is kept in sync and user changes are tracked
 * and uploaded. When it is false, tab changes toggle tool items and the palette and animate the
 * image bar and bottom menu. The clothes group popup writes the chosen group back into the effect
 * view model, and a network watcher creates offline projects once connectivity returns.
 */
package com.pelvofen.pixcake.ui.edit

import com.blankj.utilcode.util.ConvertUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import effect.tab.isCompatibleTab
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ProjectApiService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.collectFlowNoLife
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchScoped
import com.pelvofen.framework.ext.setGone
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.fragment.mark.MarkFragment
import com.pelvofen.pixcake.ui.edit.fragment.mark.StarRatingLayout
import com.pelvofen.pixcake.ui.edit.model.EffectGroup
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntity
import app.log.logNoOp
import app.log.logRaw
import app.media.NetworkMonitor
import app.media.isNetworkAvailable
import effect.ext.ratingValue
import app.common.AppConfig

/**
 * Does nothing until it is registered as a lifecycle observer, because all wiring happens in
 * onCreate; it assumes the binding is already inflated. Mutable state shared across callbacks:
 * currentGroup, popupWindow and settingRating.
 */
class EditToolsBarHelper(
    private val editActivity: EditActivity,
    private val binding: ActivityEditBinding
) : DefaultLifecycleObserver {

    /**
     * 配置工具项的显示/隐藏
     */
    data class ToolItemVisibilityConfig(
        val showColorRealtime: Boolean = false,
        val showSelectiveAdjustment: Boolean = false,
        val showPortraitType: Boolean = false,
        val showClothes: Boolean = false,
        val showMark: Boolean = false,
        val showPaste: Boolean = true
    )

    /**
     * The three view models are resolved lazily from the activity's ViewModelProvider, so they are
     * the same instances the activity and its fragments use. The first access happens in onCreate.
     */
    private val editViewModel: EditViewModel by lazy { ViewModelProvider(editActivity).get(EditViewModel::class.java) }
    private val imageViewModel: EditImageViewModel by lazy { ViewModelProvider(editActivity).get(EditImageViewModel::class.java) }
    private val navigationViewModel: NavigationViewModel by lazy { ViewModelProvider(editActivity).get(NavigationViewModel::class.java) }

    // 当前选中的人物类型
    private var currentGroup = EffectGroup.CLOTHES_COMBINE

    // 初始分组对应的效果标记类型
    val flagType: EffectFlagType = EffectViewUtils.toEffectFlagType(currentGroup)

    /**
     * Created on the first rating upload, not at construction.
     */
    private val projectApiService: ProjectApiService by lazy { PXApi.create(ProjectApiService::class.java) }

    // 弹出窗口
    private var popupWindow: CommonPopupWindow? = null
    /**
     * True only while the rating bar is set programmatically. If setRating notifies the change
     * listener, onRatingChanged then returns early instead of tracking and uploading the value it
     * was just given.
     */
    private var settingRating = false

    /**
     * The group field is set before the subscriptions so that the first emissions already see
     * CLOTHES_COMBINE.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // 设置默认分组
        editViewModel.effectViewModel.groupField.set(EffectGroup.CLOTHES_COMBINE)

        // 设置事件监听器
        setupEventListeners()

        // 设置数据订阅
        setupDataSubscriptions()
    }

    /**
     * Uses function references, so each click goes straight to a handler whose View argument is
     * unused.
     */
    private fun setupEventListeners() {
        // 衣物分组按钮：显示弹窗
        binding.toolBinding.includeEffectTool.llClothes.setOnClickListener(::onGroupButtonClick)

        // 标记分组按钮：跳转到标记Fragment
        binding.toolBinding.includeBasicTool.llMark.setOnClickListener(::onMarkButtonClick)
    }

    /**
     * The two isCacheEnabled blocks are mutually exclusive: rating sync when it is true,
     * tab-driven layout when it is false. The network watcher at the end is registered in both
     * cases.
     */
    private fun setupDataSubscriptions() {
        // 监听编辑流
        editActivity.collectFlow(editViewModel.shareViewModel.editFlow()) {
            // Every edit emission re-applies the clothes flag. applyClothesEffect returns
            // immediately unless the clothes tab and the combine group are both active.
            applyClothesEffect(currentGroup)
        }

        if (AppConfig.HELPER.isCacheEnabled) {
            // 监听选中项变化（用于更新星级评分）
            editActivity.collectFlow(imageViewModel.selectItemSharedFlow) { item ->
                // 同步当前选中图片的星级
                settingRating = true
                // starRating is nullable, so when that view is absent from the inflated layout
                // nothing is set. The guard is cleared right after either way.
                binding.starRating?.setRating(item.fileEntity.ratingValue)
                settingRating = false
            }

            binding.starRating?.setOnRatingChangeListener(object : StarRatingLayout.OnRatingChangeListener {
                override fun onRatingChanged(rating: Int) {
                    if (settingRating) return
                    // A null tab state falls into the else branch, so it is reported as "refine".
                    val tab = navigationViewModel.tabStateFlow.value?.first
                    val trackType = when (tab) {
                        EffectTab.TETHERED_CAMERA -> "tether"
                        else -> "refine"
                    }
                    // project_id is put before putAll, so a key of the same name in fileParams()
                    // would overwrite it. action_parameter0 carries the raw rating, for example 4
                    // for four stars.
                    val params = mutableMapOf<String, Any?>().apply {
                        put("project_id", editViewModel.projectEntity.projectId)
                        putAll(editViewModel.fileParams())
                        put("action_detail", trackType)
                        put("action_parameter0", rating)
                    }
                    // The track event is sent before the upload and does not depend on whether the
                    // upload succeeds.
                    TrackService.track("mark", params = params)
                    // 打星
                    editActivity.launchScoped({
                        // The upload runs in a coroutine from launchScoped. Failures are only
                        // logged inside ratingChanged, so the bar keeps the user's value even if
                        // the server rejects it.
                        ratingChanged(rating)
                    })
                }
            })
        }

        if (!AppConfig.HELPER.isCacheEnabled) {
            // 监听 tabStateFlow，统一处理工具栏中各个功能项的显示/隐藏
            editActivity.collectFlowNoLife(navigationViewModel.tabStateFlow) { pair ->
                logNoOp("当前显示tab $pair")
                // Read again on every emission. The paste button below needs both this flag and
                // the tab's showPaste.
                val hasMultiple = imageViewModel.hasMultipleItems
                val tabState = pair?.first

                // ✅ 根据当前 tab 更新调色板面板可见性
                if (pair != null && tabState != null) {
                    // 预设页显示调色板
                    val isColorMatchDetail = tabState == EffectTab.PRESET
                    // The palette is shown only on the PRESET tab and hidden on every other
                    // non-null tab.
                    editViewModel.setPaletteVisible(isColorMatchDetail)
                    // ✅ 根据不同的 tab 显示/隐藏对应的功能项
                    val visibilityConfig = getToolItemVisibility(tabState)

                    EffectViewUtils.setVisible(binding.toolBinding.includeEffectTool.btnColorRealtime, visibilityConfig.showColorRealtime)
                    EffectViewUtils.setVisible(binding.toolBinding.includeEffectTool.btnSelectiveAdjustment, visibilityConfig.showSelectiveAdjustment)
                    EffectViewUtils.setVisible(binding.toolBinding.includeEffectTool.btnPortraitType, visibilityConfig.showPortraitType)
                    EffectViewUtils.setVisible(binding.toolBinding.includeEffectTool.llClothes, visibilityConfig.showClothes)
                    EffectViewUtils.setVisible(binding.toolBinding.includeBasicTool.llMark, visibilityConfig.showMark)
                    // Example: on TETHERED_CAMERA, showPaste is false, so paste stays hidden even
                    // with several items. On PALETTE with several items it is shown, because
                    // showPaste defaults to true.
                    EffectViewUtils.setVisible(binding.toolBinding.includeBasicTool.btnPaste, visibilityConfig.showPaste && hasMultiple)

                    // 处理面板高度
                    if (tabState.isCompatibleTab()) {
                        val panelHeight = editActivity.panelHelper.getPanelHeight()
                        if (pair.second) {
                            // 回退时才更新 toolsbar 高度
                            logRaw("回退弹窗 跳转toolsbar高度")
                            editViewModel.setToolbarHeight(panelHeight.toInt())
                        }
                    } else {
                        // Every tab that is not compatible re-initialises the panel helper before
                        // the image bar is laid out.
                        editActivity.panelHelper.onInit()
                        if (tabState == EffectTab.MARK) {
                            logRaw("向上显示mark fragment")
                            // MARK raises the image bar by animating its bottom margin from 0 to
                            // 72dp over 180 ms with acceleration. The params object is mutated and
                            // then reassigned on each frame so that the new margin is laid out.
                            val animator = ValueAnimator.ofInt(
                                0,
                                72.dpToPxInt()
                            )
                            val layoutParams =
                                binding.imageBarLayout.layoutParams as ViewGroup.MarginLayoutParams
                            // All three margin and slide animations in this collector use 180 ms.
                            animator.duration = 180
                            animator.interpolator = AccelerateInterpolator()
                            animator.addUpdateListener { animation ->
                                layoutParams.bottomMargin = animation.animatedValue as Int
                                binding.imageBarLayout.layoutParams = layoutParams
                            }
                            animator.start()

                        } else {
                            // For other tabs the margin snaps to 0 without animation, undoing any
                            // MARK offset.
                            logRaw("向上显示其他 fragment")
                            val layoutParams =
                                binding.imageBarLayout.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = 0
                            binding.imageBarLayout.layoutParams = layoutParams
                            // 非预设页时，向下移出底部菜单
                            if (tabState != EffectTab.PRESET) {
                                // Slides the bottom menu down by its measured height and then
                                // makes it INVISIBLE. If the menu has not been measured yet, the
                                // animation runs from 0 to 0 and only hides it.
                                ValueAnimator.ofFloat(0f, binding.groupBottomMenu.measuredHeight.toFloat()).apply {
                                    duration = 180
                                    interpolator = AccelerateInterpolator()
                                    addUpdateListener { animation ->
                                        binding.groupBottomMenu.translationY = animation.animatedValue as Float
                                    }
                                    addListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            // As the bottom panel's show does; its hide shows it again.
                                            binding.groupBottomMenu.visibility = View.INVISIBLE
                                        }
                                    })
                                    start()
                                }
                            } else {
                                // Back on the preset panel (e.g. from the history panel, which
                                // raised it): the tool bar lies at the bottom again, off the strip.
                                editViewModel.resetPanelHeight()
                            }

                        }

                    }

                } else {
                    // tab 为 null，隐藏调色板及部分功能项
                    editViewModel.setPaletteVisible(false)
                    // A null tab hides colour realtime, clothes and mark. Paste then depends only
                    // on whether there are multiple items.
                    binding.toolBinding.includeEffectTool.btnColorRealtime.setGone()
                    binding.toolBinding.includeEffectTool.llClothes.setGone()
                    binding.toolBinding.includeBasicTool.llMark.setGone()
                    EffectViewUtils.setVisible(binding.toolBinding.includeBasicTool.btnPaste, hasMultiple)

                    // The emitted pair is null here, so the view model's currentTab decides
                    // whether the mark fragment is what is closing.
                    if( navigationViewModel.currentTab == EffectTab.MARK ){
                        logRaw("关闭mark fragment")
                        val layoutParams =
                            binding.imageBarLayout.layoutParams as ViewGroup.MarginLayoutParams
                        // The margin animates from wherever it currently is, usually 72dp after
                        // MARK, back to 0 with deceleration.
                        val animator = ValueAnimator.ofInt(
                            layoutParams.bottomMargin,
                            0
                        )

                        animator.duration = 180
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener { animation ->
                            layoutParams.bottomMargin = animation.animatedValue as Int
                            binding.imageBarLayout.layoutParams = layoutParams
                        }
                        animator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Alpha is restored to 1 only once the slide has finished.
                                binding.imageBarLayout.alpha = 1f
                            }
                        })
                        animator.start()

                    } else {
                        // For other fragments the margin is zeroed at once, the panel is
                        // re-initialised and its height reset.
                        logRaw("关闭其他 fragment")
                        val layoutParams =
                            binding.imageBarLayout.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.bottomMargin = 0
                        binding.imageBarLayout.layoutParams = layoutParams
                        editActivity.panelHelper.onInit()
                        // 重置面板高度
                        editViewModel.resetPanelHeight()
                    }
                }
            }
            // Progress values write the image bar's bottom margin directly. This can overwrite a
            // margin set by the tab animations above; whichever writes last wins.
            editViewModel.progressValueLive.observe(editActivity) { margin ->
                updateBottomMargin(margin)
            }
        }
        // 监听网络恢复
        editActivity.collectFlow(NetworkMonitor.state) { state ->
            logRaw("【创建项目】 网络可用 ${state.isNetworkAvailable()}  项目离线创建 ${editViewModel.projectEntity.isOfflineCreate}")

            // isOfflineCreate is a nullable Boolean, so null counts as not offline. Every emission
            // that reports the network available while the flag is true launches a project
            // creation.
            if (state.isNetworkAvailable() && editViewModel.projectEntity.isOfflineCreate == true) {
                // 网络恢复后创建离线项目
                editActivity.launchScoped({
                    createProject()
                })
            }
        }

    }

    /**
     * 根据 tab 获取工具项的显示/隐藏配置
     */
    fun getToolItemVisibility(tab: EffectTab?): ToolItemVisibilityConfig {
        // Defaults show only paste; each branch switches on what its tab needs. Example: PALETTE
        // gives colour realtime, selective adjustment and paste. LIQUIFY and INPAINTING hide
        // everything, paste included. A null tab reaches the else branch and gets the defaults.
        return when (tab) {
            EffectTab.PALETTE -> ToolItemVisibilityConfig(
                showColorRealtime = true,
                showSelectiveAdjustment = true
            )
            EffectTab.COLOR_MATCH_DETAIL -> ToolItemVisibilityConfig(
                showColorRealtime = true
            )
            EffectTab.PORTRAIT -> ToolItemVisibilityConfig(
                showPortraitType = true
            )
            EffectTab.CLOTHES -> ToolItemVisibilityConfig(
                showClothes = true
            )
            EffectTab.TETHERED_CAMERA -> ToolItemVisibilityConfig(
                showMark = true,
                showPaste = false
            )
            EffectTab.LIQUIFY,
            EffectTab.INPAINTING -> ToolItemVisibilityConfig(
                showPaste = false
            )
            else -> ToolItemVisibilityConfig()
        }
    }

    /**
     * Works from the top entry of the activity's fragment stack rather than the navigation flow.
     * When the top entry has no tab, only the panel height is reset.
     */
    fun updateToolsBar() {
        if (editActivity.fragmentStackManager.peekTop()?.tab != null)  {
            val tab = editActivity.fragmentStackManager.peekTop()?.tab
            logNoOp("当前显示的tab $tab")
            // Only PRESET and MARK are handled; any other tab on top leaves the tool bar
            // unchanged.
            if( tab == EffectTab.PRESET ) {
                editViewModel.setPaletteVisible(true)
            } else if( tab == EffectTab.MARK) {
                // 上移图片栏
                val animator = ValueAnimator.ofFloat(
                    0f,
                    -((if( binding.groupBottomMenu.translationY == binding.groupBottomMenu.measuredHeight.toFloat() ){
                        // If the bottom menu is fully slid away (translationY equals its measured
                        // height, for example 200 px), the image bar moves up by 72dp plus those
                        // 200 px. Otherwise it moves up by 72dp only.
                        72.dpToPxFloat() + binding.groupBottomMenu.translationY

                    } else {
                        72.dpToPxFloat()
                    })
                )
                )
                // Unlike the collector, this moves the image bar with translationY, not its bottom
                // margin, over the same 180 ms.
                animator.duration = 180
                animator.interpolator = AccelerateInterpolator()
                animator.addUpdateListener { animation ->
                    binding.imageBarLayout.translationY = animation.animatedValue as Float

                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Resets the offset to 0 when the animation starts, so a leftover
                        // translation from an earlier run does not make the bar jump.
                        binding.imageBarLayout.translationY = 0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator.start()
            }
        } else {
            // 重置面板高度
            editViewModel.resetPanelHeight()

        }
    }

    /**
     * 衣物分组按钮点击事件：显示分组选择弹窗
     */
    private fun onGroupButtonClick(view: View) {
        // The clicked view is ignored; the popup always anchors to the clothes button.
        showGroupPopup()
    }

    /**
     * 标记分组按钮点击事件：跳转到标记Fragment
     */
    private fun onMarkButtonClick(view: View) {
        // Opening the mark fragment from the tethered camera tab tags its tracking as "tether";
        // any other tab, including none, tags it as "refine".
        val isBack = navigationViewModel.tabStateFlow.value?.first == EffectTab.TETHERED_CAMERA
        val trackType = when {
            isBack -> "tether"
            else -> "refine"
        }
        val fragment = MarkFragment.create(trackType)
        // 跳转到标记fragment
        navigationViewModel.showFragment(fragment, EffectTab.MARK)

        // The fragment is shown first, and only then is the tab state switched to MARK. The tab
        // collector reacts to that switch by raising the image bar.
        navigationViewModel.showTab(EffectTab.MARK)
    }

    /**
     * 衣物分组选择弹窗：通过弹出窗口选择分组
     */
    fun showGroupPopup() {
        // 定义分组配置列表
        val groupConfigs = listOf(
            EffectGroup.CLOTHES_COMBINE to getResourceString(R.string.home_panel_person_all),
            EffectGroup.CLOTHES_MALE to getResourceString(R.string.home_panel_male),
            EffectGroup.CLOTHES_FEMALE to getResourceString(R.string.home_panel_female),
            EffectGroup.CLOTHES_CHILDREN to getResourceString(R.string.home_panel_children),
            EffectGroup.CLOTHES_OLD_MALE to getResourceString(R.string.home_panel_old_male),
            EffectGroup.CLOTHES_OLD_FEMALE to getResourceString(R.string.home_panel_old_female)
        )

        // 构建弹窗条目列表
        val items = groupConfigs.map { pair ->
            CommonPopupEntity(
                pair.second,
                pair.first == currentGroup,
                pair
            )
        }

        // A new popup is built on every call, and the field is simply reassigned. Each entry is
        // checked when its group equals currentGroup and carries the (group, label) pair as
        // originData, which the click handler reads back. The yOffset places the popup above the
        // button. Example: button height 40 px, content height 300 px, 8dp = 24 px gives -364, so
        // the popup's bottom sits 8dp above the button's top.
        popupWindow = CommonPopupWindow(
            editActivity,
            items.toMutableList(),
            ::onGroupPopupItemClick,
            true
        )

        // 获取View组件
        val targetView = binding.toolBinding.includeEffectTool.llClothes

        // 使用 apply 块封装 PopupWindow 的配置和显示
        popupWindow?.apply {
            // 设置尺寸
            width = ConvertUtils.dp2px(108f)

            // 计算Y偏移量（弹窗显示在目标View上方）
            val yOffset = targetView.height + getContentMeasuredHeight() + ConvertUtils.dp2px(8f)

            // 设置样式
            elevation = ConvertUtils.dp2px(5f).toFloat()
            // Closing the popup by any means turns the arrow back down. The upward flip is posted
            // to the next frame, after showAsDropDown.
            setOnDismissListener {
                // 弹窗关闭时恢复箭头向下旋转
                resetArrowRotation()
            }
            // 设置显示位置
            showAsDropDown(targetView, 0, -yOffset, Gravity.START)

            // 在下一帧开始箭头旋转动画
            targetView.post {
                // 弹窗显示后开始箭头向上旋转动画
                flipArrowRotation()
            }
        }
    }


    /**
     * position is unused; only the entity's originData pair matters.
     */
    private fun onGroupPopupItemClick(position: Int, item: CommonPopupEntity?) {
        logRaw("点击item $item")
        // 只处理选中的条目
        if (item?.isChecked != true) {
            // Entities whose isChecked is false or null are ignored, and in that case the popup
            // stays open.
            return
        }

        // 解析选中的分组信息
        val selectedItem = (item.originData ?: return) as Pair<*, *>

        // 查找匹配的分组
        val groups = editViewModel.effectViewModel.currentTabModel?.groups
        // The pair's first value is matched against the current tab model's groups. If there is no
        // model or no match, nothing is updated, but the popup is still dismissed below.
        val updatedGroup = groups?.firstOrNull { it.group == selectedItem.first }

        // 更新UI
        updatedGroup?.let { group ->
            logRaw("更新衣物美化人物类型  ${group.group.name}")
            // Order matters here: the model's selection changes first, then the current panel is
            // shown again, then currentGroup is updated. applyClothesEffect reads currentGroup, so
            // it has to be updated before that call.
            editViewModel.effectViewModel.currentTabModel?.selectGroup(group.group)

            editActivity.panelHelper.show(editActivity.panelHelper.currentPanel)

            currentGroup = group.group

            // Only the combine group triggers the flag effect here, which is the same condition
            // applyClothesEffect checks itself.
            if (group.group == EffectGroup.CLOTHES_COMBINE) {
                applyClothesEffect(currentGroup)
            }

            // 更新ViewModel
            editViewModel.effectViewModel.groupField.set(group.group)
        }

        // 清理资源并隐藏弹窗
        popupWindow?.dismiss()
        // The reference is cleared so that the next showGroupPopup call starts fresh.
        popupWindow = null
    }

    /**
     * 重置衣物按钮箭头旋转
     */
    private fun resetArrowRotation() {
        // Rotates the arrow back to 0° over 200 ms. It pairs with flipArrowRotation, which turns
        // it to 180°.
        binding.toolBinding.includeEffectTool.ivClothesArrow.animate()
            ?.rotation(0f)
            ?.setDuration(200)
            ?.start()
    }

    /**
     * 翻转衣物按钮箭头旋转
     */
    private fun flipArrowRotation() {
        binding.toolBinding.includeEffectTool.ivClothesArrow.animate()
            ?.rotation(180f)
            ?.setDuration(200)
            ?.start()
    }


    /**
     * 应用衣物效果（仅在衣物 tab 且当前为全部人物分组时生效）
     */
    fun applyClothesEffect(groupType: EffectGroup) {
        // Both guards must pass. Example: on the CLOTHES tab with currentGroup CLOTHES_MALE the
        // call returns without applying anything. Note that the guard checks currentGroup, while
        // the flag below is derived from the groupType argument.
        if (editViewModel.effectViewModel.tabField.get() != EffectTab.CLOTHES) return
        if (currentGroup != EffectGroup.CLOTHES_COMBINE) return

        val flagType = EffectViewUtils.toEffectFlagType(groupType)
        // The clothes adjustment category gets the group's flag. The completion callback's two
        // arguments are ignored.
        EffectEngine.applyCategoryFlag(
            flagType,
            EffectCategory.clothesAdjustment
        ) { _, _ ->
            // 回调无需处理
        }
    }

    /**
     * 进度值变化回调：更新图片栏的底部边距
     */
    private fun updateBottomMargin(value: Int) {
        // Called with each progressValueLive value, using the same mutate-then-reassign pattern as
        // the margin animations.
        val layoutParams = binding.imageBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = value
        binding.imageBarLayout.layoutParams = layoutParams
    }


    private suspend fun ratingChanged(rating: Int) {
        // Any exception from the upload is caught and logged with the project id unchanged.
        // Nothing is retried, and nothing is reported to the caller.
        runCatching {
            projectApiService.setAppProjectRating(
                editViewModel.projectEntity.projectId,
                rating
            )
        }.onFailure {
            logRaw("打标失败 $it")
        }
    }


    private fun createProject() {
        // Runs from a coroutine that the network watcher launches; creation itself is left
        // entirely to EditViewModel.
        editViewModel.createProject()
    }

}
