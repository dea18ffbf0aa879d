/*
 * Base for camera discovery sources: a subclass receives a Context and a DiscovererListener at
 * construction, implements start, stop and isRunning, and reports found or lost cameras and status
 * changes back through that listener.
 */
package app.camera.discovery;

import android.content.Context;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;

public abstract class CameraDiscoverer {
    public interface DiscovererListener {
        void onDiscovered(CameraDiscoverer discoverer, CameraDiscovererInfo info);

        void onLost(CameraDiscoverer discoverer, CameraDiscovererInfo info);

        void onStatusChanged(CameraDiscoverer discoverer, int status);
    }

    public CameraDiscoverer(Context context, DiscovererListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Type code that CameraDiscoveryManager matches against, where 0 is reserved to mean all
     * sources.
     */
    public abstract int getType();

    public Context context;
    public DiscovererListener listener;

    public abstract void start();

    public abstract void stop();

    public abstract boolean isRunning();
}
