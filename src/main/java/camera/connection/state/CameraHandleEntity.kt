package camera.connection.state

/**
 * One photo on the connected camera: its PTP object handle and the storage (SD card) holding it.
 */
data class CameraHandleEntity(
    val imageHandle: Int,
    val storageId: Int,
) {
    /** The PTP object handle, as the wireless SDK calls it. */
    val handle: Int
        get() = imageHandle
}
