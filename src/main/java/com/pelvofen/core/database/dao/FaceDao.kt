/*
 * Room data access for detected faces, stored per file and project and keyed within a file by
 * _index_id, with a cluster id grouping faces across files. It reads all faces, active faces or
 * manually added faces of a file, and the faces of one cluster outside a given file. It also
 * updates type, delete state and the preset edit flag at different scopes: one face, clusters in a
 * file, a whole file, or a cluster across a project. Faces can be removed softly through is_delete
 * or deleted outright. updateFaces writes each face's own values through updateFaceState inside
 * one transaction.
 */
package com.pelvofen.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelvofen.core.model.FaceAddOption
import com.pelvofen.core.model.FaceEntity

@Dao
interface FaceDao {
    @Query("SELECT * FROM face WHERE file_id = :fileId")
    suspend fun getFacesByFile(fileId: Long): List<FaceEntity>

    /**
     * The returned ids follow the order of the input list; with REPLACE, a conflicting row is
     * deleted and the new face inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFaces(faces: List<FaceEntity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFace(face: FaceEntity): Long

    /**
     * Every value is written as given, so a null newType, isDelete or isFRPresetEdit stores NULL
     * in that column. A null fileId or indexId matches no row. The result is the number of rows
     * changed.
     */
    @Query(
            "UPDATE face SET face_type = :newType, is_delete = :isDelete, is_fr_preset_edit = :isFRPresetEdit WHERE file_id = :fileId AND _index_id = :indexId"
    )
    suspend fun updateFaceState(
            fileId: Long?,
            indexId: Int?,
            newType: Int?,
            isDelete: Boolean?,
            isFRPresetEdit: Boolean?
    ): Int

    // 只更新 type 字段
    @Query("UPDATE face SET face_type = :newType WHERE file_id = :fileId AND _index_id = :indexId")
    suspend fun updateFaceTypeByIndex(fileId: Long, indexId: Long, newType: Int): Int

    /**
     * Soft delete: the row stays with is_delete = 1, which hides it from the active and manual
     * queries; deleteFaceByIndex removes the row instead.
     */
    @Query("UPDATE face SET is_delete = 1 WHERE file_id = :fileId AND _index_id = :indexId")
    suspend fun markFaceDeleted(fileId: Long, indexId: Long): Int

    // 根据 fileId 和 indexId 删除人脸
    @Query("DELETE FROM face WHERE file_id = :fileId AND _index_id = :indexId")
    suspend fun deleteFaceByIndex(fileId: Long, indexId: Long): Int


    /**
     * 更新文件中指定 cluster 的人脸预处理编辑标记
     */
    @Query(
            "UPDATE face SET is_fr_preset_edit = :isEdit WHERE file_id = :fileId AND _cluster_id IN (:clusterIds)"
    )
    /**
     * Room expands clusterIds into one placeholder per element, so an empty list matches no rows.
     */
    suspend fun updateFrPresetEditForClusters(
            fileId: Long,
            isEdit: Boolean,
            clusterIds: List<String>
    ): Int

    /**
     * 根据 projectId 获取指定 cluster 下除 common 文件外的所有人脸
     */
    @Query(
            "SELECT * FROM face WHERE project_id = :projectId AND file_id != :commonFileId AND _cluster_id = :clusterId"
    )
    /**
     * Faces in commonFileId are left out; with the default of -1, only rows with file_id -1 are
     * excluded, and rows with a NULL file_id are dropped too, since != against NULL is not true.
     */
    suspend fun getClusterFaces(
            projectId: Long,
            clusterId: String,
            commonFileId: Long = -1L
    ): List<FaceEntity>


    /**
     * 更新文件下所有人脸的预处理编辑标记
     */
    @Query(
            "UPDATE face SET is_fr_preset_edit = :isEdit WHERE file_id = :fileId"
    )
    /**
     * Applies to every face of the file, whatever its cluster or delete flag.
     */
    suspend fun updateFrPresetEditForFile(
            fileId: Long,
            isEdit: Boolean
    ): Int


    /**
     * 更新预处理人脸信息
     */
    @Query("UPDATE face SET is_fr_preset_edit = :newState WHERE _cluster_id = :clusterId AND file_id = :fileId AND project_id = :projectId")
    suspend fun updateFrPresetEdit(
            clusterId: String,
            fileId: Long,
            projectId: Long,
            newState: Boolean
    ): Int

    /**
     * 更新项目中指定 cluster 的人脸类型和同步时间戳
     */
    @Query("UPDATE face SET face_type = :newType, sync_timestamp = :syncTimestamp WHERE project_id = :projectId AND _cluster_id = :clusterId")
    suspend fun updateFaceType(
            projectId: Long,
            clusterId: String,
            newType: Int,
            syncTimestamp: Long
    ): Int

    /**
     * The updates run in one transaction, so if one fails, none of the batch is kept.
     */
    @Transaction
    suspend fun updateFaces(faces: List<FaceEntity>) {
        // A face with a null fileId or indexId matches no row, and the counts returned by each
        // call are not used.
        faces.forEach { face ->
            updateFaceState(
                    fileId = face.fileId,
                    indexId = face.indexId,
                    newType = face._type,
                    isDelete = face.isDelete,
                    isFRPresetEdit = face.isFRPresetEdit
            )
        }
    }

    @Query("DELETE FROM face WHERE project_id = :projectId")
    suspend fun deleteFacesByProject(projectId: Long): Int

    @Query("DELETE FROM face WHERE file_id = :fileId")
    suspend fun deleteFacesByFile(fileId: Long): Int

    // 获取指定文件的有效人脸（未删除的）
    @Query("SELECT * FROM face WHERE file_id = :fileId AND (is_delete = 0 OR is_delete IS NULL)")
    suspend fun getActiveFacesByFile(fileId: Long): List<FaceEntity>

    // 获取手动添加的人脸
    @Query(
            "SELECT * FROM face WHERE file_id = :fileId AND add_option = :manualOption AND (is_delete = 0 OR is_delete IS NULL)"
    )
    /**
     * The default matches faces added manually; like getActiveFacesByFile, it treats a NULL
     * is_delete as not deleted.
     */
    suspend fun getManualFaces(
            fileId: Long,
            manualOption: Int = FaceAddOption.MANUAL.rawValue
    ): List<FaceEntity>

    // 根据项目ID获取公共人脸
    @Query(
        "SELECT * FROM face WHERE project_id = :projectId AND file_id = :commonFileId AND _cluster_id = :clusterId AND _index_id = :commonIndexId"
    )
    /**
     * Returns null when no row matches; with the default values, only rows whose cluster and index
     * ids are -1 can match.
     */
    suspend fun getCommonFace(projectId: Long, commonFileId: Long, clusterId: Long = -1L, commonIndexId: Long = -1L): FaceEntity?

    // 判断项目中是否存在 is_fr_preset_edit = 1 的人脸
    @Query("SELECT EXISTS(SELECT 1 FROM face WHERE project_id = :projectId AND is_fr_preset_edit = 1)")
    suspend fun hasPresetEditFaces(projectId: Long): Boolean


}
