package agreement

import android.content.Context
import app.prefs.AppPrefs

/**
 * Tells whether the user has agreed to the privacy agreement; the consent-gated SDKs (push) start
 * only then.
 */
object AgreementChecker {
    @JvmStatic
    fun isAgreed(context: Context?): Boolean = context != null && AppPrefs.isConsentGiven()
}
