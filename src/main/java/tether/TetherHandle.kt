package tether

/** A photo on the tethered camera (object handle and storage). */
typealias TetherHandle = camera.connection.state.CameraHandleEntity
