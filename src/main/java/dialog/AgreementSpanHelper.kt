/*
 * Makes clickable agreement-text spans and common dialogs available under this package by
 * forwarding to db.AgreementSpanHelper; each span function passes its arguments unchanged to its
 * addClickableSpan, and Builder only extends its Builder.
 */
package dialog

import android.content.Context
import android.text.Spannable

/** The app's common dialogs and agreement links (see [db.AgreementSpanHelper]). */
object AgreementSpanHelper {
    /**
     * Same call and arguments as addClickableSpan and Spans.bind, so all three names behave
     * identically.
     */
    fun addClickSpan(spannable: Spannable, text: String, target: String, onClick: () -> Unit) =
        db.AgreementSpanHelper.addClickableSpan(spannable, text, target, onClick)

    fun addClickableSpan(spannable: Spannable, text: String, target: String, onClick: () -> Unit) =
        db.AgreementSpanHelper.addClickableSpan(spannable, text, target, onClick)

    object Spans {
        fun bind(spannable: Spannable, text: String, target: String, onClick: () -> Unit) =
            db.AgreementSpanHelper.addClickableSpan(spannable, text, target, onClick)
    }

    /** Builds the common dialogs (see [db.AgreementSpanHelper.Builder]). */
    class Builder(context: Context) : db.AgreementSpanHelper.Builder(context)
}
