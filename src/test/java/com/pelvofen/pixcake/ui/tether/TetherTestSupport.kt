package com.pelvofen.pixcake.ui.tether

import android.os.Environment
import android.os.Looper
import app.prefs.AppPrefs
import com.ixribex.cameracontrolsdk.FolderCameraDevice
import com.pelvofen.camera.CameraController
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.WirelessCameraManager
import com.pelvofen.core.database.DBHelper
import com.pelvofen.pixcake.TestServer
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The camera of the tether tests: a folder that the camera stand-ins (stubs/) serve as the
 * camera's card, reached over [link] ("usb" or "wifi"). A user is signed in at the stand-in API
 * server, so the app has its database.
 */
internal class TetherTestCamera(val card: File, link: String) {
    init {
        // the phone has 2 GB free (imports check the free space first)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000)
        card.mkdirs()
        System.setProperty(FolderCameraDevice.DIR_PROPERTY, card.absolutePath)
        System.setProperty(FolderCameraDevice.LINK_PROPERTY, link)
    }

    /** A real JPEG on the card, written whole before the camera can see it (a finished shot). */
    fun shoot(name: String, shade: Int = 0): File {
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, ((x * 4 + shade) shl 16) or (y * 5 shl 8))
        val part = File(card, "$name.part")
        ImageIO.write(image, "jpg", part)
        val photo = File(card, name)
        part.renameTo(photo)
        return photo
    }

    /** Unplugs the camera: the app's sessions are closed and the card is forgotten. */
    fun detach() {
        CameraController.shutdownCamera()
        WirelessCameraManager.disconnect()
        CameraManager.stopWirelessDiscovery()
        CameraManager.onWifiCameraListReceived(emptyList())
        System.clearProperty(FolderCameraDevice.DIR_PROPERTY)
        System.clearProperty(FolderCameraDevice.LINK_PROPERTY)
    }
}

/**
 * Signs a phone in at the stand-in server, on a freshly opened database (the editor tests' sign-in),
 * on a phone that has started the manifest's providers (WorkManager among them).
 */
internal fun signIn(phone: String) {
    launcher.PhoneLauncher.phone()
    DBHelper.closeCurrentDatabase()
    com.pelvofen.pixcake.ui.edit.signIn(phone)
}

/** Runs the main looper until [done] holds (the camera answers on its own threads). */
internal fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** Opens the editor on [project] the way the project list does and waits for it to settle. */
internal fun openEditor(project: com.pelvofen.core.model.database.entity.ProjectEntity): com.pelvofen.pixcake.ui.edit.EditActivity {
    val host = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    app.ralvenix.ProjectEditorNavigator.openProjectEditor(host, project, null)
    shadowOf(Looper.getMainLooper()).idle()
    val intent = shadowOf(host).nextStartedActivity
        ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
    val editor = org.robolectric.Robolectric.buildActivity(com.pelvofen.pixcake.ui.edit.EditActivity::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return editor
}
