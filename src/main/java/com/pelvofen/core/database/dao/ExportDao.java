/*
 * Declares the Room queries over the export_task table, which records export jobs per project.
 * Methods taking a Continuation are Kotlin suspend functions, and Room delivers their result
 * through it. The nested DefaultImpls fills in argument defaults for two of the queries and then
 * delegates to the interface. Rows are keyed by export_id, grouped by project_id and ranked by
 * update_timestamp, which updateTimestamp keeps current for getLatestSuspended and getAll.
 */
package com.pelvofen.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pelvofen.core.model.database.entity.ExportEntity;
import com.pelvofen.core.model.database.entity.ExportState;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface ExportDao {
    @Query("DELETE FROM export_task WHERE export_id = :exportId")
    Object deleteById(long exportId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("DELETE FROM export_task WHERE project_id = :projectId")
    Object deleteByProjectId(long projectId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    /**
     * Rows with a NULL state are not counted, since a comparison with NULL is never true in SQL.
     */
    @Query("SELECT COUNT(*) FROM export_task WHERE project_id = :projectId AND state != :stateValue")
    Object countNotInState(long projectId, int stateValue, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    /**
     * onConflict 1 is Room's REPLACE strategy. A row with a clashing key is dropped before the new
     * one is written, and the Long is the id of the written row.
     */
    @Insert(onConflict = 1)
    Object insert(@org.jetbrains.annotations.NotNull ExportEntity exportEntity, @org.jetbrains.annotations.NotNull Continuation<? super Long> continuation);

    @Update
    Object update(@org.jetbrains.annotations.NotNull ExportEntity exportEntity, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Delete
    Object delete(@org.jetbrains.annotations.NotNull ExportEntity exportEntity, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    /**
     * Returns null when no row is suspended. updateSuspend moves rows in or out of this result,
     * and updateTimestamp decides which suspended row comes first.
     */
    @Query("SELECT * FROM export_task WHERE is_suspend = 1 ORDER BY update_timestamp DESC LIMIT 1")
    Object getLatestSuspended(@org.jetbrains.annotations.NotNull Continuation<? super ExportEntity> continuation);

    @Query("SELECT * FROM export_task WHERE project_name = :projectName LIMIT 1")
    Object getByProjectName(@org.jetbrains.annotations.NotNull String projectName, @org.jetbrains.annotations.NotNull Continuation<? super ExportEntity> continuation);

    @Query("SELECT * FROM export_task WHERE export_id = :exportId LIMIT 1")
    Object getById(long exportId, @org.jetbrains.annotations.NotNull Continuation<? super ExportEntity> continuation);

    /**
     * The name is wrapped in % wildcards, so an empty name returns every non-null project name.
     */
    @Query("SELECT DISTINCT project_name FROM export_task WHERE project_name LIKE '%' || :name || '%'")
    Object getDistinctProjectNames(@org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.NotNull Continuation<? super List<String>> continuation);

    /**
     * Compares the timestamp column, not update_timestamp, and keeps only rows strictly below
     * expiredTime.
     */
    @Query("SELECT * FROM export_task WHERE timestamp < :expiredTime AND is_delete_cache = :isDeleteCache")
    Object getExpiredExports(long expiredTime, boolean isDeleteCache, @org.jetbrains.annotations.NotNull Continuation<? super List<ExportEntity>> continuation);

    @Query("SELECT * FROM export_task WHERE state = :stateValue AND is_delete_cache = :isDeleteCache")
    Object getCachedExports(int stateValue, boolean isDeleteCache, @org.jetbrains.annotations.NotNull Continuation<? super List<ExportEntity>> continuation);

    /**
     * Room expands exportIds into one placeholder per element. The result counts the changed rows
     * and is 0 for an empty list.
     */
    @Query("UPDATE export_task SET is_delete_cache = :isDelete WHERE export_id IN (:exportIds)")
    Object updateDeleteCache(boolean isDelete, @org.jetbrains.annotations.NotNull List<Long> exportIds, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("UPDATE export_task SET is_suspend = :isSuspend WHERE export_id = :exportId")
    Object updateSuspend(boolean isSuspend, long exportId, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("UPDATE export_task SET update_timestamp = :timestamp WHERE export_id = :exportId")
    Object updateTimestamp(long exportId, long timestamp, @org.jetbrains.annotations.NotNull Continuation<? super Integer> continuation);

    @Query("SELECT * FROM export_task ORDER BY update_timestamp DESC")
    Object getAll(@org.jetbrains.annotations.NotNull Continuation<? super List<ExportEntity>> continuation);

    // Bridges that fill in the Kotlin default arguments.
    public static final class DefaultImpls {
        /**
         * mask bit 1 means stateValue was omitted and bit 2 means isDeleteCache was omitted. So
         * mask 3 queries ExportState.DONE's value with false, while mask 2 keeps the passed state.
         * A non-null handler marks a super call, which is rejected.
         */
        public static Object getCachedExports$default(ExportDao exportDao, int stateValue, boolean isDeleteCache, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCachedExports");
            }
            if ((mask & 1) != 0) {
                stateValue = ExportState.DONE.getValue();
            }
            if ((mask & 2) != 0) {
                isDeleteCache = false;
            }
            return exportDao.getCachedExports(stateValue, isDeleteCache, continuation);
        }

        /**
         * Only bit 2 is tested, so expiredTime always comes from the caller and isDeleteCache
         * falls back to false.
         */
        public static Object getExpiredExports$default(ExportDao exportDao, long expiredTime, boolean isDeleteCache, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getExpiredExports");
            }
            if ((mask & 2) != 0) {
                isDeleteCache = false;
            }
            return exportDao.getExpiredExports(expiredTime, isDeleteCache, continuation);
        }
    }
}
