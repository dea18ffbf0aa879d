/*
 * Holds test switches in the MMKV store "TestConfigCache". These are a system-cache flag, a
 * system-cache time and a camera-connect flag. The flags default to false and the time to 1.
 * Getters expose the key strings, so other code can address the same entries directly.
 */
package app.prefs;

import androidx.annotation.NonNull;

public final class TestConfigCache extends CacheProxy {
   @NonNull
   public static final TestConfigCache instance = new TestConfigCache();
   @NonNull
   public static final String SYSTEM_CACHE_KEY = "SET_SYSTEM_CACHE";
   @NonNull
   public static final String SYSTEM_CACHE_TIME_KEY = "SET_SYSTEM_CACHE_TIME";
   @NonNull
   public static final String CAMERA_CONNECT_KEY = "SET_CAMERA_CONNECT";

   @Override
   @NonNull
   public String mmkvId() {
      return "TestConfigCache";
   }

   /**
    * This getter and the next two return the same constants the accessors use, so they always name
    * the stored keys.
    */
   @NonNull
   public final String getSystemCacheKey() {
      return SYSTEM_CACHE_KEY;
   }

   @NonNull
   public final String getSystemCacheTimeKey() {
      return SYSTEM_CACHE_TIME_KEY;
   }

   @NonNull
   public final String getCameraConnectKey() {
      return CAMERA_CONNECT_KEY;
   }

   public final boolean isSystemCache() {
      return readBool(SYSTEM_CACHE_KEY, false, false);
   }

   public final void setSystemCache(boolean value) {
      write(SYSTEM_CACHE_KEY, value, false);
   }

   public final int getSystemCacheTime() {
      // With nothing stored, this reads 1, not 0.
      return readInt(SYSTEM_CACHE_TIME_KEY, 1, false);
   }

   public final void setSystemCacheTime(int value) {
      write(SYSTEM_CACHE_TIME_KEY, value, false);
   }

   public final boolean isCameraConnect() {
      return readBool(CAMERA_CONNECT_KEY, false, false);
   }

   public final void setCameraConnect(boolean value) {
      write(CAMERA_CONNECT_KEY, value, false);
   }
}
