/*
 * Holds a primary and a fallback string plus mutable flagged and score slots, implementing
 * ExportSettingsHost with mostly empty or null defaults. Availability depends only on primary
 * being non-null.
 */
package app.option

open class ValueOption(
    @JvmField val primary: String? = null,
    @JvmField val fallback: String? = null,
) : ExportSettingsHost {
    @JvmField
    var flagged: Boolean? = null
    @JvmField
    var score: Int? = null
    override fun extras(): Map<String, Any>? = null
    override fun getFlagged(): Boolean? = this.flagged
    override fun setFlagged(bool: Boolean?) { flagged = bool }
    override fun getPrimary(): String? = primary
    override fun hasPrimary(): Boolean = getPrimary() != null
    /**
     * The fallback wins when both are set, e.g. primary "a" and fallback "b" display "b".
     */
    override fun displayName(): String? = fallback ?: primary
    override fun subtitle(): String? = null
    override fun handleEvent(event: Any?) {}
    override fun label(): String? = null
    override fun getScore(): Int? = this.score
    override fun setScore(value: Int?) { score = value }
    override fun isAvailable(): Boolean = getPrimary() != null
}
