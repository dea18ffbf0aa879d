/*
 * Defines the contract between the app and the wireless camera layer. It holds integer-coded enums
 * for object content, log level, connect and discovery errors, connect mode and image format. A
 * listener receives discovery, connection and content events. Query operations hand their results
 * to single-method callbacks instead of returning them. Singleton hands out one
 * CameraWirelessManagerImpl, and getCapabilities exposes a flag holder for optional features.
 */
package com.ixribex.camerawirelesscontrol;

import android.content.Context;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo;

import java.util.ArrayList;
import java.util.Map;

public interface TsCameraWirelessManager {
	/**
	 * Passed to onContentChange to say which property of the object changed.
	 */
	enum ObjectContentType
	{
		unKnow(0),
		rating(1), //for image: 0:no rate; 1:one star, 5:five star; for dir:0:unprotect; >0:has protect; 1:normal dir,2:qr dir
		protectStatus(2);//for image only: 1:protect; 0:unprotect

		public int getValue() {
			return value;
		}

		private final int value;

		ObjectContentType(int value) {
			this.value = value;
		}

		/**
		 * Linear search over the constants; an unmatched code maps to unKnow, so fromInt(2) gives
		 * protectStatus while fromInt(7) gives unKnow.
		 */
		public static ObjectContentType fromInt(int value) {
			for (ObjectContentType type : values()) {
				if (type.value == value) {
					return type;
				}
			}
			return unKnow; // 返回一个默认值
		}
	}

	/**
	 * Values rise from NONE at 0 to DEBUG at 4; unlike CameraWifiError there is no lookup from an
	 * int.
	 */
	enum WirelessLogType
	{
		NONE(0),
		ERROR(1),
		WARNING(2),
		INFO(3),
		DEBUG(4);

		public int getValue() {
			return value;
		}

		private final int value;

		WirelessLogType(int value) {
			this.value = value;
		}
	}

	/**
	 * Delivered to the listener's onConnect and onShutdown together with the camera info.
	 */
	enum CameraWifiError
	{
		OK(0),
		UnKnow(50),
		GenericError(51),
		ConnectTimeout(52),
		ConnectRefused(53),
		NetworkUnreachable(54),
		CreateStreamFailed(55),
		OpenSessionFailed(56),
		SetParamsFailed(57),
		CommandRequestFailed(58),
		EndEncountered(59),
		NetworkIsDown(60),
		DeviceMatchNeedRestart(100),
		InitRequestFailed(101),
		CameraNoSdcard(102);

		public int getValue() {
			return value;
		}

		private final int value;
		CameraWifiError(int value) {
			this.value = value;
		}

		/**
		 * Codes are not contiguous (0, 50 to 60, 100 to 102). Any other value, such as 61, falls
		 * back to UnKnow, so callers cannot tell an unlisted code from a genuine UnKnow (50).
		 */
		public static CameraWifiError fromValue(int value) {
			for (CameraWifiError error : CameraWifiError.values()) {
					if (error.getValue() == value) {
							return error;
					}
			}
			return UnKnow; // 默认返回值，如果没有匹配的枚举值
		}
	}

	/**
	 * Reported through onDetectError alongside a separate int code; there is no lookup from an
	 * int.
	 */
	enum CameraDiscoveryError
	{
		OK(0),
		UnKnow(1),
		CreateUdpSocketFailed(2),
		JoinMulticastFailed(3),
		SendUdpPacketFailed(4),
		CreateSocketFailed(5),
		BindFailedClose(6),
		BindPortReUsed(7),
		ListenFailed(8),
		GenericError(9),
		ipNotFound(10);

		public int getValue() {
			return value;
		}

		private final int value;
		CameraDiscoveryError(int value) {
			this.value = value;
		}
	}

	enum CameraConnectMode
	{
		kUnKnowMode(0),
		kPtpMtpMode(1),
		kPtpMode(2),
		kMtpMode(3),
		kSwitchablePtpMtpMode(4),
		;

		private CameraConnectMode(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		private final int value;
	}

	/**
	 * Codes start at 1, with no zero or unknown constant and no lookup from an int.
	 */
	enum CameraImageFormat
	{
		kJpgImage(1),
		kRawImage(2),
		kJpgAndRaw(3);

		public int getValue() {
			return value;
		}

		private final int value;
		CameraImageFormat(int value) {
			this.value = value;
		}
	}

	/// 相机底层协议 设备access层 回调方法
	interface CameraWirelessManagerListener {
		// camera检测成功回调
		void onDetectCamera(boolean isFirst, CameraDiscovererInfo info);
		// camera检测错误
		void onDetectError(int code, CameraDiscoveryError error);

		// 连接回调
		void onConnect(CameraDiscovererInfo info, CameraWifiError error);
		// 断开连接
		void onShutdown(CameraDiscovererInfo info, CameraWifiError error);
		// 内容变更
		void onContentChange(int storageID, ObjectInfo objInfo, int rating, ObjectContentType contentChange);
		// 数据接收
		void onDataReceived(int type, ObjectInfo objInfo, byte[] rawData);
		// begin 发送 请求
		void onDataRequestBegin();
		// end 发送 请求
		void onDataRequestEnd();
		// 相机删除图片
		void onObjectRemoved(int objectHandle);
	}

	/**
	 * Each callback interface here has one abstract method, so a caller can pass a lambda.
	 */
	interface StorageInfoCallback {
		void onStorageInfoReceived(Map<Integer, String> storageInfoMap);
	}

	interface ImageHandlesCallback {
		void onImageHandlesReceived(ArrayList<Integer> imageHandles);
	}

	interface ThumbCallback {
		void onThumbnailReceived(ObjectInfo objInfo, byte[] thumbData);
	}

	interface ImageCallback {
		void onImageReceived(ObjectInfo objInfo, byte[] imageData);
	}

	interface AllRatingCallback {
		void onRatingReceived(Map<Integer, Integer> ratingMap);
	}

	interface ResultCallback {
		void onResultCallback(boolean isSuccess);
	}

	interface PtpMtpModeChangeCallback {
		void onModeChanged(boolean switchToMtp);
	}

	/**
	 * The first call builds the implementation with the given context. Every later call returns
	 * that same object, and its context argument is then not used.
	 */
	public static class Singleton {
		private static TsCameraWirelessManager singleton = null;

		public static TsCameraWirelessManager getInstance(Context context) {
			if (singleton == null) {
				singleton = new CameraWirelessManagerImpl(context);
			}
			return singleton;
		}
	}

	//相机核心函数
	void setCameraListener(CameraWirelessManagerListener listener);
	boolean isConnected();
	boolean isSupportCapture();
	CameraConnectMode getCurrentConnectMode();
	void connect(CameraDiscovererInfo info);
	void disconnect();
	void startDiscoverCamera();
	void stopDiscoverCamera();
	void setLogInfo(WirelessLogType logType, String logSavePath);
	//拍摄或者对焦拍摄
	void capture();
	//获取存储卡信息
	void getStoragesInfo(TsCameraWirelessManager.StorageInfoCallback callback);
	//获取所有图片的handle
	void getImageHandles(int storageId, CameraImageFormat fileType, ImageHandlesCallback callback);
	/**
	 * Takes the same storage id and format filter as getImageHandles, but delivers an
	 * Integer-to-Integer map through AllRatingCallback.
	 */
	void getAllRatingInSdcard(int storageId, CameraImageFormat fileType, AllRatingCallback callback);
	/**
	 * The requested mode is a boolean; a callback registered through setPtpMtpChangeCallback
	 * receives a boolean named switchToMtp.
	 */
	void changeToPtpMtpMode(boolean shouldSwitchMtpMode);
	//获取设备埋藏数据
	String getCameraBuriedData();
	//设置评星
	void setCameraRating(int objectId, int star, ResultCallback callback);
	void setPtpMtpChangeCallback(PtpMtpModeChangeCallback callback);
	//缩略图或指定storage下的指定图片
	//param@objInfo: 在不知道图片信息情况下，objInfo传null
	//返回结果minThumb：小缩略图
	void getThumb(int storageId, int objectId, ObjectInfo objInfo, ThumbCallback callback);
	//大缩略图
	//返回结果regularThumb
	void getReduceImage(int storageId, int objectId, ImageCallback callback);
	//原图
	//返回结果：原图
	void getImage(int storageId, int objectId, ImageCallback callback);
	//相机删除图片
	void deleteCameraObject(int objectHandle, ResultCallback callback);
	/**
	 * Plain mutable holder: all three flags start false and change only through the setters, so a
	 * feature reads as unsupported until something sets it.
	 */
	class CameraCapabilities {
		//评星
		private boolean supportRating = false;
		//是否支持获取大缩略图
		private boolean supportReduceImage = false;
		//是否支持相机删除
		private boolean supportDeleteCameraObject = false;

		public boolean isSupportDeleteCameraObject() {
			return supportDeleteCameraObject;
		}

		public boolean isSupportRating() {
			return supportRating;
		}

		public boolean isSupportReduceImage() {
			return supportReduceImage;
		}

		public void setSupportDeleteCameraObject(boolean supportDeleteCameraObject) {
			this.supportDeleteCameraObject = supportDeleteCameraObject;
		}

		public void setSupportRating(boolean supportRating) {
			this.supportRating = supportRating;
		}

		public void setSupportReduceImage(boolean supportReduceImage) {
			this.supportReduceImage = supportReduceImage;
		}
	}

	/**
	 * Callers can check a flag here, such as isSupportReduceImage, before calling the matching
	 * operation, such as getReduceImage.
	 */
	CameraCapabilities getCapabilities();
}
