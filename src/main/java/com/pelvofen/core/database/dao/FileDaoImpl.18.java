package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.ImageMetaInfoEntity;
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
import io.sentry.SpanStatus;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * This is the Room DAO for the file table. Every operation runs inside CoroutinesRoom.execute, so
 * callers suspend rather than block. Each call opens a child Sentry span only when a span is
 * already active on the calling context.
 */
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  @Override
  public Object findFileById(final long fileId, final Continuation<? super FileEntity> $completion) {
    // LIMIT 1 means at most one row is read, even if file_id were not unique. With no match, the
    // result is null.
    final String _sql = "SELECT * FROM file WHERE file_id = ? LIMIT 1";
    // The query object is taken from a shared pool with one argument slot. It must be released
    // exactly once, after the cursor is closed; that happens in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    // The signal lets the query be interrupted when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that does not need to run inside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // When no span is active, _trace stays null, so every later use of it is null-checked.
        final ISpan _sentryTrace = Sentry.getSpan();
        final ISpan _trace;
        if (_sentryTrace != null) {
          _trace = _sentryTrace.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _trace = null;
        }
        // The cursor is read in place rather than copied into memory first, so it must stay open
        // until every column below has been read. It is closed in the finally block.
        final Cursor _cursor = DBUtil.query(getDatabase(FileDaoImpl.this), _statement, false, null);
        try {
          // Column indexes are resolved by name once, before any row is read. If the table lacks
          // any of these columns, the lookup throws instead of returning -1. Renaming a column in
          // the entity therefore fails here at query time.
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
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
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
          // The suffix exists because the table has two modify-time columns: modify_time on the
          // file and info_modify_time in the embedded info.
          final int _cursorIndexOfModifyTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // An empty result leaves moveToFirst false, and the method returns null instead of
          // throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // Nullable columns are checked with isNull first so SQL NULL stays null in the boxed
            // value rather than turning into 0.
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
            // Unlike the ext JSON columns, sync_effect_ids is passed to the converter even when it
            // is null. What a null string maps to is decided there.
            _tmpSyncEffectIds = getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            // Any non-zero value counts as true. For example, 2 reads as true and only 0 reads as
            // false.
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
            final int _tmpTmp;
            _tmpTmp = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported is read as a plain integer and wrapped by the converter into an
            // observable value. It is not checked for null first.
            _tmpIsExported = getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmpTmp);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmpTmp_1;
            _tmpTmp_1 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmpTmp_1);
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
            final String _tmpUpdateEditState;
            _tmpUpdateEditState = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState_1;
            // The stored edit state string is handed to the converter as read, with no null check
            // here.
            _tmpUpdateEditState_1 = getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmpUpdateEditState);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_2 != 0;
            final FileExtEntity _tmpExt;
            // The embedded ext entity is null only when every one of its columns is null
            if (_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMd5) && _cursor.isNull(_cursorIndexOfArsMd5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfRepairBreastValid) && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile) && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBlImage) && _cursor.isNull(_cursorIndexOfHeadPose3dV) && _cursor.isNull(_cursorIndexOfHeadPose3dH) && _cursor.isNull(_cursorIndexOfHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues)) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmpTmp_2;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmpTmp_2 = null;
              } else {
                _tmpTmp_2 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              // The support option is passed to the converter even when the column is null. The
              // boxed Integer keeps null distinct from 0.
              _tmpSupportOption = getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmpTmp_2);
              final Long _tmpLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfLastRenderEffectId)) {
                _tmpLastRenderEffectId = null;
              } else {
                _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfLastRenderEffectId);
              }
              final String _tmpFileMd5;
              if (_cursor.isNull(_cursorIndexOfFileMd5)) {
                _tmpFileMd5 = null;
              } else {
                _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
              }
              final String _tmpArsMd5;
              if (_cursor.isNull(_cursorIndexOfArsMd5)) {
                _tmpArsMd5 = null;
              } else {
                _tmpArsMd5 = _cursor.getString(_cursorIndexOfArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_3 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // JSON-backed columns skip the converter on null, so the converters are only ever
              // given non-null strings.
              if (_tmp_4 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_4);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfo)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfSymmetryStatusInfo);
              }
              if (_tmp_5 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_5);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRepairBreastValid)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRepairBreastValid);
              }
              if (_tmp_6 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_6);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfRegulateSmile)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfRegulateSmile);
              }
              if (_tmp_7 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_7);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfGentleSmile)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfGentleSmile);
              }
              if (_tmp_8 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_8);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSkyIsValid)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSkyIsValid);
              }
              if (_tmp_9 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_9);
              }
              // This is a three-state value: NULL stays null, 0 becomes false, and any other
              // number becomes true.
              final Boolean _tmpIfBlImage;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIfBlImage)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfIfBlImage);
              }
              if (_tmp_10 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_10 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dV)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfHeadPose3dV);
              }
              if (_tmp_11 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dH)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfHeadPose3dH);
              }
              if (_tmp_12 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dTilt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfHeadPose3dTilt);
              }
              if (_tmp_13 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfTeethBeautifyStatus)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfTeethBeautifyStatus);
              }
              if (_tmp_14 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_14);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfTeethAlignmentStatus)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfTeethAlignmentStatus);
              }
              if (_tmp_15 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_15);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfEnableBodyBeautyFlagMap);
              }
              if (_tmp_16 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_16);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              // The mode string is converted only when present. A NULL column gives a null mode
              // without calling convertStringToMode.
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                _tmpMistakePureMode = convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfBgPureMode));
              }
              // The list is untyped here; its elements come from toFileDefaultValueEntityList.
              final List _tmpDefaultValues;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_17 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_17);
              }
              // FileExtEntity is also built by position. Each argument must line up with the
              // constructor parameter of the same type and meaning. Several neighbours share
              // List<Boolean>, so a swap would still compile.
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
            // The info columns are read without null checks, apart from info_ori_orientation, so
            // they are expected to be non-null.
            _tmpFormat = _cursor.getInt(_cursorIndexOfFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfCaptureTime);
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfModifyTime_1);
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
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
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // The FileEntity constructor takes its arguments by position, and that order differs
            // from the column order: ext comes after orientation and before importTime, and the
            // edit state comes near the end. Reorder these arguments only together with the
            // constructor.
            _result = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState_1,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs in this order: close the cursor, finish the span, then release the
          // statement. The pooled statement is handed back only after the cursor built from it is
          // closed. Releasing it earlier could let another query rebind it while this one is still
          // reading.
          _cursor.close();
          if (_trace != null) _trace.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * This delegates to the interface's default body, passing this DAO. Any DAO calls made inside
   * that body come back into this class.
   */
  public final Object insertFileList(final List files, final Continuation $completion) {
    return FileDao.DefaultImpls.insertFileList(FileDaoImpl.this, files, $completion);
  }

  @Override
  public Object saveFilesInTransaction(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FileDaoImpl.this.deleteFileList(files, __cont), $completion);
  }

  /**
   * This delegates to the interface's default body with this DAO as the receiver.
   */
  public final Object upsertFileList(final List files, final Continuation $completion) {
    return FileDao.DefaultImpls.upsertFileList(FileDaoImpl.this, files, $completion);
  }

  @Override
  public Object updateExportStatus(final boolean isExported, final long fileId,
      final Continuation<? super Integer> $completion) {
    // true marks this as a write, so Room runs the callable in a write context.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _sentryTrace = Sentry.getSpan();
        final ISpan _trace;
        if (_sentryTrace != null) {
          _trace = _sentryTrace.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _trace = null;
        }
        // One prepared statement is reused across calls, so arguments are rebound on every call.
        // Position 1 takes the export flag and position 2 the file id, matching the order of the
        // statement's placeholders.
        final SupportSQLiteStatement _stmt = getStatementL(FileDaoImpl.this).acquire();
        int _argIndex = 1;
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0. Reads treat any
        // non-zero value as true.
        _tmp = isExported ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
          // The update runs in an explicit transaction. If executeUpdateDelete throws,
          // setTransactionSuccessful is skipped, so endTransaction in the finally block rolls back
          // and the span finishes without an OK status.
          getDatabase(FileDaoImpl.this).beginTransaction();
          try {
            // This is the number of rows changed. It is 0 when no file has this id, and callers
            // get 0 rather than an exception.
            final Integer _result = _stmt.executeUpdateDelete();
            getDatabase(FileDaoImpl.this).setTransactionSuccessful();
            if (_trace != null) _trace.setStatus(SpanStatus.OK);
            return _result;
          } finally {
            getDatabase(FileDaoImpl.this).endTransaction();
            if (_trace != null) _trace.finish();
          }
        } finally {
          // The outer finally returns the shared statement even when beginTransaction itself
          // throws. Without it, the statement would never go back for reuse.
          getStatementL(FileDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * This delegates to the interface's default body with this DAO as the receiver.
   */
  public final Object deleteFileList(final List files, final Continuation $completion) {
    return FileDao.DefaultImpls.deleteFileList(FileDaoImpl.this, files, $completion);
  }
}
