/*
 * Captures the generic type Map<String, Any?> at runtime through a Guava TypeToken subclass.
 */
package com.pelvofen.pixcake.ui.web

import com.google.common.reflect.TypeToken

internal class ParseBodyMapType : TypeToken<Map<String, Any?>>()
