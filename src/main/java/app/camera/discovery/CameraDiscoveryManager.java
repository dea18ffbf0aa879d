/*
 * Combines five discovery sources behind one listener and forwards their callbacks. The
 * constructor builds a fixed list and registers itself as the listener of each source.
 * onDiscovered, onLost and onStatusChanged then relay to the outer DiscoveryListener, and status
 * is tagged with the source's getType. The start, stop and state queries take a type code: 0
 * selects every source, and any other value selects the sources whose getType matches.
 */
package app.camera.discovery;

import android.content.Context;

import app.camera.discovery2.IxriBexDeviceDiscover;
import app.camera.discovery2.SonyDeviceDiscover;
import app.discovery.NetServiceDiscoverer;

import broadcast.BroadcastCameraDiscoverer;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;

import scan.ScanCameraDiscoverer;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现管理
 */
public class CameraDiscoveryManager implements CameraDiscoverer.DiscovererListener {

    public DiscoveryListener listener;
    public List<CameraDiscoverer> discoverers;

    public CameraDiscoveryManager(Context context, DiscoveryListener listener) {
        this.listener = listener;
        discoverers = new ArrayList<>();
        // The order of this list is the order in which start, stop and the queries visit the
        // sources.
        discoverers.add(new NetServiceDiscoverer(context, this));
        discoverers.add(new BroadcastCameraDiscoverer(context, this));
        discoverers.add(new SonyDeviceDiscover(context, this));
        discoverers.add(new ScanCameraDiscoverer(context, this));
        discoverers.add(new IxriBexDeviceDiscover(context, this));
    }

    @Override
    public void onDiscovered(CameraDiscoverer discoverer, CameraDiscovererInfo info) {
        if (listener != null) listener.onDiscovered(info);
    }

    @Override
    public void onLost(CameraDiscoverer discoverer, CameraDiscovererInfo info) {
        if (listener != null) listener.onLost(info);
    }

    @Override
    public void onStatusChanged(CameraDiscoverer discoverer, int status) {
        // A null outer listener silently drops events; the same guard applies to all three relays.
        if (listener != null) listener.onStatusChanged(discoverer.getType(), status);
    }

    public boolean isAllRunning() {
        return isRunning(0);
    }

    /**
     * For type 0 this is true only if every source runs, and it is also true for an empty list.
     * Otherwise the first source with that type decides, and an unknown type gives false.
     */
    public boolean isRunning(int type) {
        if (type == 0) {
            for (CameraDiscoverer discoverer : discoverers) {
                if (!discoverer.isRunning()) {
                    return false;
                }
            }
            return true;
        } else {
            for (CameraDiscoverer discoverer : discoverers) {
                if (type == discoverer.getType()) {
                    return discoverer.isRunning();
                }
            }
        }
        return false;
    }

    public boolean isAllStopped() {
        return isStopped(0);
    }

    /**
     * Mirror of isRunning, but an unknown type or an empty list gives true. With type 0 and a mix
     * of running and stopped sources, both isRunning and isStopped return false.
     */
    public boolean isStopped(int type) {
        if (type == 0) {
            for (CameraDiscoverer discoverer : discoverers) {
                if (discoverer.isRunning()) {
                    return false;
                }
            }
        } else {
            for (CameraDiscoverer discoverer : discoverers) {
                if (type == discoverer.getType()) {
                    return !discoverer.isRunning();
                }
            }
        }
        return true;
    }

    public void startAll() {
        start(0);
    }

    public void start(int type) {
        for (CameraDiscoverer discoverer : discoverers) {
            // Sources already running are skipped, so a repeated call does not restart them.
            // Unlike the queries, this starts every source matching the type, not just the first.
            if (!discoverer.isRunning() && (type == 0 || type == discoverer.getType())) {
                discoverer.start();
            }
        }
    }

    public void stopAll() {
        stop(0);
    }

    public void stop(int type) {
        for (CameraDiscoverer discoverer : discoverers) {
            // A source that reports it is not running never receives stop.
            if (discoverer.isRunning() && (type == 0 || type == discoverer.getType())) {
                discoverer.stop();
            }
        }
    }

    public interface DiscoveryListener {
        void onDiscovered(CameraDiscovererInfo info);

        void onLost(CameraDiscovererInfo info);

        void onStatusChanged(int type, int status);
    }
}
