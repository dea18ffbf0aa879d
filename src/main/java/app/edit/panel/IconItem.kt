/*
 * Panel icon model whose click callback is wrapped in a BindingCommand so layouts can bind clicks;
 * the command's argument is ignored.
 */
package app.edit.panel

import androidx.annotation.DrawableRes
import binding.BindingCommand
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

class IconItem(
    @DrawableRes val iconRes: Int,
    val isSelected: Boolean,
    val clickListener: () -> Unit
) : EditPanelItemModel() {

    val clickCommand = BindingCommand<Any?> { clickListener() }
}
