package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * File table access. Each method runs through CoroutinesRoom.execute and, when a Sentry span is
 * active on the calling thread, records the SQL work as a "db.sql.room" child span that is
 * finished even if the work throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Returns the file in the same project with the latest import_time among those whose file_id is
  // below fileId, or null if there is none. Rows are picked by id but ranked by import time. For
  // example, with fileId 7, id 3 imported at 500 and id 5 imported at 200, the result is id 3.
  @Override
  public Object findPreviousFile(final long projectId, final long fileId,
      final Continuation<? super FileEntity> arg2) {
    final String _sql = "SELECT * FROM file WHERE project_id = ? AND file_id < ? ORDER BY import_time DESC LIMIT 1";
    // The 2 is the number of "?" placeholders in _sql. It must change together with the bindLong
    // calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and follow placeholder order: 1 is project_id and 2 is the file_id
    // bound.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileId);
    // This lets the running query be cancelled when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened, because a single SELECT needs none.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileEntity>() {
      @Override
      @Nullable
      public FileEntity call() throws Exception {
        // Trace the query as a child of the current Sentry span, if any
        ISpan _tmpSpan;
        // With no active span there is nothing to attach to, and every span call below is skipped.
        final ISpan _ddspan_0 = Sentry.getSpan();
        if (_ddspan_0 != null) {
          _tmpSpan = _ddspan_0.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _tmpSpan = null;
        }
        final ISpan _span = _tmpSpan;
        // The cursor is closed in the finally block below, so it is released on both the success
        // and the exception path.
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), _statement, false, null);
        try {
          // Columns are looked up by name because the query is SELECT *. Each lookup throws if the
          // column is missing, so renaming a column means changing the name here.
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfCacheEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "effect_id");
          final int _cursorIndexOfLastEffectRenderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_effect_cache_time");
          final int _cursorIndexOfSyncEffectIds = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_effect_ids");
          final int _cursorIndexOfExportUUid = CursorUtil.getColumnIndexOrThrow(_cursor, "export_uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDidLoadFacemodel = CursorUtil.getColumnIndexOrThrow(_cursor, "did_load_face");
          final int _cursorIndexOfStorePath = CursorUtil.getColumnIndexOrThrow(_cursor, "store_path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfImportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "import_url");
          final int _cursorIndexOfExported = CursorUtil.getColumnIndexOrThrow(_cursor, "is_exported");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_effect");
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
          final int _cursorIndexOfRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfSymmetryStatusInfoEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfIfBLImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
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
          final int _cursorIndexOfModifyTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final FileEntity _result;
          // Only the first row is read. LIMIT 1 means there is never a second one, and an empty
          // result gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpExtProjectId;
            _tmpExtProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            // A boxed Long keeps a NULL effect_id as null instead of letting it become 0.
            final Long _tmpCacheEffectId;
            if (_cursor.isNull(_cursorIndexOfCacheEffectId)) {
              _tmpCacheEffectId = null;
            } else {
              _tmpCacheEffectId = _cursor.getLong(_cursorIndexOfCacheEffectId);
            }
            final long _tmpLastEffectRenderTime;
            _tmpLastEffectRenderTime = _cursor.getLong(_cursorIndexOfLastEffectRenderTime);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            final List<Long> _tmpSyncEffectIds;
            // The converter also receives null when sync_effect_ids is NULL. It decides what an
            // absent list becomes.
            _tmpSyncEffectIds = FileDaoImpl.getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
            final String _tmpExportUUid;
            if (_cursor.isNull(_cursorIndexOfExportUUid)) {
              _tmpExportUUid = null;
            } else {
              _tmpExportUUid = _cursor.getString(_cursorIndexOfExportUUid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFacemodel;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFacemodel);
            // The flag is stored as an integer, and any non-zero value reads as true.
            _tmpDidLoadFacemodel = _tmp_1 != 0;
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExported);
            final ObservableField<Boolean> _tmpExported;
            // The raw integer goes to the converter unchanged. is_effect below goes through the
            // same path.
            _tmpExported = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEffect);
            final ObservableField<Boolean> _tmpEffect;
            _tmpEffect = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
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
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            // update_edit_state is read with no null check before it is handed to the converter.
            _tmpUpdateEditState = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            final FileExtEntity _tmpExtInfo;
            // No ext info at all when every ext column is null
            if (_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId)
                && _cursor.isNull(_cursorIndexOfFileMD5) && _cursor.isNull(_cursorIndexOfArsMD5)
                && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo)
                && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp)
                && _cursor.isNull(_cursorIndexOfSymmetryStatusInfoEntity) && _cursor.isNull(_cursorIndexOfRepairBreastValid)
                && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile)
                && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBLImage)
                && _cursor.isNull(_cursorIndexOfHeadPose3dV) && _cursor.isNull(_cursorIndexOfHeadPose3dH)
                && _cursor.isNull(_cursorIndexOfHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus)
                && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap)
                && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode)
                && _cursor.isNull(_cursorIndexOfDefaultValues)) {
              // If even one ext column is non-null, a FileExtEntity is built and the other NULL
              // ext columns become null fields.
              _tmpExtInfo = null;
            } else {
              // This converter is called even for NULL, unlike the text columns below, which skip
              // their converter on NULL.
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              _tmpSupportOption = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_6);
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
              // This field is primitive, so it has no null state, unlike most ext fields.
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
              // JSON text reaches the converter only when it is present. A NULL column yields a
              // null field, so the converter never sees null.
              if (_tmp_8 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_8);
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
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfoEntity;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSymmetryStatusInfoEntity)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSymmetryStatusInfoEntity);
              }
              if (_tmp_9 == null) {
                _tmpSymmetryStatusInfoEntity = null;
              } else {
                _tmpSymmetryStatusInfoEntity = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_9);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfRepairBreastValid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfRepairBreastValid);
              }
              if (_tmp_10 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_10);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRegulateSmile)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRegulateSmile);
              }
              if (_tmp_11 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_11);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGentleSmile)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGentleSmile);
              }
              if (_tmp_12 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfSkyIsValid)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfSkyIsValid);
              }
              if (_tmp_13 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
              }
              // The Boolean is kept boxed, so it has three states: null for NULL, false for 0 and
              // true for any other value.
              final Boolean _tmpIfBLImage;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIfBLImage)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIfBLImage);
              }
              if (_tmp_14 == null) {
                _tmpIfBLImage = null;
              } else {
                _tmpIfBLImage = _tmp_14 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dV)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfHeadPose3dV);
              }
              if (_tmp_15 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_15);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dH)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfHeadPose3dH);
              }
              if (_tmp_16 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_16);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfHeadPose3dTilt)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfHeadPose3dTilt);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_17);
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
                _tmpTeethBeautifyStatus = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_18);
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
                _tmpTeethAlignmentStatus = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_19);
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
                _tmpEnableBodyBeautyFlagMap = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_20);
              }
              // The mistake and background pure modes both go through convertStringToMode, but
              // only when the column is not NULL.
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                _tmpMistakePureMode = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfBgPureMode));
              }
              final List _tmpDefaultValues;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfDefaultValues)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfDefaultValues);
              }
              if (_tmp_21 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_21);
              }
              // Arguments are positional and must follow the FileExtEntity constructor order
              // exactly. Swapping two List<Boolean> values would still compile.
              _tmpExtInfo = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMD5,_tmpArsMD5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfoEntity,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBLImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // The info columns are always read and FileInfoEntity is always built, so a returned
            // file never has a null info.
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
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
            // info_ori_orientation is the only info column that may be NULL, and it stays null in
            // the entity.
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // Arguments are positional in constructor order, which differs from column order. For
            // example, ext info comes before import_time here.
            _result = new FileEntity(_tmpFileId,_tmpExtProjectId,_tmpCacheEffectId,_tmpLastEffectRenderTime,_tmpSyncEffectIds,_tmpExportUUid,_tmpName,_tmpDidLoadFacemodel,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpExported,_tmpEffect,_tmpRating,_tmpOrientation,_tmpExtInfo,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on success and on exception: close the cursor, finish the span, then
          // release the statement.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
// Releasing returns the query object to Room's shared pool, so _statement must not be touched
// after this point.
_statement.release();
        }
      }
    }, arg2);
  }

  public final EntityDeletionOrUpdateAdapter<FileEntity> __updateAdapterOfFileEntity;

  // Updates the stored row matching the entity's primary key.
  @Override
  public Object updateFile(final FileEntity entity, final Continuation<? super Unit> arg1) {
    // true runs this as a write inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan _tmpSpan;
        final ISpan _ddspan_0 = Sentry.getSpan();
        if (_ddspan_0 != null) {
          _tmpSpan = _ddspan_0.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _tmpSpan = null;
        }
        final ISpan _span = _tmpSpan;
        // The write is wrapped in an explicit transaction. If handle throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        FileDaoImpl.getDatabase(FileDaoImpl.this).beginTransaction();
        try {
          // The number of rows handle updated is ignored, so an entity whose key has no row
          // changes nothing and gives no signal.
          FileDaoImpl.getPrimaryDeleteOrUpdateAdapter(FileDaoImpl.this).handle(entity);
          FileDaoImpl.getDatabase(FileDaoImpl.this).setTransactionSuccessful();
          // The span is marked OK only after the commit is flagged. On an exception it is finished
          // with no status set.
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          // endTransaction is in finally so the transaction is always closed before the span is
          // finished.
          FileDaoImpl.getDatabase(FileDaoImpl.this).endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, arg1);
  }
}
