/*
 * Shared event hub for the edit screen: callers invoke a method, which emits into a private
 * MutableSharedFlow, and collectors subscribe to the matching read-only flow. Most flows have no
 * replay or buffer, so an event emitted with no collector is lost and emit suspends until every
 * current collector takes it; that suspension is why each method emits inside launchCoroutine.
 * Only the preset switch flow replays its latest value, and only the edit flow is fed with the
 * non-suspending tryEmit.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.entity.preset.CreatePresetCategoryEntity
import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.framework.ext.launchCoroutine
import com.pelvofen.pixcake.ui.edit.fragment.preset.type.category.ItemPresetViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.log

class EditShareViewModel : BaseViewModel() {
    //删除按钮置为正常
    private val resetItemHeightEvent = MutableSharedFlow<Boolean>()
    val resetItemHeightFlow = resetItemHeightEvent.asSharedFlow()

    //删除选中的预设
    private val delItemEvent = MutableSharedFlow<ItemPresetViewModel>()
    val delItemFlow = delItemEvent.asSharedFlow()

    //切换预设分类
    private val switchPresetEvent = MutableSharedFlow<SwitchPresetEntity>(replay = 1)
    val switchPresetFlow = switchPresetEvent.asSharedFlow()

    //添加预设分类
    private val addPresetCategoryEvent = MutableSharedFlow<Boolean>()
    val addPresetCategoryFlow = addPresetCategoryEvent.asSharedFlow()

    //添加预设分类成功
    private val addPresetCategorySucEvent = MutableSharedFlow<CreatePresetCategoryEntity>()
    val addPresetCategorySucFlow = addPresetCategorySucEvent.asSharedFlow()

    //点击预设列表item后弹出的操作窗口
    private val showPresetOperationEvent = MutableSharedFlow<ItemPresetViewModel>()
    val showPresetOperationFlow = showPresetOperationEvent.asSharedFlow()

    //切换图片
    private val switchImageEvent = MutableSharedFlow<Long>()
    val switchImageFlow = switchImageEvent.asSharedFlow()

    // 编辑内容刷新（图片载入、效果变化）
    private val editEvent = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    fun editFlow(): SharedFlow<Long> = editEvent.asSharedFlow()

    /** Tells the panels that the current image or its effect changed. */
    fun refresh() {
        // The emitted value is only the current time in milliseconds, the same payload switchImage
        // sends.
        editEvent.tryEmit(System.currentTimeMillis())
    }

    /**
     *添加预设分类
     */
    fun addPresetCategory() {
        launchCoroutine({
            addPresetCategoryEvent.emit(true)
        })
    }

    /**
     *添加预设分类成功
     */
    fun addPresetCategorySuc(entity: CreatePresetCategoryEntity) {
        launchCoroutine({
            addPresetCategorySucEvent.emit(entity)
        })
    }

    /**
     *删除预设
     */
    fun delItem(vm: ItemPresetViewModel) {
        launchCoroutine({
            delItemEvent.emit(vm)
        })
    }

    /**
     *重置删除按钮状态
     */
    fun resetItemHeight() {
        launchCoroutine({
            resetItemHeightEvent.emit(true)
        })
    }

    /**
     *切换到指定的预设分类
     */
    fun savePresetSuc(cateId: Int, presetSuitId: Int? = null) {
        launchCoroutine({
            // The log line runs before emit, so it records the request even if nothing collects
            // it.
            log("切换到预设分类 $cateId $presetSuitId")
            switchPresetEvent.emit(SwitchPresetEntity(cateId, presetSuitId))
        })
    }

    /**
     *显示预设操作弹窗
     */
    fun showPresetOperationEvent(cellItemModel: ItemPresetViewModel) {
        launchCoroutine({
            log("操作预设 ${cellItemModel.presetEntity.presetName}")
            showPresetOperationEvent.emit(cellItemModel)
        })
    }

    /**
     *发送切换图片事件（携带当前时间戳）
     */
    fun switchImage() {
        launchCoroutine({
            switchImageEvent.emit(System.currentTimeMillis())
        })
    }

    data class SwitchPresetEntity(val cateId: Int, val presetSuitId: Int? = null)
}
