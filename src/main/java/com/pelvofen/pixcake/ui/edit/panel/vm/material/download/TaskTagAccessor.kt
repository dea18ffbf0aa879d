/*
 * Stores and reads typed per-task values in a DownloadTask's tag map under fixed integer keys 0 to
 * 6, so that separate code handling the same task shares state through the task itself. Numeric
 * getters return 0 when a key is unset, and getStatus and getName return null. getMeta uses a safe
 * cast and returns null for any other type, while the other getters cast directly, so each key
 * must be written with the type its getter expects.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import com.liulishuo.okdownload.DownloadTask

/**
 * 任务标签访问器
 * 提供对下载任务自定义标签的读写操作
 */
object TaskTagAccessor {

    /** 状态 */
    const val STATUS_TAG = 0

    /** 字节数 */
    const val BYTE_COUNT_TAG = 1

    /** 主键ID */
    const val PRIMARY_ID_TAG = 2

    /** 任务名称 */
    const val NAME_TAG = 3

    /** 优先级 */
    const val PRIORITY_TAG = 4

    /** 任务序号 */
    const val INDEX_TAG = 5

    /** 元数据 */
    const val META_TAG = 6


    /**
     * 清除状态、字节数、主键、元数据和序号标签
     */
    fun clearTags(task: DownloadTask) {
        // Removes keys 0, 1, 2, 6 and 5; the name (3) and priority (4) tags remain, so a cleared
        // task still reports them.
        task.removeTag(STATUS_TAG)
        task.removeTag(BYTE_COUNT_TAG)
        task.removeTag(PRIMARY_ID_TAG)
        task.removeTag(BYTE_COUNT_TAG)
        task.removeTag(META_TAG)
        task.removeTag(INDEX_TAG)
    }


    /**
     * 获取元数据标签
     * @return 元数据标签值
     */
    fun getMeta(task: DownloadTask): DownloadTaskMeta? {
        // Returns null both when the tag is absent and when it holds something other than
        // DownloadTaskMeta.
        return task.getTag(META_TAG) as? DownloadTaskMeta
    }

    /**
     * 获取索引标签
     * @return 索引标签值
     */
    fun getIndex(task: DownloadTask): Int {
        // A null tag gives 0, but a non-Int value under this key throws ClassCastException.
        return (task.getTag(INDEX_TAG) as Int?) ?: 0
    }

    /**
     * 获取字节数标签
     * @return 字节数标签值
     */
    fun getByteCount(task: DownloadTask): Long {
        // The cast requires a Long; an Int stored under key 1 would throw, which is why
        // setByteCount takes a Long.
        return (task.getTag(BYTE_COUNT_TAG) as Long?) ?: 0L
    }

    /**
     * 获取优先级标签
     * @return 优先级标签值
     */
    fun getPriority(task: DownloadTask): Int {
        return (task.getTag(PRIORITY_TAG) as Int?) ?: 0
    }


    /**
     * 获取状态标签
     * @return 状态标签值
     */
    fun getStatus(task: DownloadTask): String? {
        return task.getTag(STATUS_TAG) as String?
    }

    /**
     * 获取名称标签
     * @return 名称标签值
     */
    fun getName(task: DownloadTask): String? {
        return task.getTag(NAME_TAG) as String?
    }

    /**
     * 获取主键标签
     * @return 主键标签值
     */
    fun getPrimaryId(task: DownloadTask): Long {
        return (task.getTag(PRIMARY_ID_TAG) as Long?) ?: 0L
    }


    /**
     * 设置元数据标签
     */
    fun setMeta(task: DownloadTask, meta: DownloadTaskMeta) {
        task.addTag(META_TAG, meta)
    }

    /**
     * 设置序号标签
     */
    fun setIndex(task: DownloadTask, index: Int) {
        task.addTag(INDEX_TAG, index)
    }

    /**
     * 设置字节数标签
     */
    fun setByteCount(task: DownloadTask, value: Long) {
        // 0x01 equals BYTE_COUNT_TAG, so getByteCount reads this value.
        task.addTag(0x01, value)
    }

    /**
     * 设置优先级标签
     */
    fun setPriority(task: DownloadTask, value: Int) {
        task.addTag(PRIORITY_TAG, value)
    }


    /**
     * 设置状态标签
     */
    fun setStatus(task: DownloadTask, value: String) {
        // 0x00 equals STATUS_TAG, so getStatus reads this value.
        task.addTag(0x00, value)
    }


    /**
     * 设置名称标签
     */
    fun setName(task: DownloadTask, value: String) {
        task.addTag(NAME_TAG, value)
    }

    /**
     * 设置主键标签
     */
    fun setPrimaryId(task: DownloadTask, value: Long) {
        task.addTag(PRIMARY_ID_TAG, value)
    }


}
