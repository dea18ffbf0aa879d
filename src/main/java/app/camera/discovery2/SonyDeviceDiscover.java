/*
 * Drives the Sony search of a NativeDiscoverer and relays its found, lost and failed events to the
 * listener inherited from CameraDiscoverer. The discovering flag guards start() and stop(), so a
 * repeated call only logs.
 */
package app.camera.discovery2;

import android.content.Context;
import android.util.Log;

import app.camera.discovery.CameraDiscoverer;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;
import com.ixribex.camerawirelesscontrol.cameradiscovery.NativeDiscoverer;

public class SonyDeviceDiscover extends CameraDiscoverer implements NativeDiscoverer.NativeDiscovererCallback {

  public static final String LOG_TAG = "SonyDeviceDiscover";

  /**
   * getType returns this value, which differs from IxriBexDeviceDiscover's type.
   */
  public static final int DISCOVERY_TYPE = 0x54C;

  public NativeDiscoverer discoverer;

  /**
   * Set true before sonyStartDiscover and false before sonyStopDiscover; failure callbacks leave
   * it unchanged.
   */
  public boolean discovering = false;

  public SonyDeviceDiscover(Context context, DiscovererListener discovererListener) {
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
    if (discovering == false) {
      discovering = true;
      discoverer.sonyStartDiscover();

    } else {
      Log.i(LOG_TAG, "already Started for search sony devices");
    }
  }

  @Override
  public void stop() {
    if (discovering == true) {
      discovering = false;
      discoverer.sonyStopDiscover();
    } else {
      Log.i(LOG_TAG, "already Stopped for search sony devices");
    }
  }

  @Override
  public void onDeviceDisappears(CameraDiscovererInfo cameraDiscovererInfo) {
    // Each callback checks listener for null, so an event that arrives with no listener is
    // dropped.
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
      // The reason goes to onStatusChanged unchanged.
      listener.onStatusChanged(this, reason);
    }
  }
}
