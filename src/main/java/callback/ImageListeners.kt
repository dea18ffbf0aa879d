package callback

import com.ixribex.cameraptp.ptp.Camera
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo
import java.nio.ByteBuffer

/**
 * A camera image listener for full-size images only: implementors handle
 * [onOriginImageReceived]; the other callbacks of [Camera.ImageListener] are ignored.
 */
interface OriginImageListener : Camera.ImageListener {
    override fun onObjectInfoReceived(objectHandle: Int, info: ObjectInfo?, name: String?) {}

    override fun onThumbImageReceived(
        objectHandle: Int, info: ObjectInfo?, data: ByteBuffer?, size: Int, name: String?, path: String?,
    ) {}

    override fun onOriginAndThumbImageReceived(
        objectHandle: Int, info: ObjectInfo?, bigData: ByteBuffer?, bigDataSize: Int,
        thumbData: ByteBuffer?, thumbDataSize: Int,
    ) {}
}

/**
 * A camera image listener for thumbnails only: implementors handle [onThumbImageReceived]; the
 * other callbacks of [Camera.ImageListener] are ignored.
 */
interface ThumbImageListener : Camera.ImageListener {
    override fun onObjectInfoReceived(objectHandle: Int, info: ObjectInfo?, name: String?) {}

    override fun onOriginImageReceived(
        objectHandle: Int, info: ObjectInfo?, data: ByteBuffer?, size: Int, path: String?,
    ) {}

    override fun onOriginAndThumbImageReceived(
        objectHandle: Int, info: ObjectInfo?, bigData: ByteBuffer?, bigDataSize: Int,
        thumbData: ByteBuffer?, thumbDataSize: Int,
    ) {}
}
