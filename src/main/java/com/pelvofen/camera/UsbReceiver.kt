/*
 * Listens for USB attach and detach broadcasts and acts only on devices whose vendor id
 * PtpConstants.isCompatibleVendor accepts. An attach passes the whole intent to
 * CameraController.connectWithIntent, and a detach calls CameraController.shutdownCamera.
 */
package com.pelvofen.camera

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import app.log.logCamera
import com.ixribex.cameraptp.ptp.PtpConstants

/**
 * USB设备广播接收器，用于处理USB设备连接和断开事件。
 * 当PTP兼容的USB设备（如相机）接入或断开时，尝试连接或关闭相机控制器。
 */
class UsbReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                // If the intent has no EXTRA_DEVICE, let is skipped and nothing is logged or
                // called; other actions fall through the when untouched.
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
                        // Detach is checked by vendor id only, so any compatible device leaving
                        // triggers the shutdown.
                        CameraController.shutdownCamera()
                    }
                }
            }
        }
    }
}
