package storage

import app.common.AppConfig

object StorageUtil {
    /** Whether at least [requiredGb] GB (decimal) are free for the app's data. */
    fun hasFreeSpace(requiredGb: Float): Boolean = AppConfig.hasEnoughSpace(requiredGb)
}
