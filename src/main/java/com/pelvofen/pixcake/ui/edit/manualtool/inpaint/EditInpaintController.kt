/*
 * Wires the inpaint panel into the shared manual-tool controller flow by supplying its views,
 * undo/redo buttons, toolbar binding, effect module and history feature name. One lazily created
 * InpaintPaintTool serves as both the base class's paintTool and the engine's inpaint tool. onShow
 * registers that tool with EffectEngine before the base show logic runs, then records the label of
 * the current category. onHide clears the registration before the base hide logic. Edits are
 * detected only from the tool's manual-effect state, and confirming applies nothing extra.
 */
package com.pelvofen.pixcake.ui.edit.manualtool.inpaint

import android.view.View
import android.widget.ImageView
import androidx.activity.ComponentActivity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.render.tools.InpaintPaintTool
import com.pelvofen.effect.render.tools.ManualPaintTool
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.databinding.LayoutEditToolbarToolBinding
import com.pelvofen.pixcake.ui.edit.manualtool.EditManualController

/**
 * 修复工具控制器 / Inpaint tool controller
 */
class EditInpaintController(
    activity: ComponentActivity,
    binding: ActivityEditBinding,
    researchFlag: Boolean,
) : EditManualController(
    tag = "EditInpaintController",
    activity = activity,
    binding = binding,
    showBottomMenu = researchFlag,
) {
    private val inpaintBinding
        get() = binding.toolBinding.inpaintTool

    /** 修复笔刷内核实例 / Inpaint paint tool instance */
    private val manualTool: InpaintPaintTool by lazy { InpaintPaintTool() }

    override val contentView: View
        get() = inpaintBinding.root
    override val effectModule: EffectModule
        get() = EffectModule.INPAINTING_SPOT_HEALING

    override val redoButton: ImageView get() = inpaintBinding.ivRedo
    override val undoButton: ImageView get() = inpaintBinding.ivUndo
    /**
     * paintTool, getInpaintTool and the engine registration all resolve to the same lazy
     * manualTool, so undo/redo in the base class and rendering in the engine act on one instance.
     */
    override val paintTool: ManualPaintTool get() = getInpaintTool()
    override val undoTipText: String get() = R.string.edit_inpaint_redo_limit_tip.getResourceString()
    override val toolbarBinding: LayoutEditToolbarToolBinding get() =
        binding.editToolbar.getBindingInpaint()

    // 各工具层级分配：修复 3 / Tool level allocation: Inpaint 3
    override val toolState: Int
        get() = 3

    override val featureName: String
        get() = "inpaint_history"

    /**
     * Only the paint tool's own state counts here, so opening and closing the panel without
     * painting reports no edits.
     */
    override fun hasEdits(): Boolean = getInpaintTool().hasManualEffect()

    override fun applyEdits() {
        // 修复无需额外处理 / Nothing to apply for inpaint
    }

    override fun onShow() {
        // 将工具实例关联到引擎 / Attach paint tool to engine
        EffectEngine.setInpaintPaintTool(getInpaintTool())
        // The tool is registered before this call, so the engine already holds it while the base
        // show logic runs.
        super.onShow()
        applyCategoryLabel()
    }

    override fun onHide(totalChanges: Int) {
        // The engine's reference is dropped before the base hide logic, so the tool is no longer
        // attached while that logic runs.
        EffectEngine.setInpaintPaintTool(null)
        super.onHide(totalChanges)
    }

    /** 二级面板级别转 EffectCategory / Level to EffectCategory mapping */
    fun toEffectCategory(level: Int): EffectCategory? = when (level) {
        // The level selects a sub-tool, for example 1 maps to patchTool; any level outside 0..2
        // yields null.
        0 -> EffectCategory.inpainting_spotHealing
        1 -> EffectCategory.inpainting_patchTool
        2 -> EffectCategory.inpainting_cloneStamp
        else -> null
    }

    fun getInpaintTool(): InpaintPaintTool = manualTool
    // ========== 内部实现 / Internal ========== //

    /** 应用分类文本到面板标题 / Apply category label to panel title */
    fun applyCategoryLabel() {
        // currentPosition is not overridden here, so the base class supplies the level; an
        // unmapped level or a null tool name skips addUsedTool.
        toEffectCategory(currentPosition())?.let { category ->
            mapToolName(category)?.let { label ->
                manualToolViewModel.addUsedTool(label)
            }
        }
    }
}
