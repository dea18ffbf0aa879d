/*
 * Export option for a seek bar, carrying progress, tip text and listeners alongside its string
 * value.
 */
package export

import androidx.databinding.ObservableField
import seekbar.SeekbarStyle
import binding.BindingCommand

data class CustomExportConfigSeekBar(
    override val name: String,
    override var value: String,
    var progress: Int = 0,
    var tips: String? = null,
    val doubleTapResetDest: Float,
    var isShowTipsHelp: Boolean = false,
    var onRangeChangedListener: SeekbarStyle? = null,
    val onTipsHelpClickListener: BindingCommand<Any?>? = null,
) : ExportConfigItem(
    name,
    value
) {
    /**
     * Filled once from value at construction; later assignments to value do not reach it, so set
     * both together.
     */
    val valueObservable = ObservableField(value)
}
