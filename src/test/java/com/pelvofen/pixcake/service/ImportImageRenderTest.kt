/*
 * Checks what the native renderer reports for imported photos, using Robolectric's native graphics
 * so that real JPEG files can be written and decoded. Solid red JPEGs of a chosen size are made in
 * a temporary folder. FileInfoEntity.reset reads their format, size and name, and
 * ImportService.saveThumbnail writes a scaled copy whose bounds are then decoded. Unreadable or
 * missing inputs must leave the info empty and produce no thumbnail.
 */
package com.pelvofen.pixcake.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.pelvofen.core.model.database.entity.FileInfoEntity
import com.pelvofen.core.model.jni.ImageFormat
import com.pelvofen.core.model.jni.StatusCode
import com.pelvofen.effect.jni.EngineService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * What an imported photo gets from the renderer (job 16): its info (FileInfoEntity.reset through
 * ImageUtils.nativeGetImageInfo) and its thumbnail (ImportService.saveThumbnail through
 * NativeBatchService.nativeSaveThumbImage).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportImageRenderTest {

    @get:Rule val folder = TemporaryFolder()

    /**
     * Writes a solid red width-by-height JPEG at quality 90, named after its size so that
     * different sizes in one test get different files.
     */
    private fun jpeg(width: Int, height: Int): File {
        val file = folder.newFile("IMG_${width}x$height.jpg")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun photoInfoIsReadFromTheFile() {
        val photo = jpeg(1600, 1200)
        val info = FileInfoEntity().apply { reset(Uri.fromFile(photo)) }
        assertEquals(ImageFormat.kImageFormat_JPEG.value, info.format)
        assertTrue(info.isJPEGImg)
        assertEquals(1600, info.width)
        assertEquals(1200, info.height)
        assertEquals(photo.length(), info.fileSize)
        assertEquals(photo.name, info.fileName)
    }

    @Test
    fun aFileThatIsNoImageLeavesTheInfoEmpty() {
        val notAPhoto = folder.newFile("notes.jpg").apply { writeText("not a picture") }
        val info = FileInfoEntity().apply { reset(Uri.fromFile(notAPhoto)) }
        // A text file with a .jpg name leaves width 0, an unknown format and no orientation, so
        // the extension alone is not taken as an image.
        assertEquals(0, info.width)
        assertEquals(ImageFormat.kImageFormat_UnKnow.value, info.format)
        assertEquals(null, info.oriOrientation)
    }

    @Test
    fun theThumbnailIsSavedAtTheMaxSize() = runBlocking {
        val photo = jpeg(1600, 1200)
        val thumb = File(folder.root, "thumb/IMG.jpg")
        val preferences = EngineService.ImgProcessorPreferences(strImgPath = photo.path, nMaxSize = 800)

        assertEquals(StatusCode.kStatus_Succeed.value, ImportService.saveThumbnail(thumb.path, preferences))
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        thumb.inputStream().use { BitmapFactory.decodeStream(it, null, size) }
        // A 1600 by 1200 photo with nMaxSize 800 has its longer side scaled to 800, and keeping
        // the 4:3 ratio gives 600 for the other side.
        assertEquals(800, size.outWidth)
        assertEquals(600, size.outHeight)
    }

    @Test
    fun noThumbnailForAPhotoThatCantBeRead() = runBlocking {
        val thumb = File(folder.root, "thumb/missing.jpg")
        val preferences = EngineService.ImgProcessorPreferences(strImgPath = File(folder.root, "gone.jpg").path, nMaxSize = 800)

        assertNotEquals(StatusCode.kStatus_Succeed.value, ImportService.saveThumbnail(thumb.path, preferences))
        // A failed save must not leave a partial file at the thumbnail path.
        assertFalse(thumb.exists())
    }
}
