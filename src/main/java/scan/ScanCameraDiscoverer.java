/*
 * Wraps one NativeDiscoverer made in the constructor, with this object as its callback, and tracks
 * a discovering flag so start and stop reach the native side only on a real change of state.
 * Native events go to the inherited listener: found and lost devices go to onDiscovered and
 * onLost, and a failure reason code goes to onStatusChanged.
 */
package scan;

import android.content.Context;
import android.util.Log;

import app.camera.discovery.CameraDiscoverer;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;
import com.ixribex.camerawirelesscontrol.cameradiscovery.NativeDiscoverer;

/**
 * Finds Ricoh cameras on the local network through the native discovery and passes its callbacks
 * to the listener from CameraDiscoverer, with this discoverer as the source.
 */
public class ScanCameraDiscoverer extends CameraDiscoverer implements NativeDiscoverer.NativeDiscovererCallback {

  public static final String LOG_TAG = "ScanCameraDiscoverer";

  /** The Ricoh USB vendor id. */
  public static final int DISCOVERY_TYPE = 0x5CA;

  public NativeDiscoverer discoverer;

  /**
   * Set by start and cleared by stop. onDeviceDiscoveredFailed leaves it as it is, so stop is
   * still needed after a failure before start can run the native discovery again.
   */
  public boolean discovering = false;

  public ScanCameraDiscoverer(Context context, DiscovererListener discovererListener) {
    super(context, discovererListener);
    discoverer = new NativeDiscoverer();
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
    // A repeated start only logs instead of starting the native discovery again.
    if (!discovering) {
      discovering = true;
      discoverer.ricohStartDiscover();
    } else {
      Log.i(LOG_TAG, "already started");
    }
  }

  @Override
  public void stop() {
    if (discovering) {
      discovering = false;
      discoverer.ricohStopDiscover();
    } else {
      Log.i(LOG_TAG, "already stopped");
    }
  }

  @Override
  public void onDeviceDisappears(CameraDiscovererInfo cameraDiscovererInfo) {
    // With no listener set, device events are dropped.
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
