package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the project table. Writes run inside a transaction, and each call opens a Sentry
 * child span only when a parent span is active.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectDaoImpl implements ProjectDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFaces;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  // Blocking delete of a project's faces, run in its own transaction. A projectId with no rows
  // deletes nothing and raises no error.
  @Override
  public void deleteFaces(final long projectId) {
    final ISpan _sentrySpan = Sentry.getSpan();
    final ISpan _tmpParentSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
    // This blocking call runs on the caller's thread, so it must not run inside a suspending
    // transaction on that thread. Room throws here rather than risk a deadlock.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFaces.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This must come before endTransaction, or the delete is rolled back. If
        // executeUpdateDelete throws, it is skipped and the span keeps no OK status.
        __db.setTransactionSuccessful();
        if (_tmpParentSpan != null) {
          _tmpParentSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        // This runs even when the statement throws, so the transaction is always closed. The span
        // is always finished, with or without OK status.
        __db.endTransaction();
        if (_tmpParentSpan != null) {
          _tmpParentSpan.finish();
        }
      }
    } finally {
      // The outer finally returns the shared statement to its pool even if beginTransaction fails.
      // Holding it would block the next caller that acquires it.
      __preparedStmtOfDeleteFaces.release(_stmt);
    }
  }

  // Suspending rename that also stamps updateTime. If no row has projectId, nothing changes and no
  // error is raised.
  @Override
  public Object updateProjectName(final long projectId, final String name, final long updateTime,
      final Continuation<? super Unit> $completion) {
    // true asks Room to run the callable in a transaction on its transaction executor. The
    // explicit begin/end below then nests inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _tmpParentSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        // These bind positions follow the placeholder order of the update query: 1 = name, 2 =
        // updateTime, 3 = projectId. Reordering the SQL without changing these swaps the values.
        final SupportSQLiteStatement _stmt = ProjectDaoImpl.getUpdateNameAndTimeStatement(ProjectDaoImpl.this).acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, projectId);
        try {
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
            if (_tmpParentSpan != null) {
              _tmpParentSpan.setStatus(SpanStatus.OK);
            }
            // The finally blocks still run after this return, so the commit happens and the
            // statement is released before the coroutine resumes.
            return Unit.INSTANCE;
          } finally {
            ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).endTransaction();
            if (_tmpParentSpan != null) {
              _tmpParentSpan.finish();
            }
          }
        } finally {
          ProjectDaoImpl.getUpdateNameAndTimeStatement(ProjectDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspending read of every project flagged for a cover update, decoded into full entities with
  // their ext settings.
  @Override
  public Object getProjectsNeedingCoverUpdate(
      final Continuation<? super List<ProjectEntity>> $completion) {
    // This matches only rows storing exactly 1. A row holding 2 decodes as needs_update_cover =
    // true below but is not returned here.
    final String _sql = "SELECT * FROM project WHERE needs_update_cover = 1";
    // Zero arguments because the SQL has no placeholders. Adding one means raising this count and
    // binding it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read does not open a transaction. Each row is read through one cursor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        final ISpan _tmpParentSpan = _sentrySpan != null ? _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao") : null;
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          // Each column is looked up once before the loop. A column missing from SELECT * throws
          // here, before any row is read, so schema drift fails fast.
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
          // The list is presized from the row count. No matches gives an empty list, never null.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectEntity _item;
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpCount;
            if (_cursor.isNull(_cursorIndexOfCount)) {
              _tmpCount = null;
            } else {
              _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            }
            final List<String> _tmpCovers;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCovers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCovers);
            }
            // A NULL covers column reaches the converter as null, and the converter decides what
            // list that becomes.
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
            final Boolean _tmpNeedsRename;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
            // NULL stays null, 0 becomes false, and any other value becomes true (for example 2 →
            // true).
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
            // This is read as a primitive, so a NULL project_service_id becomes 0, unlike
            // service_project_id above, which stays null.
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final ProjectExtEntity _tmpExt;
            // Ext becomes null only when every ext_ column is NULL. If even one is set, a
            // ProjectExtEntity is built, and its primitive fields read a NULL column as 0 (ints,
            // false booleans) while getString gives null.
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final int _tmpSortType;
              _tmpSortType = _cursor.getInt(_cursorIndexOfExtSortType);
              final FileSortType _tmpSortType_1;
              _tmpSortType_1 = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmpSortType);
              final int _tmpOrderType;
              _tmpOrderType = _cursor.getInt(_cursorIndexOfExtOrderType);
              final FileOrderType _tmpOrderType_1;
              _tmpOrderType_1 = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmpOrderType);
              final FileFilterType _tmpFilterType;
              final Integer _tmp_4;
              // There is no isNull check here, so a NULL filter type reaches the converter as 0,
              // not null.
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtFilterType);
              _tmpFilterType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_4);
              final FilterStarLevel _tmpFilterStarLevel;
              final Integer _tmp_5;
              // Unlike the filter type, these nullable enum columns pass null to the converter
              // when NULL.
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              _tmpFilterStarLevel = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_5);
              final FilterComparatorType _tmpFilterStarComparator;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              _tmpFilterStarComparator = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_6);
              final FilterFormatType _tmpFilterFormatType;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              _tmpFilterFormatType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_7);
              final boolean _tmpDidAlertSyncSetting;
              final int _tmp_8;
              // A NULL here reads as 0 and becomes false, so inside a present ext this flag is
              // never null.
              _tmp_8 = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting);
              _tmpDidAlertSyncSetting = _tmp_8 != 0;
              final boolean _tmpIsShowFaceBox;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox);
              _tmpIsShowFaceBox = _tmp_9 != 0;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final CapturePreviewType _tmpCapturePreviewType;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              _tmpCapturePreviewType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_10);
              final String _tmpCaptureFormatType;
              _tmpCaptureFormatType = _cursor.getString(_cursorIndexOfExtCaptureFormatType);
              final int _tmpCaptureNameFormat;
              // Name and date formats are primitive ints, so a NULL in either becomes 0.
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
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              if (_tmp_11 == null) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _tmp_11 != 0;
              }
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType_1,_tmpOrderType_1,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab);
            }
            // The argument order must match the ProjectEntity constructor. Ext comes before
            // projectServiceId, which is not column order.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename,_tmpNeedsUpdateCover,_tmpIsOfflineCreate,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed, the span finished and the pooled query released even if decoding
          // throws. The query must not be used after release.
          _cursor.close();
          if (_tmpParentSpan != null) {
            _tmpParentSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }
}
