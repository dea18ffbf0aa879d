/*
 * Builds the color list for the selected makeup sub-category and applies a tapped color to the
 * effect engine. A collector started in init listens on the global event bus for makeup refresh
 * events, debounces them by 100 and then calls updateColorList on the main dispatcher.
 * updateColorList walks from the effect categories to the menu item, the selected sub-category's
 * color flag and preferred colors, and the selected material, and emits Empty as soon as any of
 * these is missing. Otherwise realUpdateColorList emits Success with the material's suggested
 * color first and the entry that matches the current color marked selected. A click queues a job
 * on EffectQueue.syncQueue that writes the RGBA value to the flag and then processes.
 */
package com.pelvofen.pixcake.ui.edit.makeup

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ColorUtils
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectQueue
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.event.EffectEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.common.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.media.LogUtil

class MakeupViewModel constructor(private val editViewModel: EditViewModel) {

    /**
     * All collectors and launches here run in the edit view model's scope, so they end with that
     * view model.
     */
    private val scope = editViewModel.viewModelScope

    /**
     * Starts as Init, becomes Empty when there is nothing to offer, and Success carries the
     * entities plus the animateShow flag.
     */
    val state = MutableStateFlow<ColorListState>(ColorListState.Init)

    private val debounceHelper = DebounceHelper()

    private val logger by lazy { LogUtil.TaggedBuilder("MakeupViewModel") }

    /**
     * Gathers animateShow across refresh events. It is reset only after a Success emission, so an
     * update that ends in Empty keeps it set for the next one.
     */
    private var needsUpdate = false

    init {
        scope.launch {
            GlobalEventBus.eventFlow.collect { editEvent ->
                when (editEvent) {
                    is GlobalEvent.Material -> {
                        when (val event = editEvent.event) {
                            is EffectEvent.RefreshMakeupColorList -> {
                                // OR-ing means one event that asked for animation is enough: true
                                // followed by false still gives true.
                                needsUpdate = needsUpdate.or(event.animateShow)
                                logger.debug("MakeupViewModel onReceiveEvent: $event")
                                debounceHelper.debounce(100) {
                                    // The block reads needsUpdate when it runs, not when the event
                                    // arrived.
                                    updateColorList(needsUpdate)
                                }
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    //优先使用当前效果中已设置的颜色(RGBA)，否则使用素材的推荐色
    private fun resolveColor(
        effectFlag: EffectFlag,
        effectFlagType: EffectFlagType,
        suggestColor: String?
    ): Int? {
        // The stored value is expected to be an IntArray in red, green, blue, alpha order, the
        // layout onMakeupColorClick writes. Any other type or size falls through to the suggested
        // color.
        val flagValue = EffectEngine.findFlagModel(effectFlag.value, effectFlagType)
            ?.valueObserver?.get() as? IntArray
        logger.debug("updateColorList selectedColor flagValue: $flagValue")
        if (flagValue != null && flagValue.size == 4) {
            // Color.argb takes alpha first, so index 3 moves to the front. For example, [255, 0,
            // 0, 128] gives a half-transparent red.
            return Color.argb(flagValue[3], flagValue[0], flagValue[1], flagValue[2])
        }
        // A null or blank suggestion gives null, so no entry is marked selected. Color.parseColor
        // throws on a string it cannot parse.
        return if (suggestColor.isNullOrBlank()) null else Color.parseColor(suggestColor)
    }

    private suspend fun emitDefaultState() {
        state.emit(ColorListState.Empty)
    }

    fun onMakeupColorClick(makeupColorEntity: MakeupColorEntity) {
        EffectQueue.syncQueue.enqueue("Makeup-ClickColor") {
            EffectEngine.engineListener?.onLoadingChanged(false)
            val color = makeupColorEntity.color
            val targetEffectFlag = makeupColorEntity.colorFlag
            val targetEffectFlagModel = EffectEngine.findFlagModel(
                flag = targetEffectFlag.value,
                type = makeupColorEntity.colorFlagType
            )
            targetEffectFlagModel?.apply {
                historyInfo.title = makeupColorEntity.materialType.categoryName
                // The history entry is named by the RGB string of the chosen color and titled by
                // the material type's category name.
                historyInfo.name = ColorUtils.int2RgbString(color)
            }
            val alpha = Color.alpha(color)
            val red = Color.red(color)
            val blue = Color.blue(color)
            val green = Color.green(color)
            // This red, green, blue, alpha order is the one resolveColor decodes, so a clicked
            // color is read back as the same Int.
            val colors = intArrayOf(red, green, blue, alpha)
            logger.debug("【EffectEngine】onMakeupColorClick 准备setEffect: ${colors.joinToString()}")
            // The effect is set before process2 so that processing runs with the new color.
            EffectEngine.setEffectNoQueue(targetEffectFlagModel, colors, false)
            logger.debug("【EffectEngine】onMakeupColorClick 准备Process")
            EffectEngine.process2(false, "MakeupViewModel")
        }
    }


    private suspend fun realUpdateColorList(
        materialType: MaterialType,
        preferredColors: List<Int>,
        preferredFlag: EffectFlag,
        preferredFlagType: EffectFlagType,
        suggestColor: String?, selectedColor: Int?, animateShow: Boolean
    ) {
        // Copies the list so that inserting the suggested color leaves the sub-category's
        // preferredColors untouched.
        val list = preferredColors.toMutableList()
        if (!suggestColor.isNullOrBlank()) {
            // The suggested color always goes to index 0. If it also appears among the preferred
            // colors it is listed twice, and both entries are selected when it matches.
            list.add(0, Color.parseColor(suggestColor))
        }
        state.emit(
            ColorListState.Success(
                list.map {
                    MakeupColorEntity(
                        materialType, it,
                        preferredFlag,
                        preferredFlagType,
                        isSelected = selectedColor?.let { sColor -> it == sColor } ?: false)
                }, animateShow
            )
        )
        needsUpdate = false
    }


    /**
     * Returns the launched Job, and the body runs on the main dispatcher.
     */
    fun updateColorList(animateShow: Boolean) = scope.launch(Dispatchers.Main) {
        val categoryModel =
            if (AppConfig.useMakeupCategory()) {
                editViewModel.effectViewModel.categories?.filter {
                    it.category == EffectCategory.makeu_cate
                }?.firstOrNull()
            } else {
                editViewModel.effectViewModel.categories?.filter {
                    it.expanded
                }?.firstOrNull()
            }

        logger.debug("updateColorList categoryModel: ${categoryModel?.category?.name}")

        if (null == categoryModel || categoryModel.category != EffectCategory.makeu_cate) {
            emitDefaultState()
            return@launch
        }


        // Only the first EffectMenuItemModel in the category is considered.
        val menuItemModel = categoryModel.items.filterIsInstance<EffectMenuItemModel>()
            .firstOrNull()
        logger.debug("updateColorList menuItemModel: ${menuItemModel?.labelField?.get()}")
        if (menuItemModel == null) {
            emitDefaultState()
            return@launch
        }

        //当前所选择的分类
        val selectCategory =
            menuItemModel.menuItems.get()?.filter { it.selected.get() == true }
                ?.firstOrNull()?.category
        logger.debug("updateColorList selectCategory: ${selectCategory?.name}")

        //请情况选择颜色的标记
        val colorFlagValue = selectCategory?.colorFlagValue
        logger.debug("updateColorList colorFlagValue: ${colorFlagValue?.name}")

        //颜色集合
        val preferredColors = selectCategory?.preferredColors
        logger.debug("updateColorList preferredColors: ${preferredColors?.size}")
        if (null == colorFlagValue || null == preferredColors) {
            emitDefaultState()
            return@launch
        }

        val materialViewModel =
            menuItemModel.categoryMap?.get(selectCategory)?.filterIsInstance<EffectMaterialViewModel>()
                ?.firstOrNull()
        val currentSelectMaterial = materialViewModel?.selectedItem
        logger.debug("updateColorList currentSelectMaterial: $currentSelectMaterial")
        // Choosing the original-image material also yields Empty rather than a color list.
        if (materialViewModel == null || currentSelectMaterial == null || currentSelectMaterial.materialEntity.isOriginImage) {
            emitDefaultState()
            return@launch
        }

        val suggestColor = currentSelectMaterial.materialEntity.color
        logger.debug("updateColorList suggestColor: $suggestColor")


        // Falls back to beauty_common when the material view model has no flag type. The same type
        // is used to read the current color and is stored in each entity for the click path.
        val flagType = materialViewModel.flagType ?: EffectFlagType.beauty_common
        val materialType = materialViewModel.materialType
        val selectedColor = resolveColor(
            effectFlag = colorFlagValue,
            effectFlagType = flagType,
            suggestColor = suggestColor
        )
        logger.debug("updateColorList selectedColor: $selectedColor")

        realUpdateColorList(
            materialType,
            preferredColors,
            colorFlagValue,
            flagType,
            suggestColor,
            selectedColor,
            animateShow
        )
    }
}
