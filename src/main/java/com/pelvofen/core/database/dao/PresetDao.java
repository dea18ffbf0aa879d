/*
 * Declares Room access to two tables, preset and preset_category. Most queries are split by an
 * is_recommend flag, so recommended and other entries live side by side. Suspend methods return
 * through a Continuation, while getCategoriesByIds, countCategory, getCategoryWithPresets and
 * deletePreset run synchronously on the calling thread. Several methods repeat one another's SQL
 * under different names, such as the two preset list inserts, the two single-category inserts and
 * the two delete-by-id methods. DefaultImpls supplies defaults for deleteAllByType and
 * getHotPresetList.
 */
package com.pelvofen.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvofen.core.model.database.entity.preset.CategoryWithPresetEntity;
import com.pelvofen.core.model.database.entity.preset.PresetEntity;
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface PresetDao {

    /**
     * onConflict 1 is Room's REPLACE strategy, so a category whose key already exists is
     * overwritten by the incoming one.
     */
    @Insert(onConflict = 1)
    Object insertCategories(@org.jetbrains.annotations.NotNull List<PresetCategoryEntity> categories, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Update
    Object updatePresets(@org.jetbrains.annotations.NotNull List<PresetEntity> presets, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM preset WHERE is_recommend = :isRecommend")
    Object getRecommendedPresets(boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetEntity>> continuation);

    @Query("SELECT * FROM preset WHERE cate_id = :cateId AND is_recommend = :isRecommend")
    Object getPresetsByCate(int cateId, boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetEntity>> continuation);

    @Query("SELECT * FROM preset WHERE preset_suit_id = :presetSuitId AND is_recommend = :isRecommend")
    Object getPresetsBySuit(@org.jetbrains.annotations.NotNull String presetSuitId, boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetEntity>> continuation);

    @Insert(onConflict = 1)
    Object insertPresetBatch(@org.jetbrains.annotations.NotNull List<PresetEntity> presets, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    Object insertPresets(@org.jetbrains.annotations.NotNull List<PresetEntity> presets, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Returns a single entity even if several presets share the name, and null when none does.
     */
    @Query("SELECT * FROM preset WHERE preset_name = :presetName")
    Object getPresetByName(@org.jetbrains.annotations.NotNull String presetName, @org.jetbrains.annotations.NotNull Continuation<? super PresetEntity> continuation);

    @Query("SELECT * FROM preset_category  WHERE is_recommend = :isRecommend")
    Object getRecommendedCategories(boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetCategoryEntity>> continuation);

    /**
     * Returns the number of categories deleted; only rows matching both type and is_recommend are
     * removed.
     */
    @Query("DELETE FROM preset_category WHERE type = :type AND is_recommend = :isRecommend")
    Object deleteAllByType(int type, boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    /**
     * Maps preset_category rows into CategoryWithPresetEntity and runs on the caller's thread.
     * Room rejects such calls on the main thread unless the database allows it.
     */
    @org.jetbrains.annotations.Nullable
    @Query("SELECT * FROM preset_category WHERE id in (:cateIds)")
    List<CategoryWithPresetEntity> getCategoriesByIds(@org.jetbrains.annotations.NotNull List<Integer> cateIds);

    /**
     * Returns 0 when the category is absent, so it serves as an existence test.
     */
    @Query("SELECT COUNT(*) FROM preset_category WHERE id = :cateId")
    int countCategory(int cateId);

    /**
     * A null cateId binds SQL NULL, and id = NULL is never true, so the result is null.
     */
    @org.jetbrains.annotations.Nullable
    @Query("SELECT * FROM preset_category WHERE id = :cateId")
    CategoryWithPresetEntity getCategoryWithPresets(@org.jetbrains.annotations.Nullable Integer cateId);

    @Query("DELETE FROM preset_category WHERE id = :cateId")
    Object deleteCategory(int cateId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Insert(onConflict = 1)
    Object insertCategory(@org.jetbrains.annotations.NotNull PresetCategoryEntity presetCategory, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Insert(onConflict = 1)
    Object insertCategoryEntry(@org.jetbrains.annotations.NotNull PresetCategoryEntity presetCategory, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM preset WHERE is_hot = :isHot")
    Object getHotPresetList(boolean isHot, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetEntity>> continuation);

    /**
     * Sorted by cate_order ascending, then newest first. For example, two categories with
     * cate_order 1 created at 100 and 200 come back as 200, then 100.
     */
    @Query("SELECT * FROM preset_category WHERE is_recommend = :isRecommend ORDER BY cate_order ASC, created_timestamp DESC")
    Object getCategoriesOrdered(boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetCategoryEntity>> continuation);

    /**
     * Deletes by the entity's primary key on the calling thread.
     */
    @Delete
    void deletePreset(@org.jetbrains.annotations.NotNull PresetEntity preset);

    @Update
    Object updatePreset(@org.jetbrains.annotations.NotNull PresetEntity preset, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM preset")
    Object countPresets(@org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("SELECT * FROM preset WHERE preset_suit_id = :presetSuitId")
    Object getPresetBySuitId(@org.jetbrains.annotations.NotNull String presetSuitId, @org.jetbrains.annotations.NotNull Continuation<? super PresetEntity> continuation);

    @Query("SELECT * FROM preset WHERE is_useable = :isUseable AND is_recommend = :isRecommend")
    Object getUsablePresets(boolean isUseable, boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super List<PresetEntity>> continuation);

    /**
     * Sets both paths on every preset of the suit with the given is_recommend value. A null
     * paletteCfgPath writes NULL, and a null presetSuitId matches no row, so nothing changes.
     */
    @Query("UPDATE preset SET beauty_cfg_path = :beautyCfgPath, palette_cfg_path = :paletteCfgPath WHERE preset_suit_id = :presetSuitId AND is_recommend = :isRecommend")
    Object updateConfigPaths(@org.jetbrains.annotations.NotNull String beautyCfgPath, @org.jetbrains.annotations.Nullable String paletteCfgPath, @org.jetbrains.annotations.Nullable String presetSuitId, boolean isRecommend, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM preset_category WHERE id = :categoryId")
    Object deleteCategoryById(int categoryId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    // Bridges that fill in the Kotlin default arguments.
    public static final class DefaultImpls {
        /**
         * mask bit 1 marks an omitted type, which then becomes 2. isRecommend has no default and
         * is always taken from the caller. A non-null handler marks a super call and is rejected.
         */
        public static Object deleteAllByType$default(PresetDao presetDao, int type, boolean isRecommend, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteAllByType");
            }
            if ((mask & 1) != 0) {
                type = 2;
            }
            return presetDao.deleteAllByType(type, isRecommend, continuation);
        }

        /**
         * mask bit 1 marks an omitted isHot, which becomes true, so a call with no argument lists
         * the hot presets.
         */
        public static Object getHotPresetList$default(PresetDao presetDao, boolean isHot, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHotPresetList");
            }
            if ((mask & 1) != 0) {
                isHot = true;
            }
            return presetDao.getHotPresetList(isHot, continuation);
        }
    }
}
