package com.pelvofen.pixcake.ui.edit

import androidx.lifecycle.ViewModelProvider
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenProjectInEditorTest {

    @Test
    fun theEditorListsTheProjectsPhotosAndShowsTheTappedOne() {
        val (project, files) = EditorTestSupport.projectWithPhotos(3)
        val activity = EditorTestSupport.openEditor(project, files[1].fileId)

        val images = ViewModelProvider(activity)[EditImageViewModel::class.java]
        waitUntil("the photo strip") { images.filteredItems.size == 3 && images.selectItem.get() != null }
        assertEquals(files[1].fileId, images.selectItem.get()!!.fileEntity.fileId)
        assertEquals("Trip(3)", images.title.get())
        assertEquals(project.projectId, activity.viewModel.project.projectId)
        // the category menu of the editor (preset, palette, portrait, …) is filled
        assertFalse(activity.viewModel.categoryMenus.value.isNullOrEmpty())
    }
}
