/*
 * Builds states from an existing one and branches on the current state by chaining. Each builder
 * ignores its receiver and returns a new state, the receiver only fixing the type; each on* helper
 * runs its action only for its matching subtype and returns the receiver, so a chain of different
 * on* calls runs at most one action.
 */
package ui.state

/**
 * UI 状态快捷方法
 */
fun <T> UIState<*>.toSuccess(data: T): UIState<T> = UIState.Success(data)

fun <T> UIState<T>.toLoading(message: String = "", progress: Float = -1f): UIState<T> =
    UIState.Loading(message, progress)

fun <T> UIState<T>.toFailure(message: String): UIState<T> =
    UIState.Failure(message = message)

fun <T> UIState<T>.toFailureWith(e: Throwable? = null, message: String = ""): UIState<T> =
    UIState.Failure(throwable = e, message = message)

fun <T> UIState<T>.toEmpty(message: String = "暂无数据"): UIState<T> =
    UIState.Empty(message)

fun <T> UIState<T>.toIdle(): UIState<T> = UIState.Idle

/**
 * 数据为 null/空集合/空数组 → Empty，否则 → Success
 */
fun <T> UIState<*>.toSuccessOrEmpty(
    data: T?,
    emptyMessage: String = "暂无数据"
): UIState<T> = when {
    // A null, an empty collection or an empty array becomes Empty; for example emptyList() gives
    // Empty, listOf(1) gives Success, and an empty String or Map still gives Success because
    // neither is a Collection or Array.
    data == null -> UIState.Empty(emptyMessage)
    data is Collection<*> && data.isEmpty() -> UIState.Empty(emptyMessage)
    data is Array<*> && data.isEmpty() -> UIState.Empty(emptyMessage)
    else -> UIState.Success(data)
}

/**
 * 链式操作
 */
inline fun <T> UIState<T>.onSuccess(crossinline action: (T) -> Unit): UIState<T> {
    if (this is UIState.Success) action(this.data)
    return this
}

inline fun <T> UIState<T>.onFailure(crossinline action: (Throwable?, String) -> Unit): UIState<T> {
    if (this is UIState.Failure) action(this.throwable, this.message)
    return this
}

inline fun <T> UIState<T>.onEmpty(crossinline action: (String) -> Unit): UIState<T> {
    if (this is UIState.Empty) action(this.message)
    return this
}

inline fun <T> UIState<T>.onLoading(crossinline action: (String, Float) -> Unit): UIState<T> {
    if (this is UIState.Loading) action(this.message, this.progress)
    return this
}
