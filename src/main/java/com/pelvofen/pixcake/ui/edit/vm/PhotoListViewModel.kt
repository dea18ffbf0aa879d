/*
 * Helpers for the photo list: they insert, sort and filter file entries and find an anchor
 * position after removal. Sorting reads each entry's key through sortKey, whether the entry is a
 * FileEntity or an ItemEditImageViewModel wrapping one, so both lists order the same way.
 * buildFilterPredicate turns a project's filter settings into a test over FileEntity.
 */
package com.pelvofen.pixcake.ui.edit.vm

import com.pelvofen.core.model.FileFilterType
import com.pelvofen.core.model.FileOrderType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.FileSortingParam
import com.pelvofen.core.model.FilterComparatorType
import com.pelvofen.core.model.FilterFormatType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileInfoEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel

/**
 * The returned index is given only when exactly one item is appended without sorting. For example,
 * inserting one item into a list of 3 returns 3. Every other case returns null, since a batch or a
 * sort leaves no single position.
 */
fun <T> MutableList<T>.insertItems(items: List<T>, option: SortState): Int? {
    return when (option) {
        is SortState.Unsorted -> {
            if (items.isEmpty()) return null
            this.addAll(items)
            if (items.size == 1) this.size - 1 else null
        }

        is SortState.Sort -> {
            // The new items are appended and the whole list is then re-sorted, so they end up in
            // sorted order rather than at the end.
            this.addAll(items)
            this.sortByParam(option.param)
            null
        }
    }
}

fun <T> MutableList<T>.sortByParam(param: FileSortingParam) {
    if (isEmpty()) return
    // 排序键按 param.property 取自每个元素的文件（照片列表项取其 fileEntity）
    val comparator = compareBy<T> { param.sortKey(if (it is ItemEditImageViewModel) it.fileEntity else it as FileEntity) }
    // compareBy places null keys first, so reversing the comparator for descending order moves
    // files with no key value to the end.
    if (param.inAscending) this.sortWith(comparator) else this.sortWith(comparator.reversed())
}

fun MutableList<FileEntity>.sortFileEntities(param: FileSortingParam) {
    if (isEmpty()) return
    val comparator = compareBy<FileEntity> { param.sortKey(it) }
    if (param.inAscending) sortWith(comparator) else sortWith(comparator.reversed())
}

/** The key a file sorts by for this param's property. */
private fun FileSortingParam.sortKey(file: FileEntity): Comparable<*>? = when (property) {
    FileSortType.CAPTURE_TIME -> file.info.captureTime
    FileSortType.MODIFY_TIME -> file.info.modifyTime
    FileSortType.IMPORT_TIME -> file.importTime
    FileSortType.FILE_NAME -> file.info.fileName
    FileSortType.FILE_SIZE -> file.info.fileSize
    FileSortType.FORMAT -> file.info.format
    FileSortType.STAR -> file.rating
}

/**
 * A null result means no filtering, as for All and All_FORMAT, or for FileType when no
 * formatFilter is set.
 */
fun ProjectEntity.buildFilterPredicate(): ((FileEntity) -> Boolean)? {
    return when (filterType) {
        FileFilterType.All -> null
        FileFilterType.Star -> starFilter.value.let { threshold ->
            when (starCompareType) {
                // A missing rating counts as 0, so with a threshold of 3, GreaterOrEqual excludes
                // unrated files while LessOrEqual keeps them.
                FilterComparatorType.GreaterOrEqual -> { vm: FileEntity -> (vm.rating ?: 0) >= threshold }
                FilterComparatorType.LessOrEqual -> { vm: FileEntity -> (vm.rating ?: 0) <= threshold }
                FilterComparatorType.Equal -> { vm: FileEntity -> (vm.rating ?: 0) == threshold }
            }
        }

        FileFilterType.FileType -> formatFilter?.let { type -> { vm: FileEntity -> vm.info.format == type.value } }
        FileFilterType.Edit -> { vm -> vm.hasEffect }
        FileFilterType.UnEdit -> { vm -> !vm.hasEffect }
        FileFilterType.Exported -> { vm -> vm.isExported.getBooleanValue() }
        FileFilterType.UnExport -> { vm -> !vm.isExported.getBooleanValue() }
        FileFilterType.OTHER_FORMAT -> { vm -> !vm.info.isRawImg && !vm.info.isJPEGImg }
        FileFilterType.All_FORMAT -> null
    }
}

fun FileInfoEntity.toFilterFormatType(): FilterFormatType? = FilterFormatType(format)

/**
 * The list follows the set's iteration order.
 */
fun Set<FileEntity>.toFileList(): List<FileEntity> = this.map { it }

fun FileSortingParam.isCaptureTimeAscending(): Boolean =
    this.property == FileSortType.CAPTURE_TIME && this.order == FileOrderType.Ascending

/**
 * 移除指定元素后，返回锚点在列表中的索引。
 */
fun <T> MutableList<T>.findAnchorIndex(items: Set<T>, clicked: T?, selected: Set<T>): Int? {
    // The items are removed in place, so the returned index refers to the shortened list.
    this.removeAll { it in items }
    // The clicked item wins if it survives. Otherwise the first surviving selected item is used.
    // For example, [a,b,c,d] with b removed, b clicked and {b,d} selected gives d at index 2.
    val anchor = if (clicked in this) clicked else selected.firstOrNull { it in this }
    return anchor?.let { this.indexOf(it) }
}
