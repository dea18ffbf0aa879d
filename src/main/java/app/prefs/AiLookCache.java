/*
 * Stores AI look data in an MMKV-backed CacheProxy. The meta info and the category list are kept
 * as JSON strings, serialized and parsed through JsonUtil.helper. A success flag is written
 * through the expiry-aware write. Callers use the shared instance. Missing or empty stored JSON
 * reads back as null rather than as an empty object or list.
 */
package app.prefs;

import com.tencent.mmkv.MMKV;
import com.pelvofen.core.model.network.AILookCategoryRes;
import com.pelvofen.core.model.network.AILookMetaRes;

import java.util.List;

import app.media.JsonUtil;
import kotlin.collections.ArraysKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Each accessor passes its key as a literal equal to the matching constant, so a changed key needs
 * both places updated.
 */
public final class AiLookCache extends CacheProxy {
   @NonNull
   public static final AiLookCache instance = new AiLookCache();
   @NonNull
   public static final String META_INFO_KEY = "key_ai_meta_info";
   @NonNull
   public static final String CATEGORIES_KEY = "key_ai_look_categories";
   @NonNull
   public static final String LOOK_SUCCESS_KEY = "key_ai_look_success";

   /**
    * The store "b" is used when MMKV reports that file valid; otherwise the store is
    * "AiLookCache".
    */
   @Override
   @NonNull
   public String mmkvId() {
      return !MMKV.isFileValid("b") ? "AiLookCache" : "b";
   }

   /**
    * Returns null for an absent or empty string; otherwise the result is whatever fromJson yields.
    */
   @Nullable
   public final AILookMetaRes getMeta() {
      String json = readStringOrNull("key_ai_meta_info", false);
      AILookMetaRes meta;
      if (json != null && json.length() != 0) {
         meta = JsonUtil.helper.fromJson(json, AILookMetaRes.class);
      } else {
         meta = null;
      }

      return meta;
   }

   public final void setMeta(@Nullable AILookMetaRes meta) {
      write("key_ai_meta_info", JsonUtil.helper.toJson(meta), false);
   }

   /**
    * The JSON is parsed as an array and converted with ArraysKt.toList; a null parse also gives
    * null.
    */
   @Nullable
   public final List<AILookCategoryRes> getCategories() {
      List categories = null;
      String json = readStringOrNull("key_ai_look_categories", false);
      if (json != null && json.length() != 0) {
         AILookCategoryRes[] parsed = JsonUtil.helper.fromJson(json, AILookCategoryRes[].class);
         List result = categories;
         if (parsed != null) {
            result = ArraysKt.toList(parsed);
         }

         categories = result;
      }

      return categories;
   }

   public final void setCategories(@Nullable List<AILookCategoryRes> categories) {
      write("key_ai_look_categories", JsonUtil.helper.toJson(categories), false);
   }

   public final boolean isLookSuccess() {
      return readBool("key_ai_look_success", false, false);
   }

   public final void setLookSuccess(boolean value) {
      // Unlike the other setters, this value goes through writeWithExpiry with 86400 as its expiry
      // argument.
      writeWithExpiry("key_ai_look_success", value, 86400, false);
   }
}
