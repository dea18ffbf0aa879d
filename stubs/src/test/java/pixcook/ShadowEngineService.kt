/*
 * Stand-in for the PixCook renderer's engine set-up, EngineService (libPixCookNative): a GL
 * context handle that is never 0, no GPU (there is none under Robolectric), no RAW lens profiles,
 * and file sealing that leaves the file as it is and answers 0 when it exists,
 * kStatus_NotExist (14) when it doesn't. Engine set-up and release do nothing.
 */
package pixcook

import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.EngineService
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@Implements(EngineService::class)
class ShadowEngineService {

    @Implementation
    protected fun nativeCreateGLContext(): Long = Images.newHandle()

    @Implementation
    protected fun nativeIsSupportGPU(): Boolean = false

    @Implementation
    protected fun nativeEncryptFile(strFilePath: String): Int =
        if (File(strFilePath).isFile) StatusCode.kStatus_Succeed.value else StatusCode.kStatus_NotExist.value

    @Implementation
    protected fun nativeGetRawLensMap(): HashMap<String, ArrayList<String>>? = HashMap()
}
