package com.pelvofen.core.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
import com.pelvofen.core.model.effect.EffectBgPureMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

/**
 * This class loads FileEntity rows for many projects at once, mapping each column to an entity
 * field with the converters held below.
 */
public final class ProjectDaoImpl implements ProjectDao {
  public final RoomDatabase __db;

  /**
   * These converter instances are reused for every row and every call.
   */
  public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  public final LongListConverter __longListConverter = new LongListConverter();

  public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

  /**
   * Matching is exact and case-sensitive against the constant names. For example, "PURE" maps to
   * PURE, but "pure", an empty string or any other text throws IllegalArgumentException rather
   * than falling back to a default.
   */
  public final EffectBgPureMode __EffectBgPureMode_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNPURE": return EffectBgPureMode.UNPURE;
      case "PURE": return EffectBgPureMode.PURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Fills each project's list in the map with the files whose project_id matches its key.
  public final void loadFilesByProjectIds(@NonNull final LongSparseArray<ArrayList<FileEntity>> _map) {
    // An empty map would produce "IN ()", which is not valid SQL, so the method returns without
    // querying and the map stays unchanged.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite's default limit on bound parameters is 999, so larger key sets cannot go into one IN
    // list. The helper splits the keys into smaller maps and passes each one to
    // fetchFilesByProjectIds, which re-enters this method below the limit.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> fetchFilesByProjectIds(_tmpMap));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of this SELECT list is what the fixed column indexes below rely on. Adding,
    // removing or reordering a column here means renumbering every _columnIndexOf constant, or
    // values will be read into the wrong fields.
    _stringBuilder.append("SELECT `file_id`,`project_id`,`effect_id`,`last_effect_cache_time`,`sync_effect_ids`,`export_uuid`,`name`,`did_load_face`,`store_path`,`thumb_path`,`import_url`,`is_exported`,`is_effect`,`rating`,`orientation`,`import_time`,`modify_time`,`update_edit_state`,`only_free_effect`,`ext_support_option`,`ext_last_render_effect_id`,`ext_file_md5`,`ext_ars_md5`,`ext_did_update_faces`,`ext_meta_info`,`ext_raw_crop_roi`,`ext_ai_expired_time_stamp`,`ext_symmetry_status_info`,`ext_repair_breast_valid`,`ext_regulate_smile`,`ext_gentle_smile`,`ext_sky_is_valid`,`ext_if_bl_image`,`ext_head_pose3d_v`,`ext_head_pose3d_h`,`ext_head_pose3d_tilt`,`ext_teeth_beautify_status`,`ext_teeth_alignment_status`,`ext_enable_body_beauty_flag_map`,`ext_mistake_pure_mode`,`ext_bg_pure_mode`,`ext_default_values`,`info_format`,`info_width`,`info_height`,`info_capture_time`,`info_modify_time`,`info_file_size`,`info_file_name`,`info_device_model`,`info_make`,`info_star_rating`,`info_ori_orientation` FROM `file` WHERE `project_id` IN (");
    final int _inputSize = _map.size();
    // One "?" is added per key. For example, three keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per key and no others, so the statement's argument count equals
    // the map size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0. With three keys, the values go to positions 1, 2
    // and 3 in the map's key order. Keys in a LongSparseArray are unique, so no id is bound twice.
    int _argIndex = 1;
    for (int _i = 0; _i < _map.size(); _i++) {
      long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _cursorIndexOfColumn: the column index of the column used as the map's keys.
      final int _cursorIndexOfColumn = CursorUtil.getColumnIndex(_cursor, "project_id");
      // If the result has no project_id column, the method returns without adding anything. The
      // finally block still closes the cursor.
      if (_cursorIndexOfColumn == -1) {
        return;
      }
      // These are fixed positions in the SELECT list above, 0 through 52 for 53 columns, rather
      // than looked up by name. They are valid only while that list stays unchanged.
      final int _columnIndexOfFileId = 0;
      final int _columnIndexOfProjectId = 1;
      final int _columnIndexOfEffectId = 2;
      final int _columnIndexOfLastEffectCacheTime = 3;
      final int _columnIndexOfSyncEffectIds = 4;
      final int _columnIndexOfExportUuid = 5;
      final int _columnIndexOfName = 6;
      final int _columnIndexOfDidLoadFace = 7;
      final int _columnIndexOfStorePath = 8;
      final int _columnIndexOfThumbPath = 9;
      final int _columnIndexOfImportUrl = 10;
      final int _columnIndexOfIsExported = 11;
      final int _columnIndexOfIsEffect = 12;
      final int _columnIndexOfRating = 13;
      final int _columnIndexOfOrientation = 14;
      final int _columnIndexOfImportTime = 15;
      final int _columnIndexOfModifyTime = 16;
      final int _columnIndexOfUpdateEditState = 17;
      final int _columnIndexOfOnlyFreeEffect = 18;
      final int _columnIndexOfSupportOption = 19;
      final int _columnIndexOfLastRenderEffectId = 20;
      final int _columnIndexOfFileMd5 = 21;
      final int _columnIndexOfArsMd5 = 22;
      final int _columnIndexOfDidUpdateFaces = 23;
      final int _columnIndexOfMetaInfo = 24;
      final int _columnIndexOfRawCropRoi = 25;
      final int _columnIndexOfAiExpiredTimeStamp = 26;
      final int _columnIndexOfSymmetryStatusInfo = 27;
      final int _columnIndexOfRepairBreastValid = 28;
      final int _columnIndexOfRegulateSmile = 29;
      final int _columnIndexOfGentleSmile = 30;
      final int _columnIndexOfSkyIsValid = 31;
      final int _columnIndexOfIfBlImage = 32;
      final int _columnIndexOfHeadPose3dV = 33;
      final int _columnIndexOfHeadPose3dH = 34;
      final int _columnIndexOfHeadPose3dTilt = 35;
      final int _columnIndexOfTeethBeautifyStatus = 36;
      final int _columnIndexOfTeethAlignmentStatus = 37;
      final int _columnIndexOfEnableBodyBeautyFlagMap = 38;
      final int _columnIndexOfMistakePureMode = 39;
      final int _columnIndexOfBgPureMode = 40;
      final int _columnIndexOfDefaultValues = 41;
      final int _columnIndexOfFormat = 42;
      final int _columnIndexOfWidth = 43;
      final int _columnIndexOfHeight = 44;
      final int _columnIndexOfCaptureTime = 45;
      final int _columnIndexOfModifyTime_1 = 46;
      final int _columnIndexOfFileSize = 47;
      final int _columnIndexOfFileName = 48;
      final int _columnIndexOfDeviceModel = 49;
      final int _columnIndexOfMake = 50;
      final int _columnIndexOfStarRating = 51;
      final int _columnIndexOfOriOrientation = 52;
      while (_cursor.moveToNext()) {
        // Only keys the caller has already put into the map, each with a non-null list, receive
        // rows. A row whose project_id has no entry is skipped. A key with no matching rows keeps
        // whatever list it had, so the caller should pre-fill empty lists.
        final ArrayList<FileEntity> _tmpRelation = _map.get(_cursor.getLong(_cursorIndexOfColumn));
        if (_tmpRelation != null) {
          final long _tmpFileId;
          _tmpFileId = _cursor.getLong(_columnIndexOfFileId);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_columnIndexOfProjectId);
          final Long _tmpEffectId;
          // Nullable columns are checked with isNull before reading, so that SQL NULL becomes a
          // Java null instead of a numeric value.
          if (_cursor.isNull(_columnIndexOfEffectId)) {
            _tmpEffectId = null;
          } else {
            _tmpEffectId = _cursor.getLong(_columnIndexOfEffectId);
          }
          final long _tmpLastEffectCacheTime;
          _tmpLastEffectCacheTime = _cursor.getLong(_columnIndexOfLastEffectCacheTime);
          final String _tmp;
          if (_cursor.isNull(_columnIndexOfSyncEffectIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_columnIndexOfSyncEffectIds);
          }
          final List<Long> _tmpSyncEffectIds;
          // Unlike the ext converters further down, this converter is called even when the column
          // is NULL, so toLongList receives null in that case.
          _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
          final String _tmpExportUuid;
          if (_cursor.isNull(_columnIndexOfExportUuid)) {
            _tmpExportUuid = null;
          } else {
            _tmpExportUuid = _cursor.getString(_columnIndexOfExportUuid);
          }
          final String _tmpName;
          // Name, store path and thumb path are read with no NULL check, so these columns are
          // expected to hold values.
          _tmpName = _cursor.getString(_columnIndexOfName);
          final boolean _tmpDidLoadFace;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_columnIndexOfDidLoadFace);
          // Integer flags become booleans by comparing with zero. Any non-zero value, such as 1 or
          // 2, is true.
          _tmpDidLoadFace = _tmp_1 != 0;
          final String _tmpStorePath;
          _tmpStorePath = _cursor.getString(_columnIndexOfStorePath);
          final String _tmpThumbPath;
          _tmpThumbPath = _cursor.getString(_columnIndexOfThumbPath);
          final String _tmpImportUrl;
          if (_cursor.isNull(_columnIndexOfImportUrl)) {
            _tmpImportUrl = null;
          } else {
            _tmpImportUrl = _cursor.getString(_columnIndexOfImportUrl);
          }
          final androidx.databinding.ObservableField<java.lang.Boolean> _tmpIsExported;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_columnIndexOfIsExported);
          _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
          final androidx.databinding.ObservableField<java.lang.Boolean> _tmpIsEffect;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_columnIndexOfIsEffect);
          _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
          final Integer _tmpRating;
          if (_cursor.isNull(_columnIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_columnIndexOfRating);
          }
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_columnIndexOfOrientation);
          final long _tmpImportTime;
          _tmpImportTime = _cursor.getLong(_columnIndexOfImportTime);
          final long _tmpModifyTime;
          _tmpModifyTime = _cursor.getLong(_columnIndexOfModifyTime);
          final androidx.databinding.ObservableField<com.pelvofen.core.model.effect.EditStateFlag> _tmpUpdateEditState;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_columnIndexOfUpdateEditState);
          _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
          final boolean _tmpOnlyFreeEffect;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_columnIndexOfOnlyFreeEffect);
          _tmpOnlyFreeEffect = _tmp_5 != 0;
          final com.pelvofen.core.model.database.entity.FileExtEntity _tmpExtProperty;
          // All ext null flags are taken up front so that the decision at the next step can be
          // made before any ext field is read.
          final boolean _cursorIndexOfSupportOptionIsNull = _cursor.isNull(_columnIndexOfSupportOption);
          final boolean _cursorIndexOfLastRenderEffectIdIsNull = _cursor.isNull(_columnIndexOfLastRenderEffectId);
          final boolean _cursorIndexOfFileMd5IsNull = _cursor.isNull(_columnIndexOfFileMd5);
          final boolean _cursorIndexOfArsMd5IsNull = _cursor.isNull(_columnIndexOfArsMd5);
          final boolean _cursorIndexOfDidUpdateFacesIsNull = _cursor.isNull(_columnIndexOfDidUpdateFaces);
          final boolean _cursorIndexOfMetaInfoIsNull = _cursor.isNull(_columnIndexOfMetaInfo);
          final boolean _cursorIndexOfRawCropRoiIsNull = _cursor.isNull(_columnIndexOfRawCropRoi);
          final boolean _cursorIndexOfAiExpiredTimeStampIsNull = _cursor.isNull(_columnIndexOfAiExpiredTimeStamp);
          final boolean _cursorIndexOfSymmetryStatusInfoIsNull = _cursor.isNull(_columnIndexOfSymmetryStatusInfo);
          final boolean _cursorIndexOfRepairBreastValidIsNull = _cursor.isNull(_columnIndexOfRepairBreastValid);
          final boolean _cursorIndexOfRegulateSmileIsNull = _cursor.isNull(_columnIndexOfRegulateSmile);
          final boolean _cursorIndexOfGentleSmileIsNull = _cursor.isNull(_columnIndexOfGentleSmile);
          final boolean _cursorIndexOfSkyIsValidIsNull = _cursor.isNull(_columnIndexOfSkyIsValid);
          final boolean _cursorIndexOfIfBlImageIsNull = _cursor.isNull(_columnIndexOfIfBlImage);
          final boolean _cursorIndexOfHeadPose3dVIsNull = _cursor.isNull(_columnIndexOfHeadPose3dV);
          final boolean _cursorIndexOfHeadPose3dHIsNull = _cursor.isNull(_columnIndexOfHeadPose3dH);
          final boolean _cursorIndexOfHeadPose3dTiltIsNull = _cursor.isNull(_columnIndexOfHeadPose3dTilt);
          final boolean _cursorIndexOfTeethBeautifyStatusIsNull = _cursor.isNull(_columnIndexOfTeethBeautifyStatus);
          final boolean _cursorIndexOfTeethAlignmentStatusIsNull = _cursor.isNull(_columnIndexOfTeethAlignmentStatus);
          final boolean _cursorIndexOfEnableBodyBeautyFlagMapIsNull = _cursor.isNull(_columnIndexOfEnableBodyBeautyFlagMap);
          final boolean _cursorIndexOfMistakePureModeIsNull = _cursor.isNull(_columnIndexOfMistakePureMode);
          final boolean _cursorIndexOfBgPureModeIsNull = _cursor.isNull(_columnIndexOfBgPureMode);
          final boolean _cursorIndexOfDefaultValuesIsNull = _cursor.isNull(_columnIndexOfDefaultValues);
          // FileExtEntity is left null only when all 23 ext columns are NULL. If even one of them
          // holds a value, the object is built, and the other ext fields come out null or as their
          // primitive default.
          final boolean _extEntityIsNull = _cursorIndexOfSupportOptionIsNull && _cursorIndexOfLastRenderEffectIdIsNull && _cursorIndexOfFileMd5IsNull && _cursorIndexOfArsMd5IsNull && _cursorIndexOfDidUpdateFacesIsNull && _cursorIndexOfMetaInfoIsNull && _cursorIndexOfRawCropRoiIsNull && _cursorIndexOfAiExpiredTimeStampIsNull && _cursorIndexOfSymmetryStatusInfoIsNull && _cursorIndexOfRepairBreastValidIsNull && _cursorIndexOfRegulateSmileIsNull && _cursorIndexOfGentleSmileIsNull && _cursorIndexOfSkyIsValidIsNull && _cursorIndexOfIfBlImageIsNull && _cursorIndexOfHeadPose3dVIsNull && _cursorIndexOfHeadPose3dHIsNull && _cursorIndexOfHeadPose3dTiltIsNull && _cursorIndexOfTeethBeautifyStatusIsNull && _cursorIndexOfTeethAlignmentStatusIsNull && _cursorIndexOfEnableBodyBeautyFlagMapIsNull && _cursorIndexOfMistakePureModeIsNull && _cursorIndexOfBgPureModeIsNull && _cursorIndexOfDefaultValuesIsNull;
          if (_extEntityIsNull) {
            _tmpExtProperty = null;
          } else {
            final com.pelvofen.core.model.database.entity.FileSupportOption _tmpSupportOptionConv;
            final Integer _tmpSupportOption;
            if (_cursor.isNull(_columnIndexOfSupportOption)) {
              _tmpSupportOption = null;
            } else {
              _tmpSupportOption = _cursor.getInt(_columnIndexOfSupportOption);
            }
            _tmpSupportOptionConv = __fileTypeConverter.toSupportOption(_tmpSupportOption);
            final Long _tmpLastRenderEffectId;
            if (_cursor.isNull(_columnIndexOfLastRenderEffectId)) {
              _tmpLastRenderEffectId = null;
            } else {
              _tmpLastRenderEffectId = _cursor.getLong(_columnIndexOfLastRenderEffectId);
            }
            final String _tmpFileMd5Conv;
            if (_cursor.isNull(_columnIndexOfFileMd5)) {
              _tmpFileMd5Conv = null;
            } else {
              _tmpFileMd5Conv = _cursor.getString(_columnIndexOfFileMd5);
            }
            final String _tmpArsMd5Conv;
            if (_cursor.isNull(_columnIndexOfArsMd5)) {
              _tmpArsMd5Conv = null;
            } else {
              _tmpArsMd5Conv = _cursor.getString(_columnIndexOfArsMd5);
            }
            final boolean _tmpDidUpdateFacesConv;
            final int _tmp_6;
            // This flag is read without a NULL check even though its NULL state counts toward the
            // all-null test above.
            _tmp_6 = _cursor.getInt(_columnIndexOfDidUpdateFaces);
            _tmpDidUpdateFacesConv = _tmp_6 != 0;
            final ImageMetaInfoEntity _tmpMetaInfoConv;
            final String _tmp_7;
            if (_cursor.isNull(_columnIndexOfMetaInfo)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfMetaInfo);
            }
            // The null guard means the JSON converters only ever receive non-null strings. A NULL
            // column gives a null field without calling the converter.
            _tmpMetaInfoConv = _tmp_7 == null ? null : __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_7);
            final String _tmpRawCropRoiConv;
            if (_cursor.isNull(_columnIndexOfRawCropRoi)) {
              _tmpRawCropRoiConv = null;
            } else {
              _tmpRawCropRoiConv = _cursor.getString(_columnIndexOfRawCropRoi);
            }
            final Long _tmpAiExpiredTimeStampConv;
            if (_cursor.isNull(_columnIndexOfAiExpiredTimeStamp)) {
              _tmpAiExpiredTimeStampConv = null;
            } else {
              _tmpAiExpiredTimeStampConv = _cursor.getLong(_columnIndexOfAiExpiredTimeStamp);
            }
            final SymmetryStatusInfoEntity _tmpSymmetryStatusInfoConv;
            final String _tmp_8;
            if (_cursor.isNull(_columnIndexOfSymmetryStatusInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfSymmetryStatusInfo);
            }
            _tmpSymmetryStatusInfoConv = _tmp_8 == null ? null : __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_8);
            final List<Boolean> _tmpRepairBreastValidConv;
            final String _tmp_9;
            if (_cursor.isNull(_columnIndexOfRepairBreastValid)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfRepairBreastValid);
            }
            _tmpRepairBreastValidConv = _tmp_9 == null ? null : __fileTypeConverter.toBooleanList(_tmp_9);
            final List<Boolean> _tmpRegulateSmileConv;
            final String _tmp_10;
            if (_cursor.isNull(_columnIndexOfRegulateSmile)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_columnIndexOfRegulateSmile);
            }
            _tmpRegulateSmileConv = _tmp_10 == null ? null : __fileTypeConverter.toBooleanList(_tmp_10);
            final List<Boolean> _tmpGentleSmileConv;
            final String _tmp_11;
            if (_cursor.isNull(_columnIndexOfGentleSmile)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_columnIndexOfGentleSmile);
            }
            _tmpGentleSmileConv = _tmp_11 == null ? null : __fileTypeConverter.toBooleanList(_tmp_11);
            final List<Boolean> _tmpSkyIsValidConv;
            final String _tmp_12;
            if (_cursor.isNull(_columnIndexOfSkyIsValid)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_columnIndexOfSkyIsValid);
            }
            _tmpSkyIsValidConv = _tmp_12 == null ? null : __fileTypeConverter.toBooleanList(_tmp_12);
            final Boolean _tmpIfBlImageConv;
            final Integer _tmp_13;
            if (_cursor.isNull(_columnIndexOfIfBlImage)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_columnIndexOfIfBlImage);
            }
            // This keeps three states: NULL stays null, 0 becomes false, and any other value
            // becomes true.
            _tmpIfBlImageConv = _tmp_13 == null ? null : _tmp_13 != 0;
            final List<Boolean> _tmpHeadPose3dVConv;
            final String _tmp_14;
            if (_cursor.isNull(_columnIndexOfHeadPose3dV)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_columnIndexOfHeadPose3dV);
            }
            _tmpHeadPose3dVConv = _tmp_14 == null ? null : __fileTypeConverter.toBooleanList(_tmp_14);
            final List<Boolean> _tmpHeadPose3dHConv;
            final String _tmp_15;
            if (_cursor.isNull(_columnIndexOfHeadPose3dH)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_columnIndexOfHeadPose3dH);
            }
            _tmpHeadPose3dHConv = _tmp_15 == null ? null : __fileTypeConverter.toBooleanList(_tmp_15);
            final List<Boolean> _tmpHeadPose3dTiltConv;
            final String _tmp_16;
            if (_cursor.isNull(_columnIndexOfHeadPose3dTilt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_columnIndexOfHeadPose3dTilt);
            }
            _tmpHeadPose3dTiltConv = _tmp_16 == null ? null : __fileTypeConverter.toBooleanList(_tmp_16);
            final List<Boolean> _tmpTeethBeautifyStatusConv;
            final String _tmp_17;
            if (_cursor.isNull(_columnIndexOfTeethBeautifyStatus)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_columnIndexOfTeethBeautifyStatus);
            }
            _tmpTeethBeautifyStatusConv = _tmp_17 == null ? null : __fileTypeConverter.toBooleanList(_tmp_17);
            final List<Boolean> _tmpTeethAlignmentStatusConv;
            final String _tmp_18;
            if (_cursor.isNull(_columnIndexOfTeethAlignmentStatus)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_columnIndexOfTeethAlignmentStatus);
            }
            _tmpTeethAlignmentStatusConv = _tmp_18 == null ? null : __fileTypeConverter.toBooleanList(_tmp_18);
            final Map<Long, Boolean> _tmpEnableBodyBeautyFlagMapConv;
            final String _tmp_19;
            if (_cursor.isNull(_columnIndexOfEnableBodyBeautyFlagMap)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_columnIndexOfEnableBodyBeautyFlagMap);
            }
            _tmpEnableBodyBeautyFlagMapConv = _tmp_19 == null ? null : __fileTypeConverter.toEffectFlagMap(_tmp_19);
            final EffectBgPureMode _tmpMistakePureModeConv;
            final String _tmp_20;
            if (_cursor.isNull(_columnIndexOfMistakePureMode)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_columnIndexOfMistakePureMode);
            }
            // Both pure-mode columns go through the same strict name lookup. An unrecognised
            // stored string throws, which aborts the whole load part-way. Lists already filled for
            // earlier rows keep those rows, and the cursor is still closed by the finally block.
            _tmpMistakePureModeConv = _tmp_20 == null ? null : __EffectBgPureMode_stringToEnum(_tmp_20);
            final EffectBgPureMode _tmpBgPureModeConv;
            final String _tmp_21;
            if (_cursor.isNull(_columnIndexOfBgPureMode)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_columnIndexOfBgPureMode);
            }
            _tmpBgPureModeConv = _tmp_21 == null ? null : __EffectBgPureMode_stringToEnum(_tmp_21);
            final List<com.pelvofen.core.model.database.entity.FileDefaultValueEntity> _tmpDefaultValuesConv;
            final String _tmp_22;
            if (_cursor.isNull(_columnIndexOfDefaultValues)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_columnIndexOfDefaultValues);
            }
            _tmpDefaultValuesConv = _tmp_22 == null ? null : __fileTypeConverter.toFileDefaultValueEntityList(_tmp_22);
            _tmpExtProperty = new com.pelvofen.core.model.database.entity.FileExtEntity(_tmpSupportOptionConv,_tmpLastRenderEffectId,_tmpFileMd5Conv,_tmpArsMd5Conv,_tmpDidUpdateFacesConv,_tmpMetaInfoConv,_tmpRawCropRoiConv,_tmpAiExpiredTimeStampConv,_tmpSymmetryStatusInfoConv,_tmpRepairBreastValidConv,_tmpRegulateSmileConv,_tmpGentleSmileConv,_tmpSkyIsValidConv,_tmpIfBlImageConv,_tmpHeadPose3dVConv,_tmpHeadPose3dHConv,_tmpHeadPose3dTiltConv,_tmpTeethBeautifyStatusConv,_tmpTeethAlignmentStatusConv,_tmpEnableBodyBeautyFlagMapConv,_tmpMistakePureModeConv,_tmpBgPureModeConv,_tmpDefaultValuesConv);
          }
          // FileInfoEntity is always built, unlike the ext part. Its primitive fields are read
          // without NULL checks, and only ori_orientation may be null.
          final com.pelvofen.core.model.database.entity.FileInfoEntity _tmpFileInfo;
          final int _tmpFormat;
          _tmpFormat = _cursor.getInt(_columnIndexOfFormat);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_columnIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_columnIndexOfHeight);
          final long _tmpCaptureTime;
          _tmpCaptureTime = _cursor.getLong(_columnIndexOfCaptureTime);
          final long _tmpModifyTime_1;
          _tmpModifyTime_1 = _cursor.getLong(_columnIndexOfModifyTime_1);
          final long _tmpFileSize;
          _tmpFileSize = _cursor.getLong(_columnIndexOfFileSize);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_columnIndexOfFileName);
          final String _tmpDeviceModel;
          _tmpDeviceModel = _cursor.getString(_columnIndexOfDeviceModel);
          final String _tmpMake;
          _tmpMake = _cursor.getString(_columnIndexOfMake);
          final int _tmpStarRating;
          _tmpStarRating = _cursor.getInt(_columnIndexOfStarRating);
          final Integer _tmpOriOrientation;
          if (_cursor.isNull(_columnIndexOfOriOrientation)) {
            _tmpOriOrientation = null;
          } else {
            _tmpOriOrientation = _cursor.getInt(_columnIndexOfOriOrientation);
          }
          _tmpFileInfo = new com.pelvofen.core.model.database.entity.FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
          // The entity is appended to the list already held in the map, so results accumulate
          // there and nothing is returned.
          _tmpRelation.add(new com.pelvofen.core.model.database.entity.FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExtProperty,_tmpImportTime,_tmpModifyTime,_tmpFileInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect));
        }
      }
    } finally {
      // Closing in finally releases the cursor on a normal finish, on the early return, and when a
      // converter or enum lookup throws.
      _cursor.close();
    }
  }

  // Callback for batched fetching of large key sets.
  public final Unit fetchFilesByProjectIds(LongSparseArray array) {
    loadFilesByProjectIds(array);
    return Unit.INSTANCE;
  }
}
