/*
 * Stand-in for the PixCook renderer's phone-number sealing, NativeEncryptUtils
 * .nativeEncryptWithPhoneNumber (libPixCookNative). The stand-in API server (stubs/server) reads
 * the number as sent, so the pair handed back is the country code (86, the one the login request
 * itself sends, or the digits after a leading "+" when the number is written "+CC NUMBER") and the
 * number, unchanged: the code request and the login then name the same phone.
 */
package pixcook

import com.pelvofen.core.model.jni.NativeEncryptUtils
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeEncryptUtils::class)
class ShadowNativeEncryptUtils {

    @Implementation
    protected fun nativeEncryptWithPhoneNumber(phoneNumberIn: String): NativeEncryptUtils.EncryptPhoneNumberResult {
        val number = phoneNumberIn.trim()
        val international = Regex("^\\+(\\d{1,3})[ -](.+)$").find(number)
        return if (international != null) {
            NativeEncryptUtils.EncryptPhoneNumberResult(international.groupValues[2].trim(), international.groupValues[1])
        } else {
            NativeEncryptUtils.EncryptPhoneNumberResult(number, "86")
        }
    }
}
