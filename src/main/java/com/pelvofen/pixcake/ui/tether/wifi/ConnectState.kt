/*
 * The four screen states of the camera Wi-Fi connect page; only CameraList carries data, the
 * discovered cameras as row view models.
 */
package com.pelvofen.pixcake.ui.tether.wifi

sealed class ConnectState {
    /** 正在连接/等待中 */
    data class Connecting(val showStage2Hint:  Boolean) : ConnectState()
    /** 空状态：扫描中但相机列表为空 */
    data class ScanningEmpty(val showStage2Hint:  Boolean) : ConnectState()
    /** 已发现相机：展示可连接列表 */
    data class CameraList(val cameras: List<ItemTetherConnectViewModel>) : ConnectState()
    /** 已连接 */
    object Connected : ConnectState()
}
