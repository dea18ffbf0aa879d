/*
 * Backs one album image cell by keeping an observable checked flag and its select/unselect icon in
 * step, with clickCommand driving the toggle and reporting the item to the owner's callback.
 */
package app.album

import androidx.databinding.ObservableField
import camera.connection.state.CameraHandleEntity
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.pixcake.R
import command.BindingCommand

class ImageItemModel(
    val handleEntity: CameraHandleEntity,
    val imagePath: String,
    private val itemClick: (ImageItemModel) -> Unit
) {
    var checked: ObservableField<Boolean> = ObservableField(false)

    val imageDrawable = getResourceDrawable(R.drawable.icon_project_none_image)

    var checkIcon: ObservableField<Int> = ObservableField(com.pelvofen.common.R.mipmap.icon_album_image_unselect)

    // 点击时先切换选中状态，再回调点击
    val clickCommand = BindingCommand<Any?>({
        toggleChecked()
        itemClick(this)
    })


    /**
     * Flips checked, sets checkIcon to match the new value, and returns that value; for example,
     * starting from false it sets true, picks the select icon and returns true.
     */
    fun toggleChecked(): Boolean {
        checked.set(!checked.getBooleanValue())
        if (checked.getBooleanValue()) {
            checkIcon.set(com.pelvofen.common.R.mipmap.icon_album_image_select)
        } else {
            checkIcon.set(com.pelvofen.common.R.mipmap.icon_album_image_unselect)
        }
        return checked.getBooleanValue()
    }
}
