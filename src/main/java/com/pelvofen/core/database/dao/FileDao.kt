/*
 * Reads and writes rows of the file table through Room-generated queries and default methods that
 * combine them. saveFile and upsertFileList insert entities whose fileId is still 0 and update the
 * rest. saveFile and insertFileList write each new row id back into its entity, so the same
 * objects can be saved again later. buildFileFilterQuery turns the format, edit, export and rating
 * flags into one WHERE clause with positional arguments, which filterFiles and countFilteredFiles
 * both run as raw queries. The methods after the divider forward to these under other names.
 */
package com.pelvofen.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.core.model.database.entity.converter.LongListConverter
import com.pelvofen.core.model.jni.ImageFormat
import kotlinx.coroutines.flow.Flow

/**
 * Access to the `file` table. The generated FileDaoImpl runs every query; the bodies here only
 * combine those queries.
 */
@Dao
interface FileDao {

    /**
     * Sort direction of filterFiles.
     */
    enum class SortOrder {
        /**
         * The constant's name is appended to the ORDER BY clause of filterFiles as text, so each
         * name has to be a sort keyword SQLite accepts.
         */
        ASC,
        DESC
    }

    /**
     * REPLACE deletes any conflicting row and inserts this one. The returned value is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFile(fileEntity: FileEntity): Long

    /**
     * Returns one row id per entity, in the order of the list; insertFileList relies on that order
     * to give each entity its own id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFiles(files: List<FileEntity>): List<Long>

    /**
     * Matches the row by the file_id primary key and rewrites its columns; an entity whose id has
     * no row changes nothing.
     */
    @Update
    suspend fun updateFile(entity: FileEntity)

    @Update
    suspend fun updateFiles(files: List<FileEntity>)

    /**
     * Deletes by primary key, so only the entity's fileId decides which row goes.
     */
    @Delete
    suspend fun delete(entity: FileEntity)

    @Delete
    suspend fun deleteFiles(files: List<FileEntity>)

    @Query("DELETE FROM file WHERE file_id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Returns how many rows were deleted; a file with the same name in another project is kept
     * because both columns must match.
     */
    @Query("DELETE FROM file WHERE name = :name AND project_id = :project_id")
    suspend fun deleteFileByName(name: String, project_id: Long): Int

    /**
     * Ids that belong to another project are left in place, and the result counts only rows
     * actually removed.
     */
    @Query("DELETE FROM file WHERE file_id IN (:ids) AND project_id = :projectId")
    suspend fun deleteFilesByIds(ids: List<Long>, projectId: Long): Int

    /**
     * Null when no row has the id.
     */
    @Query("SELECT * FROM file WHERE file_id = :fileId")
    suspend fun getFileById(fileId: Long): FileEntity?

    @Query("SELECT * FROM file WHERE file_id = :fileId")
    suspend fun findFileById(fileId: Long): FileEntity?

    @Query("SELECT * FROM file WHERE project_id = :project_id AND name = :name")
    suspend fun getFile(project_id: Long, name: String): FileEntity?

    @Query("SELECT * FROM file WHERE file_id IN (:fileIdList)")
    suspend fun getFilesByIds(fileIdList: List<Long>): List<FileEntity>

    @Query("SELECT * FROM file WHERE project_id = :projectId")
    suspend fun getFilesByProjectId(projectId: Long): List<FileEntity>

    /**
     * Runs the same statement as getFilesByProjectId.
     */
    @Query("SELECT * FROM file WHERE project_id = :projectId")
    suspend fun getFilesByProjectId2(projectId: Long): List<FileEntity>

    /**
     * A one-time read; observeAllFiles is the form that follows later writes.
     */
    @Query("SELECT * FROM file")
    suspend fun getAllFiles(): List<FileEntity>

    /**
     * Emits every row again after each write to the file table.
     */
    @Query("SELECT * FROM file")
    fun observeAllFiles(): Flow<List<FileEntity>>

    /**
     * A file stays in this result until clearSyncEffectIds sets its column back to NULL.
     */
    @Query("SELECT * FROM file WHERE sync_effect_ids IS NOT NULL")
    suspend fun getFilesWithSyncEffects(): List<FileEntity>

    /**
     * The subquery picks the largest import_time in the project; if several files share it, all of
     * them match and the single-row return gives the first one the cursor yields. A project
     * without files gives null.
     */
    @Query("SELECT * FROM file WHERE project_id = :projectId AND import_time = (SELECT MAX(import_time) FROM file WHERE project_id = :projectId)")
    suspend fun findLatestFile(projectId: Long): FileEntity?

    @Query("SELECT * FROM file WHERE project_id = :projectId AND file_id < :fileId ORDER BY import_time DESC LIMIT 1")
    suspend fun findPreviousFile(projectId: Long, fileId: Long): FileEntity?

    @Query("SELECT DISTINCT name FROM file WHERE project_id = :projectId AND name GLOB :pattern")
    suspend fun getDistinctFileNames(projectId: Long, pattern: String): List<String>

    /**
     * GLOB is case-sensitive and uses * and ? as wildcards, so the pattern IMG_* matches
     * IMG_0001.jpg but not img_0001.jpg; DISTINCT folds files that share a name.
     */
    @Query("SELECT DISTINCT name FROM file WHERE project_id = :projectId AND name GLOB :namePattern")
    suspend fun getDistinctFileNamesByGlob(projectId: Long, namePattern: String): List<String>

    /**
     * getFileCount and countByProjectId both return this count.
     */
    @Query("SELECT count(*) FROM file WHERE project_id = :projectId")
    suspend fun countFilesInProject(projectId: Long): Int

    /**
     * With a null importUrl the comparison import_url = NULL is never true in SQL, so the result
     * is false even when files were stored without a URL.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM file WHERE project_id = :projectId AND import_url = :importUrl)")
    suspend fun existsByImportUrl(projectId: Long, importUrl: String?): Boolean

    /**
     * The column holds 0 or 1, which Room reads as false or true.
     */
    @Query("SELECT did_load_face FROM file WHERE file_id = :fileId")
    suspend fun isFaceLoaded(fileId: Long): Boolean

    /**
     * Returns the stored text unparsed; getIdsByFileId turns it into a list of ids.
     */
    @Query("SELECT sync_effect_ids FROM file WHERE file_id = :fileId")
    suspend fun getSyncEffectIds(fileId: Long): String?

    @Query("UPDATE file SET rating = :markInfo WHERE file_id = :fileId")
    suspend fun updateFileMark(fileId: Long, markInfo: Long): Int

    /**
     * The id is taken as Int here; the result is the number of rows renamed, 0 when no file has
     * the id.
     */
    @Query("UPDATE file SET name = :fileName WHERE file_id = :fileId")
    suspend fun updateFileNameById(fileId: Int, fileName: String): Int

    /**
     * is_effect is the column the edit and unedited flags of buildFileFilterQuery test.
     */
    @Query("UPDATE file SET is_effect = :isEffect WHERE file_id = :fileId")
    suspend fun updateEffectFlag(isEffect: Boolean, fileId: Long): Int

    /**
     * is_exported is the column the export and unexported flags of buildFileFilterQuery test.
     */
    @Query("UPDATE file SET is_exported = :isExported WHERE file_id = :fileId")
    suspend fun updateExportStatus(isExported: Boolean, fileId: Long): Int

    /**
     * This is the effect_id that clearSyncEffectIds compares against.
     */
    @Query("UPDATE file SET effect_id = :effectId WHERE file_id = :fileId")
    suspend fun updateEffectId(effectId: Long, fileId: Long): Int

    /**
     * Read back by isFaceLoaded and hasLoadedFace.
     */
    @Query("UPDATE file SET did_load_face = :didLoadFace WHERE file_id = :fileId")
    suspend fun updateDidLoadFace(fileId: Long, didLoadFace: Boolean): Int

    /**
     * Unlike the other single-column updates this is not a suspend function, so the calling thread
     * waits for the write.
     */
    @Query("UPDATE file SET ext_support_option = :newOption WHERE file_id = :fileId")
    fun updateSupportOption(fileId: Long, newOption: FileSupportOption?): Int

    /**
     * Only files whose effect_id still equals effectId are cleared, so a file that has moved on to
     * another effect keeps its pending ids; the result counts cleared rows.
     */
    @Query("UPDATE file SET sync_effect_ids = NULL WHERE file_id IN (:fileIds) AND effect_id = :effectId")
    suspend fun clearSyncEffectIds(fileIds: List<Long>, effectId: Long): Int

    /**
     * Runs the statement filterFiles builds and maps each row to a FileEntity, so that statement
     * has to select every column of file.
     */
    @RawQuery(observedEntities = [FileEntity::class])
    suspend fun queryFiles(query: SupportSQLiteQuery): List<FileEntity>

    /**
     * Reads the single value of the single row produced by the SELECT COUNT(*) of
     * countFilteredFiles.
     */
    @RawQuery(observedEntities = [FileEntity::class])
    suspend fun countFiles(query: SupportSQLiteQuery): Int

    /**
     * A new file (id 0) is inserted and takes the new row id; a stored one is updated in place.
     */
    suspend fun saveFile(file: FileEntity) {
        // An AUTOINCREMENT key starts at 1, so fileId 0 marks an entity that has not been stored
        // yet.
        if (file.fileId == 0L) {
            // Writing the id back means a second saveFile of the same object updates the row
            // instead of inserting a copy.
            file.fileId = insertFile(file)
        } else {
            updateFile(file)
        }
    }

    /**
     * Saves one file after another with no transaction of its own here, so if one save throws, the
     * files before it stay saved.
     */
    suspend fun saveFiles(fileList: List<FileEntity>) {
        fileList.forEach { saveFile(it) }
    }

    @Transaction
    suspend fun saveFilesInTransaction(files: List<FileEntity>)

    /**
     * Inserts the list and writes each new row id back into its entity.
     */
    suspend fun insertFileList(files: List<FileEntity>) {
        // ids[i] is the row id of files[i].
        val ids = insertFiles(files)
        files.forEachIndexed { index, file ->
            if (index < ids.size) {
                file.fileId = ids[index]
            }
        }
    }

    /**
     * New files (id 0) are inserted; stored ones are updated, so rows that depend on them are not
     * touched the way REPLACE would.
     */
    suspend fun upsertFileList(files: List<FileEntity>) {
        // Example: files with ids 0, 7 and 0 split into two new files and one stored file with id
        // 7.
        val (newFiles, storedFiles) = files.partition { it.fileId == 0L }
        // An empty half is skipped, so no call is made with an empty list.
        if (newFiles.isNotEmpty()) {
            insertFileList(newFiles)
        }
        if (storedFiles.isNotEmpty()) {
            updateFiles(storedFiles)
        }
    }

    /**
     * Forwards to deleteFiles; each entity is matched by its fileId.
     */
    suspend fun deleteFileList(files: List<FileEntity>) {
        deleteFiles(files)
    }

    @Transaction
    suspend fun replaceFiles(files: List<FileEntity>)

    @Transaction
    suspend fun insertFileListInTransaction(files: List<FileEntity>)

    /**
     * Forwards to upsertFileList.
     */
    suspend fun processFiles(fileList: List<FileEntity>) {
        upsertFileList(fileList)
    }

    /**
     * The effect ids the file still has to sync, read from its sync_effect_ids column.
     */
    suspend fun getIdsByFileId(fileId: Long): List<Long> {
        // A missing row or a NULL column gives null text; a null from the converter becomes an
        // empty list, so callers never receive null.
        return LongListConverter().toLongList(getSyncEffectIds(fileId)) ?: emptyList()
    }

    /**
     * Builds the WHERE clause and its arguments for the image filter. Within each group the set
     * flags are alternatives; a group with no flag set (or, for edit and export, with both set)
     * does not filter. Mark n is a rating of n, where no rating counts as 0.
     */
    fun buildFileFilterQuery(
        projectId: Long?,
        isJPEGImg: Boolean,
        isRawImg: Boolean,
        isOther: Boolean,
        isEdit: Boolean,
        isUnEdit: Boolean,
        isExport: Boolean,
        isUnExport: Boolean,
        mark0: Boolean,
        mark1: Boolean,
        mark2: Boolean,
        mark3: Boolean,
        mark4: Boolean,
        mark5: Boolean,
    ): Pair<String, List<Any>> {
        // Each condition is appended to conditions in the same order its values are appended to
        // args, which keeps the positional ? bindings aligned.
        val conditions = mutableListOf<String>()
        val args = mutableListOf<Any>()
        if (projectId != null) {
            conditions.add("project_id = ?")
            args.add(projectId)
        }
        // The codes come from the native ImageFormat enum and are compared with the stored
        // info_format.
        val jpeg = ImageFormat.kImageFormat_JPEG.value
        val raw = ImageFormat.kImageFormat_RAW.value
        val formats = mutableListOf<String>()
        if (isJPEGImg) {
            formats.add("info_format = ?")
            args.add(jpeg)
        }
        if (isRawImg) {
            formats.add("info_format = ?")
            args.add(raw)
        }
        // Other means neither JPEG nor RAW; with JPEG also set the group reads (info_format = ? OR
        // (info_format != ? AND info_format != ?)) with args jpeg, jpeg, raw.
        if (isOther) {
            formats.add("(info_format != ? AND info_format != ?)")
            args.add(jpeg)
            args.add(raw)
        }
        // The format alternatives are wrapped in parentheses so their ORs stay inside this group
        // once the groups are joined with AND.
        if (formats.isNotEmpty()) {
            conditions.add(formats.joinToString(" OR ", "(", ")"))
        }
        // The group filters only when exactly one of the two flags is set.
        if (isEdit != isUnEdit) {
            conditions.add("is_effect = ?")
            // Booleans are stored as 0 and 1.
            args.add(if (isEdit) 1 else 0)
        }
        if (isExport != isUnExport) {
            conditions.add("is_exported = ?")
            args.add(if (isExport) 1 else 0)
        }
        // The position in the list is the rating, so mark1 and mark3 give ratings [1, 3] and the
        // condition IFNULL(rating, 0) IN (?,?).
        val ratings = listOf(mark0, mark1, mark2, mark3, mark4, mark5)
            .mapIndexedNotNull { rating, selected -> if (selected) rating else null }
        if (ratings.isNotEmpty()) {
            // IFNULL maps a missing rating to 0, so mark0 also selects files never rated.
            conditions.add("IFNULL(rating, 0) IN (" + ratings.joinToString(",") { "?" } + ")")
            args.addAll(ratings)
        }
        // Example: projectId 5 with only isRawImg set gives " WHERE project_id = ? AND
        // (info_format = ?)" with args [5, raw]; with no condition the clause is empty and every
        // row matches. The leading space lets callers append it right after the table name.
        val where = if (conditions.isEmpty()) "" else " WHERE " + conditions.joinToString(" AND ")
        return Pair(where, args)
    }

    /**
     * sortBy is written into the statement as text, not bound, so it must name a column of file;
     * by default the oldest import comes first.
     */
    suspend fun filterFiles(
        projectId: Long?,
        isJPEGImg: Boolean,
        isRawImg: Boolean,
        isOther: Boolean,
        isEdit: Boolean,
        isUnEdit: Boolean,
        isExport: Boolean,
        isUnExport: Boolean,
        mark0: Boolean,
        mark1: Boolean,
        mark2: Boolean,
        mark3: Boolean,
        mark4: Boolean,
        mark5: Boolean,
        sortBy: String = "import_time",
        sortOrder: SortOrder = SortOrder.ASC,
    ): List<FileEntity> {
        val (where, args) = buildFileFilterQuery(
            projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport, isUnExport,
            mark0, mark1, mark2, mark3, mark4, mark5
        )
        // Example: the default sort with only projectId 5 gives SELECT * FROM file WHERE
        // project_id = ? ORDER BY import_time ASC.
        val sql = "SELECT * FROM file$where ORDER BY $sortBy ${sortOrder.name}"
        return queryFiles(SimpleSQLiteQuery(sql, args.toTypedArray()))
    }

    /**
     * Builds the same WHERE clause as filterFiles, so for the same flags it counts exactly the
     * rows filterFiles returns.
     */
    suspend fun countFilteredFiles(
        projectId: Long?,
        isJPEGImg: Boolean,
        isRawImg: Boolean,
        isOther: Boolean,
        isEdit: Boolean,
        isUnEdit: Boolean,
        isExport: Boolean,
        isUnExport: Boolean,
        mark0: Boolean,
        mark1: Boolean,
        mark2: Boolean,
        mark3: Boolean,
        mark4: Boolean,
        mark5: Boolean,
    ): Int {
        val (where, args) = buildFileFilterQuery(
            projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport, isUnExport,
            mark0, mark1, mark2, mark3, mark4, mark5
        )
        return countFiles(SimpleSQLiteQuery("SELECT COUNT(*) FROM file$where", args.toTypedArray()))
    }

    // ---- The same queries under the names the screens and services call them by ----

    suspend fun update(file: FileEntity) = updateFile(file)

    suspend fun update(files: List<FileEntity>) = updateFiles(files)

    /**
     * Same as removeFile; both delete by primary key.
     */
    suspend fun deleteFile(file: FileEntity) = delete(file)

    suspend fun removeFile(file: FileEntity) = delete(file)

    suspend fun getById(fileId: Long): FileEntity? = getFileById(fileId)

    /**
     * Reads the stored row again, so changes written since the entity was loaded are seen.
     */
    suspend fun reloadFile(fileId: Long): FileEntity? = getFileById(fileId)

    suspend fun getFilesByProject(projectId: Long): List<FileEntity> = getFilesByProjectId(projectId)

    suspend fun getFileCount(projectId: Long): Int = countFilesInProject(projectId)

    suspend fun countByProjectId(projectId: Long): Int = countFilesInProject(projectId)

    /**
     * The most recently imported file of the project.
     */
    suspend fun getLastFile(projectId: Long): FileEntity? = findLatestFile(projectId)

    /**
     * The stored star rating of the file, or null when the file has none or does not exist.
     */
    suspend fun queryRating(fileId: Long): Int? = getFileById(fileId)?.rating

    /**
     * Reads the did_load_face column written by updateDidLoadFace.
     */
    suspend fun hasLoadedFace(fileId: Long): Boolean = isFaceLoaded(fileId)

    /**
     * Ids with no row are simply absent, and the result order is whatever SQLite yields rather
     * than the order of fileIds.
     */
    suspend fun takes(fileIds: List<Long>): List<FileEntity> = getFilesByIds(fileIds)

    /**
     * Saves each file: new ones are inserted, stored ones updated.
     */
    suspend fun saveIfs(files: List<FileEntity>) = saveFiles(files)

    /**
     * Files that still have effects waiting to be synced to them.
     */
    suspend fun queryUnfinishedSyncFiles(): List<FileEntity> = getFilesWithSyncEffects()

    /**
     * Empty when the file has no pending ids.
     */
    suspend fun querySyncEffectIds(fileId: Long): List<Long> = getIdsByFileId(fileId)

    /**
     * Uses the default sort of filterFiles, import_time ascending.
     */
    suspend fun getFilteredFiles(
        projectId: Long?,
        isJPEGImg: Boolean,
        isRawImg: Boolean,
        isOther: Boolean,
        isEdit: Boolean,
        isUnEdit: Boolean,
        isExport: Boolean,
        isUnExport: Boolean,
        mark0: Boolean,
        mark1: Boolean,
        mark2: Boolean,
        mark3: Boolean,
        mark4: Boolean,
        mark5: Boolean,
    ): List<FileEntity> = filterFiles(
        projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport, isUnExport,
        mark0, mark1, mark2, mark3, mark4, mark5
    )

    /**
     * Forwards to getFilteredFiles, so it returns the same list.
     */
    suspend fun getFilterFiles(
        projectId: Long?,
        isJPEGImg: Boolean,
        isRawImg: Boolean,
        isOther: Boolean,
        isEdit: Boolean,
        isUnEdit: Boolean,
        isExport: Boolean,
        isUnExport: Boolean,
        mark0: Boolean,
        mark1: Boolean,
        mark2: Boolean,
        mark3: Boolean,
        mark4: Boolean,
        mark5: Boolean,
    ): List<FileEntity> = getFilteredFiles(
        projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport, isUnExport,
        mark0, mark1, mark2, mark3, mark4, mark5
    )
}
