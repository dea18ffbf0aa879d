package com.pelvofen.pixcake.ui.edit.vm

import com.pelvofen.core.model.FileSortingParam

/**
 * 排序状态
 */
sealed class SortState {
    /** 未排序状态 */
    object Unsorted : SortState()

    /** 已排序状态 */
    data class Sort(val param: FileSortingParam) : SortState()
}
