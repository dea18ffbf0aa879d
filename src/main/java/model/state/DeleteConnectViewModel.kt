/*
 * Holds the observable state of a delete-confirmation dialog that can also show a checkbox. show()
 * opens the dialog, sets whether the checkbox is shown, stores the callback and picks the message
 * text. toggleCommand flips the selected flag and its icon together. confirmCommand hides the
 * dialog and passes the selected flag to the stored callback, while cancelCommand only hides it.
 */
package model.state

import androidx.databinding.ObservableField
import com.pelvofen.common.R
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getBooleanValue
import command.BindingCommand

class DeleteConnectViewModel {

    /**
     * Starts with a count of 0; show() replaces this text each time the dialog opens.
     */
    val message = ObservableField(formatResourceString(R.string.ensure_del_connect, 0))

    var visible = ObservableField<Boolean>(false)

    var iconRes = ObservableField<Int>(R.mipmap.icon_album_image_unselect)

    val selected = ObservableField<Boolean>(false)

    var listener: ((Boolean) -> Unit)? = null

    val checkable = ObservableField(false)

    /**
     * select() and deselect() keep iconRes in step with selected, so bindings should change the
     * flag through these methods rather than setting it directly.
     */
    fun select() {
        selected.set(true)
        iconRes.set(R.mipmap.icon_album_image_select)
    }

    fun deselect() {
        selected.set(false)
        iconRes.set(R.mipmap.icon_album_image_unselect)
    }

    val toggleCommand = BindingCommand<Any?>({
        if (selected.getBooleanValue()) {
            deselect()
        } else {
            select()
        }
    })

    val confirmCommand = BindingCommand<Any?>({
        visible.set(false)
        // The callback receives the flag as it stands at confirm time; show() does not reset
        // selected, so a choice made earlier carries over.
        listener?.invoke(selected.getBooleanValue())
    })

    val cancelCommand = BindingCommand<Any?>({
        visible.set(false)
    })

    fun show(count: Int, showSelect: Boolean, listener: (Boolean) -> Unit) {
        visible.set(true)
        checkable.set(showSelect)
        this.listener = listener
        message.set(
            if (showSelect) {
                formatResourceString(R.string.ensure_del_connect, count)
            } else {
                formatResourceString(R.string.ensure_del, count)
            }
        )
    }
}
