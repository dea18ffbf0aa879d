// Stand-in for BRV's com.drake.brv.utils.BRV (BRV is not served here): global settings.
package com.drake.brv.utils

object BRV {
    /** The data-binding variable id that BindingAdapter binds each model to (the layouts' `m`). */
    @JvmStatic
    var modelId: Int = 0
}
