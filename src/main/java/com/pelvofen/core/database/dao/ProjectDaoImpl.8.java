package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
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
import io.sentry.SpanStatus;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the project table. Each query runs through CoroutinesRoom and is wrapped in a
 * Sentry child span when a parent span exists.
 */
public final class ProjectDaoImpl implements ProjectDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  /**
   * Suspending lookup of one project by id. Completes with the entity, or null when no row matches
   * or the id is null.
   */
  @Override
  public Object getProjectById(final Long projectId,
      final Continuation<? super ProjectEntity> $completion) {
    final String _sql = "SELECT * FROM project WHERE project_id = ? LIMIT 1";
    // Takes a statement with one bind slot from Room's pool; it must be released exactly once,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. "project_id = NULL" never matches in SQL, so a null id always
    // yields a null result, never an error.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, projectId);
    }
    // Lets cancellation of the calling coroutine abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a single read, so it is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProjectEntity>() {
      @Override
      @Nullable
      public ProjectEntity call() throws Exception {
        // A child span is created only when a Sentry span is already active on this thread;
        // otherwise tracing is skipped and _smChild stays null.
        final ISpan _smSpan = Sentry.getSpan();
        final ISpan _smChild;
        if (_smSpan != null) {
          _smChild = _smSpan.startChild("db.sql.room","com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _smChild = null;
        }
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          // Each index lookup throws if the column is missing from the result, so a schema that
          // drops or renames a column fails here rather than reading the wrong field.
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
          final ProjectEntity _result;
          // The query has LIMIT 1, so at most one row exists. An empty cursor means no matching
          // project and returns null.
          if (_cursor.moveToFirst()) {
            final long _tmpProjectId;
            // project_id and project_service_id (below) are read as primitives with no isNull
            // check, unlike the nullable columns around them.
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCount;
            // Nullable columns are checked with isNull first, so SQL NULL becomes a null Integer
            // or Long instead of a number.
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCovers);
            }
            final List<String> _tmpCovers;
            // covers is stored as one string and split into a list by the converter; a NULL column
            // is passed to it as null.
            _tmpCovers = ProjectDaoImpl.getStringListConverter(ProjectDaoImpl.this).stringToList(_tmp);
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
            // Booleans are stored as integers. Any nonzero value maps to true (for example 2 gives
            // true), zero maps to false, and NULL stays null.
            final Boolean _tmpNeedsRename;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
            if (_tmp_1 == null) {
              _tmpNeedsRename = null;
            } else {
              _tmpNeedsRename = _tmp_1 != 0;
            }
            final Boolean _tmpNeedsUpdateCover;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
            }
            if (_tmp_2 == null) {
              _tmpNeedsUpdateCover = null;
            } else {
              _tmpNeedsUpdateCover = _tmp_2 != 0;
            }
            final Boolean _tmpIsOfflineCreate;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
            }
            if (_tmp_3 == null) {
              _tmpIsOfflineCreate = null;
            } else {
              _tmpIsOfflineCreate = _tmp_3 != 0;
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
            // The embedded ext entity is absent only when every one of its columns is null
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              // Once any ext column is non-null, every ext field is read. Fields read with plain
              // getInt or getString have no isNull check, so a partly filled ext row still
              // produces a full ProjectExtEntity.
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final FileSortType _tmpSortType;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtSortType);
              // Sort and order types are decoded by the file type converter, while the filter,
              // star, comparator and preview types below use the project type converter. Changing
              // a stored code means changing the matching converter.
              _tmpSortType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmp_4);
              final FileOrderType _tmpOrderType;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfExtOrderType);
              _tmpOrderType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmp_5);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_6);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpFilterStarLevel = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_7);
              final FilterComparatorType _tmpFilterStarComparator;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpFilterStarComparator = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_8);
              final FilterFormatType _tmpFilterFormatType;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFilterFormatType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_9);
              // Unlike the nullable Boolean fields, this is a primitive, read without an isNull
              // check; nonzero means true.
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              _tmpDidAlertSyncSetting = _tmp_10 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_11 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              _tmpCapturePreviewType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_12);
              final String _tmpCaptureFormatType;
              _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfExtCaptureFormatType);
              final int _tmpCaptureNameFormat;
              _tmpCaptureNameFormat = _cursor.getInt(_cursorIndexOfExtCaptureNameFormat);
              final int _tmpCaptureDateFormat;
              _tmpCaptureDateFormat = _cursor.getInt(_cursorIndexOfExtCaptureDateFormat);
              final String _tmpCaptureEffectPresetSuitId;
              _tmpCaptureEffectPresetSuitId = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetSuitId);
              final Integer _tmpBgReplacePreservedArea;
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
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              if (_tmp_13 == null) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _tmp_13 != 0;
              }
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            _result = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_smChild != null) {
            _smChild.finish();
          }
          // Returns the pooled statement only after the cursor is closed, and in a finally block,
          // so a failed read still gives it back; releasing it earlier would let the pool reuse it
          // while still bound.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending insert of one project. Completes with the new row id.
   */
  @Override
  public Object insertProject(final ProjectEntity entity,
      final Continuation<? super Long> $completion) {
    // true: the insert runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _smSpan = Sentry.getSpan();
        final ISpan _smChild;
        if (_smSpan != null) {
          _smChild = _smSpan.startChild("db.sql.room","com.pelvofen.core.database.dao.ProjectDao");
        } else {
          _smChild = null;
        }
        ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          // Returns the row id of the inserted row.
          final Long _result = ProjectDaoImpl.getInsertionAdapter(ProjectDaoImpl.this).insertAndReturnId(entity);
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          if (_smChild != null) {
            // The span is marked OK only after a successful insert. On an exception it is still
            // finished in the finally block, but with no status set.
            _smChild.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // endTransaction commits only if setTransactionSuccessful was reached. If
          // insertAndReturnId throws, the insert is rolled back and the exception reaches the
          // caller.
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).endTransaction();
          if (_smChild != null) {
            _smChild.finish();
          }
        }
      }
    }, $completion);
  }

}
