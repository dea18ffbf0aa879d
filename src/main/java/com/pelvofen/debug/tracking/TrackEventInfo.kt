/*
 * Records one tracked event and formats it for display as a time, property lines or a one-line
 * summary, skipping null property values.
 */
package com.pelvofen.debug.tracking

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 埋点事件信息数据类，用于存储和展示单个埋点记录
 *
 * @property event 事件名称
 * @property properties 事件属性键值对，可能包含null值
 * @property timestamp 事件发生时间的时间戳
 */
data class TrackEventInfo(
	val event: String,
	val properties: Map<String, Any?>?,
	val timestamp: Long = System.currentTimeMillis(),
) {
	/**
	 * 获取格式化的时间字符串
	 */
	fun formatTimestamp(): String {
		// Shows time of day only, so events on different days can format alike.
		val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
		return sdf.format(Date(timestamp))
	}

	/**
	 * 格式化属性为易读字符串
	 */
	fun formatProperties(): String {
		return if (properties.isNullOrEmpty()) {
			""
		} else {
			// A map whose values are all null also yields an empty string.
			properties.entries.filter { it.value != null }.joinToString("\n") { (key, value) ->
				"  $key: $value"
			}
		}
	}

	/**
	 * 获取摘要信息
	 */
	fun summarize(): String {
		val count = properties?.filterValues { it != null }?.size ?: 0
		return "[${formatTimestamp()}] $event (${count} 个属性)"
	}

}
