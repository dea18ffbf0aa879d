/*
 * Stand-in for the PixCook renderer's preset upgrader, PresetUpgrade (libPixCookNative): it knows
 * no newer preset format, so the upgraded text is the preset as given and the upgrade succeeds.
 */
package pixcook

import com.pelvofen.effect.jni.PresetUpgrade
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PresetUpgrade::class)
class ShadowPresetUpgrade {

    @Implementation
    protected fun nativeBeautifyPresetUpgrade(paramJson: String, output: java.lang.StringBuilder): Boolean {
        output.append(paramJson)
        return true
    }

    @Implementation
    protected fun nativePalettePresetUpgrade(paramJson: String, output: java.lang.StringBuilder): Boolean {
        output.append(paramJson)
        return true
    }
}
