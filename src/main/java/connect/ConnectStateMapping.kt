package connect

import camera.connection.state.ConnectState
import camera.connection.state.isConnected

/** Whether a camera is connected in [state] (the delete dialog then warns about camera photos). */
fun mapConnectState(state: ConnectState): Boolean = state.isConnected()
