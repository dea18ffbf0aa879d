package appinfo

/** Installed app version facts. */
typealias CacheInfo = app.cache.CacheInfo
