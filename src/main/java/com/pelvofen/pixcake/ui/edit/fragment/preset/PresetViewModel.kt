/*
 * Tracks which preset suit is selected in an edit panel, loads the preset category tabs, and
 * applies a chosen preset through EffectEngine. selectPreset is the entry point and picks one of
 * three paths. An unchanged suit only re-marks the item. A null preset, a tethered session or a
 * non-click selection only sets the suit id and updates the selection. Otherwise it works on a
 * background coroutine: it fetches params, loads the beauty preset, may ask on Main about
 * overwriting liquify, and then applyPresetDetails reports, loads the palette preset and downloads
 * materials. currentPresetSuitId, selectedPresets and presetSuitIdStateFlow are kept in step by
 * updateSelectedPresets.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.logDebug
import app.log.logInfo
import app.log.logRaw
import app.media.LogUtil
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.jni.PresetManager
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.base.single_select.BaseSingleGroupViewModel
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.ActivityTracker
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.download.MaterialDownloadCoordinator
import com.pelvofen.pixcake.ui.edit.vm.common.ItemTypeViewModel
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntity
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntityDivider
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupIconEntity
import dialog.AgreementSpanHelper
import effect.ext.hasModuleStore
import effect.tab.EffectCategoryModel
import preset.track.PresetTrackManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * isTethered forces selectPreset onto its short path, which skips param fetching, tracking and
 * material downloads, and it is passed into the use report; projectEntity is what
 * rememberCameraPreset writes to the database.
 */
class PresetViewModel(
    val isTethered: Boolean, //是否正在连接相机
    private val projectEntity: ProjectEntity
): BaseSingleGroupViewModel<ItemTypeViewModel>()  {

    companion object {
        const val TAG = "PresetViewModel"
    }

    /**
     * Created on first use and tagged with TAG.
     */
    private val logger by lazy {
        LogUtil.getLogger(TAG)
    }

    //选中预设分类
    var selectedCategory: PresetCategoryItem? = null
        set(value) {
            ("选中我的分类 ${value?.entity?.name}").logDebug()
            // The old category is deselected before the new one is selected, so assigning the same
            // item deselects and then reselects it, and assigning null only clears it.
            field?.deselect()
            field = value
            field?.select()
        }

    //选中推荐预设分类
    var selectedRecommendCategory: PresetCategoryItem? = null
        /**
         * Changed only through selectRecommendCategory, which keeps the deselect/select pairing.
         */
        private set

    //当前选中的预设套装id
    var currentPresetSuitId: String? = null
        /**
         * Written only by updateSelectedPresets; null means no preset is selected.
         */
        private set
    /**
     * When non-null, getPresetSuitIdFromDb returns it without touching the database.
     */
    var cachedPresetSuitId: String? = null
    //当前预设类型
    var presetType: Int? = null

    //UI状态
    val colorState = ObservableField(R.color.color_8b8b8b.getResourceColor())
    //已选预设列表
    val selectedPresets = CopyOnWriteArrayList<ItemPresetViewModel>()
    //默认预设
    val defaultPreset = ItemPresetViewModel(PresetService.nonePreset)

    private val _popupEntityLiveData = MutableLiveData<CommonPopupEntity>()
    val popupEntityLiveData: LiveData<CommonPopupEntity> = _popupEntityLiveData

    /**
     * Starts as an empty string; as a StateFlow it does not notify collectors when the emitted id
     * equals the current one.
     */
    private val _presetSuitIdState = MutableStateFlow("")
    val presetSuitIdStateFlow: StateFlow<String> = _presetSuitIdState
    //预设分类状态流
    val typeViewModelsFlow = MutableStateFlow<List<ItemTypeViewModel>?>(null)

    //预设分类
    val presetTypeEntities = ArrayList<CommonPopupEntity>().apply {
        //全部预设

        add(CommonPopupEntity(R.string.all_preset.getResourceString(), true, 0))
        // Separates the "all" entry from the specific preset types.
        add(CommonPopupEntityDivider)

        //人像预设
        add(CommonPopupEntity(R.string.portrait_preset.getResourceString(),false, 1))
        //色彩预设
        add(CommonPopupEntity(R.string.color_preset.getResourceString(),false, 2))
        // AI色彩
        add(CommonPopupEntity(R.string.ai_color_preset.getResourceString(),false, 8))

        //构图辅助
        add(CommonPopupEntity(R.string.composition_preset.getResourceString(),false, 4))
    }
    //预设操作
    val actionEntities = ArrayList<CommonPopupEntity>().apply {
        //口令码导入
        add(CommonPopupIconEntity(R.string.import_preset_by_codeword.getResourceString(),R.drawable.icon_import_preset_by_coolword))
        //新建目录
        add(CommonPopupIconEntity(R.string.preset_new_category.getResourceString(),R.drawable.icon_new_preset_category))
        //保存预设
        add(CommonPopupIconEntity(R.string.save_preset.getResourceString(),R.drawable.icon_edit_save_preset))
    }

    fun isPresetChanged(presetModel: ItemPresetViewModel?): Boolean {
        // Both null gives false, while a null model with a selected suit gives true, so passing
        // null clears an existing selection.
        return currentPresetSuitId != presetModel?.presetEntity?.presetSuitId
    }

    suspend fun getPresetSuitIdFromDb(effectId: Long?): String? {
        // The cached id wins, then the effect row on IO; the result is null when there is no cache
        // and effectId is null or the effect has no suit id.
        var suitId = cachedPresetSuitId
        if (suitId == null) {
            if (effectId != null) {
                suitId = withContext(Dispatchers.IO) {
                    effectId?.let {
                        DBHelper.effectDao.getEffectById(it)?.presetSuitId
                    }
                }
            }
        }
        return suitId
    }

    //获取推荐分类
    private suspend fun getRecommendCategory() {
        PresetService.repository.getPresetCategories(true)?.forEach {
            // Recommended categories get index -1, which sets them apart from the user categories'
            // 0-based positions; a null result adds nothing.
            addItem(ItemTypeViewModel(it,-1))
        }
    }

    //获取预设分类
    fun getTypeViewModel(list: List<EffectCategoryModel>?) {
        // On IO, the user categories are added first, then the recommended ones, then one snapshot
        // is emitted; toList copies items, so later additions do not change the emitted list.
        viewModelScope.launch(Dispatchers.IO) {
            list?.forEachIndexed{index,it ->
                addItem(ItemTypeViewModel(it,index))
            }
            getRecommendCategory()
            typeViewModelsFlow.emit(items.toList())
        }
    }

    //根据效果Id获取预设套装Id
    fun loadPresetSuitId(effectId: Long?, onPresetSuitId: (String?) -> Unit) {
        viewModelScope.launch {
            val suitId = getPresetSuitIdFromDb(effectId)
            // The callback runs on viewModelScope's main dispatcher and receives null when no suit
            // id is found.
            onPresetSuitId(suitId)
        }
    }

    /** Set by the first loadPresetType, so a recreated panel view reuses what was loaded. */
    private var presetLoaded = false

    fun isPresetLoaded(): Boolean = presetLoaded

    //根据效果Id获取预设类型
    fun loadPresetType(effectId: Long?, onPresetType: (Int) -> Unit) {
        // Set before the lookup, so it is true even if nothing is found or the callback never
        // fires.
        presetLoaded = true
        viewModelScope.launch {
            val suitId = getPresetSuitIdFromDb(effectId)
            // A null or empty suit id ends the lookup without calling onPresetType.
            if (suitId.isNullOrEmpty()) return@launch

            val preset = withContext(Dispatchers.IO) {
                DBHelper.getPresetDao().getPresetBySuitId(suitId)
            }
            if (preset != null) {
                // 1 for a non-recommended preset and 0 for a recommended one; no row means no
                // callback.
                onPresetType(if (!preset.isRecommend) 1 else 0)
            }
        }
    }

    fun rememberCameraPreset() {
        "相机选中预设".logInfo()
        // The last added preset counts as current; with no selection nothing is stored.
        val curPreset = selectedPresets.lastOrNull() ?: return
        projectEntity.ext.captureEffectPresetSuitId = curPreset.presetEntity.presetSuitId
        // Prefers the observable display name and falls back to the entity name.
        projectEntity.ext.captureEffectPresetName = curPreset.presetName.get() ?: curPreset.presetEntity.presetName
        // Writes the project on the item's background coroutine, then reads it back to log the
        // stored suit id.
        curPreset.launchIO {
            DBHelper.projectDao.updateProject(projectEntity)
            val projectId = projectEntity.projectId
            val id = DBHelper.projectDao.getProjectById(projectEntity.projectId)?.ext?.captureEffectPresetSuitId
            val message = "更新数据库 $projectId captureEffectPresetSuitId $id"
            message.logRaw()
        }
    }

    fun selectRecommendCategory(model: PresetCategoryItem) {
        ("选中推荐分类 ${model.entity.name}").logDebug()
        // Same pairing as the selectedCategory setter, but reserved for recommended categories.
        selectedRecommendCategory?.deselect()
        selectedRecommendCategory = model
        model.select()
    }

    fun setPopupEntity(presetTypeEntity: CommonPopupEntity?) {
        // Unchecks the previous entry so that only the newest can stay checked; the new entry's
        // isChecked is left as it is.
        _popupEntityLiveData.value?.isChecked = false
        _popupEntityLiveData.value = presetTypeEntity
    }

    fun selectPresetById(id: String) {
        // Emits from a background coroutine so it can be called from any thread.
        launchIO {
            _presetSuitIdState.emit(id)
        }
    }

    // region 液化覆盖提示 --------------------------------------------------------------------
    private suspend fun showOverlayLiquifyTips(onContinue: () -> Unit): Boolean {
        // Has to run on Main to show the dialog; with no current activity it returns false, so the
        // caller applies the preset without a step-in.
        return withContext(Dispatchers.Main) {
            val activity = ActivityTracker.getCurrentActivity() ?: return@withContext false
            AgreementSpanHelper.Builder(activity)
                .setCancelable(true)
                .setupConfirm(
                    StringUtils.getString(R.string.effect_overlay_liquify_title),
                    StringUtils.getString(R.string.effect_overlay_liquify_content),
                    StringUtils.getString(R.string.alert_cancel),
                    StringUtils.getString(R.string.alert_continue),
                    {
                        // Runs only from the lambda given to setupConfirm, so cancelling or
                        // dismissing the dialog leaves the preset unapplied.
                        onContinue.invoke()
                    },
                    confirmColor = R.color.main_yellow
                ).show()
            // Returns as soon as the dialog is shown, before the user answers.
            return@withContext true
        }
    }
    // endregion

    private fun applyPreset(
        previousEffect: FileEntity?,
        presetModel: ItemPresetViewModel,
        presetEffect: String?,
        prevEffect: String?,
        paletteModel: PalettePresetModel?,
        beautyModel: BeautyPresetModel?,
        recommended: Boolean,
        isHot: Boolean,
    ) {
        // 切换预设时上报埋点
        PresetTrackManager.reportPresetUse(
            previousEffect,
            presetModel.presetEntity,
            presetEffect,
            prevEffect,
            paletteModel,
            beautyModel,
            isTethered,
            isHot,
            recommended
        )
    }

    fun updateSelectedPresets(presetModel: ItemPresetViewModel?) {
        // A null model resets the colour to grey, clears every selected item and forgets the suit
        // id.
        if (presetModel == null) {
            colorState.set(R.color.color_8b8b8b.getResourceColor())
            selectedPresets.forEach { it.deselect() }
            selectedPresets.clear()
            currentPresetSuitId = null
            return
        }

        colorState.set(R.color.white.getResourceColor())
        val suitId = presetModel.presetEntity.presetSuitId
        // Switching suits drops the old items and publishes the new id; selecting another item
        // with the same suit id keeps the earlier ones, so several items can share one suit.
        if (currentPresetSuitId != suitId) {
            selectedPresets.forEach { it.deselect() }
            selectedPresets.clear()
            currentPresetSuitId = suitId
            selectPresetById(suitId)
        }
        presetModel.select()
        // Guards against adding the same item twice when it is reselected.
        if (!selectedPresets.contains(presetModel)) {
            selectedPresets += presetModel
        }
    }

    private fun applyPresetDetails(
        presetModel: ItemPresetViewModel,
        previousEffect: FileEntity?,
        prevEffect: String?,
        beautyModel: BeautyPresetModel?,
        isRecommend: Boolean?,
        isHot: Boolean,
        isLiquify: Boolean
    ) {
        // The selection is updated before any engine work, so the UI reflects the choice even
        // while materials are still downloading.
        updateSelectedPresets(presetModel)
        // A null result from loadPalettePreset becomes a pair of nulls, and the report then gets
        // null palette data.
        val (paletteEffect, paletteModel) = EffectEngine.loadPalettePreset(
            presetEffectPath = presetModel.presetEntity.paletteCfgPath,
            needCheckNullOrEmpty = true)
            ?: Pair(null, null)

        applyPreset(
            previousEffect,
            presetModel,
            paletteEffect,
            prevEffect,
            paletteModel,
            beautyModel,
            isRecommend ?: true,
            isHot
        )

        // isLiquify carries the step-in flag from the overlay dialog; the materials are fetched in
        // one batch with progress tips, and the result is only logged.
        EffectEngine.downloadPresetMaterials(presetModel.presetEntity, isLiquify) { materials ->
            val isDownload = MaterialDownloadCoordinator.bunchDownload(
                materials,
                EffectEngine::onProgressTip
            )
            logger.debug("应用预设 ${presetModel.presetEntity.presetName} 素材下载结果 $isDownload")
        }
    }

    fun selectPreset(
        presetModel: ItemPresetViewModel?,
        isRecommend: Boolean?,
        previousEffect: FileEntity?,
        isClick: Boolean = true,
        isHot: Boolean = false
    ) {
        // For example, with currentPresetSuitId "a", a model with suit "a" is unchanged, while a
        // model with suit "b" or a null model counts as changed.
        val isChanged = isPresetChanged(presetModel)
        logger.debug("selectPreset ${presetModel?.presetEntity?.presetName} needUpdate $isChanged isClick $isClick isTether $isTethered")

        // For an unchanged suit, the item is only marked and added if missing; the engine is not
        // touched.
        if (!isChanged) {
            presetModel?.let {
                if (!selectedPresets.contains(it)) {
                    it.select()
                    selectedPresets += it
                }
            }
            return
        }

        // This short path sets the engine's suit id directly and skips param fetching, beauty
        // loading, tracking and downloads.
        if (presetModel == null || isTethered || !isClick) {
            EffectEngine.setPresetSuitId(presetModel?.presetEntity?.presetSuitId)
            updateSelectedPresets(presetModel)
            return
        }

        launchIO {
            var evaluatePreset = presetModel.presetEntity
            // The none preset and presets whose params are already loaded are not fetched again.
            if (!evaluatePreset.isNone && !evaluatePreset.isLoaded()){
                PresetService.fetchPresetParams(evaluatePreset)
            }
            // The beauty config replaces the current one; a null result yields a null previous
            // effect and a null model.
            val (prevEffect, beautyModel) = EffectEngine.loadBeautyPreset(
                effectPath = presetModel.presetEntity.beautyCfgPath,
                needReplace = true,
                needCheckNullOrEmpty = true
            ) ?: Pair(null, null)

            // needStepIn is passed to applyPresetDetails as isLiquify.
            val onCompletePreset: (Boolean) -> Unit = { needStepIn ->
                applyPresetDetails(
                    presetModel,
                    previousEffect,
                    prevEffect,
                    beautyModel,
                    isRecommend,
                    isHot,
                    needStepIn
                )
            }

            // Without both the new beauty effect and the previous file, the liquify comparison
            // cannot run, so the preset is applied directly.
            if (prevEffect == null || previousEffect == null) {
                onCompletePreset(false)
                return@launchIO
            }

            // The prompt is needed only when the current file already holds a liquify module and
            // the incoming preset also has liquify effects.
            val hasLiquify = previousEffect.effect?.hasModuleStore(EffectModule.LIQUIFY) == true

            //选中的预设要变形，以及目前有液化效果需要覆盖
            if (hasLiquify && PresetManager.nativeHasLiquifyEffects(prevEffect)) {
                logger.info("选中预设 ${presetModel.presetEntity.presetName} " +
                        "含有变形效果，以及目前有液化效果，显示覆盖提示")

                val isShown = showOverlayLiquifyTips {
                    onCompletePreset(true)
                }
                // If the dialog was shown, applying is left to its continue callback; otherwise it
                // falls through and applies with no step-in.
                if (isShown) return@launchIO
            }
            onCompletePreset(false)
        }
    }
}
