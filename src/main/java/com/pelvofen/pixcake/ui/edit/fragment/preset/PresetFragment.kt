/*
 * Shows the preset panel: a ViewPager2 of preset category pages linked to a TabLayout, inside a
 * drag layout in the editor or a fixed panel in tether mode. Category lists from presetViewModel
 * and category selections are held back until the enter animation ends (animationDone);
 * onCreateAnimation then applies what was held. Each page change animates the pager height and
 * sets the editor panel height. The first selection comes from the current file's preset suit id,
 * the capture config's suit id or router events, mapped to a tab index through the preset
 * database. Confirming applies the last selected preset to the tether view model on an IO
 * coroutine, then closes the panel.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.framework.ext.collectLifecycle
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getResString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.framework.ext.setSizeOrKeep
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditTetherPresetBinding
import com.pelvofen.pixcake.ext.collectLatestOnCreated
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panelGroups
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.vm.common.ItemTypeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger
import kotlin.math.max

class PresetFragment :
	BasePresetFragment<FragmentEditTetherPresetBinding>(R.layout.fragment_edit_tether_preset) {

	private val navigationViewModel: NavigationViewModel by activityViewModels()
	private val routerViewModel: RouterViewModel by activityViewModels()

	/**
	 * 拍摄模式的 ViewModel，从父 Fragment 获取
	 */
	private val tetherViewModel: EditTetherViewModel by lazy {
		// Resolved lazily, so requireParentFragment is only reached when a preset is applied; it
		// throws if this fragment has no parent fragment.
		ViewModelProvider(requireParentFragment()).get(EditTetherViewModel::class.java)
	}
	private var swipeHelper: PresetBlockSwipeHelper? = null
	/**
	 * Stays false until the enter animation ends, or is set at once when there is no animation; it
	 * gates both onPresetTypeListCollected and routerSelectType.
	 */
	var animationDone: Boolean = false
	/**
	 * Only the latest list is kept, since each collect before the animation ends overwrites it.
	 */
	var pendingTypeList: List<ItemTypeViewModel>? = null
	/**
	 * -1 means nothing is pending; any other value is applied and reset once the adapter is built.
	 */
	var pendingSelectIndex: Int = -1
	/** 顶部Tab/分类的适配器 */
	var typeAdapter: PresetTypeAdapter? = null
	/**
	 * Kept so the previous mediator can be detached before a new one is attached for an updated
	 * list.
	 */
	private var tabMediator: TabLayoutMediator? = null

	override fun initObservable() {
		// Outside tether mode, the first item of each of the first two panel groups is bound to
		// the preset view model if it is a PresetEffect; missing groups or items are skipped.
		if (!presetViewModel.isTethered) {
			editViewModel.panelGroups()?.let { groups ->
				groups.getOrNull(0)?.items?.getOrNull(0)
					?.let { if (it is PresetEffect) it.bindViewModel(presetViewModel) }
				groups.getOrNull(1)?.items?.getOrNull(0)
					?.let { if (it is PresetEffect) it.bindViewModel(presetViewModel) }
			}
		}

		collectLifecycle(editViewModel.shareViewModel.addPresetCategorySucFlow) {
			// 重置预设Tab选择为第一个
			bindingOrNull?.vpPresetType?.setCurrentItem(0)
		}
		collectLifecycle(editViewModel.shareViewModel.switchImageFlow) {
			// 重置预设Tab选择为第一个
			bindingOrNull?.vpPresetType?.setCurrentItem(0)
		}
		// 监听分类选择状态变化，更新筛选按钮选中状态
		presetViewModel.popupEntityLiveData.observe(viewLifecycleOwner) { entity ->
			bindingOrNull?.let { binding ->
				binding.ivFilterCategory.isSelected = entity != null &&
						entity.isChecked &&
						entity.title != getResString(R.string.all_preset)
			}
		}
		// Null emissions are ignored, so a pending list is never cleared by them.
		collectLatestOnCreated(presetViewModel.typeViewModelsFlow) {
			it ?: return@collectLatestOnCreated
			// 入场动画结束前先暂存，动画结束后再创建
			if (!animationDone) {
				Logger.debug("typeListFlow collect pending")
				pendingTypeList = it
			} else {
				onPresetTypeListCollected(it)
			}
		}
		// 只处理第一个预设 Tab，找到后直接结束
		editViewModel.tabViewModel.tabGroups.forEach {
			if (it.type == EffectTab.PRESET) {
				// The preset tab shows the preset of the current file's effect.
				presetViewModel.loadPresetSuitId(editViewModel.currentFile?.effectId) { suitId ->
					suitId?.let { id -> presetViewModel.selectPresetById(id) }
				}
				// This return leaves initObservable itself, not just the forEach lambda, so any
				// code added after the loop is skipped whenever a preset tab exists.
				return
			}
		}
	}

	override fun initView() {
		bindingOrNull?.apply {
			if (!presetViewModel.isTethered) {
				// 监听拖拽变化
				ddl.setDragListener { offset -> onDragPositionChanged(offset) }
				// 监听下滑回弹动画结束事件
				ddl.setReboundListener { onReboundFinished(this) }
				// 监听下滑隐藏动画结束事件
				ddl.setHideListener { onHideFinished() }
			} else {
				// In tether mode the panel cannot be dragged, so no drag, rebound or hide
				// listeners are set.
				ddl.setCanScroll(false)
			}
			// 顶部关闭按钮点击
			ivClose.setOnClickListener { onCloseClick(it) }
			// 确认按钮
			vEnsure.setOnClickListener { onSelectPresetClick(it) }

			initVpPresetType()
			// 更多选项按钮点击
			bindingOrNull?.ivAddCategory?.setOnClickListener { onSettingsClick(it) }
			// 预设过滤按钮点击
			ivFilterCategory.setOnClickListener { onMoreClick(it) }
		}
	}

	override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
		if (isVisibleToUser) {
			// 重新显示时按当前页更新高度
			if (!presetViewModel.isTethered) {
				// Reapplies the page's height, because hiding the panel resets the panel height
				// through updatePagerHeight(-1).
				onTypePageSelected(binding.vpPresetType.currentItem)
			}
			bindingOrNull?.ddl?.show(false)
		}
		// The preset icon animation follows visibility in both directions.
		editPresetViewModel.showPresetIconAnim(isVisibleToUser)
	}

	/**
	 * 绑定 TabLayout 与 ViewPager2
	 */
	fun attachTabLayout(binding: FragmentEditTetherPresetBinding) {
		// Tab titles index into this snapshot, so it must match the list the adapter was given.
		val groupList = presetViewModel.items
		// Detaching first leaves only one mediator driving the tabs after each list update.
		tabMediator?.detach()
		tabMediator = TabLayoutMediator(
			binding.tabType,
			binding.vpPresetType
		) { tab, position ->
			configureTabTitle(groupList, tab, position)
		}.also { it.attach() }
	}

	/**
	 * 配置 Tab 标题
	 * - 有分类实体：使用分类名称
	 * - 否则：使用类型名称
	 */
	private fun configureTabTitle(
		groupList: List<ItemTypeViewModel>,
		tab: TabLayout.Tab,
		position: Int
	) {
		val item = groupList[position]
		val category = item.presetCategory
		// The custom category name wins; without one the tab shows the string value of the
		// entity's category enum.
		tab.text = if (category != null) category.name else item.entity.category.stringValue
	}


	/**
	 * 滑块横向滚动栏
	 */
	fun getSwipeHelper(): PresetBlockSwipeHelper? {
		return swipeHelper
	}

	fun setSwipeHelper(swipeHelper: PresetBlockSwipeHelper?) {
		this.swipeHelper = swipeHelper
	}

	/**
	 * 注册 ViewPager2 的页面变化回调，并在可见后加载选中状态、监听路由
	 */
	fun initVpPresetType() {
		bindingOrNull?.vpPresetType?.let { vpPresetType ->
			vpPresetType.registerOnPageChangeCallback(mPresetTypePageChangeCallback)
			// The helper wraps the pager and is detached in onDestroy.
			swipeHelper = PresetBlockSwipeHelper(vpPresetType)
			swipeHelper?.attach()
			vpPresetType.runWhenVisible {
				// Tether mode selects from the capture config's preset suit id; the editor derives
				// it from the selected image's effect id.
				if (presetViewModel.isTethered) {
					selectByPresetSuitId(editViewModel.captureConfig.ext.captureEffectPresetSuitId)
				} else {
					loadPresetByEffectId()
				}
				// For example subModuleName "recommend" selects tab 1 and any other non-empty name
				// tab 0; otherwise a non-empty materialIdName selects by suit id, and if both are
				// empty the event does nothing.
				collectLifecycle(routerViewModel.events) { params ->
					launchIO({
						Logger.warn("router $params")
						val presetType = params.subModuleName
						val presetSuitId = params.paramsCopy?.materialIdName
						if (!presetType.isNullOrEmpty()) {
							routerSelectType(if (presetType == "recommend") 1 else 0)
						} else if (!presetSuitId.isNullOrEmpty()) {
							selectByPresetSuitId(presetSuitId)
						}
					})
				}
			}
		}
	}

	/**
	 * 根据 EffectId 加载预设信息
	 */
	fun loadPresetByEffectId() {
		// With no selected image the effect id is null and is still passed to loadPresetSuitId.
		val imageViewModel = editViewModel.imageListViewModel.selectedImage.get()
		val effectId = imageViewModel?.fileEntity?.effectId

		presetViewModel.loadPresetSuitId(effectId) { presetSuitId ->
			onPresetSuitIdLoaded(effectId, presetSuitId)
		}
	}

	/**
	 * ViewPager2页面改变监听器
	 */
	private val mPresetTypePageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
		// Page 0 disables swiping and every other page enables it; the height is updated first.
		override fun onPageSelected(position: Int) {
			onTypePageSelected(position)
			// 第一页时禁止手势滑动
			bindingOrNull?.vpPresetType?.isUserInputEnabled =
				position != 0
		}
	}

	/**
	 * ViewPager2改变后，按当前分组以动画更新 ViewPager2 高度和面板高度
	 */
	fun updatePagerHeight(newPosition: Int) {
		// 拖拽隐藏时 position = -1
		if (newPosition < 0) {
			// -1 comes from onHideFinished after the panel slides away.
			editViewModel.resetPanelHeight()
			return
		}
		// 根据当前分组切换容器高度
		val typeModel = presetViewModel.items.getOrNull(newPosition) ?: run {
			editViewModel.resetPanelHeight()
			return
		}
		// Custom preset pages are 152dp and all others 116dp, so the panel becomes 268dp or 232dp.
		val pageHeight =
			if (typeModel.entity.category == EffectCategory.preset_custom) 152 else 116
		// 动画改变 ViewPager 高度
		bindingOrNull?.vpPresetType?.let { viewPager ->
			ValueAnimator.ofInt(
				viewPager.height,
				pageHeight.dpToPxInt()
			).apply {
				duration = 250L
				addUpdateListener { animation ->
					viewPager.setSizeOrKeep(height = animation.animatedValue as Int)
				}
			}.start()

			// 面板高度 = 列表高度 + 116dp
			editViewModel.setPanelHeight((pageHeight + 116).dpToPxInt())
		}
	}

	/**
	 * 收到分类列表后创建或更新适配器，并绑定 TabLayout
	 */
	fun onPresetTypeListCollected(list: List<ItemTypeViewModel>) {
		Logger.debug("onPresetTypeListCollected")
		bindingOrNull?.apply {
			// A new adapter is built when none exists or the pager has lost its adapter, as after
			// onDestroy clears typeAdapter; otherwise the models are updated in place.
			if (typeAdapter == null || vpPresetType.adapter == null) {
				vpPresetType.adapter = null
				typeAdapter = PresetTypeAdapter(
					this@PresetFragment,
					presetViewModel.isTethered,
					list
				)
				vpPresetType.adapter = typeAdapter
				vpPresetType.orientation = ViewPager2.ORIENTATION_HORIZONTAL
			} else {
				typeAdapter?.updateModels(list)
			}
			// Keeps every category page alive; max(1, …) avoids 0, which ViewPager2 rejects, when
			// the list is empty.
			vpPresetType.offscreenPageLimit = max(1, list.size)
			// Applied only after the adapter is set, so the pager has pages to move to.
			if (pendingSelectIndex != -1) {
				routerSelectType(pendingSelectIndex)
				pendingSelectIndex = -1
			}

			// 绑定TabLayout与ViewPager2
			attachTabLayout(this)
		}
	}

	/**
	 * 选中指定分类；入场动画结束前先暂存
	 */
	fun routerSelectType(index: Int) {
		// animationDone 在入场动画执行完毕后 才会为true
		if (!animationDone) {
			Logger.debug("routerSelectType pending: $index")
			pendingSelectIndex = index
		} else {
			// Switches to the main thread because callers such as selectByPresetSuitId run on IO;
			// an out-of-range index is ignored and the pager jumps without smooth scrolling.
			launchMain({
				presetViewModel.items.getOrNull(index)?.let { group ->
					presetViewModel.selectItem(group)
					bindingOrNull?.vpPresetType?.setCurrentItem(index, false)
				}
			})
		}
	}

	/**
	 * 根据预设套装 ID 查询预设，并选中对应的分类
	 */
	fun selectByPresetSuitId(presetSuitId: String) {
		launchIO({
			// The database lookup runs on the IO coroutine.
			val presetEntity =
				DBHelper.getPresetDao().getPresetBySuitId(presetSuitId)
			// No matching preset or a hot preset gives tab 1; a recommended preset gives the index
			// of the item whose category id matches, or -1, which routerSelectType drops; anything
			// else gives tab 0.
			val selectIndex = if (presetEntity != null) {
				val allEntities = presetViewModel.items
				val categoryId = presetEntity.cateId
				val isHot = presetEntity.isHot
				val isRecommend = presetEntity.isRecommend
				when {
					// 热门
					isHot            -> {
						1
					}

					// 推荐
					isRecommend      -> {
						// 查找分类ID对应的索引
						allEntities.indexOfFirst { it.presetCategory?.cateID == categoryId }
					}

					else             ->
						0
				}
			} else {
				1
			}
			routerSelectType(selectIndex)
		})
	}

	override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
		// With no animation resource no listener is attached, so animationDone is set here at once.
		if (nextAnim == 0) {
			animationDone = true
			pendingTypeList?.let { onPresetTypeListCollected(it) }
			pendingTypeList = null
			return null
		}
		val animation = AnimationUtils.loadAnimation(requireContext(), nextAnim)
		// 入场动画结束后再创建预设列表
		if (enter) animation.setAnimationListener(object : Animation.AnimationListener {
			// 在动画开始的时候调用
			override fun onAnimationStart(animation: Animation) {}

			// 在重复动画时调用
			override fun onAnimationRepeat(animation: Animation) {}

			// 在动画结束时调用
			override fun onAnimationEnd(animation: Animation) {
				animationDone = true
				pendingTypeList?.let { onPresetTypeListCollected(it) }
				pendingTypeList = null
			}
		})
		return animation
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// The inflated binding receives presetViewModel before its root is returned.
		return binding {
			setViewModel(presetViewModel)
		}.root
	}

	override fun onDestroy() {
		super.onDestroy()
		bindingOrNull?.vpPresetType?.unregisterOnPageChangeCallback(mPresetTypePageChangeCallback)
		swipeHelper?.detach()
		// Cleared so the next collected list builds a fresh adapter.
		typeAdapter = null
	}

	/**
	 * 拖拽时同步面板位置
	 */
	private fun onDragPositionChanged(offset: Int) {
		editViewModel.onPanelDrag(offset)
	}

	private fun onReboundFinished(binding: FragmentEditTetherPresetBinding) {
		updatePagerHeight(binding.vpPresetType.currentItem)
	}

	private fun onHideFinished() {
		// Marks the panel hidden, asks navigation to hide the preset tab, then resets the panel
		// height via -1.
		editViewModel.setPanelShowing(false)
		closePresetPanel()
		updatePagerHeight(-1)
	}

	/**
	 * Closes the panel. Nested in the tether panel the list is removed; in the editor the drag
	 * layout slides down and its hide listener closes the preset tab.
	 */
	private fun dismissPanel() {
		if (presetViewModel.isTethered) {
			removeWithAnimation()
		} else {
			bindingOrNull?.ddl?.hide()
		}
	}

	/**
	 * The chosen preset has been handed to the tether view model, so the list closes.
	 */
	private fun onPresetApplied() {
		dismissPanel()
	}

	private fun onCloseClick(v: View) {
		dismissPanel()
		editPresetViewModel.showPresetIconAnim(false)
	}

	private fun onSelectPresetClick(v: View) {
		// Uses the last selected preset; when the list is empty data is null and nothing is
		// applied.
		val data = presetViewModel.selectedPresets.let { list ->
			list.getOrNull(list.size - 1)
		}
		Logger.info("presetViewModel.selectedPresets $data")

		data?.let { presetVM ->
			launchIO({ applySelectedPreset(presetVM) })
		}
	}

	private fun onSettingsClick(v: View) {
		/** 显示预设分类更多设置菜单 */
		showMenuPopup(v)
	}

	private fun onMoreClick(v: View) {
		/** 显示预设过滤菜单 */
		showPresetPopup(v)
	}

	private fun onPresetSuitIdLoaded(effectId: Long?, presetSuitId: String?) {
		Logger.debug("loadPresetSuitIdAndSelect presetSuitId: $presetSuitId, effectId: $effectId")
		// A null or empty suit id selects tab 1 by default.
		if (presetSuitId == null || presetSuitId.isEmpty()) {
			// 无效的presetSuitId，默认选中第二个
			routerSelectType(1)
		} else {
			// 有效的presetSuitId，选中对应的分类
			selectByPresetSuitId(presetSuitId)
		}
	}

	private fun onTypePageSelected(position: Int) {
		// 根据当前分组调整 ViewPager2 高度
		updatePagerHeight(position)
	}

	/**
	 * 应用选中的预设：设置预设名字，获取预设参数后回到主线程通知
	 */
	private suspend fun applySelectedPreset(presetVM: ItemPresetViewModel) {
		Logger.debug("选中预设 ${presetVM.presetName.get()}")
		// 选择预设 设置预设名字
		tetherViewModel.selectPreset(presetVM.presetName.get() ?: presetVM.presetEntity.presetName)
		presetViewModel.rememberCameraPreset()
		// Parameters are fetched on IO before switching to main to close the panel.
		PresetService.fetchPresetParams(presetVM.presetEntity)
		withContext(Dispatchers.Main) {
			onPresetApplied()
		}
	}

	/**
	 * 隐藏预设面板
	 */
	fun closePresetPanel() {
		// Hides rather than removes the preset tab, and stops the preset icon animation.
		navigationViewModel.requestClose(CloseMode.HIDE, EffectTab.PRESET)
		editPresetViewModel.showPresetIconAnim(false)
	}

	companion object {
		fun newInstance(isTether: Boolean): PresetFragment {
			return PresetFragment().apply {
				// The flag is stored in the arguments, which survive fragment recreation.
				arguments = Bundle().apply {
					putBoolean("isTether", isTether)
				}
			}
		}
	}

}
