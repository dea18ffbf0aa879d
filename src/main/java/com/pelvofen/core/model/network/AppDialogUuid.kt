/*
 * Names the dialog kinds as constants, each carrying the string key sent or matched over the
 * network. The companion function picks one of the four iphone entries from two flags.
 */
package com.pelvofen.core.model.network

/**
 * The string key is read through value, not through the constant's name.
 */
enum class AppDialogUuid(val value: String) {
    AI_COLOR_TRANSFER("ai_color_transfer"),

    /**
     * The four pay-rule keys differ only in their trailing number, so the comparison has to be on
     * the whole string.
     */
    IPHONE_FREECOLORMATCH_SAMPLE("iphone_process_pay_rule1"),
    IPHONE_FREECOLORMATCH_USER("iphone_process_pay_rule2"),

    IPHONE_PAYCOLORMATCH_SAMPLE("iphone_process_pay_rule3"),
    IPHONE_PAYCOLORMATCH_USER("iphone_process_pay_rule4");

    companion object {
        /**
         * Checks isSample first, then isFree. For example, isFree = true with the default isSample
         * gives IPHONE_FREECOLORMATCH_USER ("iphone_process_pay_rule2"). AI_COLOR_TRANSFER is
         * never returned here.
         */
        fun getAppDialogUuid(isFree: Boolean, isSample: Boolean = false): AppDialogUuid {
            return if (isSample) {
                if (isFree) IPHONE_FREECOLORMATCH_SAMPLE
                else IPHONE_PAYCOLORMATCH_SAMPLE
            } else {
                if (isFree) IPHONE_FREECOLORMATCH_USER
                else IPHONE_PAYCOLORMATCH_USER
            }
        }
    }
}
