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
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByMaterialTypeAndFromType(int materialType, int fromType);

    @Query("SELECT * FROM material_group")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowAll();

    @Query("SELECT * FROM material_group WHERE material_type = :materialType")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByMaterialType(int materialType);

    /**
     * This is a substring test on the item_ids text. It matches any row whose item_ids contains
     * the digits of materialId anywhere, not an exact list member.
     */
    @Query("SELECT * FROM material_group WHERE item_ids LIKE '%' || :materialId || '%'")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByMaterialId(long materialId);

    @Query("SELECT * FROM material_group WHERE from_type = :fromType")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByFromType(int fromType);

    /**
     * is_disable is compared with 0, so any non-zero value counts as disabled. updateDisabled
     * stores the boolean as 1 or 0.
     */
    @Query("SELECT * FROM material_group WHERE is_disable = 0")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowEnabled();

    /**
     * Fixed group_type literal. flowByGroupType covers the same filter for any value.
     */
    @Query("SELECT * FROM material_group WHERE group_type = 0")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByGroupTypeZero();

    @Query("SELECT * FROM material_group WHERE group_type = 1")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByGroupTypeOne();

    @Query("SELECT * FROM material_group WHERE group_type = :groupType")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByGroupType(int groupType);

    @Query("SELECT * FROM material_group WHERE material_type = :materialType")
    @zg.l_2
    Object getByMaterialType(int materialType, @zg.k_2 Continuation<? super List<MaterialGroupEntity>> continuation);

    @Query("SELECT * FROM material_group WHERE material_type = :materialType ORDER BY sort ASC")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowSortedByMaterialType(int materialType);

    @Query("SELECT * FROM material_group")
    @zg.l_2
    Object getAll(@zg.k_2 Continuation<? super List<MaterialGroupEntity>> continuation);

    /**
     * Looks up the id column, which is separate from primary_id used by the update and delete
     * helpers below.
     */
    @Query("SELECT * FROM material_group WHERE id = :groupId")
    @zg.l_2
    Object getById(long groupId, @zg.k_2 Continuation<? super MaterialGroupEntity> continuation);

    /**
     * Keyed on primary_id, not id. Yields null when no row matches.
     */
    @Query("SELECT * FROM material_group WHERE primary_id = :primaryId")
    @zg.l_2
    Object getByPrimaryId(long primaryId, @zg.k_2 Continuation<? super MaterialGroupEntity> continuation);

    @Query("SELECT COUNT(*) FROM material_group WHERE group_type = :groupType")
    @zg.l_2
    Object countByGroupType(int groupType, @zg.k_2 Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM material_group WHERE material_type = :materialType")
    @zg.l_2
    Object countByMaterialType(int materialType, @zg.k_2 Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM material_group")
    @zg.l_2
    Object countAll(@zg.k_2 Continuation<? super Integer> continuation);

    /**
     * An empty name matches every row with a non-null name, and % or _ act as wildcards.
     */
    @Query("SELECT * FROM material_group WHERE name LIKE '%' || :name || '%'")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByNameLike(@zg.k_2 String name);

    @Query("SELECT * FROM material_group WHERE user_id = :userId")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByUserId(int userId);

    /**
     * onConflict 1 is Room's REPLACE, so a row with the same key is replaced.
     */
    @Insert(onConflict = 1)
    @zg.l_2
    Object insert(@zg.k_2 MaterialGroupEntity materialGroupEntity, @zg.k_2 Continuation<? super Long> continuation);

    @Insert(onConflict = 1)
    @zg.l_2
    Object insertAll(@zg.k_2 List<MaterialGroupEntity> materialGroups, @zg.k_2 Continuation<? super List<Long>> continuation);

    @Update
    @zg.l_2
    Object update(@zg.k_2 MaterialGroupEntity materialGroupEntity, @zg.k_2 Continuation<? super Unit> continuation);

    /**
     * With REPLACE, a unique-key clash caused by the new values drops the clashing row instead of
     * aborting. The result is the number of rows updated.
     */
    @Update(onConflict = 1)
    @zg.l_2
    Object updateList(@zg.k_2 List<MaterialGroupEntity> materialGroups, @zg.k_2 Continuation<? super Integer> continuation);

    @Delete
    @zg.l_2
    Object delete(@zg.k_2 MaterialGroupEntity materialGroupEntity, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("DELETE FROM material_group WHERE id = :groupId")
    @zg.l_2
    Object deleteById(long groupId, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("DELETE FROM material_group WHERE primary_id = :primaryId")
    @zg.l_2
    Object deleteByPrimaryId(long primaryId, @zg.k_2 Continuation<? super Unit> continuation);

    /**
     * Hard delete of rows that carry a deleted_at value. Rows whose deleted_at is NULL stay.
     */
    @Query("DELETE FROM material_group WHERE deleted_at IS NOT NULL")
    @zg.l_2
    Object deleteDeleted(@zg.k_2 Continuation<? super Unit> continuation);

    /**
     * Uses the same substring test as flowByMaterialId. COUNT(*) > 0 gives 1 or 0, read as a
     * Boolean.
     */
    @Query("SELECT COUNT(*) > 0 FROM material_group WHERE item_ids LIKE '%' || :materialId || '%'")
    @zg.l_2
    Object existsByMaterialId(long materialId, @zg.k_2 Continuation<? super Boolean> continuation);

    @Query("SELECT * FROM material_group WHERE material_type = :materialType AND group_type = :groupType")
    @zg.k_2
    Flow<List<MaterialGroupEntity>> flowByMaterialTypeAndGroupType(int materialType, int groupType);

    @Query("UPDATE material_group SET is_disable = :isDisable WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateDisabled(long primaryId, boolean isDisable, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("UPDATE material_group SET item_ids = :itemIds WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateItemIds(long primaryId, @zg.k_2 String itemIds, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("UPDATE material_group SET name = :name WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateName(long primaryId, @zg.k_2 String name, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("UPDATE material_group SET sort = :sort WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateSort(long primaryId, int sort, @zg.k_2 Continuation<? super Unit> continuation);

    /**
     * Gives every listed row the same sort value. It does not number them in list order.
     */
    @Query("UPDATE material_group SET sort = :sort WHERE primary_id IN (:primaryIds)")
    @zg.l_2
    Object updateSortByIds(@zg.k_2 List<Long> primaryIds, int sort, @zg.k_2 Continuation<? super Unit> continuation);
}
