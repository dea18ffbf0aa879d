/*
 * Lists export result codes and turns a raw code into a user-facing reason string. displayCode
 * first finds the entry whose value equals the raw code, then maps that entry to a localized
 * string resource. Raw codes that match no entry give null, and success gives an empty string.
 */
package com.pelvofen.core.model

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R
import com.pelvofen.common.defines.ResponseIndex
import app.json.FeatureFlags

enum class ExportCode(val value: Int) {
    UNCONSUME(-2),
    SAVE_SUCCESS(0),
    FILE_NOT_EXIST(8100001),
    NETWORK_ERROR(8100002),
    CANCELED(8100003),
    USER_MISMATCH(8100004),
    NULL_UUID(8100010),
    NULL_SERVICE(8100020),
    NULL_TASK(8100021),
    /**
     * Chosen by the feature flag once, when the enum class is first initialized; later flag
     * changes do not alter it.
     */
    BALANCE_NOT_ENOUGH(if (FeatureFlags.isEnabled()) 14 else 23),
    GET_ARS_FAILED(8100100),
    HAS_NO_SPACE(8100105),
    WRITE_ARS_FAILED(8100110),
    WRITE_ARS_Q_FAILED(8100120),
    SAVE_ENGINE_TIMEOUT(8100200),
    SAVE_ENGINE_EXPORT_URL_FAILED(8100210);

    companion object {
        /**
         * For example, a raw 8100002 finds NETWORK_ERROR and returns its resource string, while
         * 12345 finds no entry and returns null.
         */
        fun displayCode(index: ResponseIndex, value: Int): String? {
            val code = ExportCode.values().find { it.value == value } ?: return null
            // The when covers every entry, so adding an entry without a branch fails to compile.
            return when (code) {
                UNCONSUME -> StringUtils.getString(R.string.export_rail_reason_unconsume)
                FILE_NOT_EXIST -> StringUtils.getString(R.string.export_rail_reason_file_not_exist)
                NETWORK_ERROR -> StringUtils.getString(R.string.export_rail_reason_network_error)
                CANCELED -> StringUtils.getString(R.string.export_rail_reason_canceled)
                USER_MISMATCH -> StringUtils.getString(R.string.export_rail_reason_network_error)
                NULL_UUID -> StringUtils.getString(R.string.export_rail_reason_null_uuid)
                NULL_SERVICE -> StringUtils.getString(R.string.export_rail_reason_null_task)
                NULL_TASK -> StringUtils.getString(R.string.export_rail_reason_null_task)
                BALANCE_NOT_ENOUGH -> StringUtils.getString(R.string.export_rail_reason_balance_not_enough)
                GET_ARS_FAILED -> StringUtils.getString(R.string.export_rail_reason_get_ars_failed)
                HAS_NO_SPACE -> StringUtils.getString(R.string.export_rail_reason_has_no_space)
                WRITE_ARS_FAILED -> StringUtils.getString(R.string.export_rail_reason_write_ars_failed)
                WRITE_ARS_Q_FAILED -> StringUtils.getString(R.string.export_rail_reason_write_ars_q_failed)
                SAVE_ENGINE_TIMEOUT -> StringUtils.getString(R.string.export_rail_reason_save_engine_timeout)
                SAVE_ENGINE_EXPORT_URL_FAILED -> StringUtils.getString(R.string.export_rail_reason_save_engine_export_url_failed)
                SAVE_SUCCESS -> ""
            }
        }
    }
}
