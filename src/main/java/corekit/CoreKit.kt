package corekit

import android.app.Application
import app.common.AppConfig
import com.pelvofen.framework.BaseApplication

object CoreKit {
    val application: Application
        get() = BaseApplication.application

    /** Whether at least [requiredGb] GB are free for the app's data. */
    fun hasEnoughSpace(requiredGb: Float): Boolean = AppConfig.hasEnoughSpace(requiredGb)
}
