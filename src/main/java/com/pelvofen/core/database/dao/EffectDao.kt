/*
 * Reads and writes rows of the Room effect table, filtered by project, file, tag, sync ids and
 * timestamps. Most members are generated queries. The default methods call them in sequence: the
 * insert helpers copy the generated row ids back onto the entities, and updateEffectFaces groups
 * many per-row face updates into one transaction. cleanupOldEffects uses the current effect to
 * choose which TEMP-tagged rows of a file to delete.
 */
package com.pelvofen.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.converter.EffectTagConverter
import com.pelvofen.core.model.database.entity.converter.EffectTypeConverter
import com.pelvofen.core.model.effect.EffectTag

@Dao
interface EffectDao {

    /**
     * With REPLACE, a row that conflicts with the new one is removed and the new one is inserted.
     * The Long returned is the SQLite rowId of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertEffect(entity: EffectEntity): Long

    @Query("SELECT * FROM effect WHERE project_id = :projectId")
    suspend fun getEffectsByProject(projectId: Long): List<EffectEntity>?

    @Update
    suspend fun updateEffect(entity: EffectEntity): Int

    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertEffects(effects: List<EffectEntity>): List<Long>

    @Delete
    suspend fun deleteEffects(effects: List<EffectEntity>)

    @Query("DELETE FROM effect WHERE file_id = :fileId")
    suspend fun deleteEffectsByFile(fileId: Long): Int

    @Query("DELETE FROM effect WHERE project_id = :projectId")
    suspend fun deleteEffectsByProject(projectId: Long): Int

    /**
     * The default count of Int.MAX_VALUE makes LIMIT have no practical effect, so leaving it out
     * returns every row with the tag.
     */
    @Query("SELECT * FROM effect WHERE tag = :tag LIMIT :count")
    suspend fun getEffects(
        @TypeConverters(EffectTagConverter::class)
        tag: EffectTag,
        count: Int = Int.MAX_VALUE
    ): List<EffectEntity>

    @Query("UPDATE effect SET tag = :tag WHERE effect_id = :effectId")
    suspend fun updateTagById(
        @TypeConverters(EffectTagConverter::class)
        tag: EffectTag,
        effectId: Long,
    ): Int

    /**
     * Returns the file's FILE- and TEMP-tagged effects together, newest create_time first. Both
     * tags have defaults, so callers usually pass only fileId.
     */
    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
            AND (tag = :tagFile OR tag = :tagTemp) 
        ORDER BY create_time DESC
    """
    )
    suspend fun getFileEffects(
        fileId: Long,
        @TypeConverters(EffectTagConverter::class)
        tagFile: EffectTag = EffectTag.FILE,
        @TypeConverters(EffectTagConverter::class)
        tagTemp: EffectTag = EffectTag.TEMP
    ): List<EffectEntity>?

    @Query(
        """
        SELECT * FROM effect 
        WHERE project_id = :projectId 
            AND tag = :faceSyncTag 
        ORDER BY create_time DESC
    """
    )
    suspend fun getFaceSyncEffects(
        projectId: Long,
        @TypeConverters(EffectTagConverter::class)
        faceSyncTag: EffectTag
    ): List<EffectEntity>?

    @Query(
        """
        UPDATE effect 
        SET fr_sync_effect_id = :frSyncEffectId 
        WHERE effect_id = :effectId
    """
    )
    suspend fun updateFrSyncEffectId(
        frSyncEffectId: Long?,
        effectId: Long
    ): Int

    /**
     * Sets the same value, or null, on every id in the list in one statement. The Int result
     * counts the rows that matched.
     */
    @Query(
        """
        UPDATE effect 
        SET fr_sync_effect_id = :frSyncEffectId 
        WHERE effect_id IN (:effectIds)
    """
    )
    suspend fun updateFrSyncEffectIds(
        frSyncEffectId: Long?,
        effectIds: List<Long>
    ): Int

    /**
     * A row counts as synced here only while fr_sync_effect_id is non-null. Passing null to
     * updateFrSyncEffectId removes the row from this result.
     */
    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
            AND fr_sync_effect_id IS NOT NULL
    """
    )
    suspend fun getFrSyncedEffects(fileId: Long): List<EffectEntity>

    /**
     * Writes the rowId from insertEffect into the entity's effectId and returns that same entity
     * instance, so the caller's object now carries its database id.
     */
    suspend fun insertEffectAndUpdate(entity: EffectEntity): EffectEntity {
        entity.effectId = insertEffect(entity)
        return entity
    }

    /**
     * The id at position i is assigned to the entity at position i, which relies on insertEffects
     * returning ids in the order the list was given.
     */
    suspend fun insertEffectsAndUpdate(effects: List<EffectEntity>) {
        val generatedIds = insertEffects(effects)
        effects.forEachIndexed { index, effect ->
            effect.effectId = generatedIds[index].toLong()
        }
    }

    @Query(
        """
        UPDATE effect 
        SET sync_effect_id = :syncEffectId 
        WHERE effect_id = :effectId
    """
    )
    suspend fun updateSyncEffectId(
        syncEffectId: Long?,
        effectId: Long
    ): Int

    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
        ORDER BY update_time DESC 
        LIMIT :count
    """
    )
    suspend fun getRecentEffects(
        fileId: Long,
        count: Int
    ): List<EffectEntity>

    @Query(
        """
        UPDATE effect 
        SET update_time = :updateTime 
        WHERE effect_id = :effectId
    """
    )
    suspend fun updateUpdateTime(
        effectId: Long,
        updateTime: Long
    ): Int

    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
            AND tag = :tempTag 
        ORDER BY file_id ASC
    """
    )
    suspend fun getEffectsByTag(
        fileId: Long,
        @TypeConverters(EffectTagConverter::class)
        tempTag: EffectTag
    ): List<EffectEntity>

    /**
     * The comparison is strict. With timestamp 500, a row created at 500 is skipped and the newest
     * row created at 499 or earlier is returned.
     */
    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
            AND create_time < :timestamp 
        ORDER BY create_time DESC 
        LIMIT 1
    """
    )
    suspend fun getLatestEffectBefore(
        fileId: Long,
        timestamp: Long
    ): EffectEntity?

    @Update
    suspend fun updateEffectRef(entity: EffectEntity): Int

    @Query(
        """
        DELETE FROM effect 
        WHERE file_id = :fileId 
        AND tag = :tag
    """
    )
    /**
     * By default this deletes only the file's TEMP-tagged rows and keeps rows with other tags.
     */
    suspend fun deleteOriginalEffects(
        fileId: Long,
        tag: EffectTag = EffectTag.TEMP
    ): Int

    @Query(
        """
        DELETE FROM effect 
        WHERE file_id = :fileId 
        AND create_time > :currentTime 
        AND tag = :tag
    """
    )
    /**
     * The comparison is strict. With currentTime 500, TEMP rows created at 600 are deleted and
     * rows created at 500 or earlier stay.
     */
    suspend fun deleteAfterCreateTime(
        fileId: Long,
        currentTime: Long,
        tag: EffectTag = EffectTag.TEMP
    ): Int

    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
            AND create_time BETWEEN :fromTime AND :toTime 
            AND tag = :tempTag 
        ORDER BY create_time ASC
    """
    )
    /**
     * BETWEEN includes both ends, so fromTime 100 and toTime 200 return rows created at 100 and at
     * 200, oldest first.
     */
    suspend fun getEffectsBetween(
        fileId: Long,
        fromTime: Long,
        toTime: Long,
        @TypeConverters(EffectTagConverter::class)
        tempTag: EffectTag
    ): List<EffectEntity>

    /**
     * Picks the row with the largest effect_id, not the newest create_time. A null fileId compares
     * as SQL NULL, which matches no row.
     */
    @Query(
        """
        SELECT * FROM effect 
        WHERE file_id = :fileId 
        ORDER BY effect_id DESC 
        LIMIT 1
    """
    )
    suspend fun getLatestEffect(fileId: Long?): EffectEntity?

    @Query(
        """
        DELETE FROM effect 
        WHERE tag = :tag 
        AND (project_id = :projectId OR :projectId IS NULL)
    """
    )
    /**
     * When projectId is null, the OR clause is true for every row, so the tag's rows are deleted
     * in all projects.
     */
    suspend fun deleteEffectsByTag(
        tag: EffectTag,
        projectId: Long? = null
    ): Int

    @Query("SELECT * FROM effect ")
    suspend fun getAllEffects(): List<EffectEntity>?

    @Query("SELECT * FROM effect WHERE effect_id = :effectId")
    suspend fun getEffect(effectId: Long) : EffectEntity?

    /**
     * The same lookup as getEffect, typed for callers that handle a missing row: null when no
     * effect has this id.
     */
    suspend fun getEffectById(effectId: Long): EffectEntity? = getEffect(effectId)

    @Query("DELETE FROM effect WHERE file_id IN (:fileIds)")
    suspend fun deleteByFileIds(fileIds: List<Long>): Int

    @Query("SELECT * FROM effect WHERE effect_id IN (:effectIds)")
    suspend fun getEffectsByIds(effectIds: List<Long>): List<EffectEntity>

    @Query("DELETE FROM effect WHERE effect_id IN (:effectIds)")
    suspend fun deleteEffectsByIds(effectIds: List<Long>): Int

    @Query("""
        UPDATE effect 
        SET faces = :faces 
        WHERE effect_id = :effectId
    """)
    suspend fun updateFaces(
        @TypeConverters(EffectTypeConverter::class)
        faces: List<FaceEntity>?,
        effectId: Long
    ): Int

    /**
     * Each map entry runs its own UPDATE inside one transaction, so either all face lists are
     * stored or none are. Ids with no row update nothing.
     */
    @Transaction
    suspend fun updateEffectFaces(effectFaces: Map<Long, List<FaceEntity>>) {
        effectFaces.forEach { (effectId, faces) ->
            updateFaces(faces, effectId)
        }
    }

    @Query("UPDATE effect SET preset_suit_id = :presetSuitId WHERE effect_id = :effectId")
    suspend fun updatePresetSuitId(presetSuitId: String?, effectId: Long): Int

    /**
     * Returns the number of deleted rows. Both branches delete only TEMP-tagged rows of this file.
     */
    @Transaction
    suspend fun cleanupOldEffects(fileId: Long, currentEffect: EffectEntity): Int {
        // For an original effect, every TEMP row of the file is deleted. Otherwise only TEMP rows
        // created after the current effect are deleted. A null createTime becomes 0, so every TEMP
        // row with a positive create_time is deleted.
        return if (currentEffect.isOriginal()) {
            // 删除该文件的临时特效
            deleteOriginalEffects(fileId)
        } else {
            // 获取当前特效的创建时间
            val currentTime = currentEffect.createTime ?: 0L

            // 删除当前时间之后的所有考虑中的特效
            deleteAfterCreateTime(fileId, currentTime)
        }
    }
}
