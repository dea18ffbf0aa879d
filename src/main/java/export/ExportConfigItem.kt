package export

/**
 * Export config
 */
open class ExportConfigItem(
    open val name: String,
    open val value: String,
    var isChecked: Boolean = true,
)
