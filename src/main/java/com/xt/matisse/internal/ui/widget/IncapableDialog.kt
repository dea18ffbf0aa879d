/*
 * Builds a dialog fragment whose title and message travel in its arguments bundle. newInstance
 * stores them and onCreateDialog reads them back, so they survive the fragment being recreated.
 */
package com.xt.matisse.internal.ui.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.xt.matisse.R

/** Tells why the picker refused an action (e.g. the selection limit), with an OK button. */
class IncapableDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null or empty title skips setTitle, so the dialog shows only the message.
        val title = requireArguments().getString(EXTRA_TITLE)
        return AlertDialog.Builder(requireContext())
            .apply { if (!title.isNullOrEmpty()) setTitle(title) }
            .setMessage(requireArguments().getString(EXTRA_MESSAGE))
            .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_MESSAGE = "extra_message"

        /**
         * Create the dialog through this factory, because onCreateDialog calls requireArguments,
         * which throws when no arguments bundle was set.
         */
        @JvmStatic
        fun newInstance(title: String, message: String): IncapableDialog =
            IncapableDialog().apply { arguments = bundleOf(EXTRA_TITLE to title, EXTRA_MESSAGE to message) }
    }
}
