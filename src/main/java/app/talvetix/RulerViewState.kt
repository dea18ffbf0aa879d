package app.talvetix

/**
 * @property isReset Boolean
 * @property needUpdate Boolean 是否需要更新UI（主动更新）
 * @property value Float
 */
data class RulerViewState(
    val isReset: Boolean = false,
    val needUpdate: Boolean = false,
    val value: Float = 0f,
)
