package com.ixribex.cameraftpserver

import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.WirelessCameraManager
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.pixcake.ui.tether.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.URL
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** Job 21: a camera uploads a JPEG to the app's FTP server; it is handed on as a captured photo. */
@RunWith(RobolectricTestRunner::class)
class CameraFtpUploadTest {

    private fun jpeg(): ByteArray {
        val image = BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 32) for (y in 0 until 24) image.setRGB(x, y, (x * 8 shl 16) or (y * 10))
        return ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
    }

    /** The camera's FTP client (the JDK's): anonymous login, binary STOR into the server's home. */
    private fun upload(name: String, bytes: ByteArray) {
        val host = InetAddress.getLoopbackAddress().hostAddress
        val url = URL("ftp://anonymous:camera@$host:${WirelessCameraManager.ftpPort}/$name;type=i")
        url.openConnection().getOutputStream().use { it.write(bytes) }
    }

    @Test
    fun anUploadedJpegBecomesACapturedPhoto() {
        // the main screen starts the camera SDKs, the Wi-Fi one with its FTP server
        CameraManager.initializeAll()
        assertTrue(WirelessCameraManager.ftpPort > 0)
        val captured = Collections.synchronizedList(mutableListOf<CameraImageEntity>())
        val scope = CoroutineScope(Dispatchers.IO)
        val subscribed = AtomicBoolean(false)
        scope.launch { CameraManager.captureFlow.onSubscription { subscribed.set(true) }.collect { captured.add(it) } }
        // the flow keeps no photo for a later collector: the first upload waits for this one
        waitFor("the collector subscribed") { subscribed.get() }

        val photo = jpeg()
        upload("DSC0100.JPG", photo)
        waitFor("the upload handed on") { captured.isNotEmpty() }
        val image = captured.single() as CameraImageEntity.ByteArrayImageEntity
        assertEquals("DSC0100.JPG", image.name())
        assertArrayEquals(photo, image.bytes)
        assertEquals(false, CameraManager.capturing.value)

        // the same file again is received but not replaced, and comes again as the same photo
        upload("DSC0100.JPG", jpeg().copyOf(100))
        waitFor("the second upload handed on") { captured.size == 2 }
        assertArrayEquals(photo, (captured[1] as CameraImageEntity.ByteArrayImageEntity).bytes)
        assertEquals(image.imageHash, captured[1].imageHash)
        scope.cancel()
    }
}
