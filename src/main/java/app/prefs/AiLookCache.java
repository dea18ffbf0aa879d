package app.prefs;

import com.tencent.mmkv.MMKV;
import com.pelvofen.core.model.network.AILookCategoryRes;
import com.pelvofen.core.model.network.AILookMetaRes;

import java.util.List;

import app.media.JsonUtil;
import kotlin.collections.a0_2;
import nullness.NonNull;
import nullness.Nullable;

public final class AiLookCache extends CacheProxy {
   /**
    * Single shared instance; all three keys live in the store chosen by mmkvId.
    */
   @NonNull
   public static final AiLookCache instance = new AiLookCache();
   @NonNull
   public static final String META_INFO_KEY = "key_ai_meta_info";
   @NonNull
   public static final String CATEGORIES_KEY = "key_ai_look_categories";
   @NonNull
   public static final String LOOK_SUCCESS_KEY = "key_ai_look_success";

   @Override
   @NonNull
   public String mmkvId() {
      // Picks store id "b" when MMKV.w0 reports true for it, otherwise "AiLookCache"; switching
      // ids hides previously saved values.
      return !MMKV.isFileValid("b") ? "AiLookCache" : "b";
   }

   @Nullable
   public final AILookMetaRes getMeta() {
      String json = readString$default(this, "key_ai_meta_info", false, 2, null);
      AILookMetaRes meta;
      // Null or empty stored text gives null without calling the parser.
      if (json != null && json.length() != 0) {
         meta = JsonUtil.helper.fromJson(json, AILookMetaRes.class);
      } else {
         meta = null;
      }

      return meta;
   }

   public final void setMeta(@Nullable AILookMetaRes meta) {
      // Whatever is passed is serialised, null included.
      write$default(this, "key_ai_meta_info", JsonUtil.helper.toJson(meta), false, 4, null);
   }

   @Nullable
   public final List<AILookCategoryRes> getCategories() {
      List categories = null;
      String json = readString$default(this, "key_ai_look_categories", false, 2, null);
      if (json != null && json.length() != 0) {
         // A null parse result leaves the list null rather than empty.
         AILookCategoryRes[] parsed = JsonUtil.helper.fromJson(json, AILookCategoryRes[].class);
         List result = categories;
         if (parsed != null) {
            result = a0_2.Ty(parsed);
         }

         categories = result;
      }

      return categories;
   }

   public final void setCategories(@Nullable List<AILookCategoryRes> categories) {
      write$default(this, "key_ai_look_categories", JsonUtil.helper.toJson(categories), false, 4, null);
   }

   public final boolean isLookSuccess() {
      return readBool$default(this, "key_ai_look_success", false, false, 6, null);
   }

   public final void setLookSuccess(boolean value) {
      // Unlike the other keys, this flag is written with an expiry of 86400.
      writeWithExpiry$default(this, "key_ai_look_success", value, 86400, false, 8, null);
   }
}
