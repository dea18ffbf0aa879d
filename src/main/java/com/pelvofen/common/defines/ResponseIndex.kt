package com.pelvofen.common.defines

/**
 * The stage an export or preview result code comes from. [rawValue] goes into the error text shown
 * to the user and sent to the server as "<rawValue>_<code>"; the enum name is what the database
 * stores.
 */
enum class ResponseIndex(val rawValue: Int) {
    /** No stage recorded: the item has not failed. */
    NONE(0),
    DEFAULT(1),
    /** The code came from the server's API response. */
    API_RESPONSE(2),
    /** Generating the native seed for the preview. */
    PREVIEW_SEED(3),
    /** Parsing the AI response for the preview. */
    PREVIEW_PARSE_AI_RESPONSE(4),
    /** Parsing the AI palette for the preview. */
    PREVIEW_PARSE_AI_PALETTE(5),
    /** The export flow itself. */
    EXPORT(6),
    /** The engine writing the ARS-Q data during export. */
    EXPORT_ARS_Q_ENGINE(7),
    /** The engine writing the exported image. */
    EXPORT_IMAGE_ENGINE(8),
}
