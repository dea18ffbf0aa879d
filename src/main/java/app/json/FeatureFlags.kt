package app.json

import androidx.databinding.ObservableField
import java.util.Locale

/**
 * Switches for effect features that depend on the engine/server configuration. They start off and
 * are turned on by whoever reads the configuration; readers check them on every use.
 */
object FeatureFlags {

    /** The newer effect set (two-way sliders off, new skin entries, new balance code). */
    @Volatile
    private var enabled: Boolean = false

    val isEnabled: Boolean
        @JvmName("isEnabledValue") get() = enabled

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    /** The flag set itself, for callers that ask `flags.enabled()`. */
    val flags: FeatureFlags
        get() = this

    fun enabled(): Boolean = enabled

    /** Whether the old male/female face types are used. */
    @JvmField
    val oldFacesMF: ObservableField<Boolean> = ObservableField(false)

    @JvmStatic
    fun isOldMaleEnabled(): Boolean = oldFacesMF.get() == true

    @JvmStatic
    fun isOldMaleBeautyEnabled(): Boolean = oldFacesMF.get() == true

    /** Whether large-data (big model) processing is in use. */
    @Volatile
    var useBigData: Boolean = false

    @JvmStatic
    fun hasUseBigData(): Boolean = useBigData

    /** True when the app runs in Chinese. */
    @JvmStatic
    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language
}
