package app.prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable width/height pair with data-class style members: component accessors for
 * destructuring, copy, and value-based equals and hashCode.
 */
public final class PreviewSize {
   public final int width;
   public final int height;

   public PreviewSize(int width, int height) {
      this.width = width;
      this.height = height;
   }

   public final int component1() {
      return this.width;
   }

   public final int component2() {
      return this.height;
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   /**
    * For 1920x1080 this returns 1920.
    */
   public final int getMaxDimension() {
      return Math.max(this.width, this.height);
   }

   @NonNull
   public final PreviewSize copy(int width, int height) {
      return new PreviewSize(width, height);
   }

   /**
    * Mask bit 1 keeps the source width and bit 2 keeps its height. For example, source 1920x1080
    * with width 800 and mask 2 gives 800x1080. marker is ignored.
    */
   public static PreviewSize copy$default(PreviewSize source, int width, int height, int mask, Object marker) {
      if ((mask & 1) != 0) {
         width = source.width;
      }

      if ((mask & 2) != 0) {
         height = source.height;
      }

      return source.copy(width, height);
   }

   @Override
   @NonNull
   public String toString() {
      return "PreviewSize(width=" + this.width + ", height=" + this.height + ")";
   }

   @Override
   public int hashCode() {
      // Integer.hashCode returns its argument, so 2x3 hashes to 2*31+3 = 65.
      return Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height);
   }

   /**
    * Two sizes are equal only when both width and height match.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PreviewSize)) {
         return false;
      } else {
         PreviewSize that = (PreviewSize)other;
         if (this.width != that.width) {
            return false;
         } else if (this.height != that.height) {
            return false;
         } else {
            return true;
         }
      }
   }
}
