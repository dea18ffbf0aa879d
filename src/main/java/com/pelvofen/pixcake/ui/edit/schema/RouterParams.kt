/*
 * Holds the routing fields that arrive as string extras on an Intent. fromIntent reads each field
 * under its KEY_ constant and turns the two expand flags into Booleans through isTrue. It
 * URL-decodes the category name and keeps a copy of the Intent's whole extras Bundle. The
 * read-only name properties simply forward to the constructor fields.
 */
package com.pelvofen.pixcake.ui.edit.schema

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlin.jvm.JvmStatic

/**
 * 路由/分享码携带的原始字段描述对象。
 * 包含模块、子模块、操作、素材、标识、扩展开关等信息。
 */
data class RouterParams(
    val module: String? = null,
    val subModule: String? = null,
    val action: String? = null,
    var materialId: String? = null,
    val flag: String? = null,
    val flagType: String? = null,
    val linkExpand: Boolean = false,
    val expand: Boolean = false,
    val categoryId: String? = null,
    val shareToken: String? = null,
    val categoryName: String? = null,
    val bundle: Bundle? = null,
) {
    /**
     * This is declared in the class body, so it is left out of the data class's equals, hashCode,
     * copy and toString.
     */
    var resolved: Boolean = false

    // Read-only names the schema handlers use for the fields above.
    val moduleName: String? get() = module
    val subModuleName: String? get() = subModule
    val actionName: String? get() = action
    val materialIdName: String? get() = materialId
    val flagName: String? get() = flag
    val categoryIdName: String? get() = categoryId
    val shareTokenName: String? get() = shareToken
    val categoryLabel: String? get() = categoryName

    companion object Factory {
        const val KEY_MODULE = "module"
        const val KEY_SUB_MODULE = "subModule"
        const val KEY_ACTION = "action"
        const val KEY_MATERIAL_ID = "materialId"
        const val KEY_CATEGORY_ID = "categoryId"
        const val KEY_FLAG = "flag"
        const val KEY_FLAG_TYPE = "flagType"
        const val KEY_EXPAND = "expand"
        const val KEY_LINK_EXPAND = "linkExpand"
        const val KEY_SHARE_TOKEN = "shareToken"
        const val KEY_CATEGORY_NAME = "categoryName"

        @JvmStatic
        fun fromIntent(intent: Intent): RouterParams {
            val module = intent.getStringExtra(KEY_MODULE)
            val subModule = intent.getStringExtra(KEY_SUB_MODULE)
            val action = intent.getStringExtra(KEY_ACTION)
            val materialId = intent.getStringExtra(KEY_MATERIAL_ID)
            val flag = intent.getStringExtra(KEY_FLAG)
            val flagType = intent.getStringExtra(KEY_FLAG_TYPE)
            // Only the exact string "true" counts, so "TRUE", "1" or a missing key all give false.
            val expand = isTrue(intent.getStringExtra(KEY_EXPAND))
            val linkExpand = isTrue(intent.getStringExtra(KEY_LINK_EXPAND))
            val categoryId = intent.getStringExtra(KEY_CATEGORY_ID)
            val shareToken = intent.getStringExtra(KEY_SHARE_TOKEN)
            // Empty strings are kept unchanged. Other values are decoded, so "a%20b" becomes "a
            // b", and the raw text is kept if decoding throws.
            val categoryName = intent.getStringExtra(KEY_CATEGORY_NAME)?.let { raw ->
                if (raw.isEmpty()) raw else try { Uri.decode(raw) } catch (e: Exception) { raw }
            }
            // This is a shallow copy, so later top-level changes to the Intent's extras do not
            // reach it. It is null when the Intent has no extras.
            val extras = intent.extras?.let { Bundle(it) }

            // The arguments are positional and follow the declaration order, where linkExpand
            // comes before expand; swapping them would silently exchange the two flags.
            return RouterParams(
                module,
                subModule,
                action,
                materialId,
                flag,
                flagType,
                linkExpand,
                expand,
                categoryId,
                shareToken,
                categoryName,
                extras
            )
        }

        /**
         * The comparison is case-sensitive, and null gives false.
         */
        fun isTrue(value: String?): Boolean = value == "true"
    }
}
