package com.ixribex.cameracontrolsdk;

/*
 * Stand-in for the camera itself (the device), shared by the stand-ins of the wired camera SDK
 * (TsCameraManager) and of the Wi-Fi camera library's native side (Robolectric shadows in
 * stubs/src/test/java). There is no camera on these machines: the folder named by the system
 * property pixcake.camera.dir plays the camera's memory card.
 */

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A camera whose card is a folder. The camera is present while the folder named by
 * {@value #DIR_PROPERTY} exists. Its photos get object handles (1, 2, ...) in name order when
 * the card is first read; a photo that appears in the folder later is a new shot: it gets the next
 * handle and is reported to the watcher. Name and USB vendor id come from {@value #NAME_PROPERTY}
 * and {@value #VENDOR_PROPERTY} (default a Sony camera); {@value #LINK_PROPERTY} says how it is
 * reached, "usb" or "wifi" (default both).
 */
public final class FolderCameraDevice {

    public static final String DIR_PROPERTY = "pixcake.camera.dir";
    public static final String NAME_PROPERTY = "pixcake.camera.name";
    public static final String VENDOR_PROPERTY = "pixcake.camera.vendor";
    public static final String LINK_PROPERTY = "pixcake.camera.link";
    public static final String LINK_USB = "usb";
    public static final String LINK_WIFI = "wifi";

    /** PTP storage id of the one card. */
    public static final int STORAGE_ID = 0x00010001;
    public static final String STORAGE_LABEL = "SD1";

    /** PTP object formats: EXIF/JPEG, TIFF, undefined (camera raw files). */
    public static final int FORMAT_JPEG = 0x3801;
    public static final int FORMAT_TIFF = 0x380D;
    public static final int FORMAT_UNDEFINED = 0x3000;

    private static final Set<String> PHOTO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "tif", "tiff", "arw", "cr2", "cr3", "nef", "nrw", "raf", "orf", "rw2",
            "dng", "pef", "srw", "3fr", "iiq"));

    /** Told about a photo that appeared on the card after it was first read. */
    public interface ShotListener {
        void onShot(int handle, File file);
    }

    @NonNull
    public final File dir;
    @NonNull
    public final String name;
    public final int vendorId;
    public final int productId = 0x0D9F;

    private final Map<Integer, File> objects = new LinkedHashMap<>();
    private int nextHandle = 1;
    private boolean cardRead;
    @Nullable
    private volatile Thread watcher;

    private FolderCameraDevice(@NonNull File dir, @NonNull String name, int vendorId) {
        this.dir = dir;
        this.name = name;
        this.vendorId = vendorId;
    }

    /**
     * The camera reached over {@code link} ({@link #LINK_USB} or {@link #LINK_WIFI}), or null while
     * none is (no folder named, it does not exist, or the camera is linked the other way).
     */
    @Nullable
    public static FolderCameraDevice find(@NonNull String link) {
        String links = System.getProperty(LINK_PROPERTY);
        if (links != null && !links.contains(link)) {
            return null;
        }
        String path = System.getProperty(DIR_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return null;
        }
        return new FolderCameraDevice(dir,
                System.getProperty(NAME_PROPERTY, "Sony ILCE-7M4"),
                Integer.decode(System.getProperty(VENDOR_PROPERTY, "0x054C")));
    }

    public boolean isPresent() {
        return dir.isDirectory();
    }

    /** Handles of every photo on the card, reading the card first if needed. */
    @NonNull
    public synchronized int[] handles() {
        if (!cardRead) {
            scan();
            cardRead = true;
        }
        int[] result = new int[objects.size()];
        int i = 0;
        for (Integer handle : objects.keySet()) {
            result[i++] = handle;
        }
        return result;
    }

    @Nullable
    public synchronized File file(int handle) {
        handles();
        return objects.get(handle);
    }

    @Nullable
    public ObjectInfo objectInfo(int handle) {
        File file = file(handle);
        if (file == null) {
            return null;
        }
        ObjectInfo info = new ObjectInfo();
        info.storageId = STORAGE_ID;
        info.objectFormat = (short) objectFormat(file);
        info.objectCompressedSize = (int) file.length();
        info.thumbFormat = (short) FORMAT_JPEG;
        info.thumbCompressedSize = (int) file.length();
        info.sequenceNumber = handle;
        info.filename = file.getName();
        String date = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ROOT)
                .format(new Date(file.lastModified()));
        info.captureDate = date;
        info.modificationDate = date;
        return info;
    }

    @Nullable
    public byte[] read(int handle) {
        File file = file(handle);
        if (file == null) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public static int objectFormat(@NonNull File file) {
        String extension = extension(file);
        if (extension.equals("jpg") || extension.equals("jpeg")) {
            return FORMAT_JPEG;
        }
        if (extension.equals("tif") || extension.equals("tiff")) {
            return FORMAT_TIFF;
        }
        return FORMAT_UNDEFINED;
    }

    /** Deletes a photo from the card. */
    public synchronized boolean delete(int handle) {
        File file = file(handle);
        if (file == null || !file.delete()) {
            return false;
        }
        objects.remove(handle);
        return true;
    }

    /**
     * Takes a picture: the camera writes a new frame to the card (a copy of the newest photo, as
     * the scene is the same) and the watcher reports it. Null when the card holds no photo.
     */
    @Nullable
    public synchronized File capture() {
        File latest = null;
        for (File file : objects.values()) {
            if (latest == null || file.lastModified() >= latest.lastModified()) {
                latest = file;
            }
        }
        if (latest == null) {
            return null;
        }
        File shot = new File(dir, "SHOT_" + System.currentTimeMillis() + "." + extension(latest));
        try {
            Files.copy(latest.toPath(), shot.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            shot.setLastModified(System.currentTimeMillis());
            return shot;
        } catch (IOException e) {
            return null;
        }
    }

    /** Reports, every 100 ms, the photos that appeared on the card since it was read. */
    public void startWatching(@NonNull ShotListener listener) {
        handles();
        stopWatching();
        Thread thread = new Thread(() -> {
            while (watcher == Thread.currentThread() && isPresent()) {
                for (Map.Entry<Integer, File> shot : scan().entrySet()) {
                    listener.onShot(shot.getKey(), shot.getValue());
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camera-card-watcher");
        thread.setDaemon(true);
        watcher = thread;
        thread.start();
    }

    public void stopWatching() {
        Thread thread = watcher;
        watcher = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Gives new handles to photos not seen before (complete files only) and returns them. */
    private synchronized Map<Integer, File> scan() {
        Map<Integer, File> added = new LinkedHashMap<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return added;
        }
        List<File> photos = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && PHOTO_EXTENSIONS.contains(extension(file)) && file.length() > 0
                    && !objects.containsValue(file)) {
                photos.add(file);
            }
        }
        photos.sort((a, b) -> a.getName().compareTo(b.getName()));
        for (File photo : photos) {
            int handle = nextHandle++;
            objects.put(handle, photo);
            added.put(handle, photo);
        }
        return added;
    }

    @NonNull
    private static String extension(@NonNull File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
