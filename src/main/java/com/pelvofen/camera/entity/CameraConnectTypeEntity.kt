package com.pelvofen.camera.entity

/**
 * How the camera is connected: over USB or Wi-Fi, and with which transfer protocol (PTP, MTP,
 * both, or switchable between them).
 */
enum class CameraConnectTypeEntity {
    USB_PtpMode,
    USB_MtpMode,
    USB_PtpMtpMode,
    USB_kSwitchablePtpMtpMode,
    USB_OTHER,
    WIFI_kPtpMode,
    WIFI_kMtpMode,
    WIFI_kPtpMtpMode,
    WIFI_kSwitchablePtpMtpMode,
    WIFI_kSwitchPtp,
    WIFI_kSwitchMtp,
    WIFI_kUnKnowMode,
}
