/*
 * Reads and writes a UIState held in a flow. The query helpers see a state only when the Flow is
 * really a StateFlow; any other Flow gives false or null, having no current value. The
 * getValue/setValue pair lets a MutableStateFlow back a delegated property, and the update*
 * helpers assign a new state built by the matching to* builder.
 */
package ui.state

import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * UI 状态辅助方法
 */
fun <T> Flow<UIState<T>>.isLoading(): Boolean =
    (this as? StateFlow<UIState<T>>)?.value?.isLoading ?: false

fun <T> Flow<UIState<T>>.isEmpty(): Boolean =
    (this as? StateFlow<UIState<T>>)?.value?.isEmpty ?: false

fun <T> Flow<UIState<T>>.isFailure(): Boolean =
    (this as? StateFlow<UIState<T>>)?.value?.isFailure ?: false

fun <T> Flow<UIState<T>>.isSuccess(): Boolean =
    (this as? StateFlow<UIState<T>>)?.value?.isSuccess ?: false

fun <T> Flow<UIState<T>>.isIdle(): Boolean =
    (this as? StateFlow<UIState<T>>)?.value?.isIdle ?: false

fun <T> Flow<UIState<T>>.dataOrNull(): T? =
    (this as? StateFlow<UIState<T>>)?.value?.dataOrNull()

/**
 * 作为委托属性读写状态
 */
operator fun <T> MutableStateFlow<UIState<T>>.getValue(thisRef: Any?, property: KProperty<*>): UIState<T> =
    value

/**
 * With these operators, var state by flow reads and writes flow.value directly.
 */
operator fun <T> MutableStateFlow<UIState<T>>.setValue(
    thisRef: Any?,
    property: KProperty<*>,
    value: UIState<T>
) {
    this.value = value
}

/**
 * 切换当前状态
 */
fun <T> MutableStateFlow<UIState<T>>.updateEmpty(message: String = "暂无数据") {
    // StateFlow skips equal values, so calling updateEmpty twice with the same message notifies
    // collectors only once.
    value = value.toEmpty(message)
}

fun <T> MutableStateFlow<UIState<T>>.updateFailure(message: String) {
    value = value.toFailure(message)
}

fun <T> MutableStateFlow<UIState<T>>.updateFailureWith(e: Throwable? = null, message: String = "") {
    value = value.toFailureWith(e, message)
}

fun <T> MutableStateFlow<UIState<T>>.updateIdle() {
    value = value.toIdle()
}

fun <T> MutableStateFlow<UIState<T>>.updateLoading(message: String = "", progress: Float = -1f) {
    value = value.toLoading(message, progress)
}

fun <T> MutableStateFlow<UIState<T>>.updateSuccess(data: T) {
    value = value.toSuccess(data)
}

fun <T> MutableStateFlow<UIState<T>>.updateSuccessOrEmpty(data: T?, emptyMessage: String = "暂无数据") {
    value = value.toSuccessOrEmpty(data, emptyMessage)
}
