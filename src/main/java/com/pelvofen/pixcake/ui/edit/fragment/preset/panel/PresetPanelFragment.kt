/*
 * Shows a preset panel with two collapsible lists, Recommend and Mine, each hosted as a child
 * PresetTypeFragment. initData loads preset types once, then listens for router events. Each event
 * is resolved on a background coroutine to index 0 for Recommend or 1 for Mine. selectRouterType
 * then opens that list and collapses the other on the main thread. The list heights start from a
 * screen-based estimate and are corrected once the root view has been laid out.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setSizeOrKeep
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.framework.ext.showChildFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.PanelFragmentPresetBinding
import com.pelvofen.pixcake.ui.edit.fragment.preset.BasePresetFragment
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetEffect
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.PresetTypeFragment
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel
import com.pelvofen.pixcake.ui.edit.getCategoriesByTab
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import app.common.AppConfig
import app.log.logRequest

class PresetPanelFragment :
    BasePresetFragment<PanelFragmentPresetBinding>(R.layout.panel_fragment_preset) {
    /**
     * Shares the parent fragment's EditTetherViewModel; lazy, so the parent is looked up on first
     * access rather than at construction.
     */
    private val tetherViewModel by lazy { ViewModelProvider(requireParentFragment())[EditTetherViewModel::class.java] }

    /**
     * Activity-scoped, so router events sent from elsewhere in the activity reach this panel.
     */
    private val routerViewModel: RouterViewModel by activityViewModels()

    companion object {
        fun newInstance() = PresetPanelFragment()
    }

    override fun initData() {
        // Guards the one-time work, so presets are not reloaded or rebound once the preset
        // viewModel reports them loaded.
        if (!presetViewModel.isPresetLoaded()) {
            val effectResId = editViewModel.imageListViewModel.selectedImage.get()?.fileEntity?.effectId
            // The callback value is converted with toInt and passed to selectRouterType: 0 opens
            // Recommend, and any other value opens Mine.
            presetViewModel.loadPresetType(effectResId) {
                selectRouterType(it.toInt())
            }
            // getOrNull skips missing categories or items, so only the first item of the first two
            // categories is bound, and only when it is a PresetEffect.
            val items = editViewModel.getCategoriesByTab()
            (items?.getOrNull(0)?.items?.getOrNull(0) as? PresetEffect)?.bindViewModel(presetViewModel)
            (items?.getOrNull(1)?.items?.getOrNull(0) as? PresetEffect)?.bindViewModel(presetViewModel)
        }
        // Rules are checked in order: a submodule name wins, then a category label without a
        // material id, then a database lookup by material id.
        collectFlow(routerViewModel.events) {
            launchIO({
                "router $it".logRequest()
                val materialId = it.paramsCopy?.materialIdName
                val subModuleName = it.subModuleName
                val categoryLabel = it.paramsCopy?.categoryLabel
                if (!subModuleName.isNullOrEmpty()) {
                    // For example, subModuleName "recommend" gives 0, and any other non-empty name
                    // gives 1.
                    selectRouterType(if (subModuleName == "recommend") 0 else 1)
                    return@launchIO
                }
                // With no material id, a category label alone opens Mine; with neither, the panel
                // is left unchanged.
                if (materialId.isNullOrEmpty()) {
                    if (!categoryLabel.isNullOrEmpty()) {
                        "isRecommend $categoryLabel".logRequest()
                        selectRouterType(1)
                    }
                    return@launchIO
                }
                // The query runs on the IO coroutine; a null result for an unknown suit id leaves
                // the panel unchanged.
                val data = DBHelper.getPresetDao()
                    .getPresetBySuitId(materialId)
                data?.let { d ->
                    ("isRecommend ${d.isRecommend}").logRequest()
                    selectRouterType(if (d.isRecommend) 0 else 1)
                }
            })
        }
    }

    override fun initView() {
        //合集列表容器高度
        val mineContainerHeight = ScreenUtils.getScreenHeight() - (92 + 54).dpToPxInt() - ImmersionBar.getStatusBarHeight(requireContext())
        binding.flMineContent.setSizeOrKeep(height = mineContainerHeight)
        binding.flRecommendContent.setSizeOrKeep(height = mineContainerHeight)
        // Once laid out, that is, filling the room the screen leaves the panel, a list takes that room
        // below the title bar and the two group titles (at the screen's height the Mine title lay
        // below a phone's screen until Official was folded).
        binding.root.doOnLayout { root ->
            val roomHeight = root.height - binding.clTitleBar.height - binding.clRecommendTitle.height - binding.clMineTitle.height
            binding.flMineContent.setSizeOrKeep(height = roomHeight)
            binding.flRecommendContent.setSizeOrKeep(height = roomHeight)
        }
        //点击 推荐 合集 标题
        binding.clRecommendTitle.setOnClickListener {
            // Clicking a title toggles only its own list, so both lists can end up open or closed;
            // a rotation of 0 marks open and −90 marks collapsed.
            if (binding.flRecommendContent.isVisible) {
                binding.flRecommendContent.setGone()
                binding.ivRecommend.rotation = -90f
            } else {
                binding.flRecommendContent.setVisible()
                binding.ivRecommend.rotation = 0f
            }
        }
        //推荐 合集列表
        showChildFragment(
            R.id.flRecommendContent,
            PresetTypeFragment.newInstance(true, false, 0, false, -1)
        )
        //我的 合集列表
        showChildFragment(
            R.id.flMineContent,
            PresetTypeFragment.newInstance(false, false, 1, false, -1)
        )
        //点击 我的 合集标题
        binding.clMineTitle.setOnClickListener {
            if (binding.flMineContent.isVisible) {
                binding.flMineContent.setGone()
                binding.ivMine.rotation = -90f
            } else {
                binding.flMineContent.setVisible()
                binding.ivMine.rotation = 0f
            }
        }
        //新增合集
        binding.ivAddCategory.setOnClickListener { showMenuPopup(it) }
        binding.ivFilterCategory.setOnClickListener { showPresetPopup(it) }


        // In lite mode, the item title text is replaced with the official string.
        if (AppConfig.isLiteMode()) {
            binding.item.text = getString(R.string.official)
        }
    }

    override fun onDismissed() {
        super.onDismissed()
        // Reports the panel as hidden, so the edit viewModel's visibility state follows dismissal.
        editViewModel.setPresetPanelVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Sets presetViewModel on the binding, so the layout's binding expressions can read it.
        return binding {
            setViewModel(presetViewModel)
        }.root
    }

    private fun selectRouterType(index: Int) {
        // Posts to the main thread because router events call this from an IO coroutine, and views
        // must be changed on the main thread.
        launchMain({
            if (index == 0) {
                binding.flRecommendContent.setVisible()
                binding.flMineContent.setGone()
                //展开推荐
                binding.ivRecommend.rotation = 0f
                binding.ivMine.rotation = -90f
            } else {
                binding.flRecommendContent.setGone()
                binding.flMineContent.setVisible()
                //展开我的
                binding.ivRecommend.rotation = -90f
                binding.ivMine.rotation = 0f
            }
        })
    }
}
