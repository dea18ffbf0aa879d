/*
 * Collects string keys for cached settings in one place. The string values, not the constant
 * names, are what reach storage, so editing a value moves a setting to a new key. Some stores
 * repeat these values as literals instead of referencing them.
 */
package app.prefs;

import androidx.annotation.NonNull;

public final class CacheKeys {
   /**
    * Most values here are camelCase strings starting with "key".
    */
   @NonNull
   public static final String KEY_NOT_SHOW_DELETE_PHOTO_ALERT = "keyNotShowDeletePhotoAlert";
   @NonNull
   public static final String KEY_HOME_SELECTED_TAB_INDEX = "keyHomeSelectedTabIndex";

   @NonNull
   public static final String KEY_TEMP_MEMORY = "keyTempMemory";
   @NonNull
   public static final String KEY_USER_FLAG_MAP = "keyUserFlagMap";
   @NonNull
   public static final String KEY_TEMP_EFFECT_SAVE_INFO = "keyTempEffectSaveInfo";
   @NonNull
   public static final String KEY_GLOBAL_MEMORY = "keyGlobalMemory";
   @NonNull
   public static final String KEY_IMPORT_SIZE_REMAIN_ENABLE = "keyImportSizeRemainEnable";
   @NonNull
   public static final String KEY_ENVIRONMENT = "keyEnvironment";
   @NonNull
   public static final String KEY_USER_INFO = "keyUserInfo";
   @NonNull
   public static final String KEY_LOGIN_INFO = "keyLoginInfo";
   @NonNull
   public static final String KEY_DEBUG_INFO = "keyDebugInfo";
   @NonNull
   public static final String KEY_APP_CONFIG = "keyAppConfig";
   @NonNull
   public static final String KEY_APP_VERSION = "keyAppVersion";
   @NonNull
   public static final String KEY_PROJECT_CACHE_DAY = "keyProjectCacheDay";
   /**
    * This key and the next use underscore-separated values, unlike the camelCase keys around them.
    */
   @NonNull
   public static final String KEY_APP_START_TIMESTAMP = "key_app_start_timestamp";
   @NonNull
   public static final String KEY_USER_CONNECTED_TIMESTAMP = "key_user_connected_timestamp";
   @NonNull
   public static final String KEY_ANTI_CAPTURE = "keyAntiCapture";
   @NonNull
   public static final String KEY_IS_OPEN_FREE = "keyIsOpenFree";
   /**
    * ColorMatchCache passes this value and the next two as literals, so those must change together
    * with these constants.
    */
   @NonNull
   public static final String KEY_IS_COLOR_MATCH_FREE = "keyIsColorMatchFree";
   @NonNull
   public static final String KEY_IS_FIRST_COLOR_MATCH_IMPORT = "keyIsFirstColorMatchImport";
   @NonNull
   public static final String KEY_IS_FIRST_CLICK_COLOR_MATCH = "keyIsFirstClickColorMatch";

   @NonNull
   public static final String KEY_PERFORMANCE_MODE = "keyPerformanceMode";
}
