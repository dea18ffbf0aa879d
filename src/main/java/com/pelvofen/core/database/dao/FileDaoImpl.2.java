package com.pelvofen.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;

// Room implementation of FileDao: sets up the insert, delete and update adapters and the
// shared SQL statements for the `file` table.
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  public final EntityDeletionOrUpdateAdapter<FileEntity> __deletionAdapterOfFileEntity;

  public final EntityDeletionOrUpdateAdapter<FileEntity> __updateAdapterOfFileEntity;

  /**
   * Each shared statement reuses one compiled statement while it is not in use. In every one,
   * parameter 1 is the new value and parameter 2 picks the rows to change.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  public final SharedSQLiteStatement __preparedStmtOfUpdateStorePathRating;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFilesModifyTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateIsExported;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileName;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileUUID;

  public final SharedSQLiteStatement __preparedStmtOfUpdateSyncEffectIds;

  public final SharedSQLiteStatement __preparedStmtOfClearAllFileDidLoadFace;

  public final SharedSQLiteStatement __preparedStmtOfUpdateDidLoadFaceSyncValue;

  public final SharedSQLiteStatement __preparedStmtOfClearSupportOption;

  /**
   * Builds every adapter and shared statement against the one database. No SQL runs here; each
   * query string is only asked for when its statement is first used.
   */
  public FileDaoImpl(@NonNull final RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(database) {
      // A file_id of 0 is bound as NULL so that SQLite assigns a new row id.
      @Override
      @NonNull
      public String createQuery() {
        // On a conflict, OR REPLACE deletes the existing row with that file_id and writes this
        // entity in its place, so every column is overwritten, including ext columns that end up
        // NULL.
        return "INSERT OR REPLACE INTO `file` (`file_id`,`project_id`,`effect_id`,`last_effect_cache_time`,`sync_effect_ids`,`export_uuid`,`name`,`did_load_face`,`store_path`,`thumb_path`,`import_url`,`is_exported`,`is_effect`,`rating`,`orientation`,`import_time`,`modify_time`,`update_edit_state`,`only_free_effect`,`ext_support_option`,`ext_last_render_effect_id`,`ext_file_md5`,`ext_ars_md5`,`ext_did_update_faces`,`ext_meta_info`,`ext_raw_crop_roi`,`ext_ai_expired_time_stamp`,`ext_symmetry_status_info`,`ext_repair_breast_valid`,`ext_regulate_smile`,`ext_gentle_smile`,`ext_sky_is_valid`,`ext_if_bl_image`,`ext_head_pose3d_v`,`ext_head_pose3d_h`,`ext_head_pose3d_tilt`,`ext_teeth_beautify_status`,`ext_teeth_alignment_status`,`ext_enable_body_beauty_flag_map`,`ext_mistake_pure_mode`,`ext_bg_pure_mode`,`ext_default_values`,`info_format`,`info_width`,`info_height`,`info_capture_time`,`info_modify_time`,`info_file_size`,`info_file_name`,`info_device_model`,`info_make`,`info_star_rating`,`info_ori_orientation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 53 follow the column list in the query exactly. Any column added, removed
      // or reordered must change in both places together, or values land in the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileEntity entity) {
        // The raw id is bound here. A value of 0 becomes NULL only through nullif in the SQL.
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getProjectId());
        // Nullable wrapper fields are stored as SQL NULL rather than a default number.
        if (entity.getEffectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEffectId());
        }
        statement.bindLong(4, entity.getLastEffectCacheTime());
        // The id list is stored as one text value from the converter. A null result from the
        // converter is stored as NULL.
        final String _tmp = FileDaoImpl.getLongListConverter(FileDaoImpl.this).fromLongList(entity.getSyncEffectIds());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getExportUUID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExportUUID());
        }
        // Name, store path and thumb path are bound with no null check, so the entity must supply
        // non-null strings for them.
        statement.bindString(7, entity.getName());
        // Booleans are stored as 1 for true and 0 for false.
        final int _tmp_1 = entity.getDidLoadFace() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getStorePath());
        statement.bindString(10, entity.getThumbPath());
        if (entity.getImportURL() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImportURL());
        }
        // These two flags go through the converter, which turns them into a long value.
        statement.bindLong(12, FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).fromObservableBoolean(entity.isExported()));
        statement.bindLong(13, FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).fromObservableBoolean(entity.isEffect()));
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        statement.bindLong(15, entity.getOrientation());
        statement.bindLong(16, entity.getImportTime());
        statement.bindLong(17, entity.getModifyTime());
        // The edit state converter's result is bound with no null check, so that converter must
        // return a string.
        statement.bindString(18, FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).fromObservableEditStateFlag(entity.getUpdateEditState()));
        final int _tmp_2 = entity.getOnlyFreeEffect() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // The ext fields are flattened into columns 20 to 42 of this same table rather than kept
        // in a separate table.
        final FileExtEntity _tmpExt = entity.get_ext();
        if (_tmpExt != null) {
          final Integer _tmp_3 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromSupportOption(_tmpExt.getSupportOption());
          if (_tmp_3 == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmp_3);
          }
          if (_tmpExt.getLastRenderEffectId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpExt.getLastRenderEffectId());
          }
          if (_tmpExt.getFileMd5() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpExt.getFileMd5());
          }
          if (_tmpExt.getArsMd5() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpExt.getArsMd5());
          }
          // This column holds 0 or 1 here, but NULL when the entity has no ext.
          final int _tmp_4 = _tmpExt.getDidUpdateFaces() ? 1 : 0;
          statement.bindLong(24, _tmp_4);
          final String _tmp_5 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).imageMetaInfoEntityToJson(_tmpExt.getMetaInfo());
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_5);
          }
          if (_tmpExt.getRawCropRoi() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpExt.getRawCropRoi());
          }
          if (_tmpExt.getAiExpiredTimeStamp() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpExt.getAiExpiredTimeStamp());
          }
          final String _tmp_6 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromSymmetryStatusInfoEntity(_tmpExt.getSymmetryStatusInfo());
          if (_tmp_6 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_6);
          }
          final String _tmp_7 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getRepairBreastValid());
          if (_tmp_7 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_7);
          }
          final String _tmp_8 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getRegulateSmile());
          if (_tmp_8 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_8);
          }
          final String _tmp_9 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getGentleSmile());
          if (_tmp_9 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_9);
          }
          final String _tmp_10 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getSkyIsValid());
          if (_tmp_10 == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmp_10);
          }
          final Integer _tmp_11;
          // This flag has three states: null is stored as NULL, true as 1 and false as 0.
          if (_tmpExt.getIfBLImage() == null) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _tmpExt.getIfBLImage() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            statement.bindNull(33);
          } else {
            statement.bindLong(33, _tmp_11);
          }
          final String _tmp_12 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getHeadPose3D_V());
          if (_tmp_12 == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmp_12);
          }
          final String _tmp_13 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getHeadPose3D_H());
          if (_tmp_13 == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmp_13);
          }
          final String _tmp_14 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getHeadPose3D_Tilt());
          if (_tmp_14 == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmp_14);
          }
          final String _tmp_15 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getTeethBeautifyStatus());
          if (_tmp_15 == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmp_15);
          }
          final String _tmp_16 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getTeethAlignmentStatus());
          if (_tmp_16 == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmp_16);
          }
          final String _tmp_17 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromEffectFlagMap(_tmpExt.getEnableBodyBeautyFlagMap());
          if (_tmp_17 == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmp_17);
          }
          // convertModeToString is only reached for a non-null mode; a null mode is stored as
          // NULL.
          if (_tmpExt.getMistakePureMode() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, FileDaoImpl.convertModeToString(FileDaoImpl.this, _tmpExt.getMistakePureMode()));
          }
          if (_tmpExt.getBgPureMode() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, FileDaoImpl.convertModeToString(FileDaoImpl.this, _tmpExt.getBgPureMode()));
          }
          final String _tmp_18 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromFileDefaultValueEntityList(_tmpExt.getDefaultValues());
          if (_tmp_18 == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmp_18);
          }
        } else {
          // With no ext, all 23 ext columns are NULL. That includes did_update_faces, which is
          // otherwise always 0 or 1.
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
        // info is used without a null check, so a null info throws NullPointerException here,
        // before the statement runs. Of the info columns, only ori_orientation can be NULL.
        final FileInfoEntity _tmpInfo = entity.getInfo();
        statement.bindLong(43, _tmpInfo.getFormat());
        statement.bindLong(44, _tmpInfo.getWidth());
        statement.bindLong(45, _tmpInfo.getHeight());
        statement.bindLong(46, _tmpInfo.getCaptureTime());
        statement.bindLong(47, _tmpInfo.getModifyTime());
        statement.bindLong(48, _tmpInfo.getFileSize());
        statement.bindString(49, _tmpInfo.getFileName());
        statement.bindString(50, _tmpInfo.getDeviceModel());
        statement.bindString(51, _tmpInfo.getMake());
        statement.bindLong(52, _tmpInfo.getStarRating());
        if (_tmpInfo.getOriOrientation() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmpInfo.getOriOrientation());
        }
      }
    };
    // Rows are matched on file_id alone; the entity's other fields play no part in the delete.
    this.__deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `file` WHERE `file_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileEntity entity) {
        statement.bindLong(1, entity.getFileId());
      }
    };
    this.__updateAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement and undoes its changes, unlike
        // the insert, which replaces the row.
        return "UPDATE OR ABORT `file` SET `file_id` = ?,`project_id` = ?,`effect_id` = ?,`last_effect_cache_time` = ?,`sync_effect_ids` = ?,`export_uuid` = ?,`name` = ?,`did_load_face` = ?,`store_path` = ?,`thumb_path` = ?,`import_url` = ?,`is_exported` = ?,`is_effect` = ?,`rating` = ?,`orientation` = ?,`import_time` = ?,`modify_time` = ?,`update_edit_state` = ?,`only_free_effect` = ?,`ext_support_option` = ?,`ext_last_render_effect_id` = ?,`ext_file_md5` = ?,`ext_ars_md5` = ?,`ext_did_update_faces` = ?,`ext_meta_info` = ?,`ext_raw_crop_roi` = ?,`ext_ai_expired_time_stamp` = ?,`ext_symmetry_status_info` = ?,`ext_repair_breast_valid` = ?,`ext_regulate_smile` = ?,`ext_gentle_smile` = ?,`ext_sky_is_valid` = ?,`ext_if_bl_image` = ?,`ext_head_pose3d_v` = ?,`ext_head_pose3d_h` = ?,`ext_head_pose3d_tilt` = ?,`ext_teeth_beautify_status` = ?,`ext_teeth_alignment_status` = ?,`ext_enable_body_beauty_flag_map` = ?,`ext_mistake_pure_mode` = ?,`ext_bg_pure_mode` = ?,`ext_default_values` = ?,`info_format` = ?,`info_width` = ?,`info_height` = ?,`info_capture_time` = ?,`info_modify_time` = ?,`info_file_size` = ?,`info_file_name` = ?,`info_device_model` = ?,`info_make` = ?,`info_star_rating` = ?,`info_ori_orientation` = ? WHERE `file_id` = ?";
      }

      // Binds positions 1 to 53 the same way as the insert, plus the key in position 54.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FileEntity entity) {
        // There is no nullif here. An entity with file_id 0 sets file_id = 0 WHERE file_id = 0, so
        // it changes nothing unless a row already has id 0.
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getProjectId());
        if (entity.getEffectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getEffectId());
        }
        statement.bindLong(4, entity.getLastEffectCacheTime());
        final String _tmp = FileDaoImpl.getLongListConverter(FileDaoImpl.this).fromLongList(entity.getSyncEffectIds());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getExportUUID() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExportUUID());
        }
        statement.bindString(7, entity.getName());
        final int _tmp_1 = entity.getDidLoadFace() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindString(9, entity.getStorePath());
        statement.bindString(10, entity.getThumbPath());
        if (entity.getImportURL() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getImportURL());
        }
        statement.bindLong(12, FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).fromObservableBoolean(entity.isExported()));
        statement.bindLong(13, FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).fromObservableBoolean(entity.isEffect()));
        if (entity.getRating() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getRating());
        }
        statement.bindLong(15, entity.getOrientation());
        statement.bindLong(16, entity.getImportTime());
        statement.bindLong(17, entity.getModifyTime());
        statement.bindString(18, FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).fromObservableEditStateFlag(entity.getUpdateEditState()));
        final int _tmp_2 = entity.getOnlyFreeEffect() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        final FileExtEntity _tmpExt = entity.get_ext();
        if (_tmpExt != null) {
          final Integer _tmp_3 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromSupportOption(_tmpExt.getSupportOption());
          if (_tmp_3 == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmp_3);
          }
          if (_tmpExt.getLastRenderEffectId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmpExt.getLastRenderEffectId());
          }
          if (_tmpExt.getFileMd5() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpExt.getFileMd5());
          }
          if (_tmpExt.getArsMd5() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpExt.getArsMd5());
          }
          final int _tmp_4 = _tmpExt.getDidUpdateFaces() ? 1 : 0;
          statement.bindLong(24, _tmp_4);
          final String _tmp_5 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).imageMetaInfoEntityToJson(_tmpExt.getMetaInfo());
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_5);
          }
          if (_tmpExt.getRawCropRoi() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpExt.getRawCropRoi());
          }
          if (_tmpExt.getAiExpiredTimeStamp() == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmpExt.getAiExpiredTimeStamp());
          }
          final String _tmp_6 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromSymmetryStatusInfoEntity(_tmpExt.getSymmetryStatusInfo());
          if (_tmp_6 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_6);
          }
          final String _tmp_7 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getRepairBreastValid());
          if (_tmp_7 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_7);
          }
          final String _tmp_8 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getRegulateSmile());
          if (_tmp_8 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_8);
          }
          final String _tmp_9 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getGentleSmile());
          if (_tmp_9 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_9);
          }
          final String _tmp_10 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getSkyIsValid());
          if (_tmp_10 == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmp_10);
          }
          final Integer _tmp_11;
          if (_tmpExt.getIfBLImage() == null) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _tmpExt.getIfBLImage() ? 1 : 0;
          }
          if (_tmp_11 == null) {
            statement.bindNull(33);
          } else {
            statement.bindLong(33, _tmp_11);
          }
          final String _tmp_12 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getHeadPose3D_V());
          if (_tmp_12 == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmp_12);
          }
          final String _tmp_13 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getHeadPose3D_H());
          if (_tmp_13 == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmp_13);
          }
          final String _tmp_14 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getHeadPose3D_Tilt());
          if (_tmp_14 == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmp_14);
          }
          final String _tmp_15 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getTeethBeautifyStatus());
          if (_tmp_15 == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmp_15);
          }
          final String _tmp_16 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromBooleanList(_tmpExt.getTeethAlignmentStatus());
          if (_tmp_16 == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmp_16);
          }
          final String _tmp_17 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromEffectFlagMap(_tmpExt.getEnableBodyBeautyFlagMap());
          if (_tmp_17 == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmp_17);
          }
          if (_tmpExt.getMistakePureMode() == null) {
            statement.bindNull(40);
          } else {
            statement.bindString(40, FileDaoImpl.convertModeToString(FileDaoImpl.this, _tmpExt.getMistakePureMode()));
          }
          if (_tmpExt.getBgPureMode() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, FileDaoImpl.convertModeToString(FileDaoImpl.this, _tmpExt.getBgPureMode()));
          }
          final String _tmp_18 = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).fromFileDefaultValueEntityList(_tmpExt.getDefaultValues());
          if (_tmp_18 == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmp_18);
          }
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
        }
        final FileInfoEntity _tmpInfo = entity.getInfo();
        statement.bindLong(43, _tmpInfo.getFormat());
        statement.bindLong(44, _tmpInfo.getWidth());
        statement.bindLong(45, _tmpInfo.getHeight());
        statement.bindLong(46, _tmpInfo.getCaptureTime());
        statement.bindLong(47, _tmpInfo.getModifyTime());
        statement.bindLong(48, _tmpInfo.getFileSize());
        statement.bindString(49, _tmpInfo.getFileName());
        statement.bindString(50, _tmpInfo.getDeviceModel());
        statement.bindString(51, _tmpInfo.getMake());
        statement.bindLong(52, _tmpInfo.getStarRating());
        if (_tmpInfo.getOriOrientation() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, _tmpInfo.getOriOrientation());
        }
        // The WHERE key is the same id bound in position 1, so the row keeps its id while every
        // other column is rewritten.
        statement.bindLong(54, entity.getFileId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes one row by id, the same as the delete adapter, but without needing a whole
        // entity.
        final String _query = "DELETE FROM file WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This sets effect_id to the bound value on the single row with the given file_id.
        final String _query = "UPDATE file SET effect_id = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStorePathRating = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This is keyed by store_path, not file_id, so every row that shares the path gets the new
        // rating.
        final String _query = "UPDATE file SET rating = ? WHERE store_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFilesModifyTime = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This writes info_modify_time, the column from the embedded info, and leaves the
        // top-level modify_time column unchanged.
        final String _query = "UPDATE file SET info_modify_time = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsExported = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET is_exported = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileName = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET name = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileUUID = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET export_uuid = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncEffectIds = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET sync_effect_ids = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllFileDidLoadFace = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The SQL matches the statement below; the two differ only in the value the caller binds,
        // and each keeps its own compiled statement.
        final String _query = "UPDATE file SET did_load_face = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDidLoadFaceSyncValue = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE file SET did_load_face = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSupportOption = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // This sets ext_support_option to the bound value for one row only. The other ext columns
        // are left as they are.
        final String _query = "UPDATE file SET ext_support_option = ? WHERE file_id = ?";
        return _query;
      }
    };
  }

}
