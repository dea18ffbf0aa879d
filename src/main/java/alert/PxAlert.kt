package alert

import android.content.Context

/** The app's common dialogs (see [db.AgreementSpanHelper]). */
object PxAlert {
    /** Builds the common dialogs (see [db.AgreementSpanHelper.Builder]). */
    class Builder(context: Context) : db.AgreementSpanHelper.Builder(context)
}
