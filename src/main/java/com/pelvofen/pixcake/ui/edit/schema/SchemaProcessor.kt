/*
 * Routes parameters to tab switches, per-tab results and shared-preset imports for an editing
 * screen hosted by one FragmentActivity. resolveResult checks that the routed module matches a tab
 * item and hands the work to the handler mapped for that tab. dispatchResult forwards a result to
 * the router view model unless it carries nothing usable. switchToTab uses the resolved flag so
 * the same params move the tab list only once, then scrolls to the target tab and flags it for an
 * automatic click. processShareToken either imports a shared preset and reposts the result with
 * the preset id that was used, or opens the import dialog. Every view model here comes from
 * activity.viewModels, so it is the same instance that other users scoped to that activity
 * receive.
 */
package com.pelvofen.pixcake.ui.edit.schema

import app.analytics.event.TrackEvent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.OperationPresetViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.impor.ImportPresetFragment
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import effects.PresetRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.logRaw
import app.media.LogUtil
import preset.track.imageReportParams
import app.edit.GenericModuleProcessor
import app.edit.PanelSchemaResolver
import app.edit.PresetModuleProcessor
import app.edit.TransformModuleProcessor

/**
 * Schema 统一处理器，负责：
 * - Schema路由解析 (RouterParams -> SubParamsResult)
 * - Tab切换 (模拟点击 ItemTabModel)
 * - 结果分发 (交给 RouterViewModel)
 * - 分享口令 (导入预设并切换)
 *
 * 通过 EffectTab -> PanelSchemaResolver 映射，把 resolveResult 委托给对应的 handler。
 */
class SchemaProcessor(private val activity: FragmentActivity) {

    companion object {
        private const val TAG = "SchemaProcessor"
    }

    // region ViewModel 引用（activity 作用域）
    val shareViewModel: EditShareViewModel by activity.viewModels()
    private val navigationViewModel: NavigationViewModel by activity.viewModels()
    private val routerViewModel: RouterViewModel by activity.viewModels()
    val editImageViewModel: EditImageViewModel by activity.viewModels()

    // endregion

    // region Handler 映射表

    /**
     * EffectTab -> PanelSchemaResolver 的映射表。
     * 9 个 handler 统一管理，避免 when 分支重复。
     */
    private val tabHandlers: Map<EffectTab, PanelSchemaResolver> by lazy {
        // The map is built on first access. PRESET and TRANSFORM get their own processors, while
        // the other seven tabs share GenericModuleProcessor, each with a branch map from
        // PresetRegistry, a fallback category and a tab name.
        val registry = PresetRegistry
        mapOf(
            EffectTab.PRESET to PresetModuleProcessor(),
            EffectTab.TRANSFORM to TransformModuleProcessor(),
            EffectTab.PALETTE to createTabHandler(
                registry.palette(), EffectCategory.ai_palette, "palette"
            ),
            EffectTab.PORTRAIT to createTabHandler(
                registry.portrait(), EffectCategory.removeFlaw, "portrait"
            ),
            EffectTab.LIQUIFY to createTabHandler(
                registry.liquify(), EffectCategory.liquify_forwardWarp, "liquify"
            ),
            EffectTab.PICTURE to createTabHandler(
                registry.picture(), EffectCategory.picture_skyReplace, "picture"
            ),
            EffectTab.CLOTHES to createTabHandler(
                registry.clothes(), EffectCategory.clothesAdjustment, "clothes"
            ),
            EffectTab.INPAINTING to createTabHandler(
                registry.inpainting(), EffectCategory.inpainting_spotHealing, "inpainting"
            ),
            EffectTab.HISTORY to createTabHandler(
                registry.history(), EffectCategory.history, "history"
            ),
        )
    }

    private fun createTabHandler(
        branchConfig: Map<String, EffectCategory>,
        categoryType: EffectCategory,
        tabName: String
    ): GenericModuleProcessor = GenericModuleProcessor(branchConfig, categoryType, tabName)

    // endregion

    // region Schema分发（使用 PanelSchemaResolver）

    /**
     * 委托给对应的 PanelSchemaResolver 处理；模块不匹配时返回空结果。
     */
    fun resolveResult(routerParams: RouterParams, model: EffectTabItem): SubParamsResult {
        val moduleTab = routerParams.moduleName?.let { with(SchemaExt) { it.findEffectTab() } }
        // A null moduleName gives a null tab, so it matches no item whose type is non-null. For
        // example, a module that maps to PORTRAIT, passed with a PALETTE item, is logged here and
        // gives an empty result.
        if (moduleTab != model.effectTabModel.type) {
            LogUtil.debugTagged(TAG, "模块不匹配: ${model.effectTabModel.type}")
            return SubParamsResult.empty()
        }
        // This is reached only when the tab matches but is not one of the nine keys above. It
        // still gives an empty result rather than failing.
        val processor = tabHandlers[model.effectTabModel.type]
            ?: return unhandledTabResult(model.effectTabModel.type)
        return processor.resolve(routerParams, model)
    }

    private fun unhandledTabResult(tab: EffectTab): SubParamsResult {
        LogUtil.debugTagged(TAG, "未处理的模块: $tab")
        return SubParamsResult.empty()
    }

    // endregion

    // region Tab导航

    /**
     * 在 RecyclerView 的数据中查找目标 Tab 的位置，未找到返回 -1。
     */
    private fun findTabPosition(rv: RecyclerView, tab: EffectTab?): Int {
        // Returns -1 in three cases: a null tab, an adapter with no models, or no EffectTabItem of
        // that type. Models of other classes are skipped by the safe cast, and with duplicates the
        // first match wins.
        if (tab == null) return -1
        val allData = rv.bindingAdapter.models ?: return -1
        return allData.indexOfFirst { (it as? EffectTabItem)?.effectTabModel?.type == tab }
    }

    /**
     * 模拟Tab点击：
     * 1. 延迟 500ms 后滚动 RecyclerView 到该位置
     * 2. 置目标 ItemTab 的 autoClick，菜单行（item_menu 的绑定）据此点击自己
     */
    private suspend fun simulateTabClick(rv: RecyclerView, position: Int) {
        // The wait happens before any UI work, so if the calling scope is cancelled during it,
        // nothing is scrolled or flagged.
        delay(500)
        rv.smoothScrollToPosition(position)
        // Models are read again inside post because the list may have changed. An out-of-range
        // position makes getOrNull return null, and then nothing is clicked.
        rv.post {
            // 选中目标 Tab 对应的 model
            val allData = rv.bindingAdapter.models
            val targetModel = allData?.getOrNull(position) as? EffectTabItem
            LogUtil.debugTagged(TAG, "模拟点击 selectModel: ${targetModel?.effectTabModel}")
            // The click itself is left to whatever observes autoClick. This method only sets the
            // flag.
            targetModel?.autoClick?.set(true)
        }
    }

    /**
     * 切换Tab并按需导航。
     */
    suspend fun switchToTab(rv: RecyclerView, params: RouterParams) {
        // The flag is set before the tab lookup. Params whose tab is not found are still marked
        // resolved, so a later call with the same params does not retry.
        if (params.resolved) return
        params.resolved = true

        val tab = params.moduleName?.let { with(SchemaExt) { it.findEffectTab() } }
        val position = findTabPosition(rv, tab)
        if (position != -1) {
            simulateTabClick(rv, position)
        } else {
            LogUtil.warnTagged(TAG, "未找到对应的 ItemTabModel: $tab")
        }
    }

    // endregion

    // region 结果分发

    /**
     * 把 SubParamsResult 交给 RouterViewModel 分发。
     * 素材id、flag、category id 均为空且 index < 0 时不分发。
     */
    fun dispatchResult(result: SubParamsResult) {
        LogUtil.debugTagged(TAG, "处理素材id: ${result.paramsCopy?.materialIdName}")
        LogUtil.debugTagged(TAG, "处理category id: ${result.paramsCopy?.categoryIdName}")
        LogUtil.debugTagged(TAG, "flag: ${result.paramsCopy?.flagName}")
        LogUtil.debugTagged(TAG, "categoryType: ${result.category}")

        val prms = result.paramsCopy
        // All three names are checked with null-safe calls, so a null paramsCopy leaves only index
        // to decide. Example: material "", flag null, category null and index -1 is dropped, while
        // the same with index 0 or with flag "x" is posted.
        if (prms?.materialIdName.isNullOrEmpty() && prms?.flagName.isNullOrEmpty() &&
            prms?.categoryIdName.isNullOrEmpty() && result.index < 0
        ) {
            LogUtil.debugTagged(TAG, "不处理素材id: ${result.paramsCopy?.materialIdName} 重要参数为空")
            LogUtil.debugTagged(
                TAG,
                "不处理 categoryType: ${result.category} categoryType为空"
            )
            return
        }

        routerViewModel.postEvent(result)
    }

    // endregion

    // region Deep link（在 Activity 作用域执行）

    /**
     * 在 Activity 的 lifecycleScope 中处理分享口令：
     * 有 categoryLabel 时导入并切换预设，否则打开导入预设弹窗。
     */
    fun processShareToken(result: SubParamsResult) {
        // Returns at once. The work runs on the activity's lifecycle scope and stops if that scope
        // is cancelled, and a null paramsCopy does nothing.
        activity.lifecycleScope.launch {
            val paramsValue = result.paramsCopy ?: return@launch
            val categoryLabel = paramsValue.categoryLabel
            // A non-empty categoryLabel chooses the import path. Otherwise the dialog opens with
            // the share token, and a null token is passed as an empty string.
            if (!categoryLabel.isNullOrEmpty()) {
                importAndSwitchPreset(paramsValue, result)
            } else {
                showImportPresets(paramsValue.shareTokenName)
            }
        }
    }

    /**
     * 导入分享口令对应的预设，并切换到该预设。
     */
    private suspend fun importAndSwitchPreset(
        params: RouterParams, result: SubParamsResult
    ) {
        // Loading is shown here, and postTime in the finally block runs on every exit: a
        // successful import, a null import or an exception, which still propagates to the launch.
        routerViewModel.showLoading()
        try {
            LogUtil.debugTagged(TAG, "处理分享口令")

            // OperationPresetViewModel: 仅在当前方法内需要
            val presetVm: OperationPresetViewModel by activity.viewModels()

            // paramsValue is result.paramsCopy, so params and result share one object. A
            // materialIdName that is not an integer gives a null id: "42" gives 42 and "12a" gives
            // null.
            val share = params.shareTokenName ?: ""
            val decrypt = params.categoryLabel
            val imported = presetVm.importShared(
                switch = true,
                share = share,
                id = params.materialIdName?.toIntOrNull(),
                decrypt = decrypt,
            )

            // Tracking runs even when the import returns null. Image fields are added only when a
            // selected item has a file entity.
            val reportParams = mutableMapOf<String, Any?>()
            reportParams["preset_type"] = "custom_preset"
            editImageViewModel.selectItem.get()?.fileEntity?.let { file ->
                reportParams.putAll(file.imageReportParams())
            }
            TrackService.trackEvent("preset", featureModule = "import", actionType = "apply", extra = reportParams)

            // awaitPresetInit must return before the import is marked finished and the result is
            // reposted, so listeners see the finish only after presets are ready.
            withContext(Dispatchers.Main) {
                LogUtil.verboseTagged(TAG, "导入预设结果: $imported")
                PresetService.awaitPresetInit()
                "预预设设  导入预设完毕".logRaw()
                navigationViewModel.setImportPresetFinish()

                // Only a non-null import reposts. materialId is replaced by the string form of
                // usedPresetId, and it becomes null when that id is null, which changes the same
                // object that was passed in as params.
                if (imported != null) {
                    LogUtil.debugTagged(TAG, "使用预设: ${imported.class_name}  ${imported.usedPresetId}")
                    // 以导入后使用的预设 id 作为 materialId
                    result.paramsCopy?.materialId = imported.usedPresetId?.toString()
                    routerViewModel.postEvent(result)
                }
            }
        } finally {
            routerViewModel.postTime()
        }
    }

    /**
     * 打开导入预设弹窗（携带系统事件埋点）。
     */
    private fun showImportPresets(share: String?) {
        // The system-event TrackEvent goes to the dialog's show call together with the share token
        // and the true flag.
        val trackEvent = TrackEvent("import_presets", "system_event")
        ImportPresetFragment.newInstance(share ?: "", true).show(activity, trackEvent)
    }

    // endregion
}
