/*
 * Five camera connection states, each stamping its creation time by default; only ConnectedEntity
 * carries a name and connection type.
 */
package camera.connection.state

import com.pelvofen.camera.entity.CameraConnectTypeEntity

/**
 * Connection state of the camera; each state records the time it was created.
 */
sealed class ConnectState {
    /**
     * Time takes part in equals, so same-kind states created at different milliseconds compare
     * unequal.
     */
    data class InitializingEntity(val time: Long = System.currentTimeMillis()) : ConnectState()
    data class DisconnectedEntity(val time: Long = System.currentTimeMillis()) : ConnectState()
    data class ConnectingEntity(val time: Long = System.currentTimeMillis()) : ConnectState()
    data class ConnectedEntity(
        val name: String,
        val connectType: CameraConnectTypeEntity,
        val time: Long = System.currentTimeMillis()
    ) : ConnectState()
    data class ConnectFailedEntity(val reason: String? = null, val time: Long = System.currentTimeMillis()) : ConnectState()
}
