/*
 * Wraps a native camera discovery library that is loaded once per class and started or stopped per
 * vendor through native calls, and that reports results by calling back into this class's Java
 * methods. Native init and release are reference counted across all instances under the class
 * lock. The first constructed instance runs init, each construction adds one to the count, and
 * release runs only when finalization brings the count back to zero. Discovery events arrive as
 * JSON strings and are parsed into CameraDiscovererInfo. They reach the registered
 * NativeDiscovererCallback only when the parse succeeded and a callback is set.
 */
package com.ixribex.camerawirelesscontrol.cameradiscovery;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NativeDiscoverer {
    static {
        System.loadLibrary("camerawirelesscontrol");
    }

    public interface NativeDiscovererCallback {
        void onDeviceDiscovered(CameraDiscovererInfo info);
        void onDeviceDisappears(CameraDiscovererInfo info);
        void onDeviceDiscoveredFailed(int errorCode);
    }

    private NativeDiscovererCallback callback;
    private static boolean isInitialized = false;
    private static int instanceCount = 0;

    public NativeDiscoverer() {
        initNative();
    }

    private void initNative() {
        synchronized (NativeDiscoverer.class) {
            if (!isInitialized) {
                this.init();  // 调用原生的 init 方法
                isInitialized = true;
            }
            // The count rises even when init was skipped. With two instances, the first finalize
            // drops it to 1 and keeps the native side alive, and the second drops it to 0 and
            // calls release.
            instanceCount++;
        }
    }

    private void releaseNative() {
        synchronized (NativeDiscoverer.class) {
            instanceCount--;
            if (instanceCount == 0 && isInitialized) {
                this.release();  // 调用原生的 release 方法
                isInitialized = false;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            releaseNative();  // 当对象被垃圾回收时释放原生代码
        } finally {
            super.finalize();
        }
    }

    // 获取网络数据
    public String getDataFromURL(String urlString) {
        // Returns whatever was collected. That is an empty string when the status is not 200 or
        // anything throws; otherwise it is the body with a newline appended after every line,
        // including the last.
        StringBuilder result = new StringBuilder();

        try {
            // 创建 URL 对象
            URL url = new URL(urlString);

            // 打开连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            // 设置 GET 请求
            connection.setRequestMethod("GET");

            // 获取响应码
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 检查是否为HTTP 200 (OK)
                // 读取数据
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String inputLine;

                while ((inputLine = reader.readLine()) != null) {
                    result.append(inputLine).append("\n");
                }

                // 关闭连接
                reader.close();
            } else {
                System.err.println("Failed to fetch data. Response code: " + responseCode);
            }

            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    // 注册回调
    public void setCallback(NativeDiscovererCallback callback) {
        this.callback = callback;
    }

    // Native 方法声明
    public native void init();  // 初始化操作
    public native void release(); // 释放资源

    public native void fujiStartDiscover();
    public native void fujiStopDiscover();

    public native void sonyStartDiscover();
    public native void sonyStopDiscover();

    public native void ricohStartDiscover();
    public native void ricohStopDiscover();

    public native void ixriBexStartDiscover();
    public native void ixriBexStopDiscover();

    // Native 回调方法 C++侧回调
    public void onDeviceDiscovered(String json) {
        CameraDiscovererInfo info = CameraDiscovererInfo.fromJsonString(json);
        // A JSON string that fails to parse gives null, and the event is then dropped without
        // notifying the callback.
        if (callback != null && info != null) {
            callback.onDeviceDiscovered(info);
        }
    }

    public void onDeviceDisappears(String json) {
        CameraDiscovererInfo info = CameraDiscovererInfo.fromJsonString(json);
        if (callback != null && info != null) {
            callback.onDeviceDisappears(info);
        }
    }

    public void onDeviceDiscoveredFailed(int reason) {
        if (callback != null) {
            callback.onDeviceDiscoveredFailed(reason);
        }
    }
}
