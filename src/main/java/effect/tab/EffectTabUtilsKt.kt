/*
 * Extension checks that sort EffectTab values into sets of tab types.
 */
package effect.tab

import com.pelvofen.pixcake.ui.edit.model.EffectTab

//是否是液化或者消除笔tab
fun EffectTab.isLiquifyOrInpainting(): Boolean {
    return this == EffectTab.LIQUIFY || this == EffectTab.INPAINTING
}

//是否是适配的tab
fun EffectTab.isCompatibleTab(): Boolean {
    // Returns true for every tab except the five listed here.
    return this != EffectTab.PRESET
            && this != EffectTab.TETHERED_CAMERA
            && this != EffectTab.MARK
            && this != EffectTab.HISTORY
            && this != EffectTab.COLOR_MATCH_DETAIL
}
