/*
 * Keeps three color-match flags in the MMKV store "ColorMatchCache". Both "first" flags default to
 * true and the free flag defaults to false. Every read and write passes true as its last argument.
 */
package app.prefs;

import androidx.annotation.NonNull;

public final class ColorMatchCache extends CacheProxy {
   @NonNull
   public static final ColorMatchCache instance = new ColorMatchCache();

   @Override
   @NonNull
   public String mmkvId() {
      return "ColorMatchCache";
   }

   /**
    * Reads true until something stores false.
    */
   public final boolean isFirstColorMatchImport() {
      return readBool("keyIsFirstColorMatchImport", true, true);
   }

   public final void setFirstColorMatchImport(boolean first) {
      write("keyIsFirstColorMatchImport", first, true);
   }

   public final boolean isFirstClickColorMatch() {
      return readBool("keyIsFirstClickColorMatch", true, true);
   }

   public final void setFirstClickColorMatch(boolean value) {
      write("keyIsFirstClickColorMatch", value, true);
   }

   public final boolean isColorMatchFree() {
      return readBool("keyIsColorMatchFree", false, true);
   }

   public final void setColorMatchFree(boolean value) {
      write("keyIsColorMatchFree", value, true);
   }
}
