/*
 * Defines what a PTP camera connection offers the app: enums and holder classes for property ids,
 * connect-failure codes and connect modes, plus the request methods whose results come back
 * through the listener and callback interfaces declared here rather than as return values. A
 * caller can list storages with getStoragesInfo, ask for image or video handles for one storage
 * id, then fetch object info, thumbnails, full images or video for each handle, with each result
 * going to the listener passed in. Many requests have default overloads that fix some arguments
 * and forward to the full form. Turning property ids and values into display text is passed on to
 * the static helpers of PtpCameraControl.
 */
package com.ixribex.cameraptp.ptp;

import android.util.ArrayMap;

import com.ixribex.cameraptp.ptp.model.DataTypeValue;
import com.ixribex.cameraptp.ptp.model.DescriptionValue;
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo;

import java.nio.ByteBuffer;
import java.util.HashMap;

public interface Camera {

    /**
     * Property codes 0 to 36 run without gaps and PropertyDateTime jumps to 100. PropertyCount is
     * an ordinary constant, so fromValue(36) returns it rather than falling through to
     * PropertyUnknow.
     */
    enum PropertyId {
        PropertyUnknow(0),
        PropertyApertureValue(1),
        PropertyShutterSpeed(2),
        PropertyIsoSpeed(3),
        PropertyExposureCompensation(4),
        PropertyShootingMode(5),
        PropertyDriveMode(6),
        PropertyMeteringMode(7),
        PropertyAfMode(8),
        PropertyWhitebalance(9),
        PropertyColorTemperature(10),
        PropertyPictureStyle(11),
        PropertyAvailableShots(12),
        PropertyEvfOutputDevice(13),
        PropertyEvfMode(14),
        PropertyEvfWhitebalance(15),
        PropertyEvfColorTemperature(16),
        PropertyImageQuality(17),
        PropertyAeMode(18),
        PropertyAspecRatio(19),
        PropertyCaptureDestination(20),
        PropertyBatteryLevel(21),
        PropertyImageSize(22),
        PropertyFlashMode(23),
        PropertyFlashCompensation(24),
        PropertyDRangeOptimize(25),
        PropertyAutoIsoControl(26),
        PropertyAutoIsoValue(27),
        PropertyColorSpace(28),
        PropertyFocusPoints(29),
        PropertyFocusMeteringMode(30),
        PropertyDNGQuality(31),
        PropertyJPGQuality(32),
        PropertyFileFormat(33),
        PropertyPcSaveSzie(34),
        PropertyPcSaveFileType(35),
        PropertyCount(36),
        PropertyDateTime(100);
        private final int value;

        PropertyId(int value) {
            this.value = value;
        }

        /**
         * Scans values() in order and returns the first constant whose code matches. For example,
         * fromValue(100) gives PropertyDateTime and fromValue(50) gives PropertyUnknow, so this
         * never returns null.
         */
        public static PropertyId fromValue(final int value) {
            for (PropertyId type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return PropertyUnknow;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each reason carries a hex code that getValue exposes. There is no reverse lookup here, so
     * turning a raw code back into a reason is up to the caller.
     */
    enum ConnectFailedReason {
        ConnectFailedNotOpen    (0x86),
        ConnectFailedModeError (0x87);
        private final int value;

        ConnectFailedReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * These constants have no explicit codes, so their ordinal order is the only numbering they
     * carry.
     */
    enum CameraConnectMode {
        UnKnow,
        PtpMtpMode,
        PtpMode,
        MtpMode,
        StorageMode,
        SwitchablePtpMtpMode,//可转换Ptp/mtp的模式
    }

    /**
     * Mutable holder handed to CameraListener.onPropertyDescReceived. It pairs a property id with
     * its data type, a read-only flag, the current value and the description of allowed values.
     */
    class CameraPropDesc {
        public PropertyId propertyId;
        public int dataType;
        public boolean readOnly;
        public DataTypeValue currentValue;

        public DescriptionValue description;
    }

    /**
     * Every flag starts false, so a camera is treated as lacking a feature until the flag is set
     * to true.
     */
    class CameraConfig {
        // 相机没有存储卡
        public boolean bSupportNoSdcard=false;

        // 支持切换Sony Ptp/Mtp模式
        public boolean bSupportSonyPtpMtp=false;

        // 支持获取全量属性
        public boolean bFullProperty=false;

        public boolean bSupportSetProperty=false;
    }

    /**
     * Returned by getCameraCapabilities. Its flags default to false, so an unset capability reads
     * as unsupported.
     */
    class CameraCapabilities {
        //能否对照片进行评分
        public boolean bSupportRating=false;

        // 能否删除内存卡中的图片
        public boolean bSupportDeleteCameraObject=false;

        // 是否支持直接获取内存卡缩小图片
        public boolean bSupportReduceImage=false;
    }

    /**
     * The string fields start empty rather than null, so toString prints empty text for fields
     * that were never set.
     */
    class ConnectedCameraInfo {
        public String manufacture = "";
        public String deviceName = "";
        public int vendorId;
        public int productId;
        public String serialNumber = "";

        @Override
        public String toString() {
            // Unlike the other string fields, serialNumber is printed without surrounding quotes.
            return "ConnectedCameraInfo{" +
                    "manufacture='" + manufacture + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", vendorId=" + vendorId +
                    ", productId=" + productId +
                    ", serialNumber=" + serialNumber +
                    '}';
        }
    }

    /**
     * Monitor camera events
     */
    interface CameraListener {
        /**
         * Carries the USB status code and step along with the mode that was detected, the same
         * values the failure callback receives.
         */
        void onCameraStarted(Camera camera, String deviceName, int usbStatusCode, int usbStatusStep, CameraConnectMode mode);

        void onCameraStopped(Camera camera);

        void onNoCameraFound();

        /**
         * Reports the failure reason together with two report strings, the USB status code and
         * step, and the connect mode.
         */
        void onCameraStartFailed(ConnectFailedReason reason, String bkReport1, String bkReport2, int usbStatusCode, int usbStatusStep, CameraConnectMode mode);

        void onObjectAdded(int objectHandle, int objectFormat);

        void onObjectRemoved(int objectHandle);

        void onObjectContentChange(int objectHandle);

        void onPropertyReceived(Camera.PropertyId propertyId, Object value);

        void onPropertyDescReceived(Camera.CameraPropDesc desc);

        /**
         * Delivers a chunk of data at the given offset into outputPath, with dataSize and
         * thumbSize giving how many bytes of each buffer are valid.
         */
        void onDataReceivedWithoutCard(String outputPath, int offset, ByteBuffer data, int dataSize, ByteBuffer thumbData, int thumbSize);

        void onUsbError(String message, int errorCode);

        void onRequestDenied(int operationCode, int responseCode);
    }

    interface LiveViewListener {
        void onLiveViewImageReceive(ByteBuffer data, int size);
    }

    /**
     * Monitor image get progress
     */
    interface ImageListener {
        void onObjectInfoReceived(int objectHandle, ObjectInfo info, String name);

        void onThumbImageReceived(int objectHandle, ObjectInfo info, ByteBuffer data, int size, String name, String path);

        void onOriginImageReceived(int objectHandle, ObjectInfo info, ByteBuffer data, int size, String path);

        void onOriginAndThumbImageReceived(int objectHandle, ObjectInfo info, ByteBuffer bigData, int bigDataSize, ByteBuffer thumbData, int thumbDataSize);

        /**
         * @param objectInfo 对象信息
         * @param index 对象顺序
         * @param count 对象总量
         * @param contentType  对象类型，参考ObjectContentType
         */
        default void onObjectContentInfoReceived(ObjectInfo objectInfo, int index, int count, PtpCameraControl.ObjectContentType contentType){};
    }

    interface VideoListener {
        void onVideoStart(int objectHandle, ObjectInfo info);

        void onVideoReceived(int objectHandle, ByteBuffer data, int size);

        void onVideoEnd(int objectHandle, ObjectInfo info, boolean isOk, String name);
    }

    interface AllRatingCallback {
        void onCanonAllRatingReceived(int objectHandle, HashMap<Integer, Integer> ratings);
    }

    /**
     * Shared by setCameraRating and deleteCameraObject to report only success or failure.
     */
    interface ResultCallback {
        void onResultCallback(boolean result);
    }

    /**
     * Single-method form of the listener's onOriginImageReceived, used by the callback overloads
     * of getOriginImage and getReduceImage.
     */
    interface ImageReceivedCallback {
        void onOriginImageReceived(int objectHandle, ObjectInfo info, ByteBuffer data, int size, String path);
    }

    /**
     * Single-method form of the listener's onThumbImageReceived, used by the callback overload of
     * getThumbImage.
     */
    interface ThumbReceivedCallback{
        void onThumbImageReceived(int objectHandle, ObjectInfo info, ByteBuffer data, int size, String name, String path);
    }

    /**
     * Each method that takes a name parameter gets back the tag passed to the request, so a caller
     * with several requests in flight can tell which one a result belongs to.
     */
    interface StorageInfoListener {
        void onStorageFound(int id, String name, String volume);

        void onStorageFoundDone(ArrayMap<Integer, String> storages, String name);

        void onImageHandlesReceived(int storageId, int[] handles, String name);

        void onVideoHandlesReceived(int storageId, int[] handles, String name);
    }

    /**
     * Receives the result of changePtpMtpMode, keyed by a name string.
     */
    interface SwitchToPtpMtpCallback {
        void onPtpMtpResultCallback(String name);
    }

    String getDeviceName();

    String getDeviceInfo();

    String getCameraBuriedData();

    ConnectedCameraInfo getConnectedCameraInfo();
    CameraCapabilities getCameraCapabilities();

    /**
     * 获取当前相机模式
     * @return 可以是CameraConnectMode
     */
    CameraConnectMode getCurrentCameraConnectMode();

    /**
     * 获取所有存储设备信息
     * @param listener 存储设备回调
     * @param name 用来区别请求的标记
     */
    void getStoragesInfo(StorageInfoListener listener, String name);

    /**
     * Forwards with a null tag, so results from this call carry no request name.
     */
    default void getStoragesInfo(StorageInfoListener listener) {
        getStoragesInfo(listener, null);
    }

    /**
     * 获取所有PTP对象信息
     * @param listener 回调函数
     * @param storageId 指定存储器ID
     * @param format 文件格式，可以是CAMERA_Image_Jpg/CAMERA_Image_Cr2/... 如果是NULL,则是所有格式
     * @param name 用来区别请求的标记
     */
    void getImageHandles(StorageInfoListener listener, int storageId, PtpCameraControl.CameraImageFormat format, String name);

    /**
     * Forwards with a null tag. The javadoc above says a null format means all formats are
     * returned.
     */
    default void getImageHandles(StorageInfoListener listener, int storageId, PtpCameraControl.CameraImageFormat format) {
        getImageHandles(listener, storageId, format, null);
    }

    /**
     * 获取所有的视频文件句柄
     * @param listener 回调函数
     * @param storageId 指定存储器ID
     * @param name 用来区别请求的标记
     */
    void getVideoHandles(StorageInfoListener listener, int storageId, String name);

    /**
     * Forwards with a null tag, so results cannot be told apart by name.
     */
    default void getVideoHandles(StorageInfoListener listener, int storageId) {
        getVideoHandles(listener, storageId, null);
    }

    void changePtpMtpMode(boolean isMtp, SwitchToPtpMtpCallback callback);

    /**
     * 获取缩图
     * @param listener 图片回调函数
     * @param objectHandle 图片句柄
     * @param objectInfo 图片信息
     * @param name 回调数据中的标记名
     * @param path 文件路径
     * @param bRequestGps 是否请求GPS值，nullptr不请求，!null,请求
     */
    void getThumbImage(ImageListener listener, int objectHandle,
                              ObjectInfo objectInfo, Boolean bRequestGps,
                              String name ,String path);

    /**
     * Same request as the listener form, but the thumbnail goes to a single-purpose callback.
     */
    void getThumbImage(int objectHandle, ObjectInfo objectInfo, Boolean bRequestGps,
                       String name, String path, ThumbReceivedCallback callback);

    /**
     * Passes the caller's ObjectInfo, a null tag and Boolean.FALSE as the GPS argument.
     */
    default void getThumbImage(ImageListener listener, int objectHandle, ObjectInfo objectInfo , String path) {
        getThumbImage(listener, objectHandle, objectInfo, Boolean.FALSE, null, path);
    }

    /**
     * Passes null ObjectInfo and a null tag, and forwards the caller's GPS argument unchanged.
     */
    default void getThumbImage(ImageListener listener, int objectHandle,Boolean bRequestGps ,String path) {
        getThumbImage(listener, objectHandle, null, bRequestGps, null, path);
    }

    /**
     * Passes null ObjectInfo and a null tag, with Boolean.TRUE as the GPS argument.
     */
    default void getThumbImage(ImageListener listener, int objectHandle, String path) {
        getThumbImage(listener, objectHandle, null, Boolean.TRUE, null, path);
    }
    /**
     * 获取照片信息
     * @param listener 回调函数
     * @param objectHandle 照片句柄
     * @param manufacturerName 生产厂商
     * @param bRequestThumb 是否请求缩图数据
     * @param bReduceRequest 是否将请求改成小尺寸
     */
    void getObjectInfo(ImageListener listener, int objectHandle, Boolean bGetGpsInfo,
                              boolean bRequestThumb, String manufacturerName,
     int bReduceRequest);
    /**
     * Fixes bReduceRequest at 1 and keeps the other arguments as given.
     */
    default void getObjectInfo(ImageListener listener, int objectHandle, Boolean bGetGpsInfo,
                       boolean bRequestThumb, String manufacturerName) {
        getObjectInfo(listener, objectHandle, bGetGpsInfo, bRequestThumb, manufacturerName, 1);
    }

    /**
     * 获取原图
     * @param listener 回调函数
     * @param objectHandle 照片句柄
     * @param manufacturerName 生产厂商名
     * @param bReduceRequest 是否将请求改成小尺寸
     */
    void getOriginImage(ImageListener listener, int objectHandle, String manufacturerName,
                               int bReduceRequest);

    /**
     * Callback form of getOriginImage. The image goes to an ImageReceivedCallback instead of an
     * ImageListener.
     */
    void getOriginImage(int objectHandle, String manufacturerName, int bReduceRequest,
                        ImageReceivedCallback callback);

    /**
     * Fixes bReduceRequest at 1.
     */
    default void getOriginImage(ImageListener listener, int objectHandle, String manufacturerName) {
        getOriginImage(listener, objectHandle, manufacturerName, 1);
    }

    /**
     * 获取对象内容信息
     * 用来获取佳能相机的设置的RAW+JPEG的数据
     * @param listener 回调函数
     * @param objectHandle 对象句柄
     */
    void getObjectContentInfo(ImageListener listener,int objectHandle);

    /**
     * 获取视频
     * @param listener 回调函数
     * @param objectHandle 视频句柄
     * @param manufacturerName 生产厂商名
     * @param bStartOrStop 开始或停止,1，开始；0，结束
     */
    void getOriginVideo(VideoListener listener, int objectHandle, String manufacturerName,
                                       int bStartOrStop);

    /**
     * Fixes bStartOrStop at 1, which the javadoc above defines as start. Stopping needs the
     * four-argument form with 0.
     */
    default void getOriginVideo(VideoListener listener, int objectHandle, String manufacturerName) {
        getOriginVideo(listener, objectHandle, manufacturerName, 1);
    }

    void getOriginImageAndThumbImage(ImageListener listener,int objectHandle);

    void getOriginVideoAndThumbImage(VideoListener videoListener,ImageListener imageCallback,int objectHandle);

    void getCanonAllRatingInSdcard(int storageId, PtpCameraControl.CameraImageFormat format, AllRatingCallback callback);

    void setCameraRating(int objectHandle, int rating, ResultCallback callback);

    void deleteCameraObject(int objectHandle, ResultCallback callback);

    /**
     * 获取缩小图面
     * @param objectHandle 图片句柄
     * @param manufacturerName 生产厂商名
     * @param bStartOrStop 开始或结束，1，开始；0，结束
     */
    void getReduceImage(int objectHandle, String manufacturerName,
                                      int bStartOrStop, ImageReceivedCallback callback);

    /**
     * Fixes bStartOrStop at 1, meaning start per the javadoc above.
     */
    default void getReduceImage(int objectHandle, String manufacturerName, ImageReceivedCallback callback) {
        getReduceImage(objectHandle, manufacturerName, 1, callback);
    }


    // 连接相机并拍摄照片
    void capture();

    /**
     * The setStringProperty and setValueProperty defaults below both wrap their argument in a
     * DataTypeValue and end up here.
     */
    void setProperty(PropertyId propertyId, DataTypeValue value);

    /**
     * Wraps the text with DataTypeValue.string before forwarding to setProperty.
     */
    default void setStringProperty(PropertyId id, String value){
        setProperty(id, DataTypeValue.string(value));
    }

    /**
     * Builds the value with DataTypeValue.create, which takes the type code first and then the
     * numeric value, and forwards it to setProperty.
     */
    default void setValueProperty(PropertyId id, long value, int type) {
        setProperty(id, DataTypeValue.create(type, value));
    }

    /**
     * Static delegate, so callers can get a property's display name without holding a Camera
     * instance.
     */
    static String getPropertyString(PropertyId id) {
        return PtpCameraControl.getPropertyString(id);
    }

    /**
     * Static delegate that maps a raw property value to display text for the given property.
     */
    static String getPropertyValueString(PropertyId id, int value) {
        return PtpCameraControl.getPropertyValueString(id, value);
    }

    void clearPendingTasks();

    /**
     * Frames arrive through LiveViewListener.onLiveViewImageReceive, where size gives the number
     * of valid bytes in the buffer.
     */
    void startLiveView(LiveViewListener liveViewListener);

    void stopLiveView();
}
