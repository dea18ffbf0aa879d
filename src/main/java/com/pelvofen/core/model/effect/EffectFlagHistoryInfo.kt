/*
 * Holds effect flag history data with a category fallback and a copy that does not share its
 * modules list.
 */
package com.pelvofen.core.model.effect

data class EffectFlagHistoryInfo(
    var categoryType: EffectCategory? = null,
    var historyCategory: EffectCategory? = null,
    var modules: MutableList<String> = mutableListOf(),
    var title: String? = null,
    var name: String? = null
) {
    /**
     * Returns historyCategory when set, else categoryType; null only if both are null.
     */
    val getCategoryType: EffectCategory?
        get() = historyCategory ?: categoryType

    /**
     * The copy gets a new modules list and keeps categoryType and historyCategory.
     */
    fun deepCopy(): EffectFlagHistoryInfo {
        // Strings are immutable, so a new list alone keeps edits independent.
        return EffectFlagHistoryInfo(
            categoryType = this.categoryType,
            historyCategory = this.historyCategory,
            modules = modules.map { it }.toMutableList(),
            title = this.title,
            name = this.name
        )
    }
}
