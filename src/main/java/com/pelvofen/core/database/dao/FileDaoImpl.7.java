package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.database.entity.FileDefaultValueEntity;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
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
 * Room data-access implementation for the file table. Each read runs on a coroutine through
 * CoroutinesRoom.execute and is wrapped in a Sentry child span when a span is active.
 */
public final class FileDaoImpl implements FileDao {
  public final LongListConverter __longListConverter = new LongListConverter();
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  @Override
  public Object queryFiles(final SupportSQLiteQuery query,
      final Continuation<? super List<FileEntity>> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read runs without an enclosing transaction. The cancellation signal
    // is handed to CoroutinesRoom.execute so the read is tied to the calling coroutine's
    // cancellation.
    return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        // A child span is started only when the current thread already has an active span.
        // Otherwise _child stays null and every later finish call is skipped.
        final ISpan _child = _span != null ? _span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        // The caller builds the query and therefore decides its column set. Nothing here resolves
        // column indexes, and each row's mapping is left to convertCursorToFile.
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), query, false, null);
        try {
          // The list is presized to the row count so the loop does not regrow it. For a query with
          // no rows it is simply an empty list, never null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item_1 = FileDaoImpl.convertCursorToFile(FileDaoImpl.this, _cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor and finishing the span sit in finally, so both still happen when
          // row conversion throws partway through the result.
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Returns every file row whose project_id equals the given id, with the embedded ext and info
   * columns mapped into one FileEntity per row. An unknown id yields an empty list.
   */
  @Override
  public Object getFilesByProjectId(final long projectId, final Continuation<? super List<FileEntity>> $completion) {
    final String _sql = "SELECT * FROM file WHERE project_id = ?";
    // The second argument of acquire is the number of bind parameters. It must match the single
    // placeholder in _sql. The pooled statement is handed back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    // The id is bound before execute is called, so the statement already holds it when the
    // callable later runs on the database executor.
    _statement.bindLong(_argIndex, projectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<FileEntity>>() {
      @Override
      @NonNull
      public List<FileEntity> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final ISpan _child = _span != null ? _span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        final Cursor _cursor = DBUtil.query(FileDaoImpl.getDatabase(FileDaoImpl.this), _statement, false, null);
        try {
          // Every index is resolved once, before the loop. getColumnIndexOrThrow fails the whole
          // read if a column is missing from the table rather than returning -1, so renaming a
          // column without updating this mapping breaks every call.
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
          // info_modify_time is a separate column from modify_time. The _1 suffix keeps the two
          // index variables apart.
          final int _cursorIndexOfModifyTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "info_modify_time");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_size");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "info_file_name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "info_device_model");
          final int _cursorIndexOfMake = CursorUtil.getColumnIndexOrThrow(_cursor, "info_make");
          final int _cursorIndexOfStarRating = CursorUtil.getColumnIndexOrThrow(_cursor, "info_star_rating");
          final int _cursorIndexOfOriOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "info_ori_orientation");
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FileEntity _item_1;
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpProjectId_1;
            _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfProjectId);
            final Long _tmpEffectId;
            // getLong cannot signal NULL, so isNull is checked first to keep a missing effect id
            // distinct from an id of 0.
            if (_cursor.isNull(_cursorIndexOfEffectId)) {
              _tmpEffectId = null;
            } else {
              _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
            }
            final long _tmpLastEffectCacheTime;
            _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
            final List<Long> _tmpSyncEffectIds;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
            }
            // The raw text, possibly null, is always passed to toLongList. Unlike the ext JSON
            // columns below, the converter decides what a NULL column becomes.
            _tmpSyncEffectIds = FileDaoImpl.getLongListConverter(FileDaoImpl.this).toLongList(_tmp);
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
            // 2 reads as true and 0 as false.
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
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
            final ObservableField<Boolean> _tmpIsExported;
            // is_exported and is_effect are plain integers in the table. The converter wraps them
            // in an ObservableField, so each row gets its own observable holder.
            _tmpIsExported = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_2);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
            final ObservableField<Boolean> _tmpIsEffect;
            _tmpIsEffect = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableBoolean(_tmp_3);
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
            // update_edit_state is read as a string with no isNull check. Whatever getString
            // returns is passed straight to the converter.
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
            final ObservableField<EditStateFlag> _tmpUpdateEditState;
            _tmpUpdateEditState = FileDaoImpl.getObservableTypeCover(FileDaoImpl.this).toObservableEditStateFlag(_tmp_4);
            final boolean _tmpOnlyFreeEffect;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
            _tmpOnlyFreeEffect = _tmp_5 != 0;
            // The embedded ext entity is null only when every one of its columns is null
            final FileExtEntity _tmpExt;
            // A single non-null ext column is enough to build a FileExtEntity. The remaining ext
            // fields then come out as null, or as false for ext_did_update_faces. For example, a
            // row with only ext_file_md5 set yields an ext with that hash and nothing else.
            if (_cursor.isNull(_cursorIndexOfSupportOption) && _cursor.isNull(_cursorIndexOfLastRenderEffectId) && _cursor.isNull(_cursorIndexOfFileMd5) && _cursor.isNull(_cursorIndexOfArsMd5) && _cursor.isNull(_cursorIndexOfDidUpdateFaces) && _cursor.isNull(_cursorIndexOfMetaInfo) && _cursor.isNull(_cursorIndexOfRawCropRoi) && _cursor.isNull(_cursorIndexOfAiExpiredTimeStamp) && _cursor.isNull(_cursorIndexOfSymmetryStatusInfo) && _cursor.isNull(_cursorIndexOfRepairBreastValid) && _cursor.isNull(_cursorIndexOfRegulateSmile) && _cursor.isNull(_cursorIndexOfGentleSmile) && _cursor.isNull(_cursorIndexOfSkyIsValid) && _cursor.isNull(_cursorIndexOfIfBlImage) && _cursor.isNull(_cursorIndexOfHeadPose3dV) && _cursor.isNull(_cursorIndexOfHeadPose3dH) && _cursor.isNull(_cursorIndexOfHeadPose3dTilt) && _cursor.isNull(_cursorIndexOfTeethBeautifyStatus) && _cursor.isNull(_cursorIndexOfTeethAlignmentStatus) && _cursor.isNull(_cursorIndexOfEnableBodyBeautyFlagMap) && _cursor.isNull(_cursorIndexOfMistakePureMode) && _cursor.isNull(_cursorIndexOfBgPureMode) && _cursor.isNull(_cursorIndexOfDefaultValues)) {
              _tmpExt = null;
            } else {
              final FileSupportOption _tmpSupportOption;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSupportOption)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSupportOption);
              }
              // The nullable Integer goes to toSupportOption even when it is null, so the
              // converter decides the option used for a NULL column.
              _tmpSupportOption = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSupportOption(_tmp_6);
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
              final int _tmp_7;
              // This column is read with getInt without an isNull check. When the ext entity
              // exists only because other ext columns are set, a NULL here reads as 0, which is
              // false on SQLite cursors.
              _tmp_7 = _cursor.getInt(_cursorIndexOfDidUpdateFaces);
              _tmpDidUpdateFaces = _tmp_7 != 0;
              final ImageMetaInfoEntity _tmpMetaInfo;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMetaInfo)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfMetaInfo);
              }
              // The JSON converters are called only with non-null text. A NULL column gives a null
              // field without ever reaching jsonToImageMetaInfoEntity, and the same pattern
              // applies to the list and map columns below.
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
                _tmpSymmetryStatusInfo = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toSymmetryStatusInfoEntity(_tmp_9);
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
                // The six boolean-list columns that follow share this shape. Each one is NULL to
                // null; otherwise toBooleanList parses the stored text.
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
              final Boolean _tmpIfBlImage;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfIfBlImage)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfIfBlImage);
              }
              // The value is kept three-state: NULL gives null, 0 gives false, and any other
              // integer gives true.
              if (_tmp_14 == null) {
                _tmpIfBlImage = null;
              } else {
                _tmpIfBlImage = _tmp_14 != 0;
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
                // The map is rebuilt from its stored text by toEffectFlagMap. A NULL column leaves
                // the map null rather than empty.
                _tmpEnableBodyBeautyFlagMap = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toEffectFlagMap(_tmp_20);
              }
              final EffectBgPureMode _tmpMistakePureMode;
              if (_cursor.isNull(_cursorIndexOfMistakePureMode)) {
                _tmpMistakePureMode = null;
              } else {
                // Both pure-mode columns go through convertStringToMode only when the column is
                // non-null, so a NULL column stays a null mode.
                _tmpMistakePureMode = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfMistakePureMode));
              }
              final EffectBgPureMode _tmpBgPureMode;
              if (_cursor.isNull(_cursorIndexOfBgPureMode)) {
                _tmpBgPureMode = null;
              } else {
                _tmpBgPureMode = FileDaoImpl.convertStringToMode(FileDaoImpl.this, _cursor.getString(_cursorIndexOfBgPureMode));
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
                _tmpDefaultValues = FileDaoImpl.getFileTypeConverter(FileDaoImpl.this).toFileDefaultValueEntityList(_tmp_23);
              }
              // Arguments follow the FileExtEntity constructor order. Adding or reordering an ext
              // column needs a matching change here and in the NULL check above.
              _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
            }
            // The info columns are read with getInt, getLong or getString directly. FileInfoEntity
            // is always constructed, so unlike ext the info part is never null. Only
            // info_ori_orientation keeps NULL distinct from 0.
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
            if (_cursor.isNull(_cursorIndexOfOriOrientation)) {
              _tmpOriOrientation = null;
            } else {
              _tmpOriOrientation = _cursor.getInt(_cursorIndexOfOriOrientation);
            }
            final FileInfoEntity _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
            // Argument order follows the FileEntity constructor, not the column order. For
            // example, ext is passed before import_time and modify_time even though its columns
            // are read after them.
            _item_1 = new FileEntity(_tmpFileId,_tmpProjectId_1,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          // The pooled statement is released last, after the cursor that used it is closed. Doing
          // this in finally means a failing read still returns it to the pool, and it must not be
          // touched after this line.
          _statement.release();
        }
      }
    }, $completion);
  }
}
