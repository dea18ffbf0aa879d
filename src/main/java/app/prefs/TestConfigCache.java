package app.prefs;

import nullness.NonNull;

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
      // Separate store id, so these keys stay apart from other caches.
      return "TestConfigCache";
   }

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
      // The boolean flags default to false until written.
      return readBool$default(this, SYSTEM_CACHE_KEY, false, false, 4, null);
   }

   public final void setSystemCache(boolean value) {
      write$default(this, SYSTEM_CACHE_KEY, value, false, 4, null);
   }

   public final int getSystemCacheTime() {
      // Defaults to 1 when nothing has been stored.
      return readInt$default(this, SYSTEM_CACHE_TIME_KEY, 1, false, 4, null);
   }

   public final void setSystemCacheTime(int value) {
      write$default(this, SYSTEM_CACHE_TIME_KEY, value, false, 4, null);
   }

   public final boolean isCameraConnect() {
      return readBool$default(this, CAMERA_CONNECT_KEY, false, false, 4, null);
   }

   public final void setCameraConnect(boolean value) {
      write$default(this, CAMERA_CONNECT_KEY, value, false, 4, null);
   }
}
