package formats

import app.extension.RawExtensions

/** The lowercase file extensions that are camera RAW formats. */
fun getRawExtensions(): List<String> = RawExtensions
