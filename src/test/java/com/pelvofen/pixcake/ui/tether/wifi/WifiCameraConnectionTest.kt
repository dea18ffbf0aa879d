/*
 * Checks Wi-Fi tethering with the folder camera on the wifi link; setup puts two shots on its card
 * and starts the camera SDKs. The main test shows CameraWifiListDialog on a bare AppCompatActivity
 * and checks its FTP address text. It waits for the named camera's row, runs that row's command,
 * and then waits for a Wi-Fi connection listing both shots and for the dialog to close. The other
 * tests connect to a host that cannot be reached and expect a failed state, or connect through
 * discovery and disconnect by hand back to idle.
 */
package com.pelvofen.pixcake.ui.tether.wifi

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import camera.connection.state.ConnectState as CameraState
import camera.connection.state.isIdle
import camera.connection.state.isWifiMode
import com.drake.brv.utils.models
import com.ixribex.cameraftpserver.NetworkUtils
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.WirelessCameraManager
import com.pelvofen.camera.entity.CameraConnectTypeEntity
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.TestServer
import com.pelvofen.pixcake.ui.tether.TetherTestCamera
import com.pelvofen.pixcake.ui.tether.signIn
import com.pelvofen.pixcake.ui.tether.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 19: the camera list finds the Wi-Fi camera and connecting to it lists its card; it names the
 * FTP address cameras upload to (issue 39.5).
 */
@RunWith(RobolectricTestRunner::class)
class WifiCameraConnectionTest {

    @get:Rule val tmp = TemporaryFolder()
    private lateinit var camera: TetherTestCamera

    @Before
    fun setUp() {
        TestServer.handle
        signIn("13800000019")
        camera = TetherTestCamera(tmp.newFolder("card"), "wifi")
        camera.shoot("DSC0001.JPG")
        camera.shoot("DSC0002.JPG")
        // the main screen starts the camera SDKs (MainCameraHelper.onCreate); no camera on USB
        CameraManager.initializeAll()
    }

    @After
    fun tearDown() = camera.detach()

    @Test
    fun theListFindsTheCameraAndConnectingListsItsCard() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = CameraWifiListDialog()
        dialog.show(host.supportFragmentManager, CameraWifiListDialog.TAG)
        // the dialog names where a camera uploads over FTP: the phone's address and the server's port
        // (FTP_PORT, unless a test class in the other fork held it when this one started)
        val port = WirelessCameraManager.ftpPort
        // Only a positive port is required, and the expected text below is built from this same
        // value.
        assertTrue(port > 0)
        waitFor("the dialog") { dialog.view != null }
        // The expected address uses the Wi-Fi IP, or the hotspot IP when that is null, followed by
        // a colon and the port.
        assertEquals("${NetworkUtils.getWifiIPAddress(true) ?: NetworkUtils.getHotspotIPAddress(true)}:$port",
            dialog.requireView().findViewById<TextView>(R.id.tv_value)!!.text.toString())
        waitFor("camera in the list") {
            // Rows appear as discovery runs, so the list is polled. bindingOrNull and models may
            // still be null, and the safe calls turn that into false.
            dialog.bindingOrNull?.rv?.models?.any { (it as ItemTetherConnectViewModel).name.get() == "Sony ILCE-7M4" } == true
        }
        // The first row is run; the connect assertions below check that it was the camera named
        // above.
        val row = dialog.bindingOrNull!!.rv.models!!.first() as ItemTetherConnectViewModel
        row.command.execute(row)

        waitFor("connected over Wi-Fi with the card listed") {
            CameraManager.connectState.value.isWifiMode() && CameraManager.imageHandles.value?.size == 2
        }
        assertEquals(CameraConnectTypeEntity.WIFI_kPtpMtpMode, (CameraManager.connectState.value as CameraState.ConnectedEntity).connectType)
        assertEquals("Sony ILCE-7M4", CameraManager.connectedCamera.value?.friendName)
        // A successful connect closes the list, so the test waits until the dialog is no longer
        // added.
        waitFor("the list closes") { !dialog.isAdded }

        // The first handle must load as the first shot from setup, with data and with its file
        // name.
        val photo = kotlinx.coroutines.runBlocking { CameraManager.getOriginImage(CameraManager.imageHandles.value!!.first()) }!!
        assertTrue(photo.hasData())
        assertEquals("DSC0001.JPG", photo.name())
    }

    @Test
    fun aCameraThatDoesNotAnswerFailsTheConnect() {
        val nowhere = CameraDiscovererInfo().apply {
            vendorId = 0x054C
            friendName = "Sony far away"
            // Names under the .invalid top-level domain never resolve, so this connect cannot
            // reach a camera.
            ipAddress = "camera.invalid"
        }
        kotlinx.coroutines.runBlocking { CameraManager.connectCamera(nowhere) }
        waitFor("connect failed") { CameraManager.connectState.value is CameraState.ConnectFailedEntity }
        // The failure reason is compared as the exact string the state holds. The safe call makes
        // a null wireless manager fail the check just as a connected one would.
        assertEquals("52", (CameraManager.connectState.value as CameraState.ConnectFailedEntity).reason)
        assertTrue(WirelessCameraManager.getWirelessManager()?.isConnected == false)
    }

    @Test
    fun disconnectingByHandReturnsToIdle() {
        CameraManager.startWirelessDiscovery()
        // discoveryResult holds a state holder, hence the two value reads; the connect then uses
        // the first camera found.
        waitFor("found") { CameraManager.discoveryResult.value.value.isNotEmpty() }
        kotlinx.coroutines.runBlocking { CameraManager.connectCamera(CameraManager.discoveryResult.value.value.first()) }
        waitFor("connected") { CameraManager.connectState.value.isWifiMode() }
        CameraManager.disconnectCamera()
        waitFor("idle") { CameraManager.connectState.value.isIdle() }
        assertTrue(WirelessCameraManager.getWirelessManager()?.isConnected == false)
    }
}
