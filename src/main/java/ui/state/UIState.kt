/*
 * Models a load lifecycle as five states: Idle, Loading with a message and progress, Success
 * holding data, Empty and Failure. The non-data states extend UIState<Nothing>, so covariance lets
 * one Idle or Loading value fit any UIState<T>. errorMessage prefers Failure's own message, then
 * the throwable's, so Failure(IOException("timeout")) yields "timeout".
 */
package ui.state

/**
 * # UI 状态
 *
 * 五态密封类：Idle / Loading / Success / Empty / Failure
 */
sealed class UIState<out T> {

    /** 初始态，尚未开始加载 */
    object Idle : UIState<Nothing>() {
        /**
         * Readable only after narrowing to Idle, since the base type has no message.
         */
        val message: String = "暂无数据"
    }

    /** 加载中 */
    data class Loading(
        val message: String = "",
        val progress: Float = -1f
    ) : UIState<Nothing>()

    /** 加载成功 */
    data class Success<T>(val data: T) : UIState<T>()

    /** 空态（加载完成但无数据） */
    data class Empty(val message: String = "暂无数据") : UIState<Nothing>()

    /** 加载失败 */
    data class Failure(
        val throwable: Throwable? = null,
        val message: String = ""
    ) : UIState<Nothing>()

    // --- 便捷属性 ---

    val isLoading: Boolean get() = this is Loading
    val isSuccess: Boolean get() = this is Success
    val isEmpty: Boolean get() = this is Empty
    val isFailure: Boolean get() = this is Failure
    val isIdle: Boolean get() = this is Idle

    /** 获取成功数据，非成功态返回 null */
    fun dataOrNull(): T? = (this as? Success<T>)?.data

    /** 获取错误消息 */
    fun errorMessage(): String = when (this) {
        is Failure -> message.ifEmpty { throwable?.message ?: "未知错误" }
        else -> ""
    }
}
