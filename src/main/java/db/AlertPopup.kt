package db

import android.content.Context

/** The app's common dialogs (see [AgreementSpanHelper]). */
object AlertPopup {
    /** Builds the common dialogs (see [AgreementSpanHelper.Builder]). */
    class Builder(context: Context) : AgreementSpanHelper.Builder(context)
}
