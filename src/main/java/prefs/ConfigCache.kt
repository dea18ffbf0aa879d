package prefs

import app.prefs.ColorMatchCache

/** Server-driven flags the export screens read. */
object ConfigCache {
    /** Whether AI colour match is free now (beta), which picks the billing-rule dialog. */
    val dialogUuidFlag: Boolean
        get() = ColorMatchCache.instance.isColorMatchFree
}
