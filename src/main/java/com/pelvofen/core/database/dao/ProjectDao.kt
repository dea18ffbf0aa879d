/*
 * Defines Room access to the project table and to the face, effect, export_item and export_task
 * rows that share a project_id. Reads return one-shot lists, single rows, or a Flow that emits
 * again when the table changes. Writes update chosen columns by project id, and some of them also
 * stamp update_time. The needs_rename and needs_update_cover flags mark rows for later batch work,
 * which finds them by matching the value 1.
 */
package com.pelvofen.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.database.entity.ProjectWithFilesEntity
import kotlinx.coroutines.flow.Flow
import timeutil.TimeUtils

@Dao
interface ProjectDao {

    /**
     * 获取最近项目列表。
     *
     * 说明：
     * 1. 返回的是项目与文件组合对象；
     * 2. 排序规则按最近更新时间倒序。
     */
    @Transaction
    @Query("SELECT * FROM project ORDER BY update_time DESC")
    fun getRecentProjectsWithFiles(): List<ProjectWithFilesEntity>

    @Query("DELETE FROM project WHERE project_id = :projectId")
    fun deleteProjectById(projectId: Long)

    @Query("DELETE FROM face WHERE project_id = :projectId")
    fun deleteFaces(projectId: Long)

    @Query("DELETE FROM effect WHERE project_id = :projectId")
    fun deleteEffects(projectId: Long)

    @Query("DELETE FROM export_item WHERE project_id = :projectId")
    fun deleteExportItems(projectId: Long)

    @Query("DELETE FROM export_task WHERE project_id = :projectId")
    fun deleteExportTasks(projectId: Long)

    /**
     * Room runs this default method as one transaction, so the four child deletes and the project
     * delete commit together or roll back together. Child rows are removed before the project row
     * they point to.
     */
    @Transaction
    fun deleteProjectAndRelated(projectId: Long) {
        deleteFaces(projectId)
        deleteEffects(projectId)
        deleteExportItems(projectId)
        deleteExportTasks(projectId)
        deleteProjectById(projectId)
    }

    /**
     * REPLACE removes any conflicting row and then inserts the new one. The returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProject(project: ProjectEntity): Long

    @Update
    suspend fun updateProject(project: ProjectEntity)

    @Delete
    suspend fun deleteProject(project: ProjectEntity)

    @Query("SELECT * FROM project ORDER BY update_time DESC")
    suspend fun getAllProjects(): List<ProjectEntity>

    /**
     * Sorted by project_id rather than update_time, and emitted again whenever the project table
     * changes.
     */
    @Query("SELECT * FROM project ORDER BY project_id DESC")
    fun observeProjects(): Flow<List<ProjectEntity>>

    /**
     * A null projectId binds as NULL, and project_id = NULL matches no row, so the call returns
     * null.
     */
    @Query("SELECT * FROM project WHERE project_id = :projectId LIMIT 1")
    suspend fun getProjectById(projectId: Long?): ProjectEntity?

    @Query("SELECT * FROM project WHERE name = :name LIMIT 1")
    suspend fun getProjectByName(name: String): ProjectEntity?

    @Query("SELECT * FROM project WHERE needs_rename = 1")
    suspend fun getProjectsNeedingRename(): List<ProjectEntity>

    /**
     * The default timestamp is taken on each call, not once.
     */
    @Query("UPDATE project SET name = :name, update_time = :updateTime WHERE project_id = :projectId")
    suspend fun updateProjectName(projectId: Long, name: String, updateTime: Long = TimeUtils.currentTimeMillis())

    @Query("UPDATE project SET needs_update_cover = :needsUpdateCover WHERE project_id = :projectId")
    suspend fun updateNeedsCoverFlag(projectId: Long, needsUpdateCover: Boolean)

    @Query("UPDATE project SET covers = :covers, update_time = :updateTime, count = :count WHERE project_id = :projectId")
    suspend fun updateProjectCovers(projectId: Long, covers: String, updateTime: Long, count: Int)

    @Query("SELECT * FROM project WHERE needs_update_cover = 1")
    suspend fun getProjectsNeedingCoverUpdate(): List<ProjectEntity>

    /**
     * The test is strictly less-than, so a row whose update_time equals expiredTime is left out.
     */
    @Query("SELECT * FROM project WHERE update_time < :expiredTime")
    suspend fun getProjectsUpdatedBefore(expiredTime: Long): List<ProjectEntity>

    @Query("SELECT * FROM project")
    suspend fun listAllProjects(): List<ProjectEntity>

    /**
     * 插入项目，并将生成的主键写回实体。
     */
    suspend fun insertProjectAndUpdate(project: ProjectEntity) {
        // Changes the entity that was passed in, so any caller holding it sees the id assigned by
        // the database.
        project.projectId = insertProject(project)
    }

    /**
     * Saves a new project the same way as insertProjectAndUpdate.
     */
    suspend fun saveProject(project: ProjectEntity)

    @Query("UPDATE project SET update_time = :updateTime WHERE project_id = :projectId")
    suspend fun updateUpdateTime(projectId: Long, updateTime: Long)

    /**
     * 判断项目表是否存在任意记录。
     */
    @Query("SELECT COUNT(project_id) FROM project")
    suspend fun hasAnyProject(): Boolean

    /**
     * GLOB is case-sensitive and uses the * and ? wildcards, so "Draft*" matches "Draft 2" but not
     * "draft 2". DISTINCT drops repeated names.
     */
    @Query("SELECT DISTINCT name FROM project WHERE name GLOB :pattern")
    suspend fun getProjectNamesByPattern(pattern: String): List<String>

    /**
     * This is not a suspend function, so it blocks the calling thread. Room rejects main-thread
     * queries unless the database was built to allow them.
     */
    @Query("SELECT COUNT(*) FROM project")
    fun countProjects(): Int
}
