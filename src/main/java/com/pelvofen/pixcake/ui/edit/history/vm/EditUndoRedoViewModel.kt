/*
 * Holds edit-history state: a mutable list of effect entities, the selected entity as LiveData, an
 * undo/redo position, and enabled and toggle flags exposed read-only over private MutableLiveData.
 * Callers edit the list directly, and indexOfSelected finds the selection in it by equality.
 */
package com.pelvofen.pixcake.ui.edit.history.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvofen.core.model.database.entity.EffectEntity

/**
 * 维护编辑历史记录、当前选中项以及撤销/重做位置等状态
 */
class EditUndoRedoViewModel {

    // 所有历史记录
    val entities: MutableList<EffectEntity> = ArrayList()

    // 当前选中的条目（列表项）
    private val _selectedEntity = MutableLiveData<EffectEntity?>()
    val selectedEntity: LiveData<EffectEntity?> = _selectedEntity

    // 当前撤销/重做的位置 index
    var currentIndex: Int = 1
        private set

    // 启用状态
    private val _enabled = MutableLiveData(false)
    val enabled: LiveData<Boolean> = _enabled

    // 可切换的开关状态
    private val _toggle = MutableLiveData(false)
    val toggle: LiveData<Boolean> = _toggle

    // 供步骤列表展示的数据模型，每个步骤显示一个名称同取值
    val steps: List<HistoryEffect> = List(10) { idx ->
        HistoryEffect(stepName = "步骤${idx + 1}", value = "+50")
    }

    /**
     * True only with two or more entries, so a single entry counts as no history.
     */
    fun hasHistory(): Boolean = entities.size > 1

    fun indexOfSelected(): Int? {
        val sel = _selectedEntity.value ?: return null
        val idx = entities.indexOf(sel)
        // No selection, or a selection absent from entities (indexOf gives -1), yields null.
        return idx.takeIf { it >= 0 }
    }

    // 设置当前选中的 entity
    fun setSelectedEntity(entity: EffectEntity?) {
        _selectedEntity.value = entity
    }

    // 设置当前的撤销/重做位置
    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun setEnabled(value: Boolean) {
        // Setting only on change stops observers from hearing a repeated value.
        if (_enabled.value != value) {
            _enabled.value = value
        }
    }

    fun toggle() {
        // 直接状态翻转
        _toggle.value = !(_toggle.value == true)
    }
}
