/*
 * Adapts a NativeDiscoverer to the CameraDiscoverer contract. The constructor creates the native
 * discoverer and registers this object as its callback. Start and stop flip the discovering flag
 * and call the native start or stop only when the state actually changes. The three native
 * callbacks are forwarded to the inherited listener, and skipped when it is null.
 */
package broadcast;

import android.content.Context;
import android.util.Log;

import app.camera.discovery.CameraDiscoverer;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;
import com.ixribex.camerawirelesscontrol.cameradiscovery.NativeDiscoverer;

/**
 * Finds Fujifilm cameras on the local network through the native discovery and passes its callbacks
 * to the listener from CameraDiscoverer, with this discoverer as the source.
 */
public class BroadcastCameraDiscoverer extends CameraDiscoverer implements NativeDiscoverer.NativeDiscovererCallback {

  public static final String LOG_TAG = "BroadcastCameraDiscoverer";

  /** The Fujifilm USB vendor id. */
  public static final int DISCOVERY_TYPE = 0x4CB;

  public NativeDiscoverer discoverer;

  /**
   * Holds the started state that isRunning reports; start and stop read it, so a second call in a
   * row only logs.
   */
  public boolean discovering = false;

  public BroadcastCameraDiscoverer(Context context, DiscovererListener discovererListener) {
    super(context, discovererListener);
    discoverer = new NativeDiscoverer();
    // Registered before any start call, so the native side has a callback for the first device
    // event.
    discoverer.setCallback(this);
  }

  @Override
  public int getType() {
    return DISCOVERY_TYPE;
  }

  @Override
  public boolean isRunning() {
    return discovering;
  }

  @Override
  public void start() {
    if (!discovering) {
      discovering = true;
      discoverer.fujiStartDiscover();
    } else {
      Log.i(LOG_TAG, "already started");
    }
  }

  @Override
  public void stop() {
    if (discovering) {
      discovering = false;
      discoverer.fujiStopDiscover();
    } else {
      Log.i(LOG_TAG, "already stopped");
    }
  }

  @Override
  public void onDeviceDisappears(CameraDiscovererInfo cameraDiscovererInfo) {
    if (listener != null) {
      listener.onLost(this, cameraDiscovererInfo);
    }
  }

  @Override
  public void onDeviceDiscovered(CameraDiscovererInfo cameraDiscovererInfo) {
    if (listener != null) {
      listener.onDiscovered(this, cameraDiscovererInfo);
    }
  }

  @Override
  public void onDeviceDiscoveredFailed(int reason) {
    if (listener != null) {
      listener.onStatusChanged(this, reason);
    }
  }
}
