package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

// Room DAO implementation for file records; each query runs inside a Sentry child span.
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileEntity> insertionAdapter;

  public final SharedSQLiteStatement clearSyncStatement;

  public final SharedSQLiteStatement deleteStatement;

  @Override
  public Object clearSyncEffectIds(final List<Long> fileIds, final long effectId,
      final Continuation<? super Integer> $completion) {
    // Passing true asks Room to run the callable for a write inside a transaction. The callable
    // still opens its own transaction around the single UPDATE/DELETE.
    return CoroutinesRoom.execute(this.__db, true, new java.util.concurrent.Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Sentry.getSpan() gives null when no span is active. In that case _span stays null and
        // every later span call is skipped.
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _span;
        if (_sentryTracer != null) {
          _span = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _span = null;
        }
        // The shared statement is acquired here and handed back in the outer finally at the end,
        // so it can be reused by the next call.
        final SupportSQLiteStatement _stmt = getSyncEffectIdsStatement(FileDaoImpl.this).acquire();
        // The whole id list is bound as one string in parameter 1. A null result from the
        // converter is bound as SQL NULL, not as an empty string.
        String _tmp = getLongListConverter(FileDaoImpl.this).fromLongList(fileIds);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // Parameter 2 is the effect id. The order of bindings must follow the placeholders in the
        // shared statement's SQL.
        _stmt.bindLong(2, effectId);
        try {
          getDatabase(FileDaoImpl.this).beginTransaction();
          try {
            // executeUpdateDelete returns the count of rows changed. This count is the Integer the
            // coroutine resumes with, and 0 means no row matched.
            final Integer _result = _stmt.executeUpdateDelete();
            // Without setTransactionSuccessful, the endTransaction in the finally block would roll
            // the update back. The span is marked OK only on this path. When the update throws,
            // the span is still finished but its status is never set.
            getDatabase(FileDaoImpl.this).setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // endTransaction runs in a finally block, so it always runs. It commits only if
            // setTransactionSuccessful was reached and otherwise rolls back.
            getDatabase(FileDaoImpl.this).endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        } finally {
          getSyncEffectIdsStatement(FileDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllFiles(final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file";
    // The query has no placeholders, so it is acquired with 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs this read outside a transaction. The cancellation signal lets cancelling the
    // calling coroutine abort the query.
    return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        // No span is created without an active Sentry span, which is why every use of _span
        // further down is null-guarded.
        ISpan _sentryTracer = Sentry.getSpan();
        ISpan _span;
        if (_sentryTracer != null) {
          _span = _sentryTracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(getDatabase(FileDaoImpl.this), _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop, not per row.
          // getColumnIndexOrThrow fails at once if any listed column is missing from the file
          // table.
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
          final int _cursorIndexOfExtSupportOption = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_support_option");
          final int _cursorIndexOfExtLastRenderEffectId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_last_render_effect_id");
          final int _cursorIndexOfExtFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_file_md5");
          final int _cursorIndexOfExtArsMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ars_md5");
          final int _cursorIndexOfExtDidUpdateFaces = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_update_faces");
          final int _cursorIndexOfExtMetaInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_meta_info");
          final int _cursorIndexOfExtRawCropRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_raw_crop_roi");
          final int _cursorIndexOfExtAiExpiredTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ai_expired_time_stamp");
          final int _cursorIndexOfExtSymmetryStatusInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_symmetry_status_info");
          final int _cursorIndexOfExtRepairBreastValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_repair_breast_valid");
          final int _cursorIndexOfExtRegulateSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_regulate_smile");
          final int _cursorIndexOfExtGentleSmile = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_gentle_smile");
          final int _cursorIndexOfExtSkyIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sky_is_valid");
          final int _cursorIndexOfExtIfBlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_if_bl_image");
          final int _cursorIndexOfExtHeadPose3dV = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_v");
          final int _cursorIndexOfExtHeadPose3dH = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_h");
          final int _cursorIndexOfExtHeadPose3dTilt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_head_pose3d_tilt");
          final int _cursorIndexOfExtTeethBeautifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_beautify_status");
          final int _cursorIndexOfExtTeethAlignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_teeth_alignment_status");
          final int _cursorIndexOfExtEnableBodyBeautyFlagMap = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_enable_body_beauty_flag_map");
          final int _cursorIndexOfExtMistakePureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_mistake_pure_mode");
          final int _cursorIndexOfExtBgPureMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_pure_mode");
          final int _cursorIndexOfExtDefaultValues = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_default_values");
          final int _cursorIndexOfInfoFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "info_format");
          final int _cursorIndexOfInfoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "info_width");
          final int _cursorIndexOfInfoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "info_height");
          final int _cursorIndexOfInfoCaptureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_capture_time");
          final int _cursorIndexOfInfoModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfInfoFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfInfoFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfInfoDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfInfoMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfInfoStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfInfoOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          // The list is presized to the row count. An empty table returns an empty list, never
          // null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // effect_id is nullable. A NULL column gives a null Long, while a stored 0 gives 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // sync_effect_ids is stored as one string per row. The converter is called even when
            // that string is null, so it decides what a NULL column becomes.
            _tmpSyncEffectIds = getLongListConverter(FileDaoImpl.this).toLongList(_tmp_1);
            final String _tmpExportUuid;
            if (_cursor.isNull(_cursorIndexOfExportUuid)) {
              _tmpExportUuid = null;
            } else {
              _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpDidLoadFace;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDidLoadFace);
            // Booleans are stored as integers, and any non-zero value reads as true.
            _tmpDidLoadFace = _tmp_2 != 0;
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsExported);
            // is_exported and is_effect are stored as integers but exposed as
            // ObservableField<Boolean> through the observable type converter.
            _tmpIsExported = getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
            final ObservableField<Boolean> _tmpIsEffect;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsEffect);
            _tmpIsEffect = getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_4);
            final Integer _tmpRating;
            // A NULL rating stays null rather than being read as 0.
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
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdateEditState);
            // update_edit_state is read as a string with no null check and passed straight to the
            // edit-state converter.
            _tmpUpdateEditState = getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_5);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_6 != 0;
            final FileExtEntity _tmpExt;
            final boolean _tmp_7;
            // FileEntity.ext is null only when every one of these 23 ext_ columns is NULL. A
            // single non-NULL ext_ column is enough to build a full FileExtEntity, with the other
            // fields left null or read as shown below. Any column added to FileExtEntity must also
            // be added to this check, or a row holding only that value would load with a null ext.
            if (_cursor.isNull(_cursorIndexOfExtSupportOption)&&_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)&&_cursor.isNull(_cursorIndexOfExtFileMd5)&&_cursor.isNull(_cursorIndexOfExtArsMd5)&&_cursor.isNull(_cursorIndexOfExtDidUpdateFaces)&&_cursor.isNull(_cursorIndexOfExtMetaInfo)&&_cursor.isNull(_cursorIndexOfExtRawCropRoi)&&_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)&&_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)&&_cursor.isNull(_cursorIndexOfExtRepairBreastValid)&&_cursor.isNull(_cursorIndexOfExtRegulateSmile)&&_cursor.isNull(_cursorIndexOfExtGentleSmile)&&_cursor.isNull(_cursorIndexOfExtSkyIsValid)&&_cursor.isNull(_cursorIndexOfExtIfBlImage)&&_cursor.isNull(_cursorIndexOfExtHeadPose3dV)&&_cursor.isNull(_cursorIndexOfExtHeadPose3dH)&&_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)&&_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)&&_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)&&_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)&&_cursor.isNull(_cursorIndexOfExtMistakePureMode)&&_cursor.isNull(_cursorIndexOfExtBgPureMode)&&_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
              _tmp_7 = true;
            } else {
              _tmp_7 = false;
            }
            if (_tmp_7) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtSupportOption);
              }
              // The support option converter is the only ext converter that is also called when
              // the column is NULL, with a null Integer. The JSON and list converters below are
              // called only with a non-null string.
              _tmpSupportOption = getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_8);
              final Long _tmpExtLastRenderEffectId;
              if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
                _tmpExtLastRenderEffectId = null;
              } else {
                _tmpExtLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
              }
              final String _tmpExtFileMd5;
              if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
                _tmpExtFileMd5 = null;
              } else {
                _tmpExtFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
              }
              final String _tmpExtArsMd5;
              if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
                _tmpExtArsMd5 = null;
              } else {
                _tmpExtArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
              }
              final boolean _tmpDidUpdateFaces;
              final int _tmp_9;
              // Unlike its neighbours, ext_did_update_faces is read with getInt and no null check.
              // It is then turned into a plain boolean, so this field has no null state inside a
              // non-null FileExtEntity.
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_9 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfExtMetaInfo);
              }
              // A NULL column stays null without reaching the converter, so
              // jsonToImageMetaInfoEntity only ever receives a non-null string.
              if (_tmp_10 == null) {
                _tmpMetaInfo = null;
              } else {
                _tmpMetaInfo = getFileTypeConverter(FileDaoImpl.this).jsonToImageMetaInfoEntity(_tmp_10);
              }
              final String _tmpRawCropRoi;
              if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
                _tmpRawCropRoi = null;
              } else {
                _tmpRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
              }
              final Long _tmpAiExpiredTimeStamp;
              if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
                _tmpAiExpiredTimeStamp = null;
              } else {
                _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
              }
              final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
              }
              if (_tmp_11 == null) {
                _tmpSymmetryStatusInfo = null;
              } else {
                _tmpSymmetryStatusInfo = getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_11);
              }
              final List<Boolean> _tmpRepairBreastValid;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
              }
              if (_tmp_12 == null) {
                _tmpRepairBreastValid = null;
              } else {
                _tmpRepairBreastValid = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_12);
              }
              final List<Boolean> _tmpRegulateSmile;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfExtRegulateSmile);
              }
              if (_tmp_13 == null) {
                _tmpRegulateSmile = null;
              } else {
                _tmpRegulateSmile = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_13);
              }
              final List<Boolean> _tmpGentleSmile;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfExtGentleSmile);
              }
              if (_tmp_14 == null) {
                _tmpGentleSmile = null;
              } else {
                _tmpGentleSmile = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_14);
              }
              final List<Boolean> _tmpSkyIsValid;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfExtSkyIsValid);
              }
              if (_tmp_15 == null) {
                _tmpSkyIsValid = null;
              } else {
                _tmpSkyIsValid = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_15);
              }
              // This is a nullable boolean kept in three states. NULL gives null, 0 gives false
              // and any other value gives true, so a stored 2 reads as true.
              final Boolean _tmpIfBlImage;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfExtIfBlImage);
              }
              if (_tmp_16 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_16 != 0;
              }
              final List<Boolean> _tmpHeadPose3dV;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
              }
              if (_tmp_17 == null) {
                _tmpHeadPose3dV = null;
              } else {
                _tmpHeadPose3dV = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_17);
              }
              final List<Boolean> _tmpHeadPose3dH;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
              }
              if (_tmp_18 == null) {
                _tmpHeadPose3dH = null;
              } else {
                _tmpHeadPose3dH = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_18);
              }
              final List<Boolean> _tmpHeadPose3dTilt;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
              }
              if (_tmp_19 == null) {
                _tmpHeadPose3dTilt = null;
              } else {
                _tmpHeadPose3dTilt = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_19);
              }
              final List<Boolean> _tmpTeethBeautifyStatus;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
              }
              if (_tmp_20 == null) {
                _tmpTeethBeautifyStatus = null;
              } else {
                _tmpTeethBeautifyStatus = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_20);
              }
              final List<Boolean> _tmpTeethAlignmentStatus;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
              }
              if (_tmp_21 == null) {
                _tmpTeethAlignmentStatus = null;
              } else {
                _tmpTeethAlignmentStatus = getFileTypeConverter(FileDaoImpl.this).toBooleanList(_tmp_21);
              }
              final Map<EffectFlagType, List<EffectFlag>> _tmpEnableBodyBeautyFlagMap;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
              }
              if (_tmp_22 == null) {
                _tmpEnableBodyBeautyFlagMap = null;
              } else {
                _tmpEnableBodyBeautyFlagMap = getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_22);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfExtMistakePureMode);
              }
              if (_tmp_23 == null) {
                _tmpMistakePureMode = null;
              } else {
                // Both the mistake and the background pure-mode columns are decoded by the same
                // convertStringToMode helper, and only for non-null strings.
                _tmpMistakePureMode = convertStringToMode(FileDaoImpl.this, _tmp_23);
              }
              final EffectBgPureMode _tmpBgPureMode;
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfExtBgPureMode);
              }
              if (_tmp_24 == null) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = convertStringToMode(FileDaoImpl.this, _tmp_24);
              }
              final List<FileDefaultValueEntity> _tmpDefaultValues;
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfExtDefaultValues);
              }
              if (_tmp_25 == null) {
                _tmpDefaultValues = null;
              } else {
                _tmpDefaultValues = getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_25);
              }
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpExtLastRenderEffectId,_tmpExtFileMd5,_tmpExtArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // Unlike ext, FileInfoEntity is always built. Its columns are read without null
            // checks, except info_ori_orientation, which keeps NULL as null.
            final FileInfoEntity _tmpInfo;
            final int _tmpFormat;
            _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
            final long _tmpCaptureTime;
            _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
            // This is info_modify_time from the info columns, separate from the row's own
            // modify_time read earlier into _tmpModifyTime.
            final long _tmpModifyTime_1;
            _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
            final String _tmpDeviceModel;
            _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
            final String _tmpMake;
            _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
            final int _tmpStarRating;
            _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
            final Integer _tmpOri_orientation;
            if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
              _tmpOri_orientation = null;
            } else {
              _tmpOri_orientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
            }
            _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOri_orientation);
            // The argument order follows the FileEntity constructor, not the column order. For
            // example, ext comes before importTime and modifyTime, and info comes before
            // updateEditState, so the positions must match the constructor exactly.
            _item = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block always closes the cursor, finishes the span and releases the query,
          // whether mapping succeeds or throws.
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }
}
