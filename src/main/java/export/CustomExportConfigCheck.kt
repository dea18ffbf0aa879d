/*
 * Export option that adds its own isSelected flag beside the inherited isChecked.
 */
package export

data class CustomExportConfigCheck(
    override val name: String,
    override val value: String,
    var isSelected: Boolean = true,
) : ExportConfigItem(name, value)
