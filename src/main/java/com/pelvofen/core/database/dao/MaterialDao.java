package com.pelvofen.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvofen.core.model.database.entity.MaterialEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface MaterialDao {

    /**
     * onConflict 1 is Room's REPLACE, so inserting an existing key overwrites that row rather than
     * failing.
     */
    @Insert(onConflict = 1)
    @zg.l_2
    Object insert(@zg.k_2 MaterialEntity materialEntity, @zg.k_2 Continuation<? super Long> continuation);

    @Insert(onConflict = 1)
    @zg.l_2
    Object insertAll(@zg.k_2 List<MaterialEntity> materials, @zg.k_2 Continuation<? super List<Long>> continuation);

    @Update
    @zg.l_2
    Object update(@zg.k_2 MaterialEntity materialEntity, @zg.k_2 Continuation<? super Unit> continuation);

    @Update(onConflict = 1)
    @zg.l_2
    Object updateList(@zg.k_2 List<MaterialEntity> materials, @zg.k_2 Continuation<? super Integer> continuation);

    @Delete
    @zg.l_2
    Object delete(@zg.k_2 MaterialEntity materialEntity, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("DELETE FROM material WHERE primary_id = :primaryId")
    @zg.l_2
    Object deleteByPrimaryId(long primaryId, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("DELETE FROM material WHERE entity_id = :materialId")
    @zg.l_2
    Object deleteByEntityId(long materialId, @zg.k_2 Continuation<? super Unit> continuation);

    /**
     * Room re-emits the whole list each time the material table changes.
     */
    @Query("SELECT * FROM material")
    @zg.k_2
    Flow<List<MaterialEntity>> flowAll();

    @Query("SELECT * FROM material")
    @zg.l_2
    Object getAll(@zg.k_2 Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE primary_id = :primaryId")
    @zg.l_2
    Object getByPrimaryId(long primaryId, @zg.k_2 Continuation<? super MaterialEntity> continuation);

    /**
     * Not a suspend function: the query runs on the calling thread and yields null when no row has
     * this id.
     */
    @Query("SELECT * FROM material WHERE primary_id = :primaryId")
    @zg.l_2
    MaterialEntity getByPrimaryIdBlocking(long primaryId);

    /**
     * An empty name matches every row with a non-null name, and % or _ in name act as wildcards.
     */
    @Query("SELECT * FROM material WHERE name LIKE '%' || :name || '%'")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByNameLike(@zg.k_2 String name);

    @Query("SELECT * FROM material WHERE entity_id = :materialId")
    @zg.l_2
    Object getByEntityId(long materialId, @zg.k_2 Continuation<? super MaterialEntity> continuation);

    @Query("SELECT * FROM material WHERE entity_id IN (:materialIds)")
    @zg.l_2
    Object getByEntityIds(@zg.k_2 List<Long> materialIds, @zg.k_2 Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE type = :type")
    @zg.l_2
    Object getByType(int type, @zg.k_2 Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE type = :type")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByType(int type);

    @Query("SELECT * FROM material WHERE type = :type AND from_type = :fromType")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByTypeAndFromType(int type, int fromType);

    @Query("SELECT * FROM material WHERE path IN (:paths)")
    @zg.l_2
    Object getByPaths(@zg.k_2 List<String> paths, @zg.k_2 Continuation<? super List<MaterialEntity>> continuation);

    /**
     * Filters on the fixed literals download_state 2 and from_type 1. Keep them in step with
     * whatever writes those columns.
     */
    @Query("SELECT * FROM material WHERE path IN (:paths) AND download_state != 2 AND from_type == 1")
    @zg.l_2
    Object getUsableByPaths(@zg.k_2 List<String> paths, @zg.k_2 Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE type = :type ORDER BY sort ASC")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByTypeSorted(int type);

    /**
     * In SQLite & binds tighter than !=, so this keeps rows sharing at least one bit with
     * audienceFlag. Flag 2 matches 3 and 6 but not 5, and flag 0 matches nothing.
     */
    @Query("SELECT * FROM material WHERE target_audience & :audienceFlag != 0")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByAudienceFlag(int audienceFlag);

    @Query("SELECT * FROM material WHERE from_type = :fromType")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByFromType(int fromType);

    @Query("SELECT * FROM material WHERE download_state = :downloadState")
    @zg.k_2
    Flow<List<MaterialEntity>> flowByDownloadState(int downloadState);

    @Query("UPDATE material SET path = :localPath WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateLocalPath(long primaryId, @zg.l_2 String localPath, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("UPDATE material SET download_state = :downloadState WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateDownloadStateSuspend(long primaryId, int downloadState, @zg.k_2 Continuation<? super Unit> continuation);

    /**
     * Synchronous twin of updateDownloadStateSuspend. It returns the number of rows changed, which
     * is 0 when the id is absent.
     */
    @Query("UPDATE material SET download_state = :downloadState WHERE primary_id = :primaryId")
    int updateDownloadState(long primaryId, int downloadState);

    @Query("UPDATE material SET download_state = :downloadState WHERE primary_id IN (:primaryIds)")
    @zg.l_2
    Object updateDownloadStateByIds(@zg.k_2 List<Long> primaryIds, int downloadState, @zg.k_2 Continuation<? super Unit> continuation);

    /**
     * Same statement as updateColorAndDefault, but it runs on the calling thread.
     */
    @Query("UPDATE material SET color = :color, default_value = :defaultValue WHERE primary_id = :primaryId")
    void updateColorAndDefaultNow(long primaryId, @zg.l_2 String color, double defaultValue);

    @Query("UPDATE material SET color = :color, default_value = :defaultValue WHERE primary_id = :primaryId")
    @zg.l_2
    Object updateColorAndDefault(long primaryId, @zg.l_2 String color, double defaultValue, @zg.k_2 Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM material")
    @zg.l_2
    Object countAll(@zg.k_2 Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM material WHERE type = :type")
    @zg.l_2
    Object countByType(int type, @zg.k_2 Continuation<? super Integer> continuation);
}
