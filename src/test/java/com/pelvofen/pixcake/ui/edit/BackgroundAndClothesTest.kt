/*
 * Checks two parts of the photo editor under Robolectric, with the effect queue left idle after
 * each test. One test opens the editor on a new project's first photo, commits a clothes-dewrinkle
 * slider value and reads it back from the engine. The other reads the picture tab's categories
 * from a freshly built view model.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.vm.EffectViewModel
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

// The editor's engine loads a photo only in the sandbox's first test, so the clothes test runs first.
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BackgroundAndClothesTest {

    /** The editor's queue left idle for the next test: see [EditorTestSupport.awaitQueueIdle]. */
    @After
    fun awaitQueueIdle() = EditorTestSupport.awaitQueueIdle()

    @Test
    fun clothesDewrinkleIsStoredAsAStep() {
        val (activity, _, _) = EditorTestSupport.editorOnFirstPhoto()
        // The beauty type is passed because the slider helper defaults to the palette type, and
        // the lookup below must use the same type.
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.dewrinkle_clothing, 0.7f, EffectFlagType.beauty_common)
        assertEquals(0.7f, EffectEngine.findFlagModel(EffectFlag.dewrinkle_clothing.value, EffectFlagType.beauty_common)!!.floatValue)
    }

    @Test
    fun pictureTabOffersBackgroundAndSkyCategories() {
        // Built without an activity, so this check does not depend on the engine holding a photo.
        val picture = EffectViewModel(EditShareViewModel()).findTabGroup(EffectTab.PICTURE)!!
        // The list is compared in order, so a reordered category fails the test.
        assertEquals(
            listOf(EffectCategory.picture_bgAdjustment, EffectCategory.picture_bgReplace, EffectCategory.picture_skyReplace),
            picture.getSelectedEffects().map { it.category }
        )
    }
}
