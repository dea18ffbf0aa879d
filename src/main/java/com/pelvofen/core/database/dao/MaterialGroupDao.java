/*
 * Declares Room access to the material_group table, whose rows group materials by listing their
 * ids in the text column item_ids. Most reads are Flow streams that Room re-emits whenever
 * material_group changes, filtered by material type, from_type, group_type, user, name or disabled
 * flag. One-shot suspend reads and counts cover the same columns. Rows carry two identifiers, id
 * and primary_id, and the getters and deleters come in a variant for each, while the single-column
 * updates all key on primary_id.
 */
package com.pelvofen.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvofen.core.model.database.entity.MaterialGroupEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface MaterialGroupDao {

    @Query("SELECT * FROM material_group WHERE material_type = :materialType AND from_type = :fromType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByMaterialTypeAndFromType(int materialType, int fromType);

    @Query("SELECT * FROM material_group")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowAll();

    @Query("SELECT * FROM material_group WHERE material_type = :materialType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByMaterialType(int materialType);

    /**
     * Matches the id as text inside item_ids, so it finds any group whose list contains those
     * digits anywhere. For example, materialId 1 also matches a group whose item_ids holds 12.
     */
    @Query("SELECT * FROM material_group WHERE item_ids LIKE '%' || :materialId || '%'")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByMaterialId(long materialId);

    @Query("SELECT * FROM material_group WHERE from_type = :fromType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByFromType(int fromType);

    /**
     * is_disable is compared with 0, which is the value Room stores for false when updateDisabled
     * writes the flag.
     */
    @Query("SELECT * FROM material_group WHERE is_disable = 0")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowEnabled();

    /**
     * This and the next method are fixed-value forms of flowByGroupType, equal to calling it with
     * 0 and 1.
     */
    @Query("SELECT * FROM material_group WHERE group_type = 0")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByGroupTypeZero();

    @Query("SELECT * FROM material_group WHERE group_type = 1")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByGroupTypeOne();

    @Query("SELECT * FROM material_group WHERE group_type = :groupType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByGroupType(int groupType);

    @Query("SELECT * FROM material_group WHERE material_type = :materialType")
    Object getByMaterialType(int materialType, @org.jetbrains.annotations.NotNull Continuation<? super List<MaterialGroupEntity>> continuation);

    /**
     * Rows with equal sort values come back in no guaranteed order.
     */
    @Query("SELECT * FROM material_group WHERE material_type = :materialType ORDER BY sort ASC")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowSortedByMaterialType(int materialType);

    @Query("SELECT * FROM material_group")
    Object getAll(@org.jetbrains.annotations.NotNull Continuation<? super List<MaterialGroupEntity>> continuation);

    /**
     * Looks up by the id column, whereas getByPrimaryId uses primary_id. The two are separate
     * columns, so each method expects its own key and returns null when nothing matches.
     */
    @Query("SELECT * FROM material_group WHERE id = :groupId")
    Object getById(long groupId, @org.jetbrains.annotations.NotNull Continuation<? super MaterialGroupEntity> continuation);

    @Query("SELECT * FROM material_group WHERE primary_id = :primaryId")
    Object getByPrimaryId(long primaryId, @org.jetbrains.annotations.NotNull Continuation<? super MaterialGroupEntity> continuation);

    @Query("SELECT COUNT(*) FROM material_group WHERE group_type = :groupType")
    Object countByGroupType(int groupType, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM material_group WHERE material_type = :materialType")
    Object countByMaterialType(int materialType, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM material_group")
    Object countAll(@org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    /**
     * Substring match on name, so an empty string returns every row with a non-null name.
     */
    @Query("SELECT * FROM material_group WHERE name LIKE '%' || :name || '%'")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByNameLike(@org.jetbrains.annotations.NotNull String name);

    @Query("SELECT * FROM material_group WHERE user_id = :userId")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByUserId(int userId);

    /**
     * onConflict 1 is Room's REPLACE strategy, and the Long result is the row id of the written
     * row.
     */
    @Insert(onConflict = 1)
    Object insert(@org.jetbrains.annotations.NotNull MaterialGroupEntity materialGroupEntity, @org.jetbrains.annotations.NotNull Continuation<? super Long> continuation);

    @Insert(onConflict = 1)
    Object insertAll(@org.jetbrains.annotations.NotNull List<MaterialGroupEntity> materialGroups, @org.jetbrains.annotations.NotNull Continuation<? super List<Long>> continuation);

    @Update
    Object update(@org.jetbrains.annotations.NotNull MaterialGroupEntity materialGroupEntity, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Returns the number of rows changed; entities absent from the table are not inserted.
     */
    @Update(onConflict = 1)
    Object updateList(@org.jetbrains.annotations.NotNull List<MaterialGroupEntity> materialGroups, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Delete
    Object delete(@org.jetbrains.annotations.NotNull MaterialGroupEntity materialGroupEntity, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM material_group WHERE id = :groupId")
    Object deleteById(long groupId, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM material_group WHERE primary_id = :primaryId")
    Object deleteByPrimaryId(long primaryId, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Removes every row that has any deleted_at value, whatever that value is, while rows with
     * NULL stay.
     */
    @Query("DELETE FROM material_group WHERE deleted_at IS NOT NULL")
    Object deleteDeleted(@org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * COUNT(*) > 0 yields 0 or 1, which Room reads as false or true. It uses the same substring
     * matching as flowByMaterialId.
     */
    @Query("SELECT COUNT(*) > 0 FROM material_group WHERE item_ids LIKE '%' || :materialId || '%'")
    Object existsByMaterialId(long materialId, @org.jetbrains.annotations.NotNull Continuation<? super Boolean> continuation);

    @Query("SELECT * FROM material_group WHERE material_type = :materialType AND group_type = :groupType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialGroupEntity>> flowByMaterialTypeAndGroupType(int materialType, int groupType);

    @Query("UPDATE material_group SET is_disable = :isDisable WHERE primary_id = :primaryId")
    Object updateDisabled(long primaryId, boolean isDisable, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Replaces the whole item_ids text, so callers must pass the complete list in the same text
     * form that flowByMaterialId and existsByMaterialId search.
     */
    @Query("UPDATE material_group SET item_ids = :itemIds WHERE primary_id = :primaryId")
    Object updateItemIds(long primaryId, @org.jetbrains.annotations.NotNull String itemIds, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE material_group SET name = :name WHERE primary_id = :primaryId")
    Object updateName(long primaryId, @org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE material_group SET sort = :sort WHERE primary_id = :primaryId")
    Object updateSort(long primaryId, int sort, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Every listed group receives the same sort value. Giving groups distinct positions takes one
     * updateSort call per group.
     */
    @Query("UPDATE material_group SET sort = :sort WHERE primary_id IN (:primaryIds)")
    Object updateSortByIds(@org.jetbrains.annotations.NotNull List<Long> primaryIds, int sort, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);
}
