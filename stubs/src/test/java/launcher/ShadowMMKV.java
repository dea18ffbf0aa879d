/*
 * Stand-in for MMKV's native library (libmmkv.so, built for Android ABIs only, so it can't load
 * on the JVM under Robolectric): the real com.tencent.mmkv.MMKV Java code runs, and its native
 * store is this in-memory map, one per mmap id, emptied after each test like the app's other
 * storage (each test starts as a fresh install).
 * Registered in src/test/resources/robolectric.properties.
 */
package launcher;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Long> handles = new HashMap<>();
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

    private static synchronized long handleOf(String id) {
        Long h = handles.get(id);
        if (h == null) {
            h = (long) (handles.size() + 1);
            handles.put(id, h);
            stores.put(h, new LinkedHashMap<>());
        }
        return h;
    }

    @RealObject private MMKV realMMKV;

    /** After each test: every store is emptied (handles stay valid for instances the app keeps). */
    @Resetter
    public static synchronized void reset() {
        for (Map<String, Object> store : stores.values()) store.clear();
    }

    private Map<String, Object> own() {
        return store(ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle"));
    }

    private static Map<String, Object> store(long handle) {
        return stores.get(handle);
    }

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, boolean wantLogReDirecting) {
        // Loads no native library and prepares no folder, unlike MMKV's own doInitialize; here
        // only the static rootDir field is set, and the given path is returned.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // Unlike MMKV, the mode, encryption key, root path and expected capacity are all ignored:
        // the id alone picks the map, and values are kept unencrypted in memory.
        return handleOf(id);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleOf("mmkv.default");
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // This stub always gives true, so a process-mode mismatch between instances of one id is
        // never reported.
        return true;
    }

    @Implementation
    protected static synchronized boolean isFileValid(String id, String rootPath) {
        return handles.containsKey(id);
    }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { store(h).put(k, v); return true; }
    /**
     * The expiry argument is ignored by every _2 encoder, as filterExpire is below, so a value
     * stored with an expiry never expires, unlike MMKV.
     */
    @Implementation protected boolean encodeBool_2(long h, String k, boolean v, int e) { return encodeBool(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { Object v = store(h).get(k); return v instanceof Boolean ? (Boolean) v : d; }
    @Implementation protected boolean encodeInt(long h, String k, int v) { store(h).put(k, v); return true; }
    @Implementation protected boolean encodeInt_2(long h, String k, int v, int e) { return encodeInt(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { Object v = store(h).get(k); return v instanceof Number ? ((Number) v).intValue() : d; }
    @Implementation protected boolean encodeLong(long h, String k, long v) { store(h).put(k, v); return true; }
    @Implementation protected boolean encodeLong_2(long h, String k, long v, int e) { return encodeLong(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { Object v = store(h).get(k); return v instanceof Number ? ((Number) v).longValue() : d; }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { store(h).put(k, v); return true; }
    @Implementation protected boolean encodeFloat_2(long h, String k, float v, int e) { return encodeFloat(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { Object v = store(h).get(k); return v instanceof Number ? ((Number) v).floatValue() : d; }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { store(h).put(k, v); return true; }
    @Implementation protected boolean encodeDouble_2(long h, String k, double v, int e) { return encodeDouble(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { Object v = store(h).get(k); return v instanceof Number ? ((Number) v).doubleValue() : d; }
    @Implementation protected boolean encodeString(long h, String k, String v) { if (v == null) store(h).remove(k); else store(h).put(k, v); return true; }
    @Implementation protected boolean encodeString_2(long h, String k, String v, int e) { return encodeString(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { Object v = store(h).get(k); return v instanceof String ? (String) v : d; }
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { if (v == null) store(h).remove(k); else store(h).put(k, v.clone()); return true; }
    @Implementation protected boolean encodeSet_2(long h, String k, String[] v, int e) { return encodeSet(h, k, v); }
    @Implementation protected String[] decodeStringSet(long h, String k) { Object v = store(h).get(k); return v instanceof String[] ? ((String[]) v).clone() : null; }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { if (v == null) store(h).remove(k); else store(h).put(k, v.clone()); return true; }
    @Implementation protected boolean encodeBytes_2(long h, String k, byte[] v, int e) { return encodeBytes(h, k, v); }
    @Implementation protected byte[] decodeBytes(long h, String k) { Object v = store(h).get(k); return v instanceof byte[] ? ((byte[]) v).clone() : null; }
    @Implementation protected boolean containsKey(long h, String k) { return store(h).containsKey(k); }
    @Implementation protected String[] allKeys(long h, boolean filterExpire) { return store(h).keySet().toArray(new String[0]); }
    @Implementation protected long count(long h, boolean filterExpire) { return store(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { store(h).remove(k); }
    @Implementation protected void removeValuesForKeys(String[] keys) { for (String k : keys) own().remove(k); }
    @Implementation protected void clearAll() { own().clear(); }
    /**
     * Both sizes are entry counts here, while MMKV gives them in bytes.
     */
    @Implementation protected long totalSize(long h) { return store(h).size(); }
    @Implementation protected long actualSize(long h) { return store(h).size(); }
    /**
     * Nothing is written to disk, so no value outlives the JVM.
     */
    @Implementation protected void sync(boolean s) { }
}
