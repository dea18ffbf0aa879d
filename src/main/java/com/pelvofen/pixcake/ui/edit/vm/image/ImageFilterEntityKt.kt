/*
 * Decides which files pass an image filter and orders them by a sort type, for both bare
 * FileEntity lists and their list-item view models. Each criterion (format, edit state, export
 * state, rating) has its own matcher, and a criterion with no option turned on lets every file
 * through. filterFiles and filterItems require a file to pass all four. createDefaultFilter turns
 * every option off, so it passes every file.
 */
package com.pelvofen.pixcake.ui.edit.vm.image

import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.jni.ImageFormat

/**
 * 过滤条件匹配方法
 */
fun matchesFormatFilter(entity: FileEntity, filter: ImageFilterEntity): Boolean {
    // Format options are ORed. For example, with JPG and other-format on and RAW off, JPEG files
    // and all non-RAW files pass, but RAW files are rejected.
    val filterJPG = filter.isFilterJPG
    val filterRAW = filter.isFilterRAW
    val filterOtherFormat = filter.isFilterOtherFormat

    // 如果所有格式过滤都为false，则不过滤该条件
    if (!filterJPG && !filterRAW && !filterOtherFormat) {
        return true
    }

    // 检查是否匹配任一启用的格式过滤条件
    return (filterJPG && entity.info.format == ImageFormat.kImageFormat_JPEG.value) ||
            (filterRAW && entity.info.format == ImageFormat.kImageFormat_RAW.value) ||
            (filterOtherFormat &&
                    entity.info.format != ImageFormat.kImageFormat_JPEG.value &&
                    entity.info.format != ImageFormat.kImageFormat_RAW.value)
}

/**
 * The edit and unedit flags filter only when exactly one is on. For example, isFilterEdit false
 * with isFilterUnEdit true keeps only files whose isEffect equals false.
 */
fun matchesEffectFilter(entity: FileEntity, filter: ImageFilterEntity): Boolean {
    // 如果两个值都为true或都为false，则不过滤
    if (filter.isFilterEdit == filter.isFilterUnEdit) {
        return true
    }

    // 否则根据isFilterEdit的值过滤
    return entity.isEffect.get() == filter.isFilterEdit
}

/**
 * Same rule as matchesEffectFilter, applied to isExported and the export flag pair.
 */
fun matchesExportFilter(entity: FileEntity, filter: ImageFilterEntity): Boolean {
    // 如果两个值都为true或都为false，则不过滤
    if (filter.isFilterExport == filter.isFilterUnExport) {
        return true
    }

    // 否则根据isFilterExport的值过滤
    return entity.isExported.get() == filter.isFilterExport
}

fun matchesRatingFilter(entity: FileEntity, filter: ImageFilterEntity): Boolean {
    // Index i of this list stands for rating i; the list is used only to detect that no rating box
    // is checked.
    val filters = listOf(
        filter.isFilterMark0,
        filter.isFilterMark1,
        filter.isFilterMark2,
        filter.isFilterMark3,
        filter.isFilterMark4,
        filter.isFilterMark5
    )

    // 如果所有评级过滤都为false，则不过滤该条件
    if (filters.none { it }) {
        return true
    }

    // 检查是否匹配任一启用的评级过滤条件
    return when (entity.rating ?: 0) {
        0 -> filter.isFilterMark0
        1 -> filter.isFilterMark1
        2 -> filter.isFilterMark2
        3 -> filter.isFilterMark3
        4 -> filter.isFilterMark4
        5 -> filter.isFilterMark5
        else -> false
    }
}

fun filterFiles(
    filter: ImageFilterEntity?,
    files: List<FileEntity>
): List<FileEntity> {
    // 如果过滤器为null，返回所有文件
    if (filter == null) {
        // toList returns a new list, so callers get a fresh list whether or not a filter is given.
        return files.toList()
    }

    // 使用filter方法过滤文件
    return files.filter { entity ->
        matchesFormatFilter(entity, filter) &&
                matchesEffectFilter(entity, filter) &&
                matchesExportFilter(entity, filter) &&
                matchesRatingFilter(entity, filter)
    }
}

/**
 * Same rules as filterFiles, applied through each item's fileEntity.
 */
fun filterItems(
    filter: ImageFilterEntity?,
    files: List<ItemEditImageViewModel>
): List<ItemEditImageViewModel> {
    // 如果过滤器为null，返回所有文件
    if (filter == null) {
        return files.toList()
    }

    // 使用filter方法过滤文件
    return files.filter { entity ->
        matchesFormatFilter(entity.fileEntity, filter) &&
                matchesEffectFilter(entity.fileEntity, filter) &&
                matchesExportFilter(entity.fileEntity, filter) &&
                matchesRatingFilter(entity.fileEntity, filter)
    }
}

/**
 * Returns an ascending comparator for the listed sort types and null for any other, so callers
 * must handle the null case.
 */
fun FileSortType.itemComparator(): Comparator<ItemEditImageViewModel>? {
    return when (this) {
        FileSortType.IMPORT_TIME -> compareBy { it.fileEntity.importTime }
        FileSortType.CAPTURE_TIME -> compareBy { it.fileEntity.info.captureTime }
        FileSortType.MODIFY_TIME -> compareBy { it.fileEntity.modifyTime }
        FileSortType.FILE_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.fileEntity.name }
        FileSortType.FILE_SIZE -> compareBy { it.fileEntity.info.fileSize }
        // false sorts before true, so non-RAW files come first and RAW files after. Within each
        // group, names compare case-insensitively, giving for example b.jpg, C.jpg, a.raw.
        FileSortType.FORMAT -> compareBy<ItemEditImageViewModel> {
            it.fileEntity.info.format == ImageFormat.kImageFormat_RAW.value
        }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.fileEntity.name }
        else -> null
    }
}

/**
 * Gives the same orderings as itemComparator but for bare FileEntity values, so both lists sort
 * alike only while the two are kept in step.
 */
fun FileSortType.fileComparator(): Comparator<FileEntity>? {
    return when (this) {
        FileSortType.IMPORT_TIME -> compareBy { it.importTime }
        FileSortType.CAPTURE_TIME -> compareBy { it.info.captureTime }
        FileSortType.MODIFY_TIME -> compareBy { it.modifyTime }
        FileSortType.FILE_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
        FileSortType.FILE_SIZE -> compareBy { it.info.fileSize }
        FileSortType.FORMAT -> compareBy<FileEntity> {
            it.info.format == ImageFormat.kImageFormat_RAW.value
        }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
        else -> null
    }
}

fun createDefaultFilter(): ImageFilterEntity {
    // Positional, in the Java constructor's field order: formats, edit, export, then marks 0-5.
    return ImageFilterEntity(
        false, // JPG
        false, // RAW
        false, // 默认不过滤其他格式
        false, // 默认不过滤已编辑
        false, // 默认不过滤未编辑
        false, // exported
        false, // not exported
        false, // mark 0
        false, // mark 1
        false, // mark 2
        false, // mark 3
        false, // mark 4
        false  // mark 5
    )
}
