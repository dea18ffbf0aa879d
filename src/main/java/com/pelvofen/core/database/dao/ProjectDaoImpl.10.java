package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelvofen.core.model.CapturePreviewType;
import com.pelvofen.core.model.FileFilterType;
import com.pelvofen.core.model.FileOrderType;
import com.pelvofen.core.model.FileSortType;
import com.pelvofen.core.model.FilterComparatorType;
import com.pelvofen.core.model.FilterFormatType;
import com.pelvofen.core.model.FilterStarLevel;
import com.pelvofen.core.model.database.entity.ProjectEntity;
import com.pelvofen.core.model.database.entity.ProjectExtEntity;
import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Reads project rows into ProjectEntity objects, each with its embedded ProjectExtEntity, and
 * hands back the list through a coroutine continuation.
 */
public final class ProjectDaoImpl implements ProjectDao {
  /**
   * Database that every query here runs against. The query executor passes it to
   * CoroutinesRoom.execute, and the cursor reads it through getDatabase.
   */
  public final RoomDatabase __db;

  /**
   * Suspends until the list is ready. Only rows whose update_time is strictly below expiredTime
   * are returned, so a row equal to expiredTime is kept out, and a row with NULL update_time never
   * matches because a comparison with NULL is not true in SQL.
   */
  @Override
  public Object getProjectsUpdatedBefore(final long expiredTime,
      final Continuation<? super List<ProjectEntity>> $completion) {
    final String _sql = "SELECT * FROM project WHERE update_time < ?";
    // The argument count of 1 must equal the number of ? placeholders in _sql. The pooled
    // statement is handed back in the finally block once the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiredTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the query runs outside a transaction. The signal lets a cancelled
    // coroutine abort the work.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        // A child span is opened only when a Sentry span is already active. Otherwise the query
        // runs untraced and the finally block skips finish().
        ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _sentryBoundSpanCallable;
        if (_sentrySpan != null) {
          _sentryBoundSpanCallable = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _sentryBoundSpanCallable = null;
        }
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          // Each index is looked up once, before the loop. A column missing from the result throws
          // here, so renaming a column in the entity without updating the table breaks every read.
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCovers = CursorUtil.getColumnIndexOrThrow(_cursor, "covers");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfNeedsRename = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_rename");
          final int _cursorIndexOfNeedsUpdateCover = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_update_cover");
          final int _cursorIndexOfIsOfflineCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_offline_create");
          final int _cursorIndexOfServiceProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfExtAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_app_version");
          final int _cursorIndexOfExtBuildVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_build_version");
          final int _cursorIndexOfExtSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_sort_type");
          final int _cursorIndexOfExtOrderType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_order_type");
          final int _cursorIndexOfExtFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_type");
          final int _cursorIndexOfExtFilterStarLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_level");
          final int _cursorIndexOfExtFilterStarComparator = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_star_comparator");
          final int _cursorIndexOfExtFilterFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_filter_format_type");
          final int _cursorIndexOfExtDidAlertSyncSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_did_alert_sync_setting");
          final int _cursorIndexOfExtIsShowFaceBox = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_show_face_box");
          final int _cursorIndexOfExtCaptureCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_custom_name");
          final int _cursorIndexOfExtCaptureEffectPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_name");
          final int _cursorIndexOfExtCapturePreviewType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_preview_type");
          final int _cursorIndexOfExtCaptureFormatType = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_format_type");
          final int _cursorIndexOfExtCaptureNameFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_name_format");
          final int _cursorIndexOfExtCaptureDateFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_date_format");
          final int _cursorIndexOfExtCaptureEffectPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_capture_effect_preset_suit_id");
          final int _cursorIndexOfExtBgReplacePreservedArea = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_preserved_area");
          final int _cursorIndexOfExtBgReplaceFillMode = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_bg_replace_fill_mode");
          final int _cursorIndexOfExtIsSelectedMyPresetsTab = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_is_selected_my_presets_tab");
          // An empty result gives an empty list, never null.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectEntity _item;
            final long _tmpProjectId;
            // Read without a null check, so project_id is expected to hold a value in every row.
            // The same holds for project_service_id further down.
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final String _tmpCovers;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmpCovers = null;
            } else {
              _tmpCovers = _cursor.getString(_cursorIndexOfCovers);
            }
            final List<String> _tmpCovers_1;
            // A NULL covers column reaches the converter as null, so the converter has to accept
            // null.
            _tmpCovers_1 = ProjectDaoImpl.getStringListConverter(ProjectDaoImpl.this).stringToList(_tmpCovers);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            final Boolean _tmpNeedsRename;
            // Nullable booleans are stored as integers. NULL stays null, and any non-zero value
            // reads as true, so 2 gives true and only 0 gives false.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
            if (_tmp == null) {
              _tmpNeedsRename = null;
            } else {
              _tmpNeedsRename = _tmp != 0;
            }
            final Boolean _tmpNeedsUpdateCover;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
            }
            if (_tmp_1 == null) {
              _tmpNeedsUpdateCover = null;
            } else {
              _tmpNeedsUpdateCover = _tmp_1 != 0;
            }
            final Boolean _tmpIsOfflineCreate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
            }
            if (_tmp_2 == null) {
              _tmpIsOfflineCreate = null;
            } else {
              _tmpIsOfflineCreate = _tmp_2 != 0;
            }
            final Long _tmpServiceProjectId;
            if (_cursor.isNull(_cursorIndexOfServiceProjectId)) {
              _tmpServiceProjectId = null;
            } else {
              _tmpServiceProjectId = _cursor.getLong(_cursorIndexOfServiceProjectId);
            }
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
            // The embedded ext entity is null only when all of its columns are null
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              // This branch runs when at least one ext column is set, so any single field here can
              // still be NULL. Fields read without a null check assume a value is stored whenever
              // the ext row exists.
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final FileSortType _tmpSortType;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExtSortType);
              _tmpSortType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmp_3);
              final FileOrderType _tmpOrderType;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtOrderType);
              _tmpOrderType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmp_4);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_5;
              // The variable is an Integer, but getInt runs with no null check, so
              // toFileFilterType never receives null here. Star level, comparator and format type
              // do get null when their column is NULL.
              _tmp_5 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_5);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              // NULL reaches the converter as null, and the converter decides which
              // FilterStarLevel that becomes.
              _tmpFilterStarLevel = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_6);
              final FilterComparatorType _tmpFilterStarComparator;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpFilterStarComparator = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_7);
              final FilterFormatType _tmpFilterFormatType;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFilterFormatType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_8);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_9;
              // Stored as a primitive boolean, so any non-zero value reads as true and there is no
              // null state.
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              _tmpDidAlertSyncSetting = _tmp_9 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_10 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              _tmpCapturePreviewType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_11);
              final String _tmpCaptureFormatType;
              _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfExtCaptureFormatType);
              final int _tmpCaptureNameFormat;
              // Name and date formats are primitive ints read straight from the cursor, with no
              // converter in between.
              _tmpCaptureNameFormat = _cursor.getInt(_cursorIndexOfExtCaptureNameFormat);
              final int _tmpCaptureDateFormat;
              _tmpCaptureDateFormat = _cursor.getInt(_cursorIndexOfExtCaptureDateFormat);
              final String _tmpCaptureEffectPresetSuitId;
              _tmpCaptureEffectPresetSuitId = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetSuitId);
              final Integer _tmpBgReplacePreservedArea;
              // Both background-replace fields stay null when unset instead of defaulting to 0.
              if (_cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea)) {
                _tmpBgReplacePreservedArea = null;
              } else {
                _tmpBgReplacePreservedArea = _cursor.getInt(_cursorIndexOfExtBgReplacePreservedArea);
              }
              final Integer _tmpBgReplaceFillMode;
              if (_cursor.isNull(_cursorIndexOfExtBgReplaceFillMode)) {
                _tmpBgReplaceFillMode = null;
              } else {
                _tmpBgReplaceFillMode = _cursor.getInt(_cursorIndexOfExtBgReplaceFillMode);
              }
              final Boolean _tmpIsSelectedMyPresetsTab;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              if (_tmp_12 == null) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _tmp_12 != 0;
              }
              // Arguments follow the ProjectExtEntity constructor order, which must stay in step
              // with it if fields are added or reordered.
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // The constructor takes ext before projectServiceId, which is not the order the
            // columns are read in. Reordering the constructor parameters requires the same change
            // here.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers_1,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          // _sql has no ORDER BY, so callers cannot rely on any row order.
          return _result;
        } finally {
          // The cursor closes first, then the span finishes, then the statement goes back to the
          // pool. All three run even when reading a row throws.
          _cursor.close();
          if (_sentryBoundSpanCallable != null) {
            _sentryBoundSpanCallable.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

}
