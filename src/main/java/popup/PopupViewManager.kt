package popup

import android.content.Context

/** The app's common dialogs (see [db.AgreementSpanHelper]). */
object PopupViewManager {
    /** Builds the common dialogs (see [db.AgreementSpanHelper.Builder]). */
    class Builder(context: Context) : db.AgreementSpanHelper.Builder(context)
}
