package db

import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.event.TrackEvent
import app.service.ConfirmActionService
import com.pelvofen.pxwidget.R
import com.pelvofen.pxwidget.alert.core.BasePopupView
import com.pelvofen.pxwidget.alert.core.CenterPopupView
import com.pelvofen.pxwidget.alert.core.PopupInfo
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import com.pelvofen.pxwidget.alert.impl.ProgressPopupView
import com.therouter.TheRouter
import dialog.OnItemSelectListener

/**
 * The app's common dialogs and the clickable agreement links inside their texts.
 *
 * [Builder] collects how a dialog behaves (dismiss on back / outside touch, the popup event it
 * reports) and then makes the dialog: a confirm dialog (title, message, cancel and confirm
 * buttons), a dialog with a text input, a progress dialog or a list. Callers show the returned
 * popup with `show()`.
 */
object AgreementSpanHelper {

    /**
     * Makes the first occurrence of [target] inside [text] (the text [spannable] holds) a link
     * that runs [onClick]. Nothing happens when [target] is empty or not found. The TextView that
     * shows the text needs a LinkMovementMethod for the link to react.
     */
    fun addClickableSpan(spannable: Spannable, text: String, target: String, onClick: () -> Unit) {
        if (target.isEmpty()) return
        val start = text.indexOf(target)
        if (start < 0 || start + target.length > spannable.length) return
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The same as [addClickableSpan]. */
    fun addClickSpan(spannable: Spannable, text: String, target: String, onClick: () -> Unit) =
        addClickableSpan(spannable, text, target, onClick)

    /** Span helpers for dialog texts. */
    object Spans {
        /** Makes [target] inside [text] a link running [onClick] (see [addClickableSpan]). */
        fun bind(spannable: Spannable, text: String, target: String, onClick: () -> Unit) =
            addClickableSpan(spannable, text, target, onClick)
    }

    /**
     * Builds the common dialogs for [context] (an activity, or a context wrapping one).
     */
    open class Builder(val context: Context) {

        private val popupInfo = PopupInfo()
        private var destroyOnDismiss = true
        private var autoDismiss = true
        private var trackEvent: TrackEvent? = null

        // ---- behaviour ----

        /** Whether a tap outside the dialog or the back key closes it. */
        fun setCancelable(cancelable: Boolean): Builder {
            popupInfo.isDismissOnTouchOutside = cancelable
            popupInfo.isDismissOnBackPressed = cancelable
            return this
        }

        fun cancelable(cancelable: Boolean): Builder = setCancelable(cancelable)

        fun setDismissible(dismissible: Boolean): Builder = setCancelable(dismissible)

        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            popupInfo.isDismissOnTouchOutside = dismiss
            return this
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder = dismissOnTouchOutside(cancel)

        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            popupInfo.isDismissOnBackPressed = dismiss
            return this
        }

        /**
         * Whether the dialog's views are released when it closes. A dialog is always removed from
         * the window when it closes; a kept dialog may be shown again.
         */
        fun isDestroyOnDismiss(destroy: Boolean): Builder {
            destroyOnDismiss = destroy
            return this
        }

        fun destroyOnDismiss(destroy: Boolean): Builder = isDestroyOnDismiss(destroy)

        /** Whether a button click also closes the dialog (the default). */
        fun autoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder = autoDismiss(dismiss)

        /** The popup event reported (through [ConfirmActionService]) when the dialog is made. */
        fun trackEvent(event: TrackEvent?): Builder {
            trackEvent = event
            return this
        }

        fun setTrackEvent(event: TrackEvent?): Builder = trackEvent(event)

        // ---- confirm dialogs ----

        /**
         * A dialog with [title], [content] and two buttons. [onConfirm]/[onCancel] run with the
         * dialog when their button is clicked. A null [cancelText] keeps the default text; use
         * [isHideCancel] to show only the confirm button. Colours are colour resources (0 keeps the
         * layout's colour).
         */
        fun asConfirm(
            title: CharSequence? = null,
            content: CharSequence? = null,
            cancelText: CharSequence? = null,
            confirmText: CharSequence? = null,
            onConfirm: (ConfirmPopupView.() -> Unit)? = null,
            onCancel: (ConfirmPopupView.() -> Unit)? = null,
            isHideCancel: Boolean = false,
            confirmTextColor: Int = 0,
            cancelTextColor: Int = 0,
        ): ConfirmPopupView = makeConfirm(
            title, content, cancelText, confirmText, onConfirm, onCancel, isHideCancel,
            confirmTextColor, cancelTextColor,
        )

        /** [asConfirm] with button colours; an empty [confirmText] hides the confirm button. */
        fun confirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: (ConfirmPopupView.() -> Unit)?,
            cancelTextColor: Int = 0,
            confirmTextColor: Int = 0,
            autoDismiss: Boolean = this.autoDismiss,
        ): ConfirmPopupView {
            this.autoDismiss = autoDismiss
            return makeConfirm(
                title, content, cancelText, confirmText, onConfirm, null, false,
                confirmTextColor, cancelTextColor, hideConfirm = confirmText?.isEmpty() == true,
            )
        }

        /** A confirm dialog; without [cancelText] only the confirm button is shown. */
        fun showConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelText: CharSequence? = null,
            confirmText: CharSequence? = null,
            onConfirm: (ConfirmPopupView.() -> Unit)? = null,
            onCancel: (ConfirmPopupView.() -> Unit)? = null,
            confirmTextColor: Int = 0,
            isDarkTheme: Boolean = false,
        ): ConfirmPopupView = makeConfirm(
            title, content, cancelText, confirmText, onConfirm, onCancel, cancelText == null,
            confirmTextColor, 0, dark = isDarkTheme,
        )

        fun setupConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: (ConfirmPopupView.() -> Unit)?,
            confirmColor: Int = 0,
        ): ConfirmPopupView =
            makeConfirm(title, content, cancelText, confirmText, onConfirm, null, false, confirmColor, 0)

        /** A confirm dialog without a title. */
        fun setup(
            content: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: ((ConfirmPopupView) -> Unit)?,
            onCancel: ((ConfirmPopupView) -> Unit)? = null,
        ): ConfirmPopupView = makeConfirm(null, content, cancelText, confirmText, onConfirm, onCancel, false, 0, 0)

        /**
         * A two-button dialog whose left button runs [action] and whose right button only closes
         * it (e.g. "discard" / "keep editing").
         */
        fun build(
            content: CharSequence?,
            left: CharSequence?,
            right: CharSequence?,
            leftColor: Int = 0,
            rightColor: Int = 0,
            action: () -> Unit,
        ): ConfirmPopupView =
            makeConfirm(null, content, left, right, null, { action() }, false, rightColor, leftColor)

        /** A message with one button ([singleButton]) or with a cancel button too. */
        fun showDialog(
            content: CharSequence?,
            positiveButton: CharSequence?,
            positiveTextColor: Int = 0,
            singleButton: Boolean = false,
        ): ConfirmPopupView = makeConfirm(null, content, null, positiveButton, null, null, singleButton, positiveTextColor, 0)

        /**
         * A single-button message; with [removeUrl], web addresses are left out of [message].
         */
        fun showDialog(
            title: CharSequence?,
            message: CharSequence?,
            positive: CharSequence?,
            positiveTextColor: Int = 0,
            removeUrl: Boolean = false,
        ): ConfirmPopupView {
            val text = if (removeUrl && message != null) {
                message.toString().replace(URL_PATTERN, "").trim()
            } else {
                message
            }
            return makeConfirm(title, text, null, positive, null, null, true, positiveTextColor, 0)
        }

        fun alert(
            title: CharSequence?,
            message: CharSequence?,
            neutralText: CharSequence?,
            neutralTextColor: Int = 0,
            singleButton: Boolean = true,
        ): ConfirmPopupView = makeConfirm(title, message, null, neutralText, null, null, singleButton, neutralTextColor, 0)

        /** A single-button tip; [isCloseClickOutSide] lets an outside tap close it. */
        fun tipDialog(
            title: CharSequence?,
            agreement1: CharSequence?,
            ensureBtnContent: CharSequence?,
            ensureBtnTextColor: Int = 0,
            isCloseClickOutSide: Boolean = false,
        ): ConfirmPopupView {
            popupInfo.isDismissOnTouchOutside = isCloseClickOutSide
            return makeConfirm(title, agreement1, null, ensureBtnContent, null, null, true, ensureBtnTextColor, 0)
        }

        fun createDialog(
            title: CharSequence?,
            content: CharSequence?,
            ensureText: CharSequence?,
            ensureTextColorRes: Int = 0,
            hideCancel: Boolean = false,
        ): ConfirmPopupView = makeConfirm(title, content, null, ensureText, null, null, hideCancel, ensureTextColorRes, 0)

        /**
         * A single-button message with the button text [end]; [needJump] makes links inside
         * [content] clickable.
         */
        fun setContent(
            title: CharSequence?,
            content: CharSequence?,
            end: CharSequence?,
            dialogBackgroundColorRes: Int = 0,
            needJump: Boolean = false,
        ): ConfirmPopupView = makeConfirm(
            title, content, null, end, null, null, true, 0, 0,
            backgroundColor = dialogBackgroundColorRes, linksClickable = needJump,
        )

        // ---- input dialogs ----

        /**
         * An input dialog: [content] above the field, [inputText] pre-filled, at most [maxLength]
         * characters ([maxLength] <= 0: no limit). [onConfirm] gets the entered text.
         */
        fun input(
            title: CharSequence?,
            content: CharSequence?,
            inputText: CharSequence?,
            maxLength: Int,
            showClear: Boolean,
            isPassword: Boolean,
            hint: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            cancelTextColor: Int,
            confirmTextColor: Int,
            onConfirm: (String?) -> Unit,
        ): ConfirmPopupView = makeInput(
            title, content, inputText, hint, maxLength, cancelText, confirmText, { onConfirm(it) }, null,
            cancelTextColor = cancelTextColor, confirmTextColor = confirmTextColor,
            showClear = showClear, isPassword = isPassword,
        )

        fun input(
            title: CharSequence?,
            editHint: CharSequence?,
            editMessage: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: (String?) -> Unit,
            onCancel: () -> Unit,
        ): ConfirmPopupView =
            makeInput(title, null, editMessage, editHint, 0, cancelText, confirmText, { onConfirm(it) }, onCancel)

        fun input(
            title: CharSequence?,
            hint: CharSequence?,
            initText: CharSequence?,
            negativeText: CharSequence?,
            positiveText: CharSequence?,
            onConfirm: (String?) -> Unit,
        ): ConfirmPopupView =
            makeInput(title, null, initText, hint, 0, negativeText, positiveText, { onConfirm(it) }, null)

        fun showInput(
            title: CharSequence?,
            content: CharSequence?,
            inputContent: CharSequence? = null,
            maxInputLength: Int = 0,
            hint: CharSequence? = null,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            confirmListener: (String?) -> Unit,
        ): ConfirmPopupView =
            makeInput(title, content, inputContent, hint, maxInputLength, cancelText, confirmText, { confirmListener(it) }, null)

        fun inputDialog(
            title: CharSequence?,
            messageEdit: CharSequence?,
            adjustInputEdit: CharSequence?,
            closeBtnContent: CharSequence?,
            ensureBtnContent: CharSequence?,
            onEnsure: (String?) -> Unit,
            onCancel: () -> Unit,
        ): ConfirmPopupView =
            makeInput(title, null, adjustInputEdit, messageEdit, 0, closeBtnContent, ensureBtnContent, { onEnsure(it) }, onCancel)

        fun asInputConfirm(
            title: CharSequence?,
            desc: CharSequence?,
            projectName: CharSequence?,
            inputHint: CharSequence?,
            leftText: CharSequence?,
            rightText: CharSequence?,
            onRightCallback: (String?) -> Unit,
        ): ConfirmPopupView =
            makeInput(title, desc, projectName, inputHint, 0, leftText, rightText, { onRightCallback(it) }, null)

        /** An input dialog made and returned in one call; [onConfirm] gets the entered text. */
        fun show(
            title: CharSequence?,
            content: CharSequence?,
            maxInputCount: Int = 0,
            hint: CharSequence? = null,
            negativeButtonText: CharSequence?,
            positiveButtonText: CharSequence?,
            onConfirm: (String?) -> Unit,
        ): ConfirmPopupView =
            makeInput(title, content, null, hint, maxInputCount, negativeButtonText, positiveButtonText, { onConfirm(it) }, null)

        // ---- progress and list ----

        /** A progress dialog showing [current]/[total]; its cancel button runs [onCancel]. */
        fun asProgress(
            title: CharSequence?,
            current: Int,
            total: Int,
            cancelText: CharSequence?,
            onCancel: () -> Unit,
        ): ProgressPopupView {
            val view = ProgressPopupView(context, 0)
            view.popupInfo = popupInfo
            view.withTitle(title)
            view.cancelText = cancelText
            view.setListener(null, onCancel)
            view.updateProgress(current, total)
            return tracked(view)
        }

        /** A list of [items] under [title]; a tap reports the item to [listener] and closes. */
        fun asList(
            title: CharSequence?,
            items: List<String>?,
            listener: OnItemSelectListener,
        ): BasePopupView {
            val view = ListPopupView(context, title, items.orEmpty(), listener)
            view.popupInfo = popupInfo
            return tracked(view)
        }

        // ---- makers ----

        private fun makeConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: ((ConfirmPopupView) -> Unit)?,
            onCancel: ((ConfirmPopupView) -> Unit)?,
            hideCancel: Boolean,
            confirmTextColor: Int,
            cancelTextColor: Int,
            hideConfirm: Boolean = false,
            dark: Boolean = false,
            backgroundColor: Int = 0,
            linksClickable: Boolean = false,
        ): ConfirmPopupView {
            val view = CommonConfirmView(context, autoDismiss)
            view.popupInfo = popupInfo
            view.setTitleContent(title, content)
            view.setCancelText(cancelText)
            view.setConfirmText(confirmText)
            view.isHideCancel = hideCancel
            view.hideConfirm = hideConfirm
            view.confirmTextColor = confirmTextColor
            view.cancelTextColor = cancelTextColor
            view.darkTheme = dark
            view.backgroundColorRes = backgroundColor
            view.linksClickable = linksClickable || content is Spannable
            view.setListeners(onConfirm, onCancel)
            return tracked(view)
        }

        private fun makeInput(
            title: CharSequence?,
            content: CharSequence?,
            inputText: CharSequence?,
            hint: CharSequence?,
            maxLength: Int,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: (String?) -> Unit,
            onCancel: (() -> Unit)?,
            cancelTextColor: Int = 0,
            confirmTextColor: Int = 0,
            showClear: Boolean = true,
            isPassword: Boolean = false,
        ): ConfirmPopupView {
            val view = CommonConfirmView(context, autoDismiss)
            view.popupInfo = popupInfo
            view.setTitleContent(title, content)
            view.setCancelText(cancelText)
            view.setConfirmText(confirmText)
            view.cancelTextColor = cancelTextColor
            view.confirmTextColor = confirmTextColor
            view.linksClickable = content is Spannable
            view.input = InputSpec(inputText, hint, maxLength, showClear, isPassword)
            view.setListeners({ onConfirm(view.inputValue()) }, onCancel?.let { cancel -> { _: ConfirmPopupView -> cancel() } })
            return tracked(view)
        }

        private fun <T : BasePopupView> tracked(view: T): T {
            trackEvent?.let { event ->
                TheRouter.get(ConfirmActionService::class.java)?.trackEvent(event)
            }
            return view
        }
    }

    private val URL_PATTERN = Regex("(https?://|www\\.)\\S+")

    /** How the input field of an input dialog starts. */
    private class InputSpec(
        val text: CharSequence?,
        val hint: CharSequence?,
        val maxLength: Int,
        val showClear: Boolean,
        val isPassword: Boolean,
    )

    /**
     * The confirm layout with the app's options: button colours, a hidden confirm button, dark
     * style, a background colour, clickable links, and an optional input field ([input]).
     * With autoDismiss off, the buttons run their listeners without closing the dialog.
     */
    private class CommonConfirmView(context: Context, private val autoDismiss: Boolean) :
        ConfirmPopupView(context) {

        var confirmTextColor = 0
        var cancelTextColor = 0
        var hideConfirm = false
        var darkTheme = false
        var backgroundColorRes = 0
        var linksClickable = false
        var input: InputSpec? = null

        private var editText: EditText? = null

        /** The text in the input field; null when it is blank or there is none. */
        fun inputValue(): String? = editText?.text?.toString()?.trim()?.ifEmpty { null }

        override fun bindViews() {
            super.bindViews()
            val res = context
            fun color(id: Int) = ContextCompat.getColor(res, id)
            if (confirmTextColor != 0) findViewById<TextView>(R.id.tv_confirm)?.setTextColor(color(confirmTextColor))
            if (cancelTextColor != 0) findViewById<TextView>(R.id.tv_cancel)?.setTextColor(color(cancelTextColor))
            if (hideConfirm) {
                findViewById<View>(R.id.tv_confirm)?.visibility = View.GONE
                findViewById<View>(R.id.xpopup_divider2)?.visibility = View.GONE
            }
            if (darkTheme) {
                findViewById<TextView>(R.id.tv_title)?.setTextColor(color(R.color.pxalert_white_color))
                findViewById<TextView>(R.id.tv_content)?.setTextColor(color(R.color.pxalert_white_color))
            }
            if (backgroundColorRes != 0) {
                centerPopupContainer.getChildAt(0)?.setBackgroundColor(color(backgroundColorRes))
            }
            if (linksClickable) {
                findViewById<TextView>(R.id.tv_content)?.movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<View>(R.id.cb_check)?.visibility = View.GONE
            val spec = input
            val box = findViewById<View>(R.id.input_box)
            val field = findViewById<EditText>(R.id.et_input)
            val clear = findViewById<View>(R.id.btn_clear_input)
            if (spec == null) {
                box?.visibility = View.GONE
                field?.visibility = View.GONE
                clear?.visibility = View.GONE
                return
            }
            editText = field
            box?.visibility = View.VISIBLE
            field?.visibility = View.VISIBLE
            field?.hint = spec.hint
            if (spec.maxLength > 0) field?.filters = arrayOf(InputFilter.LengthFilter(spec.maxLength))
            if (spec.isPassword) {
                field?.inputType = android.text.InputType.TYPE_CLASS_TEXT or
                    android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            field?.setText(spec.text)
            field?.setSelection(field.text?.length ?: 0)
            clear?.visibility = if (spec.showClear) View.VISIBLE else View.GONE
            clear?.setOnClickListener { field?.setText("") }
        }

        private var confirmAction: ((ConfirmPopupView) -> Unit)? = null
        private var cancelAction: ((ConfirmPopupView) -> Unit)? = null

        fun setListeners(onConfirm: ((ConfirmPopupView) -> Unit)?, onCancel: ((ConfirmPopupView) -> Unit)?) {
            confirmAction = onConfirm
            cancelAction = onCancel
            setListener(onConfirm, onCancel)
        }

        override fun onClick(v: View) {
            if (autoDismiss) {
                super.onClick(v)
                return
            }
            when (v.id) {
                R.id.tv_confirm -> confirmAction?.invoke(this)
                R.id.tv_cancel -> cancelAction?.invoke(this)
            }
        }
    }

    /** A centred list of texts; a tap reports the row to [listener] and closes the popup. */
    private class ListPopupView(
        context: Context,
        private val title: CharSequence?,
        private val items: List<String>,
        private val listener: OnItemSelectListener,
    ) : CenterPopupView(context) {

        init {
            addInnerContent()
            contentDescription = title
        }

        override fun getImplLayoutId(): Int = R.layout.pxalert_center_impl_list

        override fun bindViews() {
            super.bindViews()
            val list = findViewById<RecyclerView>(R.id.recyclerView) ?: return
            if (!title.isNullOrEmpty()) (list.parent as android.view.ViewGroup).addView(TextView(context).apply {
                text = title
                gravity = android.view.Gravity.CENTER
                setTextColor(android.graphics.Color.WHITE)
                textSize = 17f
                (20 * resources.displayMetrics.density).toInt().let { setPadding(it, it, it, it) }
            }, 0)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val row = android.view.LayoutInflater.from(parent.context)
                        .inflate(R.layout.pxalert_adapter_text, parent, false)
                    return object : RecyclerView.ViewHolder(row) {}
                }

                override fun getItemCount(): Int = items.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.findViewById<TextView>(R.id.tv_text)?.text = items[position]
                    holder.itemView.setOnClickListener {
                        val index = holder.bindingAdapterPosition
                        if (index != RecyclerView.NO_POSITION) {
                            listener.onSelect(index, items[index])
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
