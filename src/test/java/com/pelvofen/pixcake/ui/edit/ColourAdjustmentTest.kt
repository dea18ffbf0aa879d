package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColourAdjustmentTest {

    @Test
    fun anExposureChangeIsStoredAsAnEffectAndAHistoryStep() {
        val (activity, files, _) = EditorTestSupport.editorOnFirstPhoto()
        EditorTestSupport.changeAndAwaitStep(activity, EffectFlag.tone_exposure, 0.4f)

        assertEquals(0.4f, EffectEngine.findFlagModel(EffectFlag.tone_exposure.value, EffectFlagType.palette_common)!!.floatValue)
        // the file row points at the new effect, which carries the history message of the change
        val file = runBlocking { DBHelper.getFileDao().getFileById(files[0].fileId) }!!
        assertEquals(EffectEngine.currentFile!!.effectId, file.effectId)
        val effect = runBlocking { DBHelper.effectDao.getEffectById(file.effectId!!) }
        assertNotNull(effect!!.ext.historyMsg)
        assertEquals(activity.viewModel.effectHistoryViewModel.historyList[0].historyId, file.effectId.toString())
    }
}
