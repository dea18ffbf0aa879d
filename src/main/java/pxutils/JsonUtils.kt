package pxutils

/** JSON helpers (Gson with the project's adapters). */
typealias JsonUtils = app.media.JsonUtil
