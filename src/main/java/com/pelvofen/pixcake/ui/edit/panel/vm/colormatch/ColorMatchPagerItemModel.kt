/*
 * Backs one page of colour-match samples, turning group data into item models, tracking which
 * group and sample are selected, and driving the effect engine. Setting groupDataList rebuilds
 * groupItemModels and restores the selection from amountFlagModel's value through
 * updateColorMatch; displayItems and layoutStatus are derived from groupItemModels and
 * selectedSampleGroupId each time they are read. A user tap goes through onSampleSelectedListener,
 * which on a plus action enqueues setColorMatchEffect on EffectQueue. Seek-bar drags go through
 * processEffect and setEffectWithTransform, which read the flagValueMap snapshot taken by
 * refreshFlagValueMap at touch start and cleared at touch stop, so that snapshot must be refreshed
 * before a drag.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch

import android.view.View
import androidx.compose.ui.util.fastForEachIndexed
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import clock.AppClock
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.colormatch.AIColorMatchUtils
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import command.BindingCommand
import app.extension.toFloatOrNull
import ext.toIntOrNull
import effect.ext.value
import ext.value
import effect.ext.formatEffect
import flagext.stepCount
import kotlinx.coroutines.Job
import logging.Loggers
import rangeseek.RangeSeekBarListener
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * isSampleEditable is passed to the group models and to every outgoing listener; when it is true,
 * clearSampleGroupItems and addTemporarySample return at once, so editable pages are never pruned
 * and never get a temporary sample.
 */
class ColorMatchPagerItemModel(
    val isSampleEditable: Boolean,
    private val onSampleGroupClickListener: ((View, Int, Boolean) -> Unit)? = null,
    private val onSampleGroupChangedListener: (Boolean, Int) -> Unit,
    val onSampleAddListener: BindingCommand<View>,
    private val onShowSampleGroupDetailListener: (Boolean, Int, Int, List<ColorMatchSampleData>) -> Unit,
    private val onPageChangeListener: (Boolean) -> Unit,
    val onEmptyAgreementClick: BindingCommand<View>,
    private val onUpdateSampleGroupDetailListener: (Boolean, Int, List<ColorMatchSampleData>?) -> Unit,
) {

    private val logger by lazy { Loggers.create("ColorMatchPagerItemModel") }

    /**
     * Its value, parsed as an int, is the colour-match id that groupDataList restores when new
     * data arrives.
     */
    var amountFlagModel: EffectFlagModel? = null
    /**
     * Every flag except currentFlagModel gets a derived value in setEffectWithTransform.
     */
    var flagModels: List<EffectFlagModel> = ArrayList()
    var currentFlagModel: EffectFlagModel? = null
    /**
     * Snapshot of engine flag values keyed by flag value id; it is empty outside a touch gesture,
     * and lookups then fall back to 0.
     */
    private var flagValueMap: Map<Int, Float> = emptyMap()

    var amountEnabled = ObservableField(true)

    /**
     * Seek-bar progress is the normalized amount times 100, rounded; for example 0.5 gives 50.
     */
    var amountProgress = ObservableField(0)

    var amountText = ObservableField("0")

    /**
     * Non-null only during a realtime drag, and while it is set updateAmountSeekbar leaves
     * amountProgress alone so engine callbacks don't fight the finger.
     */
    var realtimeValue: Float? = null

    // 取消选中样本
    val onClearSampleCommand = BindingCommand<Any?> {
        // -1 skips the same-id check, deselects every item, and as a plus action still resets the
        // bar to 0.5, notifies the listener with -1 and enqueues setColorMatchEffect(-1).
        onSampleSelectedListener(true, -1)
    }

    val selectedSampleGroupId = ObservableField(-1)
    val selectedGroupIndex = ObservableInt(-1)

    /**
     * Group tab selection: a repeat id does nothing; otherwise the matching group is checked and
     * all others unchecked.
     */
    val onSampleIdSelected: (Int) -> Unit = lambda@{
        val currentSampleGroupId = selectedSampleGroupId.get()
        if (currentSampleGroupId == it) {
            return@lambda
        }
        groupItemModels.get()?.forEachIndexed { index, groupItemModel ->
            if (groupItemModel.groupData.id == it) {
                groupItemModel.checked.set(true)
                selectedSampleGroupId.set(it)
                selectedGroupIndex.set(index)
                val selectedSampleIndex = groupItemModel.items.indexOfFirst { sample ->
                    if (sample is ColorMatchSampleGroupItemModel && sample.selected.get() == true) {
                        true
                    } else {
                        false
                    }
                }
                // indexOfFirst yields -1 when the group has no selected sample, and max turns that
                // into 0, so the first item is used.
                this@ColorMatchPagerItemModel.selectedSampleIndex.set(max(selectedSampleIndex, 0))
            } else {
                groupItemModel.checked.set(false)
            }
        }
    }

    // 选中色彩匹配的样本
    val selectedSampleId = ObservableField(-1)
    val selectedSampleIndex = ObservableInt(-1)

    /**
     * A second tap on the already selected id opens the detail card with fromNode 0 instead of
     * reselecting.
     */
    val onSampleSelectedListener: (Boolean, Int) -> Unit = lambda@{ isPlusAction, colorMatchId ->
        if (colorMatchId != -1) {
            val lastId = selectedSampleId.get()
            if (lastId == colorMatchId) {
                // 单击自己弹样本组详情卡片
                openSampleGroupDetail(0)
                return@lambda
            }
        }

        // Disabled sample groups are pruned first, so the selection loop below never marks a
        // removed item.
        clearSampleGroupItems()
        // 更新所有样本的选中状态
        groupItemModels.get()?.forEach { groupModel ->
            groupModel.items.forEach { item ->
                if (item !is ColorMatchSampleGroupItemModel)
                    return@forEach
                val isSameColorMatchId = item.coverColorMatchId == colorMatchId
                item.selected.set(isSameColorMatchId)
            }
        }
        // 更新选中区间样本 id
        selectedSampleId.set(colorMatchId)
        // Only a plus action touches the engine; the false path, used by onEffectValueChanged for
        // -1, updates selection state only.
        if (isPlusAction) {
            // 设置色彩匹配进度条
            updateAmountSeekbar(0.5f)
            onSampleGroupChangedListener(isSampleEditable, colorMatchId)
            setColorMatchEffect(colorMatchId)
        }
    }

    // 色彩匹配样本分组数据
    val groupDataList = object : ObservableField<List<ColorMatchGroupData>>() {
        // Each assignment rebuilds the group item models and then reapplies the engine's current
        // colour-match id, so the selection survives a data refresh.
        override fun set(value: List<ColorMatchGroupData>?) {
            super.set(value)
            if (!value.isNullOrEmpty()) {
                // 元素组的布局展示数据
                groupItemModels.set(value.map {
                    ColorMatchGroupItemModel(
                        groupedMode = isSampleEditable,
                        groupData = it,
                        onGroupClickListener = onSampleIdSelected,
                        onSampleGroupClickListener = onSampleSelectedListener,
                        onSampleItemClickListener = onSampleGroupClickListener,
                        onSampleAddClickListener = onSampleAddListener
                    )
                })

                // Null when there is no amount flag model or its value does not parse as an int,
                // and then no group is auto-selected.
                val colorMatchId = amountFlagModel?.valueObserver?.get()?.toIntOrNull()
                logger.debug("setOriginDataList, updateColorMatch: $isSampleEditable - $colorMatchId")
                if (colorMatchId != null) {
                    // 更新选中的样本
                    updateColorMatch(colorMatchId)
                }
                return
            }
            // A null or empty list clears the groups, so displayItems becomes empty and
            // layoutStatus reports EMPTY.
            groupItemModels.set(emptyList())
        }
    }

    val groupItemModels = ObservableField<List<ColorMatchGroupItemModel>>()

    /**
     * Recomputed on every get and marked as depending on groupItemModels and
     * selectedSampleGroupId, so a change to either notifies bound views; it returns the items of
     * the group whose id matches, or an empty list.
     */
    val displayItems = object : ObservableField<List<Any>>(groupItemModels, selectedSampleGroupId) {
        override fun get(): List<Any> {
            val groupModels = groupItemModels.get()
            if (groupModels.isNullOrEmpty())
                return emptyList()
            val selectedGroupId =
                selectedSampleGroupId.get() ?: return emptyList()
            for (groupModel in groupModels) {
                if (groupModel.groupData.id == selectedGroupId) {
                    return groupModel.items
                }
            }
            return emptyList()
        }
    }

    val emptyLayoutRes = ObservableField(R.layout.layout_empty_color_match)

    val loadingLayoutRes = ObservableField(R.layout.layout_loading)

    /**
     * CONTENT only when the shown list holds at least one ColorMatchSampleGroupItemModel; a list
     * holding only other item types still counts as EMPTY.
     */
    val layoutStatus = object : ObservableField<StateLayoutStatus>(displayItems) {
        override fun get(): StateLayoutStatus {
            val items = displayItems.get()
            return if (items.isNullOrEmpty()) {
                StateLayoutStatus.EMPTY
            } else if (
                items.any { item ->
                    item is ColorMatchSampleGroupItemModel
                }) {
                StateLayoutStatus.CONTENT
            } else {
                StateLayoutStatus.EMPTY
            }
        }
    }

    val onOpenDetailCommand = BindingCommand<Any?> {
        // fromNode 1 marks the explicit command, as opposed to the 0 passed when a selected sample
        // is tapped again.
        openSampleGroupDetail(1)
    }

    val isSampleSelected = object : ObservableField<Boolean>(selectedSampleId) {
        override fun get(): Boolean {
            val currentSampleId = selectedSampleId.get()
            // True for a null id as well as for any id other than -1.
            return currentSampleId == null || currentSampleId != -1
        }
    }

    val seekBarListener = object : RangeSeekBarListener {

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            val currentValue = view?.leftSeekBar?.getProgress() ?: 0f
            // Commits the final progress as a non-realtime effect before the snapshot is dropped.
            processEffect(currentValue, false)
            clearFlagValueMap()
        }

        override fun onResetRange(view: RangeSeekBar?, leftValue: Float, rightValue: Float, fromUser: Boolean) {
            refreshFlagValueMap()
            // With isReset, processEffect ignores the 0f and reapplies the current flag value from
            // the engine, or 0.5 if there is none.
            processEffect(0f, false, true)
            clearFlagValueMap()
        }

        override fun onRangeChanged(
            view: RangeSeekBar?,
            leftValue: Float,
            rightValue: Float,
            fromUser: Boolean
        ) {
            // Stepped bars and programmatic changes skip realtime updates; stepped values are
            // applied only on touch stop.
            if ((view?.steps ?: 0) > 0 || !fromUser) {
                return
            }
            // processEffect divides by 100, so a left value of 37 becomes an amount of 0.37.
            processEffect(leftValue, true)
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            // One snapshot taken per gesture gives every realtime update the same baseline
            // similarities.
            refreshFlagValueMap()
        }
    }

    /**
     * Timestamp of the last realtime update that was let through, used by the 50 ms throttle in
     * processEffect.
     */
    private var lastProcessTime = 0L

    // 修改预览协程
    var effectJob: Job? = null

    // 移除已失效的样本组，只移除第一个含有失效样本组的分组
    private fun clearSampleGroupItems() {
        if (isSampleEditable) return
        var updated = false
        groupItemModels.get()?.forEach {
            // Because || short-circuits, once one group has removed something, removeIf is not
            // called on later groups; that is how only the first affected group is pruned.
            updated = updated || it.items.removeIf { sampleGroup ->
                sampleGroup is ColorMatchSampleGroupItemModel && sampleGroup.isAllDisabled()
            }
        }
        if (updated) {
            // The item lists are changed in place, so the derived displayItems must be told to
            // notify explicitly.
            displayItems.notifyChange()
        }
    }

    // 添加临时样本到第一个分组
    private fun addTemporarySample(colorMatchId: Int) {
        // Only for ids that AIColorMatchUtils reports as disabled samples; otherwise nothing is
        // added.
        if (isSampleEditable) return
        val disabledSample =
            AIColorMatchUtils.instance.findDisabledSample(colorMatchId) ?: return
        val firstGroup = groupItemModels.get()?.firstOrNull() ?: return

        val groupName = StringUtils.getString(R.string.color_match_temp_sample_name_format, disabledSample.name)
        // Inserting at index 1 requires the first group to already hold at least one item.
        firstGroup.items.add(
            1,
            ColorMatchSampleGroupItemModel(
                vipOnly = false,
                sampleGroupName = groupName,
                sampleList = listOf(disabledSample),
                position = disabledSample.id,
                coverColorMatchId = disabledSample.colorMatchId,
                coverUrl = disabledSample.iconUri,
                onSampleGroupClickListener = onSampleSelectedListener,
                onItemActionListener = onSampleGroupClickListener
            )
        )
    }

    fun getAmountHintRes(): Int {
        val currentSampleGroupId = selectedSampleId.get()
        // Returns 378 dp in pixels when a sample is selected or the id is null, and 282 dp
        // otherwise.
        return if (currentSampleGroupId == null || currentSampleGroupId != -1) {
            378.dpToPxInt()
        } else {
            282.dpToPxInt()
        }
    }

    fun openSampleGroupDetail(fromNode: Int) {
        // This local shadows the property; a null or -1 id means nothing is selected and no card
        // opens.
        val selectedSampleId = selectedSampleId.get()
        if (selectedSampleId == null || selectedSampleId == -1) {
            logger.debug("openSampleGroupDetail, illegal sample group id")
            return
        }
        var currentSampleGroupItem: ColorMatchSampleGroupItemModel? = null
        // Only cover ids are matched, so the id must be a group cover, which updateColorMatch
        // ensures by switching covers.
        for (group in groupItemModels.get().orEmpty()) {
            val item = group.items.find {
                it is ColorMatchSampleGroupItemModel && it.coverColorMatchId == selectedSampleId
            }
            if (item is ColorMatchSampleGroupItemModel) {
                currentSampleGroupItem = item
                break
            }
        }
        if (currentSampleGroupItem == null) {
            logger.debug("openSampleGroupDetail, illegal sample group item model")
            return
        }
        onShowSampleGroupDetailListener(
            isSampleEditable,
            fromNode,
            selectedSampleId,
            currentSampleGroupItem.sampleList
        )
    }

    /**
     * 设置色彩匹配进度条
     */
    fun processEffect(value: Float, isRealtime: Boolean, isReset: Boolean = false) {
        // Reset uses the engine's current value for currentFlagModel, or 0.5 if it is missing or
        // unparsable; otherwise progress is scaled to 0..1.
        val actualValue = if (isReset) {
            getCurrentFlagValue() ?: 0.5f
        } else {
            value / 100f
        }
        logger.debug("processEffect: $actualValue - $isRealtime")
        if (isRealtime) {
            realtimeValue = actualValue
            val currentTime = AppClock.now()
            // Realtime calls within 50 ms of the last accepted one still record realtimeValue but
            // skip the engine; for example, calls at 1000 ms and 1030 ms apply only the first, and
            // one at 1060 ms applies again.
            val isOver = currentTime - lastProcessTime < 50
            if (isOver) {
                return
            }
            lastProcessTime = currentTime

            // 设置效果
            setEffectWithTransform(actualValue, true)
            // 预览过程中，不处理 process 方法，只设置效果
            if (EffectEngine.isPreviewing() || EffectEngine.isBusy()) {
                return
            }
            EffectEngine.process(true, "ColorMatch_Process_Realtime")
        } else {
            // Clearing the realtime value lets later engine callbacks move the seek bar again.
            realtimeValue = null
            // 设置效果
            setEffectWithTransform(actualValue, false)
            // 预览过程中，不处理 process 方法，只设置效果
            if (EffectEngine.isPreviewing() || EffectEngine.isBusy()) {
                return
            }
            EffectEngine.process(false, "ColorMatch_Process")
        }
    }

    /**
     * 设置色彩匹配的模板
     */
    private fun setColorMatchEffect(colorMatchId: Int) {
        // 取消上一次的效果设置
        effectJob?.cancel()

        effectJob = EffectQueue.enqueue {
            logger.debug("【EffectEngine】ColorMatch setColorMatchEffect: $colorMatchId")
            EffectEngine.setLoading(false)
            val prepareResult = EffectEngine.prepareEffect(null, colorMatchId.toString(), null)
            logger.debug("【EffectEngine】ColorMatch prepareResult: $prepareResult")
            // If the template fails to prepare, no flags are changed and nothing is processed.
            if (!prepareResult) {
                return@enqueue
            }

            // apply 色彩匹配风格
            applyLookFromModel()

            // 获取模板id 的 flag
            val updateFlagModel = EffectEngine.findFlagModel(
                EffectFlag.ai_color_match_id.value,
                EffectFlagType.palette_common
            )

            logger.debug("【EffectEngine】ColorMatch 准备setEffect")
            EffectEngine.setEffect(updateFlagModel, colorMatchId, false)

            logger.debug("【EffectEngine】ColorMatch 准备Process")
            EffectEngine.process(false, "ColorMatch")
        }
    }

    // apply 色彩匹配风格
    private fun applyLookFromModel() {
        val colorMatchLookFlagModel = EffectEngine.findFlagModel(
            EffectFlag.ai_look_id.value,
            EffectFlagType.palette_other
        )
        EffectEngine.setEffect(colorMatchLookFlagModel, 0, false)
    }

    /**
     * 设置色彩匹配的数值
     * @param amount     要设置的值
     */
    fun setEffectWithTransform(amount: Float, immediately: Boolean) {
        logger.debug("setEffectWithTransform first: $amount")
        // Without a current flag model, no values are written.
        val updateFlagModel = this.currentFlagModel ?: return
        val colorMatchFlagList = mutableListOf(updateFlagModel)
        val colorMatchNormalizedValueList = mutableListOf(amount)
        // The baseline for the adjusted flag comes from the snapshot and falls back to 0 when the
        // snapshot is empty.
        val minNormalizedValue = flagValueMap[updateFlagModel.flag.value] ?: 0f
        for (flagModel: EffectFlagModel in flagModels) {
            if (flagModel == updateFlagModel) {
                // 当前选中的参数不需要调整
                continue
            }
            colorMatchFlagList.add(flagModel)
            // 获取相似度
            val sampleSimilarity = flagValueMap[flagModel.flag.value] ?: 0f
            // 根据 最小值 相似度 当前值 通过新公式 计算出新值 最终 要给全局effect设置 的值
            val newGlobalEffectValue =
                NativeAIColorMatchUtils.nativeColorMatchFlagValue(sampleSimilarity, amount, minNormalizedValue)
            colorMatchNormalizedValueList.add(newGlobalEffectValue)
            AIColorMatchUtils.instance.onAdjustChanged(
                newGlobalEffectValue,
                selectedSampleId.get()
            )
        }
        // The two lists run in parallel: index 0 pairs the current flag with the raw amount, and
        // each later index pairs one other flag with its derived value.
        EffectEngine.setEffectList(
            colorMatchFlagList,
            colorMatchNormalizedValueList,
            true,
            immediately
        )
    }

    // 清除滤镜缓存数据
    private fun clearFlagValueMap() {
        this.flagValueMap = emptyMap()
    }

    // 刷新滤镜缓存数据
    private fun refreshFlagValueMap() {
        // The engine's values are copied and the amount flag's entry is overwritten with its model
        // value, parsed as a float with 0 as fallback, so the baseline matches what the panel
        // shows.
        val flagValueMapCopy =
            EffectEngine.getFlagValues().toMutableMap()
        val currentFlagId = EffectFlag.ai_color_match_amount.value
        val currentFlagModel = EffectEngine.findFlagModel(
            currentFlagId,
            EffectFlagType.palette_common
        )
        val currentFlagValue =
            currentFlagModel?.valueObserver?.get()?.toFloatOrNull() ?: 0f
        flagValueMapCopy[currentFlagId] = currentFlagValue
        flagValueMap = flagValueMapCopy
    }

    /**
     * 获取当前选中滤镜值
     * @return  当前选中滤镜值
     */
    fun getCurrentFlagValue(): Float? {
        val currentFlagModel = currentFlagModel ?: return null
        // Null when there is no current model or the engine value does not parse as a float.
        return EffectEngine.getValue(currentFlagModel, null)?.toFloatOrNull()
    }

    // 进度条单步对应的值
    fun getStepSize(): Float {
        val currentFlagModel = currentFlagModel
        // For example, a step count of 100 gives 0.01, and without a model the fallback of 200
        // gives 0.005.
        return 1f / (currentFlagModel?.stepCount() ?: 200f)
    }

    /*
    * 更新选中的色彩匹配样本
    * 更新样本所属组别数据
    * */
    private fun updateColorMatch(colorMatchId: Int) {
        clearSampleGroupItems()
        // A disabled id gets a temporary item first, so the loop below has something to select.
        addTemporarySample(colorMatchId)

        val groupModels = groupItemModels.get() ?: return
        // An item matches when its cover id equals the id or its sample list contains the id;
        // non-matching items are deselected.
        groupModels.fastForEachIndexed { groupIndex, grouItemModel ->
            var currentGroupSelected = false
            for (sampleIndex in grouItemModel.items.indices) {
                val item = grouItemModel.items[sampleIndex] as? ColorMatchSampleGroupItemModel ?: continue
                val sample = item.sampleList.find {
                    it.colorMatchId == colorMatchId
                }
                val currentSampleSelected =
                    item.coverColorMatchId == colorMatchId || sample != null
                if (!currentSampleSelected) {
                    item.selected.set(false)
                    continue
                }
                // When the id matches a non-cover sample, the cover is switched first. Lookups by
                // coverColorMatchId, including updateSampleGroupDetail just below, then find
                // this item.
                if (sample != null && sample.colorMatchId != item.coverColorMatchId) {
                    logger.debug("updateColorMatch changeCover: ${sample.colorMatchId}")
                    item.updateCoverSample(sample.colorMatchId)
                }
                item.selected.set(true)
                // 设置 样本组id
                selectedSampleGroupId.set(grouItemModel.groupData.id)
                // 切页
                selectedGroupIndex.set(groupIndex)
                // 设置 样本id
                selectedSampleId.set(colorMatchId)
                selectedSampleIndex.set(sampleIndex)
                // If several items match, each fires the listeners and the last one's indices are
                // kept.
                onPageChangeListener(isSampleEditable)
                onSampleGroupChangedListener(isSampleEditable, colorMatchId)
                updateSampleGroupDetail(colorMatchId)
                currentGroupSelected = true
            }
            // A group is checked only if one of its items matched in this pass.
            grouItemModel.checked.set(currentGroupSelected)
        }
        val hasCheckedGroup = groupModels.any { it.checked.get() == true }
        if (hasCheckedGroup) {
            // 已有选中的分组
            return
        }
        logger.debug("updateColorMatch, select first")
        // With no match, the first group is shown as checked while selectedGroupIndex stays -1.
        groupModels.firstOrNull()?.let {
            it.checked.set(true)
            selectedSampleGroupId.set(it.groupData.id)
            selectedGroupIndex.set(-1)
        }
    }

    /*
    * 更新色彩匹配样本详情
    * */
    private fun updateSampleGroupDetail(colorMatchId: Int) {
        logger.debug("updateSampleGroupDetail, updateColorMatch: $isSampleEditable - $colorMatchId")
        // -1 clears the detail card by passing a null sample list.
        if (colorMatchId == -1) {
            onUpdateSampleGroupDetailListener(isSampleEditable, -1, null)
            return
        }
        var currentSampleGroupItem: ColorMatchSampleGroupItemModel? = null
        for (group in groupItemModels.get().orEmpty()) {
            val item = group.items.find {
                it is ColorMatchSampleGroupItemModel && it.coverColorMatchId == colorMatchId
            }
            if (item is ColorMatchSampleGroupItemModel) {
                currentSampleGroupItem = item
                break
            }
        }
        if (currentSampleGroupItem == null) {
            logger.debug("updateSampleGroupDetail, illegal sample group item model")
            return
        }
        onUpdateSampleGroupDetailListener(
            isSampleEditable,
            colorMatchId,
            currentSampleGroupItem.sampleList
        )
    }

    private fun updateAmountHistoryTitle(value: Any?) {
        // The history title stores the value as an integer string, and values that don't parse as
        // int are ignored.
        val currentValue = value.toIntOrNull() ?: return
        EffectEngine.findFlagModel(
            EffectFlag.ai_color_match_amount.value,
            EffectFlagType.palette_common
        )?.historyInfo?.title = currentValue.toString()
    }

    /**
     * Reacts to engine-side value changes: non-int values and the id already selected are ignored,
     * -1 clears the selection without touching the engine, and any other id is reselected and
     * written to the history title.
     */
    fun onEffectValueChanged(value: Any?) {
        val intValue = value.toIntOrNull()
        if (intValue == null) {
            return
        }
        val currentColorMatchId = selectedSampleId.get()
        logger.debug("didUpdateEffectValue, current: $isSampleEditable - $currentColorMatchId - $intValue")
        if (currentColorMatchId != null && currentColorMatchId == intValue) {
            return
        }
        if (intValue == -1) {
            logger.debug("didUpdateEffectValue, colorMatchId == -1, $isSampleEditable")
            onSampleSelectedListener(false, -1)
            updateSampleGroupDetail(-1)
            return
        }
        logger.debug("didUpdateEffectValue, updateColorMatch: $intValue - $isSampleEditable")
        updateColorMatch(intValue)
        updateAmountHistoryTitle(intValue)
    }


    /*
    * 更新滤镜值
    * */
    private fun updateAmountSeekbar(value: Float? = null) {
        // Falls back to the current flag model's numeric value, and returns when neither is
        // available.
        val actualValue = value
            ?: (currentFlagModel?.value as? Number)?.toFloat()
            ?: return
        // 如果正在实时调整 seekbar , 不要改动参数调节
        if (realtimeValue == null) {
            // For example, 0.337 gives progress 34.
            val progress = (actualValue * 100f).roundToInt()
            val smoothProgress = amountProgress.value
            // When progress is unchanged, notifyChange still makes the bound bar snap back to the
            // stored value.
            if (smoothProgress == null || smoothProgress != progress) {
                amountProgress.value = progress
            } else {
                // 进度相同时强制通知刷新
                amountProgress.notifyChange()
            }
            logger.debug("updateAmountSeekbarValues realValue: $isSampleEditable - $progress")
        }
        // The text is refreshed even during a drag, when the progress is left untouched.
        amountText.value = currentFlagModel?.formatEffect()
    }

    /**
     * 色彩匹配强度变化的回调
     */
    fun onFlagValueChanged(value: Any, flagModel: EffectFlagModel) {
        // Changes to any other flag are ignored here.
        if (flagModel.flag != EffectFlag.ai_color_match_amount) {
            return
        }
        val number = value as? Number ?: return
        // Values that are not numbers are dropped, and a number that does not convert to a float
        // sets the bar to 0.
        updateAmountSeekbar(number.toFloatOrNull() ?: 0f)
    }
}
