/*
 * Connects a camera discovery service and a native PTP/IP camera control to one client-facing
 * listener. Discovery events (onDiscovered, onLost, onStatusChanged) are passed to the listener.
 * connect creates a single NativeCameraControl, and most client operations copy that field under
 * the object lock and delegate to it, only logging when there is none. Each callback from the
 * control is handed to a new thread, which then calls the listener. cameraControl, fujiAutoConnect
 * and disconnecting are shared between threads and guarded by synchronized(this), and one Timer
 * drives the timeout for a FUJI_VENDOR_ID auto-connect.
 */
package com.ixribex.camerawirelesscontrol;

import android.content.Context;
import android.util.Log;

import app.camera.discovery.CameraDiscoveryManager;
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;
import com.ixribex.camerawirelesscontrol.ptpip.NativeCameraControl;
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CameraWirelessManagerImpl implements TsCameraWirelessManager,
    CameraDiscoveryManager.DiscoveryListener,
    NativeCameraControl.CameraControlListener {

  public static final String TAG = "CameraWirelessManager";

  /**
   * Vendor ids are compared with caminfo.vendorId and passed to the discoverer's start and stop to
   * address one vendor's discovery.
   */
  public static final int FUJI_VENDOR_ID = 1227;
  public static final int SECOND_VENDOR_ID = 9723;
  /**
   * A non-null value is what isConnected reports as connected. It is set in connect and cleared by
   * disconnect, by a failed connect result, or by a shutdown result.
   */
  public NativeCameraControl cameraControl = null;
  /**
   * Holds the only pending timeout. scheduleTimeout replaces it and cancelTimer discards it.
   */
  public Timer timer;

  /**
   * Set by connect and not cleared in this class, so onConnect and onShutdown always report the
   * camera most recently passed to connect.
   */
  public CameraDiscovererInfo connectedInfo = null;
  /**
   * True while a reconnect is waiting for FUJI_VENDOR_ID rediscovery. onDiscovered, disconnect and
   * onFujiAutoConnectTimeout each read and clear it under the lock, so only the first of them to
   * run acts on it.
   */
  public boolean fujiAutoConnect = false;
  /**
   * Set for the duration of a client disconnect. While it is true, onConnectResult and
   * onShutdownResult leave cameraControl for disconnect to clear.
   */
  public volatile boolean disconnecting = false;
  public CameraWirelessManagerListener listener = null;

  public final CameraDiscoveryManager cameraDiscoverer;

  /**
   * Maps raw discovery error codes to enum values. It is filled once in the static block, and if
   * two values share a code the later one in values() wins.
   */
  public static final Map<Integer, CameraDiscoveryError> discoveryErrors = new HashMap<>();

  static {
    for (CameraDiscoveryError error : CameraDiscoveryError.values()) {
      discoveryErrors.put(error.getValue(), error);
    }
  }

  /**
   * Maps raw connection error codes to CameraWifiError values, filled once in the static block.
   */
  public static final Map<Integer, CameraWifiError> wifiErrors = new HashMap<>();

  static {
    for (CameraWifiError error : CameraWifiError.values()) {
      wifiErrors.put(error.getValue(), error);
    }
  }

  @Override
  public String getCameraBuriedData() {
    return "";
  }

  public CameraWirelessManagerImpl(Context context) {
    // Passing this registers the manager as the receiver of onDiscovered, onLost and
    // onStatusChanged.
    this.cameraDiscoverer = new CameraDiscoveryManager(context, this);
  }

  @Override
  public void onLost(CameraDiscovererInfo caminfo) {

    Log.d(TAG, "onCameraDisappears: " + caminfo.description());

    if (this.listener != null) {
      this.listener.onDetectCamera(false, caminfo);
    }
  }

  @Override
  public void onDiscovered(CameraDiscovererInfo caminfo) {

    Log.d(TAG, "onCameraDiscovered: " + caminfo.description());

    // The FUJI_VENDOR_ID case stops that vendor's discovery and, if an auto-connect is pending,
    // connects instead of notifying. SECOND_VENDOR_ID has no break, so after stopping its
    // discovery it falls through to default and then to the listener call.
    switch (caminfo.vendorId) {
      case FUJI_VENDOR_ID: {
        this.cameraDiscoverer.stop(FUJI_VENDOR_ID);
        boolean autoConnect;
        // Read and clear in one locked step, so a timeout or disconnect running at the same time
        // cannot also act on the pending auto-connect.
        synchronized (this) {
          autoConnect = this.fujiAutoConnect;
          this.fujiAutoConnect = false;
        }
        if (autoConnect) {
          Log.d(TAG, "fuji detect by auto connect, now to do connect");
          synchronized (this) {
            this.fujiAutoConnect = false;
          }
          // Stops the 20 s timeout. The handler would return early anyway, because the flag is
          // already false.
          cancelTimer();
          connect(caminfo);

          // Returning skips onDetectCamera(true). The listener hears about this camera through
          // onConnect instead.
          return;
        }
        break;
      }

      case SECOND_VENDOR_ID:{
        this.cameraDiscoverer.stop(SECOND_VENDOR_ID);
      }

      default:
        break;
    }

    if (this.listener != null) {
      this.listener.onDetectCamera(true, caminfo);
    }
  }

  @Override
  public void onStatusChanged(int vendorId, int errorCode) {
    Log.d(TAG, "return vendor: " + vendorId + ", error code " + errorCode);

    if (this.listener != null) {
      // Codes not in the table are reported as CameraDiscoveryError.UnKnow.
      CameraDiscoveryError err = discoveryErrors.getOrDefault(errorCode,
          CameraDiscoveryError.UnKnow);
      this.listener.onDetectError(vendorId, err);
    }

  }

  @Override
  public void capture() {
    Log.i(TAG, "camera capture from client");
    NativeCameraControl control = null;
    // The field is copied under the lock and the call is made outside it. The native call then
    // does not hold the lock, and a concurrent disconnect cannot null the reference between the
    // check and the call.
    synchronized (this) {
      control = this.cameraControl;
    }
    if (control != null) {
      control.capture();
    } else {
      Log.d(TAG, "can not find connected camera when capture");
    }
  }

  @Override
  public void changeToPtpMtpMode(boolean isToPtpMode) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.changeToPtpMtpMode(isToPtpMode);
    } else {
      Log.d(TAG, "can not find connected camera when change ptp mtp mode");
    }
  }

  @Override
  public void connect(CameraDiscovererInfo info) {
    Log.i(TAG, "camera connect info:" + info.description());

    NativeCameraControl control;
    synchronized (this) {
      // Only one control can exist. A second connect is ignored, even while the first connection
      // attempt is still in progress.
      if (this.cameraControl != null) {
        Log.d(TAG, "camera already connected");
        return;
      }

      if (info.vendorId == FUJI_VENDOR_ID) {
        // fuji maybe auto detecting, check again
        Instant now = Instant.now();
        // getSeconds truncates, so a discovery 6.9 s old gives 6 and connects directly. At 7 s, 7
        // > 6 restarts discovery, sets fujiAutoConnect and waits up to 20 s for onDiscovered to
        // call connect again with the new info.
        long duration = Duration.between(info.discoverTimestamp, now).getSeconds();
        if (duration > 6) {
          Log.d(TAG, "fuji maybe detect elapsed after " + duration + "s, restart detect");
          this.cameraDiscoverer.start(FUJI_VENDOR_ID);
          this.fujiAutoConnect = true;
          // The timeout runs on the Timer thread. If rediscovery happens first, onDiscovered
          // cancels it.
          scheduleTimeout(20000, () -> onFujiAutoConnectTimeout(info));
          return;
        }

      }
      // The field is assigned before connect() runs, so isConnected is already true and repeat
      // connects are rejected while the native connection proceeds. The result arrives later
      // through onCameraControlConnect.
      control = this.cameraControl = new NativeCameraControl(info, this);
      this.connectedInfo = info;
    }
    control.connect();
  }

  @Override
  public void deleteCameraObject(int handleId, ResultCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.deleteCameraObject(handleId, callback);
    } else {
      Log.d(TAG, "can not find connected camera when get delete handles");
    }
  }

  @Override
  public void disconnect() {
    Log.i(TAG, "camera disconnect from client");

    // The check and set happen under one lock, so a second disconnect arriving during the first
    // returns immediately.
    synchronized (this) {
      if (disconnecting) {
        Log.d(TAG, "Already disconnecting, skip duplicate disconnect call");
        return;
      }
      disconnecting = true;
    }

    // While disconnecting is true, the result handlers do not touch cameraControl. The field and
    // the flag are cleared together only after the native disconnect returns.
    if (this.cameraControl != null) {
      this.cameraControl.disconnect();
      synchronized (this) {
        this.cameraControl = null;
        disconnecting = false;
      }
    } else {
      // With no control, the only thing to undo is a pending auto-connect. That means stopping the
      // restarted discovery and the timer. The flag is reset in every branch so later disconnects
      // are not skipped.
      boolean autoConnect;
      synchronized (this) {
        autoConnect = this.fujiAutoConnect;
        this.fujiAutoConnect = false;
      }
      if (autoConnect) {
        Log.d(TAG, "disconnect when fuji auto connect");

        if (this.cameraDiscoverer != null) {
          this.cameraDiscoverer.stop(FUJI_VENDOR_ID);
        }

        cancelTimer();

        synchronized (this) {
          disconnecting = false;
        }
      } else {
        Log.d(TAG, "can not find connected camera");
        synchronized (this) {
          disconnecting = false;
        }
      }
    }
  }

  @Override
  public void getAllRatingInSdcard(int storageId, CameraImageFormat format, AllRatingCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.getAllRatingInSdcard(storageId, format, callback);
    } else {
      Log.d(TAG, "can not find connected camera when get image handles");
    }
  }

  @Override
  public CameraCapabilities getCapabilities() {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      // Returns null when no camera is connected.
      return control.getCapabilities();
    } else {
      Log.d(TAG, "can not find connected camera when getCapabilities");
    }

    return null;
  }

  @Override
  public CameraConnectMode getCurrentConnectMode() {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      return control.getCurrentConnectMode();
    } else {
      Log.d(TAG, "can not find connected camera when get current connect mode");
    }

    // Returns kUnKnowMode when no camera is connected.
    return CameraConnectMode.kUnKnowMode;
  }

  @Override
  public void getImage(int objectType, int handleId, ImageCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      // The argument order differs from this method's own parameters: handleId comes first here.
      // getReduceImage and getThumb do the same.
      control.getImage(handleId, objectType, callback);
    } else {
      Log.d(TAG, "can not find connected camera when get image handles");
    }
  }

  @Override
  public void getImageHandles(int storageId, CameraImageFormat format, ImageHandlesCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.getImageHandles(storageId, format, callback);
    } else {
      Log.d(TAG, "can not find connected camera when get image handles");
    }
  }

  @Override
  public void getReduceImage(int objectType, int handleId, ImageCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.getReduceImage(handleId, objectType, callback);
    } else {
      Log.d(TAG, "can not find connected camera when get image handles");
    }
  }

  @Override
  public void getStoragesInfo(StorageInfoCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.getStoragesInfo(callback);
    } else {
      Log.d(TAG, "can not find connected camera when get storages info");
    }
  }

  @Override
  public void getThumb(int storageId, int handleId, ObjectInfo objectInfo, ThumbCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.getThumb(handleId, storageId, objectInfo, callback);
    } else {
      Log.d(TAG, "can not find connected camera when get image handles");
    }
  }

  @Override
  public boolean isConnected() {
    boolean connected = false;

    synchronized (this) {
      connected = (this.cameraControl != null);
    }

    return connected;
  }

  @Override
  public boolean isSupportCapture() {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      return control.isSupportCapture();
    }

    return false;
  }

  /**
   * Runs on the Timer thread about 20 s after a stale Fuji connect attempt. If the auto connect is
   * still pending, it clears it and tells the listener both that the camera is gone and that the
   * connect timed out.
   */
  public final void onFujiAutoConnectTimeout(CameraDiscovererInfo caminfo) {
    Log.d(TAG, "fuji detect timeout by auto connect");

    synchronized (this) {
      // Returns early when onDiscovered or disconnect has already consumed the flag.
      if (!this.fujiAutoConnect) {
        return;
      }
      this.fujiAutoConnect = false;
    }
    // Stops the discovery that connect restarted for this vendor.
    this.cameraDiscoverer.stop(FUJI_VENDOR_ID);

    if (this.listener != null) {
      this.listener.onDetectCamera(false, caminfo);
      this.listener.onConnect(caminfo, CameraWifiError.ConnectTimeout);
    }
  }

  /**
   * Runs on its own thread. On any code other than OK, it disconnects and drops the control unless
   * a client disconnect is already doing so. Then it reports the code, converted by
   * CameraWifiError.fromValue, with the last connected camera.
   */
  public final void onConnectResult(int err) {

    if (err != CameraWifiError.OK.getValue()) {
      // something wrong, push disconnect
      synchronized (this) {
        if (this.cameraControl != null) {
          if (!this.disconnecting) {
            this.cameraControl.disconnect();
            this.cameraControl = null;
          }
        }
      }
    }

    if (this.listener != null) {
      // 还有一种可能，用户在另外一个线程触发断开。。。
      CameraWifiError error = CameraWifiError.fromValue(err);
      this.listener.onConnect(this.connectedInfo, error);
    }
  }

  /**
   * Unlike onConnectResult, this drops the control whatever err is, again unless a client
   * disconnect is in progress, and then reports through onShutdown.
   */
  public final void onShutdownResult(int err) {
    synchronized (this) {
      if (this.cameraControl != null) {
        if (!this.disconnecting) {
          this.cameraControl.disconnect();
          this.cameraControl = null;
        }
      }
    }

    if (this.listener != null) {
      CameraWifiError error = CameraWifiError.fromValue(err);
      this.listener.onShutdown(this.connectedInfo, error);
    }
  }

  public final void notifyContentChange(int handleId, ObjectInfo objectInfo, int storageId, ObjectContentType contentType) {
    if (this.listener != null) {
      this.listener.onContentChange(handleId, objectInfo, storageId, contentType);
    }
  }

  @Override
  public void onCameraControlConnect(int errorCode) {
    Log.d(TAG, "onCameraControlConnect  result: " + errorCode);
    // The teardown in onConnectResult and the listener call run on a fresh thread, not on the
    // thread that delivered this callback.
    new Thread(() -> onConnectResult(errorCode)).start();
  }

  @Override
  public void onCameraControlDisconnect(int errorCode) {
    Log.d(TAG, "onCameraControlDisconnect result:" + errorCode + ", info:" + this.connectedInfo.description());
    new Thread(() -> onShutdownResult(errorCode)).start();
  }

  @Override
  public void onContentChange(int handleId, ObjectInfo objectInfo, int storageId, ObjectContentType type) {
    Log.d(TAG, "onContentChange handleId: " + handleId);
    new Thread(() -> notifyContentChange(handleId, objectInfo, storageId, type)).start();
  }

  @Override
  public void onDataReceived(int type, ObjectInfo objectInfo, byte[] data) {
    // Each event gets its own thread, so the listener may receive consecutive events in a
    // different order than they were delivered here.
    new Thread(() -> notifyDataReceived(objectInfo, data, type)).start();
  }

  @Override
  public void onDataRequestBegin() {
    Log.d(TAG, "onDataRequestBegin");
    new Thread(() -> notifyDataRequestBegin()).start();
  }

  @Override
  public void onDataRequestEnd() {
    Log.d(TAG, "onDataRequestEnd");
    new Thread(() -> notifyDataRequestEnd()).start();
  }

  @Override
  public void onObjectRemoved(int handleId) {
    Log.d(TAG, "onObjectRemoved handleId: " + handleId);
    new Thread(() -> notifyObjectRemoved(handleId)).start();
  }

  public final void notifyDataReceived(ObjectInfo info, byte[] data, int type) {
    if (info != null) {
      // The length is logged only when info is non-null, and data is assumed non-null there.
      Log.d(TAG, "onDataReceived fileName\uff1a" + info.filename + " data length: " + data.length);
    }

    if (this.listener != null) {
      this.listener.onDataReceived(type, info, data);
    }
  }

  public final void notifyDataRequestBegin() {
    if (this.listener != null) {
      this.listener.onDataRequestBegin();
    }
  }

  public final void notifyDataRequestEnd() {
    if (this.listener != null) {
      this.listener.onDataRequestEnd();
    }
  }

  public final void notifyObjectRemoved(int handleId) {
    if (this.listener != null) {
      this.listener.onObjectRemoved(handleId);
    }
  }

  @Override
  public void setCameraListener(CameraWirelessManagerListener listener) {
    this.listener = listener;
  }

  @Override
  public void setCameraRating(int handleId, int rating, ResultCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.setCameraRating(handleId, rating, callback);
    } else {
      Log.d(TAG, "can not find connected camera when set camera rating");
    }
  }

  @Override
  public void setLogInfo(WirelessLogType type, String info) {
    // A static call, so it works whether or not a camera is connected.
    NativeCameraControl.setLogInfo(type, info);
  }

  @Override
  public void setPtpMtpChangeCallback(PtpMtpModeChangeCallback callback) {
    NativeCameraControl control = null;
    synchronized (this) {
      control = this.cameraControl;
    }

    if (control != null) {
      control.setPtpMtpChangeCallback(callback);
    } else {
      Log.d(TAG, "can not find connected camera when change ptp mtp mode");
    }
  }

  @Override
  public void startDiscoverCamera() {
    // startAll is called unless isAllRunning reports true. With only some vendors running, it is
    // still called.
    if (this.cameraDiscoverer != null && !this.cameraDiscoverer.isAllRunning()) {
      this.cameraDiscoverer.startAll();
    } else {
      Log.d(TAG, "camera discoverer already start ");
    }
  }

  @Override
  public void stopDiscoverCamera() {
    if (this.cameraDiscoverer != null && !this.cameraDiscoverer.isAllStopped()) {
      this.cameraDiscoverer.stopAll();
    } else {
      Log.d(TAG, "camera discoverer already stop ");
    }
  }

  /**
   * Each call cancels the previous timer and creates a new Timer, which has its own thread. The
   * task runs once and then cancels the Timer captured as current, not this.timer. This ends that
   * thread even if this.timer has since been replaced. this.timer keeps pointing at the cancelled
   * Timer, and cancelling it again later has no effect.
   */
  public final void scheduleTimeout(int delayMs, Runnable task) {
    cancelTimer();
    final Timer current = new Timer();
    this.timer = current;
    current.schedule(new TimerTask() {
      @Override
      public void run() {
        task.run();
        current.cancel();
      }
    }, delayMs);
  }

  /**
   * Timer.cancel discards scheduled tasks but does not stop a task that is already running.
   */
  public final void cancelTimer() {
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
  }
}
