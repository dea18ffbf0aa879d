/*
 * Exposes one native call that turns a phone number string into a two-string result.
 */
package com.pelvofen.core.model.jni

object NativeEncryptUtils {

    data class EncryptPhoneNumberResult(
        val phoneNumberOut: String = "",
        val phoneNumberCC: String = ""
    )

    external fun nativeEncryptWithPhoneNumber(phoneNumberIn: String): EncryptPhoneNumberResult
}
