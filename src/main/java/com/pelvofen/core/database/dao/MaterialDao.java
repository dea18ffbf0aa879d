/*
 * Declares Room access to the material table, which is addressed by two separate keys, primary_id
 * and entity_id. Reads come either as one-shot suspend calls or as Flow streams that Room re-emits
 * whenever the material table changes. A few methods run synchronously on the caller's thread for
 * code that cannot suspend. Writes range from whole-entity insert, update and delete to
 * single-column updates of path, download_state, color and default_value, all keyed by primary_id.
 */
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
     * onConflict 1 is Room's REPLACE strategy: a row with a clashing key is dropped before the new
     * one is written, and the Long is the new row id.
     */
    @Insert(onConflict = 1)
    Object insert(@org.jetbrains.annotations.NotNull MaterialEntity materialEntity, @org.jetbrains.annotations.NotNull Continuation<? super Long> continuation);

    @Insert(onConflict = 1)
    Object insertAll(@org.jetbrains.annotations.NotNull List<MaterialEntity> materials, @org.jetbrains.annotations.NotNull Continuation<? super List<Long>> continuation);

    @Update
    Object update(@org.jetbrains.annotations.NotNull MaterialEntity materialEntity, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Returns how many rows were updated. Entities are matched by their primary key, so ones not
     * already in the table are skipped rather than inserted.
     */
    @Update(onConflict = 1)
    Object updateList(@org.jetbrains.annotations.NotNull List<MaterialEntity> materials, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Delete
    Object delete(@org.jetbrains.annotations.NotNull MaterialEntity materialEntity, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM material WHERE primary_id = :primaryId")
    Object deleteByPrimaryId(long primaryId, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM material WHERE entity_id = :materialId")
    Object deleteByEntityId(long materialId, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Room re-emits the whole table on any change to material, so collectors receive a fresh full
     * list each time.
     */
    @Query("SELECT * FROM material")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowAll();

    @Query("SELECT * FROM material")
    Object getAll(@org.jetbrains.annotations.NotNull Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE primary_id = :primaryId")
    Object getByPrimaryId(long primaryId, @org.jetbrains.annotations.NotNull Continuation<? super MaterialEntity> continuation);

    /**
     * Runs on the calling thread and returns null when no row matches. Room rejects such calls on
     * the main thread unless the database was built to allow it.
     */
    @Query("SELECT * FROM material WHERE primary_id = :primaryId")
    @org.jetbrains.annotations.Nullable
    MaterialEntity getByPrimaryIdBlocking(long primaryId);

    /**
     * Matches name as a substring, so an empty string matches every row with a non-null name.
     */
    @Query("SELECT * FROM material WHERE name LIKE '%' || :name || '%'")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByNameLike(@org.jetbrains.annotations.NotNull String name);

    @Query("SELECT * FROM material WHERE entity_id = :materialId")
    Object getByEntityId(long materialId, @org.jetbrains.annotations.NotNull Continuation<? super MaterialEntity> continuation);

    @Query("SELECT * FROM material WHERE entity_id IN (:materialIds)")
    Object getByEntityIds(@org.jetbrains.annotations.NotNull List<Long> materialIds, @org.jetbrains.annotations.NotNull Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE type = :type")
    Object getByType(int type, @org.jetbrains.annotations.NotNull Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE type = :type")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByType(int type);

    @Query("SELECT * FROM material WHERE type = :type AND from_type = :fromType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByTypeAndFromType(int type, int fromType);

    @Query("SELECT * FROM material WHERE path IN (:paths)")
    Object getByPaths(@org.jetbrains.annotations.NotNull List<String> paths, @org.jetbrains.annotations.NotNull Continuation<? super List<MaterialEntity>> continuation);

    /**
     * Narrows getByPaths with two constants written into the query text. Any change to the stored
     * download_state or from_type codes means this string must be edited as well.
     */
    @Query("SELECT * FROM material WHERE path IN (:paths) AND download_state != 2 AND from_type == 1")
    Object getUsableByPaths(@org.jetbrains.annotations.NotNull List<String> paths, @org.jetbrains.annotations.NotNull Continuation<? super List<MaterialEntity>> continuation);

    @Query("SELECT * FROM material WHERE type = :type ORDER BY sort ASC")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByTypeSorted(int type);

    /**
     * In SQLite, & binds tighter than !=, so this tests (target_audience & audienceFlag) != 0. A
     * row with target_audience 5 matches flag 4, since 5 & 4 = 4, but not flag 2, since 5 & 2 = 0.
     */
    @Query("SELECT * FROM material WHERE target_audience & :audienceFlag != 0")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByAudienceFlag(int audienceFlag);

    @Query("SELECT * FROM material WHERE from_type = :fromType")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByFromType(int fromType);

    @Query("SELECT * FROM material WHERE download_state = :downloadState")
    @org.jetbrains.annotations.NotNull
    Flow<List<MaterialEntity>> flowByDownloadState(int downloadState);

    /**
     * A null localPath stores NULL in path.
     */
    @Query("UPDATE material SET path = :localPath WHERE primary_id = :primaryId")
    Object updateLocalPath(long primaryId, @org.jetbrains.annotations.Nullable String localPath, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE material SET download_state = :downloadState WHERE primary_id = :primaryId")
    Object updateDownloadStateSuspend(long primaryId, int downloadState, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Blocking twin of updateDownloadStateSuspend. It returns the number of rows changed, which is
     * 0 when primaryId is absent.
     */
    @Query("UPDATE material SET download_state = :downloadState WHERE primary_id = :primaryId")
    int updateDownloadState(long primaryId, int downloadState);

    @Query("UPDATE material SET download_state = :downloadState WHERE primary_id IN (:primaryIds)")
    Object updateDownloadStateByIds(@org.jetbrains.annotations.NotNull List<Long> primaryIds, int downloadState, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    /**
     * Synchronous variant of updateColorAndDefault; both columns are written in one statement.
     */
    @Query("UPDATE material SET color = :color, default_value = :defaultValue WHERE primary_id = :primaryId")
    void updateColorAndDefaultNow(long primaryId, @org.jetbrains.annotations.Nullable String color, double defaultValue);

    @Query("UPDATE material SET color = :color, default_value = :defaultValue WHERE primary_id = :primaryId")
    Object updateColorAndDefault(long primaryId, @org.jetbrains.annotations.Nullable String color, double defaultValue, @org.jetbrains.annotations.NotNull Continuation<? super Unit> continuation);

    @Query("SELECT COUNT(*) FROM material")
    Object countAll(@org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("SELECT COUNT(*) FROM material WHERE type = :type")
    Object countByType(int type, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);
}
