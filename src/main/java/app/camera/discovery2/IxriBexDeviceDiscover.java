/*
 * Runs camera discovery through NativeDiscoverer's ixriBex search and reports its results through
 * the inherited listener. The constructor registers this object as the native callback. start()
 * and stop() toggle the discovering flag around the native calls, and the three callbacks map
 * found, lost and failed events onto onDiscovered, onLost and onStatusChanged.
 */
package app.camera.discovery2;

import android.content.Context;
import android.util.Log;

import app.camera.discovery.CameraDiscoverer;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;
import com.ixribex.camerawirelesscontrol.cameradiscovery.NativeDiscoverer;

/**
 * Same shape as the Sony discoverer but drives the ixriBex native search; callbacks go to the
 * inherited listener.
 */
public class IxriBexDeviceDiscover extends CameraDiscoverer implements NativeDiscoverer.NativeDiscovererCallback {

  public static final String LOG_TAG = "IxriBexDeviceDiscover";

  /**
   * getType returns this value, which differs from SonyDeviceDiscover's type.
   */
  public static final int DISCOVERY_TYPE = 0x12345;

  public NativeDiscoverer discoverer;

  /**
   * Only start() and stop() change this flag; a failure callback leaves it true, so isRunning()
   * reports true until stop().
   */
  public boolean discovering = false;

  public IxriBexDeviceDiscover(Context context, DiscovererListener discovererListener) {
    super(context, discovererListener);
    // Each instance owns its own NativeDiscoverer, and the callback is set here before start() can
    // run.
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
    // discovering flips before ixriBexStartDiscover runs, so a second start() is logged and
    // starts nothing.
    if (discovering == false) {
      discovering = true;
      discoverer.ixriBexStartDiscover();

    } else {
      Log.i(LOG_TAG, "already Started for search ixriBex devices");
    }
  }

  @Override
  public void stop() {
    // ixriBexStopDiscover is called only while discovering is true.
    if (discovering == true) {
      discovering = false;
      discoverer.ixriBexStopDiscover();
    } else {
      Log.i(LOG_TAG, "already Stopped for search ixriBex devices");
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
    // The failure reason is passed on unchanged as the status value.
    if (listener != null) {
      listener.onStatusChanged(this, reason);
    }
  }
}
