/*
 * Connects the liquify panel to the shared manual-tool controller by supplying its views, buttons,
 * toolbar binding and a lazily created LiquifyPaintTool, whose level value also serves as the
 * panel position. Two engine flag models, pin-edge and show-mask, are fetched once at construction
 * and may be null. bindClickListeners wires their switches, and each click flips a flag by writing
 * 0f or 1f through setEffectNoQueue without applying it. onShow registers the tool with
 * EffectEngine and snapshots pin-edge before the base show logic, so hasEdits can compare against
 * that snapshot alongside the mesh state. Selecting a category passes its item flags plus both
 * toggle flags to the tool, and confirming sets the EXT_AI_PARAM and LIQUIFY_MODE modules.
 */
package com.pelvofen.pixcake.ui.edit.manualtool.liquify

import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.render.tools.LiquifyPaintTool
import com.pelvofen.effect.render.tools.ManualPaintTool
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.databinding.LayoutEditToolLiquifyBinding
import com.pelvofen.pixcake.databinding.LayoutEditToolbarToolBinding
import com.pelvofen.pixcake.ui.edit.manualtool.EditManualController
import effect.tab.EffectCategoryModel

/**
 * 液化工具控制器 / Liquify tool controller
 */
class EditLiquifyController(
    activity: ComponentActivity,
    binding: ActivityEditBinding,
    researchFlag: Boolean,
) : EditManualController(
    tag = "EditLiquifyController",
    activity = activity,
    binding = binding,
    showBottomMenu = researchFlag,
) {
    /**
     * Captured once at construction, so every member here works with the same liquify view
     * binding.
     */
    private val liquifyBinding = binding.toolBinding.liquifyTool

    override val contentView: View
        get() = liquifyBinding.root
    override val effectModule: EffectModule
        get() = EffectModule.LIQUIFY

    override val redoButton: ImageView get() = liquifyBinding.ivRedo
    override val undoButton: ImageView get() = liquifyBinding.ivUndo
    override val paintTool: ManualPaintTool get() = getLiquifyTool()
    override val undoTipText: String get() = R.string.edit_liquify_redo_limit_tip.getResourceString()
    override val toolbarBinding: LayoutEditToolbarToolBinding get() =
        binding.editToolbar.getBindingLiquify()

    /**
     * The position is the tool's level rather than a panel index, so for example level 5 makes
     * toEffectCategory return liquify_bloat.
     */
    override fun currentPosition(): Int {
        return getLiquifyTool().getLevelValue()
    }

    // 各工具层级分配：液化 2 / Tool level allocation: Liquify 2
    override val toolState: Int
        get() = 2

    override val featureName: String
        get() = "liquify_history"

    /** 液化笔刷内核实例 / Liquify paint tool instance */
    private val manualTool: LiquifyPaintTool by lazy { LiquifyPaintTool() }

    // 贴边标志 / Pin edge flag
    private val pinEdgeFlag = EffectEngine.getFlagModel(
        EffectFlag.liquify_pinedge.value,
        EffectFlagType.ext,
    )

    // 显示蒙版标志 / Show mask flag
    private val showMaskFlag = EffectEngine.getFlagModel(
        EffectFlag.liquify_showmask.value,
        EffectFlagType.user,
    )

    // 记录 onShowStart 时 pinEdgeFlag 的值，在 hasEdits 中比对，变化视为有效编辑
    // Record pinEdgeFlag value at onShowStart, compared in hasEdits, change = valid edit
    private var pinEdgeInitialValue: Boolean = pinEdgeFlag?.boolValue ?: false

    override fun hasEdits(): Boolean {
        // If the snapshot was false and the user turns pin-edge on, this is true even with an
        // untouched mesh; turning it back off counts as no change. A null flag model reads false
        // on both sides and so never counts.
        val pinEdgeChanged = (pinEdgeFlag?.boolValue ?: false) != pinEdgeInitialValue
        return getLiquifyTool().isMeshUpdated() || pinEdgeChanged
    }

    override fun applyEdits() {
        // Confirming sets these two modules on the engine and does not set LIQUIFY.
        EffectEngine.setEffectModules(listOf(EffectModule.EXT_AI_PARAM, EffectModule.LIQUIFY_MODE))
    }

    override fun onShow() {
        EffectEngine.setLiquifyPaintTool(getLiquifyTool())
        // The snapshot is retaken on every show, so hasEdits only sees pin-edge changes made since
        // the panel last opened.
        pinEdgeInitialValue = pinEdgeFlag?.boolValue ?: false
        // The switch follows the engine's flag value each time the panel opens, and a missing flag
        // shows it unchecked.
        liquifyBinding.switchPinEdge.isChecked = pinEdgeFlag?.boolValue ?: false
        super.onShow()
        applyCategoryLabel()
    }

    override fun onCategorySelected(tabIndex: Int, category: EffectCategoryModel?) {
        // A null category is ignored, so the tool keeps its previous tab and the title is not
        // updated.
        category ?: return
        // 面板项的标志模型加上贴边与蒙版标志 / Panel item flags plus pin-edge and show-mask flags
        val afterActivated = category.items
            .mapNotNull { it.flagModel }
            .plus(listOfNotNull(pinEdgeFlag, showMaskFlag))
        // Items without a flagModel are dropped and the pin-edge and show-mask flags are appended
        // last; either toggle flag is left out when null.
        getLiquifyTool().onPanelTabSelected(tabIndex, category.category, afterActivated)
        // 更新面板标题 / Update panel title
        mapToolName(category.category)?.let { label ->
            manualToolViewModel.addUsedTool(label)
        }
    }

    override fun onHide(totalChanges: Int) {
        // The engine's reference is cleared before the base hide logic runs, mirroring the order
        // used in onShow.
        EffectEngine.setLiquifyPaintTool(null)
        super.onHide(totalChanges)
    }

    /** 二级面板级别转 EffectCategory / Level to EffectCategory mapping */
    fun toEffectCategory(level: Int): EffectCategory? = when (level) {
        // Indices 0..8 map to the nine liquify sub-tools, and any other level yields null, which
        // stops applyCategoryLabel.
        0 -> EffectCategory.liquify_forwardWarp
        1 -> EffectCategory.liquify_reconstruct
        2 -> EffectCategory.liquify_smooth
        3 -> EffectCategory.liquify_twirlClockwise
        4 -> EffectCategory.liquify_pucker
        5 -> EffectCategory.liquify_bloat
        6 -> EffectCategory.liquify_pushLeft
        7 -> EffectCategory.liquify_freezeMask
        8 -> EffectCategory.liquify_thawMask
        else -> null
    }

    // ========== 内部实现 / Internal ========== //

    fun getLiquifyTool(): LiquifyPaintTool = manualTool

    /** 应用分类名称到面板标题 / Apply category name to panel title */
    private fun applyCategoryLabel() {
        // An unmapped level returns early, and a null tool name also leaves the used-tool list
        // unchanged.
        val category = toEffectCategory(currentPosition()) ?: return
        mapToolName(category)?.let { label ->
            manualToolViewModel.addUsedTool(label)
        }
    }

    /** 贴边开关点击 / Pin edge toggle click */
    private fun onPinEdgeClicked(
        flagModel: EffectFlagModel,
        thisApply: LayoutEditToolLiquifyBinding,
        view: View,
    ) {
        // A null value is treated as off, so the first click checks the switch and writes 1f. With
        // apply = false the value is set on the engine without applying it.
        val current = flagModel.boolValue ?: false
        thisApply.switchPinEdge.isChecked = !current
        val newVal = if (current) 0f else 1f
        EffectEngine.setEffectNoQueue(flagModel, newVal, apply = false)
    }

    /** 显示蒙版开关 / Show mask toggle */
    private fun onShowMaskClicked(
        flagModel: EffectFlagModel,
        thisApply: LayoutEditToolLiquifyBinding,
        view: View,
    ) {
        // This is the same flip as pin-edge, for example current true leads to an unchecked switch
        // and 0f written; hasEdits does not track this flag.
        val current = flagModel.boolValue ?: false
        thisApply.switchShowMask.isChecked = !current
        val newVal = if (current) 0f else 1f
        EffectEngine.setEffectNoQueue(flagModel, newVal, apply = false)
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // If either flag model is missing, the function returns here, so neither switch gets a
        // listener and the show-mask switch is never initialised.
        val pinEdgeFlag = pinEdgeFlag ?: return
        val showMaskFlag = showMaskFlag ?: return
        val thisApply = liquifyBinding
        // 贴边开关直接点击监听，用 boolValue 判断状态 / Pin edge switch direct click listener
        thisApply.switchPinEdge.setOnClickListener { v ->
            onPinEdgeClicked(
                pinEdgeFlag,
                thisApply,
                v
            )
        }
        // 蒙版开关直接点击监听 / Show mask switch direct click listener
        // 用 boolValue 初始化状态 / Initialize with boolValue
        thisApply.switchShowMask.isChecked = showMaskFlag.boolValue ?: false
        thisApply.switchShowMask.setOnClickListener { v ->
            onShowMaskClicked(
                showMaskFlag,
                thisApply,
                v
            )
        }
    }
}
