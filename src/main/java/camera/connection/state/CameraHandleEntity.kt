package camera.connection.state

/**
 * One image on the connected camera: its PTP object handle and the storage (card) holding it.
 * Lists of these go between screens as JSON, so the fields are plain values.
 */
data class CameraHandleEntity(
    val imageHandle: Int,
    val storageId: Int,
) {
    /** The object handle, as the wireless SDK names it. */
    val handle: Int
        get() = imageHandle
}
