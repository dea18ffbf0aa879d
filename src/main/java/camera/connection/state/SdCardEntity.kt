package camera.connection.state

/**
 * A storage (SD card slot) of the connected camera: its 1-based position among the camera's
 * storages, shown to the user, and the PTP storage id used to list its photos.
 */
data class SdCardEntity(
    val index: Int,
    val storageId: Int,
)
