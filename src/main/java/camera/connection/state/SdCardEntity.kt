package camera.connection.state

/**
 * A storage card on the connected camera: its PTP storage id and its 1-based position among the
 * camera's cards (shown as "SD card 1", "SD card 2").
 */
data class SdCardEntity(
    val storageId: Int,
    val index: Int,
)
