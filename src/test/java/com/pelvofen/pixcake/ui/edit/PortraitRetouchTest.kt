package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortraitRetouchTest {

    @Test
    fun skinSmoothingForWomenIsStoredAsAStep() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.face_skin_smoothing, 0.6f, EffectFlagType.beauty_female)
        assertEquals(0.6f, EffectEngine.findFlagModel(EffectFlag.face_skin_smoothing.value, EffectFlagType.beauty_female)!!.floatValue)
        // its slider shows the stored value in hundredths, where the user left the thumb
        val model = EffectEngine.findFlagModel(EffectFlag.face_skin_smoothing.value, EffectFlagType.beauty_female)!!
        val slider = EffectSeekBarItemModel().apply { flagModel = model }
        slider.onValueObserved(model.valueObserver.get())
        assertEquals(EffectEngine.mapEffectValue(model, 0.6f) * 100f, slider.progress2.get()!!, 0.01f)
    }
}
