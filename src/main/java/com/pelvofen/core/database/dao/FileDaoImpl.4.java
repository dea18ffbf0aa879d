package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileDefaultValueEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.effect.EditStateFlag;
import com.pelvofen.core.model.effect.EffectBgPureMode;
import com.pelvofen.core.model.effect.EffectFlag;
import com.pelvofen.core.model.effect.EffectFlagType;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the file table. Each query runs through CoroutinesRoom on Room's executor and
 * releases its pooled statement when done.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  // Every query in this class runs against this database.
  public final RoomDatabase __db;

  // Loads every file row whose sync_effect_ids is set. Each row is mapped into a FileEntity with
  // its nested ext and info parts, and an empty list is returned when none match.
  @Override
  public Object getFilesWithSyncEffects(
      final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file WHERE sync_effect_ids IS NOT NULL";
    // The argument count must equal the number of ? placeholders, which is 0 for this query.
    // RoomSQLiteQuery pools instances by that size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs outside a transaction (false). The cancellation signal lets a cancelled
    // coroutine abort the query. The result or exception is delivered through $completion.
    return CoroutinesRoom.execute(__db, false, __cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        ISpan _l;
        // A child span is opened only when a Sentry span is already active on this thread. With no
        // active span, _l stays null and the query runs untraced. Both branches must assign _l,
        // because the finally block depends on it.
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _l = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _l = null;
        }
        // The cursor is read directly without copying, so it must stay open until the mapping loop
        // ends.
        final Cursor _cursor = DBUtil.query(FileDaoImpl.accessDatabase(FileDaoImpl.this), _statement, false, null);
        try {
          // Indexes are looked up by name because the query uses SELECT *. A column that is
          // renamed or missing in the table throws IllegalArgumentException here, before any row
          // is mapped.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFace = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfIsExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfIsEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfImportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "import_time");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
          final int _cursorIndexOfUpdateEditState = CursorUtil.getColumnIndexOrThrow(_cursor, "update_edit_state");
          final int _cursorIndexOfOnlyFreeEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "only_free_effect");
          final int _cursorIndexOfSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRowCropROI = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfIsRepairBreastsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfIsRegulateSmileValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfIsGentleSmileValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfIsSkyValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIsBlFace = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfIsHeadPoseV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfIsHeadPoseH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfIsHeadPoseTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // Sizing the list from getCount makes the cursor count its rows up front. An empty table
          // yields an empty list, never null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are tested with isNull first, because Cursor.getLong on a NULL
            // returns 0. Without the test, a missing effect id would turn into 0 instead of null.
            // Columns read without this test, such as last_effect_cache_time, read NULL as 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // The WHERE clause already excludes NULL sync_effect_ids, so _tmp is non-null for
            // every row this query returns. It is still passed through the nullable path shared
            // with the column's converter.
            _tmpSyncEffectIds = FileDaoImpl.accessLongListConverter(FileDaoImpl.this).toLongList(_tmp);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value counts as true. For example,
            // 2 reads as true and only 0 reads as false.
            _tmpDidLoadFace = _tmp_1 != 0;
            final String _tmpStorePath;
            _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpImportUrl;
            if (_cursor.isNull(_cursorIndexOfImportUrl)) {
              _tmpImportUrl = null;
            } else {
              _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
            }
            final ObservableField<Boolean> _tmpIsExported;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported and is_effect are stored as integers and wrapped in an
            // ObservableField<Boolean> by the converter, so every loaded entity gets its own field
            // instance.
            _tmpIsExported = FileDaoImpl.accessObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_2);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = FileDaoImpl.accessObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
            final Integer _tmpRating;
            if (_cursor.isNull(_cursorIndexOfRating)) {
              _tmpRating = null;
            } else {
              _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            }
            final int _tmpOrientation;
            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            final long _tmpImportTime;
            _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
            final long _tmpModifyTime;
            _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = FileDaoImpl.accessObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpExt;
            final boolean _cursorAllNull;
            // The ext object is set to null only when every ext_ column is NULL. If even one of
            // them holds a value, a FileExtEntity is built and the other NULL columns become null
            // fields. A NULL ext_did_update_faces is read with getInt, so it becomes false. Any
            // new ext_ column has to be added to this chain as well. Otherwise a row where only
            // that column is set would load with a null ext, and its value would be dropped.
            _cursorAllNull = _cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMD5) && _cursor.isNull(_cursorIndexOfArsMD5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRowCropROI) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfIsRepairBreastsValid) && _cursor.isNull(_cursorIndexOfIsRegulateSmileValid) && _cursor.isNull(_cursorIndexOfIsGentleSmileValid) && _cursor.isNull(_cursorIndexOfIsSkyValid) && _cursor.isNull(_cursorIndexOfIsBlFace) && _cursor.isNull(_cursorIndexOfIsHeadPoseV) && _cursor.isNull(_cursorIndexOfIsHeadPoseH) && _cursor.isNull(_cursorIndexOfIsHeadPoseTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues);
            if (_cursorAllNull) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              _tmpSupportOption = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_6);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMD5;
              if (_cursor.isNull(_cursorIndexOfFileMD5)) {
                _tmpFileMD5 = null;
              } else {
                _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
              }
              final String _tmpArsMD5;
              if (_cursor.isNull(_cursorIndexOfArsMD5)) {
                _tmpArsMD5 = null;
              } else {
                _tmpArsMD5 = _cursor.getString(_cursorIndexOfArsMD5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // A NULL column skips the converter entirely, so jsonToImageMetaInfoEntity only ever
              // receives non-null text. The same two-step check guards every converted ext_ column
              // below.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_8);
              }
              final String _tmpRowCropROI;
              if (_cursor.isNull(_cursorIndexOfRowCropROI)) {
                _tmpRowCropROI = null;
              } else {
                _tmpRowCropROI = _cursor.getString(_cursorIndexOfRowCropROI);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfo)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSymmetryStatusInfo);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpIsRepairBreastsValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIsRepairBreastsValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfIsRepairBreastsValid);
              }
              if (_tmp_10 == null) {
                _tmpIsRepairBreastsValid = null;
              } else {
                _tmpIsRepairBreastsValid = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpIsRegulateSmileValid;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfIsRegulateSmileValid)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfIsRegulateSmileValid);
              }
              if (_tmp_11 == null) {
                _tmpIsRegulateSmileValid = null;
              } else {
                _tmpIsRegulateSmileValid = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpIsGentleSmileValid;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfIsGentleSmileValid)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfIsGentleSmileValid);
              }
              if (_tmp_12 == null) {
                _tmpIsGentleSmileValid = null;
              } else {
                _tmpIsGentleSmileValid = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpIsSkyValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfIsSkyValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfIsSkyValid);
              }
              if (_tmp_13 == null) {
                _tmpIsSkyValid = null;
              } else {
                _tmpIsSkyValid = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
              }
              // ext_if_bl_image is tri-state: NULL gives null, 0 gives false, and any other
              // integer gives true. The explicit null check keeps an unknown value from reading as
              // false.
              final Boolean _tmpIsBlFace;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIsBlFace)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsBlFace);
              }
              if (_tmp_14 == null) {
                _tmpIsBlFace = null;
              } else {
                _tmpIsBlFace = _tmp_14 != 0;
              }
              final List<Boolean> _tmpIsHeadPoseV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsHeadPoseV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfIsHeadPoseV);
              }
              if (_tmp_15 == null) {
                _tmpIsHeadPoseV = null;
              } else {
                _tmpIsHeadPoseV = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpIsHeadPoseH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfIsHeadPoseH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfIsHeadPoseH);
              }
              if (_tmp_16 == null) {
                _tmpIsHeadPoseH = null;
              } else {
                _tmpIsHeadPoseH = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpIsHeadPoseTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfIsHeadPoseTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfIsHeadPoseTilt);
              }
              if (_tmp_17 == null) {
                _tmpIsHeadPoseTilt = null;
              } else {
                _tmpIsHeadPoseTilt = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_18 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_19 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_19);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_20 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // The pure-mode columns hold text. A NULL column gives a null mode without calling
                // the string mapper.
                _tmpMistakePureMode = FileDaoImpl.accessStringToEffectBgPureMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = FileDaoImpl.accessStringToEffectBgPureMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfBgPureMode));
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_23 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = FileDaoImpl.accessFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_23);
              }
              // The arguments are positional and must follow the FileExtEntity constructor order.
              // Several neighbours share the type List<Boolean>, so swapping two of them still
              // compiles but puts values into the wrong fields.
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMD5,_tmpArsMD5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRowCropROI,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpIsRepairBreastsValid,_tmpIsRegulateSmileValid,_tmpIsGentleSmileValid,_tmpIsSkyValid,_tmpIsBlFace,_tmpIsHeadPoseV,_tmpIsHeadPoseH,_tmpIsHeadPoseTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // The info_ columns have no all-null check, so a FileInfoEntity is always built. NULL
            // numeric columns read as 0 here.
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpModifyTime_1;
            // This comes from info_modify_time, a separate column from the top-level modify_time
            // read earlier. The two are not kept in sync by this code.
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpName_1;
            _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfStarRating);
            final Integer _tmpOriOrientation;
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            final FileInfoEntity _tmpFileInfo;
            _tmpFileInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpName_1,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // Positional again, and the order is not the column order. ext comes before importTime
            // and modifyTime, and fileInfo comes after them. Match the FileEntity constructor, not
            // the cursor indexes above.
            _item = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpFileInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This cleanup runs after a normal return and after any exception in the mapping. The
          // cursor is closed first and the span finished next. The statement is released last,
          // because it was acquired outside this Callable and must go back to Room's pool exactly
          // once. Nothing may read _statement after this point.
          _cursor.close();
          if (_l != null) {
            _l.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the distinct names in one project that match a GLOB pattern.
  @Override
  public Object getDistinctFileNames(final long projectId, final String pattern,
      final Continuation<? super List<String>> $completion) {
    // DISTINCT collapses repeated names within the project. There is no ORDER BY, so the order of
    // the returned names is not defined.
    final String _sql = "SELECT DISTINCT name FROM file WHERE project_id = ? AND name GLOB ?";
    // Two placeholders, bound by 1-based index: 1 is project_id and 2 is the GLOB pattern.
    // Reordering the SQL means rebinding these indexes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // GLOB uses SQLite's case-sensitive matching with * and ? as wildcards. For example, "IMG_*"
    // matches "IMG_0001" but not "img_0001". Callers must escape literal * ? [ in a name
    // themselves.
    _statement.bindString(_argIndex, pattern);
    final CancellationSignal __cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, __cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        ISpan _l;
        final ISpan _parentSpan = Sentry.getSpan();
        if (_parentSpan != null) {
          _l = _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _l = null;
        }
        final Cursor _cursor = DBUtil.query(FileDaoImpl.accessDatabase(FileDaoImpl.this), _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is safe because the query selects exactly one column, name.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_l != null) {
            _l.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts the files in a project that pass the type, edit, export and mark filters.
  @Override
  public Object countFilteredFiles(final Long projectId, final boolean isJPEGImg,
      final boolean isRawImg, final boolean isOther, final boolean isEdit, final boolean isUnEdit,
      final boolean isExport, final boolean isUnExport, final boolean mark0,
      final boolean mark1, final boolean mark2, final boolean mark3,
      final boolean mark4, final boolean mark5, final Continuation<? super Integer> $completion) {
    // This has no query of its own. It forwards every filter flag, in declaration order, to the
    // default body declared on FileDao. Adding or reordering parameters there must be mirrored
    // here.
    return FileDao.DefaultImpls.countFilteredFiles(FileDaoImpl.this,projectId,isJPEGImg,isRawImg,isOther,isEdit,isUnEdit,isExport,isUnExport,mark0,mark1,mark2,mark3,mark4,mark5,$completion);
  }
}
