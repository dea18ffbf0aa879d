/*
 * Boolean extension predicates classify a ConnectState, first by its subtype and then, for
 * ConnectedEntity only, by whether its connectType is in a fixed list. Every type check builds a
 * new list on each call and searches it linearly, and any state that is not connected yields
 * false.
 */
package camera.connection.state

import com.pelvofen.camera.entity.CameraConnectTypeEntity

/**
 * State check extensions.
 */
fun ConnectState.isConnected(): Boolean = this is ConnectState.ConnectedEntity
fun ConnectState.isConnecting(): Boolean = this is ConnectState.ConnectingEntity
fun ConnectState.isConnectFailed(): Boolean = this is ConnectState.ConnectFailedEntity
/**
 * Idle covers both DisconnectedEntity and InitializingEntity, so a connecting or failed state is
 * neither idle nor connected.
 */
fun ConnectState.isIdle(): Boolean = this is ConnectState.DisconnectedEntity || this is ConnectState.InitializingEntity

/** Connection type checks; all of them are false unless the state is connected. */
fun ConnectState.isUsbMode(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.USB_PtpMode, CameraConnectTypeEntity.USB_MtpMode,
    CameraConnectTypeEntity.USB_PtpMtpMode, CameraConnectTypeEntity.USB_kSwitchablePtpMtpMode, CameraConnectTypeEntity.USB_OTHER
))

/**
 * WIFI_kUnKnowMode counts as Wi-Fi here but appears in none of the PTP or MTP lists below.
 */
fun ConnectState.isWifiMode(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.WIFI_kUnKnowMode, CameraConnectTypeEntity.WIFI_kPtpMtpMode,
    CameraConnectTypeEntity.WIFI_kPtpMode, CameraConnectTypeEntity.WIFI_kMtpMode,
    CameraConnectTypeEntity.WIFI_kSwitchablePtpMtpMode, CameraConnectTypeEntity.WIFI_kSwitchMtp, CameraConnectTypeEntity.WIFI_kSwitchPtp
))

/**
 * Only three single-protocol types match; USB_PtpMtpMode, for example, returns false here but true
 * in isMtpFamily.
 */
fun ConnectState.isMtpOnly(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.USB_MtpMode, CameraConnectTypeEntity.WIFI_kMtpMode, CameraConnectTypeEntity.WIFI_kSwitchMtp
))

fun ConnectState.isPtpOnly(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.USB_PtpMode, CameraConnectTypeEntity.WIFI_kPtpMode, CameraConnectTypeEntity.WIFI_kSwitchPtp
))

/**
 * USB_kSwitchablePtpMtpMode is in neither family, so a connection of that type fails both
 * isPtpFamily and isMtpFamily.
 */
fun ConnectState.isPtpFamily(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.USB_PtpMode, CameraConnectTypeEntity.USB_PtpMtpMode,
    CameraConnectTypeEntity.WIFI_kPtpMtpMode, CameraConnectTypeEntity.WIFI_kPtpMode,
    CameraConnectTypeEntity.WIFI_kSwitchablePtpMtpMode, CameraConnectTypeEntity.WIFI_kSwitchPtp
))

fun ConnectState.isMtpFamily(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.USB_MtpMode, CameraConnectTypeEntity.USB_PtpMtpMode,
    CameraConnectTypeEntity.WIFI_kPtpMtpMode, CameraConnectTypeEntity.WIFI_kMtpMode,
    CameraConnectTypeEntity.WIFI_kSwitchablePtpMtpMode, CameraConnectTypeEntity.WIFI_kSwitchMtp
))

/**
 * WIFI_kSwitchablePtpMtpMode sits in both families yet is absent here, so being in both families
 * does not imply isPtpMtpMixed.
 */
fun ConnectState.isPtpMtpMixed(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.USB_PtpMtpMode, CameraConnectTypeEntity.WIFI_kPtpMtpMode
))

/**
 * This list holds USB_kSwitchablePtpMtpMode but not WIFI_kSwitchablePtpMtpMode.
 */
fun ConnectState.isSwitchableMode(): Boolean = (this is ConnectState.ConnectedEntity) && (connectType in listOf(
    CameraConnectTypeEntity.WIFI_kSwitchPtp, CameraConnectTypeEntity.WIFI_kSwitchMtp,
    CameraConnectTypeEntity.USB_kSwitchablePtpMtpMode
))
