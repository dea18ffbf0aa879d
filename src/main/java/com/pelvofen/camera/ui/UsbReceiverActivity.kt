/*
 * Handles the USB attach and detach intents that launch this activity, using the same vendor check
 * and CameraController calls as the broadcast receiver, then closes at once.
 */
package com.pelvofen.camera.ui

import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.log.logCamera
import com.ixribex.cameraptp.ptp.PtpConstants
import com.pelvofen.camera.CameraController

/**
 * 处理USB相机设备连接和断开事件的Activity。
 * 由USB设备附加或分离的Intent启动时，检查设备兼容性并采取相应操作，随后立即结束。
 */
class UsbReceiverActivity : AppCompatActivity() {

    /**
     * An intent with another action, no EXTRA_DEVICE or an incompatible vendor id leads to no call
     * at all.
     */
    fun handleUsbIntent(intent: Intent) {
        when (intent.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)?.let { device ->
                    if (PtpConstants.isCompatibleVendor(device.vendorId)) {
                        logCamera("usb11: ${device.vendorId} ")
                        CameraController.connectWithIntent(intent)
                    }
                }
            }

            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)?.let { device ->
                    if (PtpConstants.isCompatibleVendor(device.vendorId)) {
                        logCamera(" detached")
                        CameraController.shutdownCamera()
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = getIntent()
        // Only the intent that started this instance is handled here.
        handleUsbIntent(intent)
        // finish runs whatever the outcome, so the activity never stays on screen.
        finish()
    }
}
