package com.pelvofen.pixcake.ui.edit.manualtool

import android.os.Looper
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.pixcake.ui.edit.manualtool.inpaint.EditInpaintController
import effect.tab.EffectCategoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 31: the inpainting panel's tools and its toolbar state. */
@RunWith(RobolectricTestRunner::class)
class InpaintingTest {

    @Test
    fun choosingPatchThenCloneStampRecordsBothAndAStepEnablesConfirm() {
        val (controller, binding) = onEditScreen { activity, binding -> EditInpaintController(activity, binding, false) }
        val toolbar = binding.editToolbar.getBindingInpaint()

        controller.onCategorySelected(1, EffectCategoryModel(EffectCategory.inpainting_patchTool, EffectFlagType.ext, null))
        controller.onCategorySelected(2, EffectCategoryModel(EffectCategory.inpainting_cloneStamp, EffectFlagType.ext, null))
        assertEquals(EffectCategory.inpainting_cloneStamp, controller.getInpaintTool().pendingCategory)
        assertEquals(listOf("patch_tool", "clone_stamp_tool"), controller.manualToolViewModel.getUsedToolsList())
        assertEquals(EffectCategory.inpainting_patchTool, controller.toEffectCategory(1))

        // nothing painted yet: neither confirm nor reset
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(toolbar.confirmButton.isEnabled)
        assertFalse(toolbar.resetButton.isEnabled)
        // a stroke that changed the photo
        controller.onError("heal-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toolbar.confirmButton.isEnabled)
        assertTrue(toolbar.resetButton.isEnabled)
    }
}
