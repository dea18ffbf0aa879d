package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackgroundAndClothesTest {

    @Test
    fun clothesDewrinkleIsStoredAsAStep() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.dewrinkle_clothing, 0.7f, EffectFlagType.beauty_common)
        assertEquals(0.7f, EffectEngine.findFlagModel(EffectFlag.dewrinkle_clothing.value, EffectFlagType.beauty_common)!!.floatValue)
    }
}
