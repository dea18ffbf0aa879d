package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import com.pelvofen.core.model.database.entity.converter.ProjectTypeConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ProjectDaoImpl implements ProjectDao {
  /**
   * A single converter instance is shared by every row mapping in this DAO.
   */
  public final ProjectTypeConverter __projectTypeConverter = new ProjectTypeConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  public final EntityDeletionOrUpdateAdapter<ProjectEntity> __deletionAdapterOfProjectEntity;

  public final EntityDeletionOrUpdateAdapter<ProjectEntity> __updateAdapterOfProjectEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUpdateTime;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByProjectId;

  public final SharedSQLiteStatement __secondaryPreparedStmt;

  public final SharedSQLiteStatement __tertiaryPreparedStmt;

  @Override
  public Object updateUpdateTime(final long projectId, final long updateTime,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the write in a transaction context, so it is serialized with other writes
    // on the same database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // A child span is opened only when a parent span is active on this thread. Every later
        // span call checks for null for that reason.
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        // The bind order must match the shared statement's placeholders. Index 1 is the new update
        // time and index 2 is the project id. Swapping them would match no row, or the wrong one.
        final SupportSQLiteStatement _stmt = ProjectDaoImpl.getPreparedStmtOfUpdateUpdateTime(ProjectDaoImpl.this).acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, projectId);
        try {
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
            // A span status of OK is set only on the success path. On failure the span is finished
            // with no status.
            if (_sentryInnerSpan != null) {
              _sentryInnerSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // If setTransactionSuccessful was not reached because the update threw, endTransaction
            // rolls the write back. The span is still finished, but its status stays unset.
            ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).endTransaction();
            if (_sentryInnerSpan != null) {
              _sentryInnerSpan.finish();
            }
          }
        } finally {
          // The statement goes back to the shared pool in the outer finally, so it is returned
          // even if beginning or ending the transaction throws.
          ProjectDaoImpl.getPreparedStmtOfUpdateUpdateTime(ProjectDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * This runs synchronously on the caller's thread and removes rows by project id. Zero matching
   * rows is not an error.
   */
  @Override
  public void deleteEffects(final long projectId) {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryInnerSpan = null;;
    if (_sentrySpan != null) {
      _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    // This is a blocking call. It must not run inside a suspending transaction, or it could
    // deadlock on the transaction thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        if (_sentryInnerSpan != null) {
          _sentryInnerSpan.setStatus(SpanStatus.OK);
        }
      } finally {
        __db.endTransaction();
        if (_sentryInnerSpan != null) {
          _sentryInnerSpan.finish();
        }
      }
    } finally {
      __preparedStmtOfDeleteByProjectId.release(_stmt);
    }
  }

  @Override
  public int countProjects() {
    final ISpan _sentrySpan = Sentry.getSpan();
    ISpan _sentryInnerSpan = null;;
    if (_sentrySpan != null) {
      _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
    }
    final String _sql = "SELECT COUNT(*) FROM project";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same blocking-call rule applies here. The assertion fires before the query is sent.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row. The 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_sentryInnerSpan != null) {
        _sentryInnerSpan.finish();
      }
      // The statement is released after the cursor is closed, because the cursor reads through it.
      _statement.release();
    }
  }

  @Override
  public Object updateProject(final ProjectEntity project,
      final Continuation<? super Unit> $completion) {
    // The update adapter writes this one entity inside its own transaction. An exception rolls it
    // back before it reaches the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          ProjectDaoImpl.getUpdateAdapterOfProjectEntity(ProjectDaoImpl.this).handle(project);
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).endTransaction();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object hasAnyProject(final Continuation<? super Boolean> $completion) {
    // COUNT(project_id) counts only non-null ids. Any nonzero result means at least one project
    // exists.
    final String _sql = "SELECT COUNT(project_id) FROM project";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
          // Unlike the flow query, this statement runs once, so it is released at the end of the
          // single call.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteProject(final ProjectEntity project,
      final Continuation<? super Unit> $completion) {
    // The delete follows the same pattern as the update: one entity, one transaction, rollback on
    // exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).beginTransaction();
        try {
          ProjectDaoImpl.getDeletionAdapterOfProjectEntity(ProjectDaoImpl.this).handle(project);
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).setTransactionSuccessful();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          ProjectDaoImpl.getDatabase(ProjectDaoImpl.this).endTransaction();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ProjectEntity>> observeProjects() {
    // Rows are ordered by project_id descending, so a higher id comes first in the list.
    final String _sql = "SELECT * FROM project ORDER BY project_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow runs outside a transaction and re-queries whenever the project table is
    // invalidated. A list is emitted on each change, including an empty list when no rows exist.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"project"}, new Callable<List<ProjectEntity>>() {
      @Override
      @NonNull
      public List<ProjectEntity> call() throws Exception {
        final ISpan _sentrySpan = Sentry.getSpan();
        ISpan _sentryInnerSpan = null;;
        if (_sentrySpan != null) {
          _sentryInnerSpan = _sentrySpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ProjectDao");
        }
        final Cursor _cursor = DBUtil.query(ProjectDaoImpl.getDatabase(ProjectDaoImpl.this), _statement, false, null);
        try {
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
          // The list is sized up front from the cursor's row count to avoid regrowth while rows
          // are added.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectEntity _item;
            final long _tmpProjectId;
            // The project id and service id are read as primitives. A NULL in either column reads
            // as 0, not null.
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
            // The stored covers string is turned into a list. A NULL column is passed to the
            // converter as null.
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
            final Integer _tmpNeedsRename;
            if (_cursor.isNull(_cursorIndexOfNeedsRename)) {
              _tmpNeedsRename = null;
            } else {
              _tmpNeedsRename = _cursor.getInt(_cursorIndexOfNeedsRename);
            }
            // Nullable int flags stay null when the column is NULL. Otherwise any nonzero value
            // means true, for example 2 gives true and 0 gives false.
            final Boolean _tmpNeedsRename_1;
            if (_tmpNeedsRename == null) {
              _tmpNeedsRename_1 = null;
            } else {
              _tmpNeedsRename_1 = _tmpNeedsRename != 0;
            }
            final Integer _tmpNeedsUpdateCover;
            if (_cursor.isNull(_cursorIndexOfNeedsUpdateCover)) {
              _tmpNeedsUpdateCover = null;
            } else {
              _tmpNeedsUpdateCover = _cursor.getInt(_cursorIndexOfNeedsUpdateCover);
            }
            final Boolean _tmpNeedsUpdateCover_1;
            if (_tmpNeedsUpdateCover == null) {
              _tmpNeedsUpdateCover_1 = null;
            } else {
              _tmpNeedsUpdateCover_1 = _tmpNeedsUpdateCover != 0;
            }
            final Integer _tmpIsOfflineCreate;
            if (_cursor.isNull(_cursorIndexOfIsOfflineCreate)) {
              _tmpIsOfflineCreate = null;
            } else {
              _tmpIsOfflineCreate = _cursor.getInt(_cursorIndexOfIsOfflineCreate);
            }
            final Boolean _tmpIsOfflineCreate_1;
            if (_tmpIsOfflineCreate == null) {
              _tmpIsOfflineCreate_1 = null;
            } else {
              _tmpIsOfflineCreate_1 = _tmpIsOfflineCreate != 0;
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
            final boolean _tmp;
            final boolean _tmp_1;
            // The embedded ext object is null only when every one of its twenty columns is NULL.
            // If even one is set, all are read, and the columns read as primitives (sort type,
            // order type, filter type, the two flags, name and date format) come back as 0 when
            // NULL, so a partly filled row still builds a full object.
            if (_cursor.isNull(_cursorIndexOfExtAppVersion) && _cursor.isNull(_cursorIndexOfExtBuildVersion) && _cursor.isNull(_cursorIndexOfExtSortType) && _cursor.isNull(_cursorIndexOfExtOrderType) && _cursor.isNull(_cursorIndexOfExtFilterType) && _cursor.isNull(_cursorIndexOfExtFilterStarLevel) && _cursor.isNull(_cursorIndexOfExtFilterStarComparator) && _cursor.isNull(_cursorIndexOfExtFilterFormatType) && _cursor.isNull(_cursorIndexOfExtDidAlertSyncSetting) && _cursor.isNull(_cursorIndexOfExtIsShowFaceBox) && _cursor.isNull(_cursorIndexOfExtCaptureCustomName) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetName) && _cursor.isNull(_cursorIndexOfExtCapturePreviewType) && _cursor.isNull(_cursorIndexOfExtCaptureFormatType) && _cursor.isNull(_cursorIndexOfExtCaptureNameFormat) && _cursor.isNull(_cursorIndexOfExtCaptureDateFormat) && _cursor.isNull(_cursorIndexOfExtCaptureEffectPresetSuitId) && _cursor.isNull(_cursorIndexOfExtBgReplacePreservedArea) && _cursor.isNull(_cursorIndexOfExtBgReplaceFillMode) && _cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
              _tmpExt = null;
            } else {
              final String _tmpAppVersion;
              _tmpAppVersion = _cursor.getString(_cursorIndexOfExtAppVersion);
              final String _tmpBuildVersion;
              _tmpBuildVersion = _cursor.getString(_cursorIndexOfExtBuildVersion);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfExtSortType);
              final FileSortType _tmpSortType;
              _tmpSortType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileSortType(_tmp_2);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfExtOrderType);
              final FileOrderType _tmpOrderType;
              _tmpOrderType = ProjectDaoImpl.getFileTypeConverter(ProjectDaoImpl.this).toFileOrderType(_tmp_3);
              final Integer _tmp_4;
              // This is boxed but read without a NULL check, so a NULL filter type reaches the
              // converter as 0 whenever the ext object is built.
              _tmp_4 = _cursor.getInt(_cursorIndexOfExtFilterType);
              final FileFilterType _tmpFilterType;
              _tmpFilterType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFileFilterType(_tmp_4);
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarLevel)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfExtFilterStarLevel);
              }
              final FilterStarLevel _tmpFilterStarLevel;
              _tmpFilterStarLevel = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterStarLevel(_tmp_5);
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfExtFilterStarComparator)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfExtFilterStarComparator);
              }
              final FilterComparatorType _tmpFilterStarComparator;
              _tmpFilterStarComparator = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterComparatorType(_tmp_6);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExtFilterFormatType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfExtFilterFormatType);
              }
              final FilterFormatType _tmpFilterFormatType;
              _tmpFilterFormatType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toFilterFormatType(_tmp_7);
              final boolean _tmpDidAlertSyncSetting;
              // These two flags are primitive. A NULL column reads as 0 and so becomes false.
              _tmp = _cursor.getInt(_cursorIndexOfExtDidAlertSyncSetting) != 0;
              _tmpDidAlertSyncSetting = _tmp;
              final boolean _tmpIsShowFaceBox;
              _tmp_1 = _cursor.getInt(_cursorIndexOfExtIsShowFaceBox) != 0;
              _tmpIsShowFaceBox = _tmp_1;
              final String _tmpCaptureCustomName;
              _tmpCaptureCustomName = _cursor.getString(_cursorIndexOfExtCaptureCustomName);
              final String _tmpCaptureEffectPresetName;
              _tmpCaptureEffectPresetName = _cursor.getString(_cursorIndexOfExtCaptureEffectPresetName);
              final Integer _tmp_8;
              // Nullable enum-like columns pass null through to the converter, which decides the
              // resulting value.
              if (_cursor.isNull(_cursorIndexOfExtCapturePreviewType)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfExtCapturePreviewType);
              }
              final CapturePreviewType _tmpCapturePreviewType;
              _tmpCapturePreviewType = ProjectDaoImpl.getProjectTypeConverter(ProjectDaoImpl.this).toCapturePreviewType(_tmp_8);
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
              final Integer _tmpIsSelectedMyPresetsTab;
              if (_cursor.isNull(_cursorIndexOfExtIsSelectedMyPresetsTab)) {
                _tmpIsSelectedMyPresetsTab = null;
              } else {
                _tmpIsSelectedMyPresetsTab = _cursor.getInt(_cursorIndexOfExtIsSelectedMyPresetsTab);
              }
              final Boolean _tmpIsSelectedMyPresetsTab_1;
              if (_tmpIsSelectedMyPresetsTab == null) {
                _tmpIsSelectedMyPresetsTab_1 = null;
              } else {
                _tmpIsSelectedMyPresetsTab_1 = _tmpIsSelectedMyPresetsTab != 0;
              }
              _tmpExt = new ProjectExtEntity(_tmpAppVersion,_tmpBuildVersion,_tmpSortType,_tmpOrderType,_tmpFilterType,_tmpFilterStarLevel,_tmpFilterStarComparator,_tmpFilterFormatType,_tmpDidAlertSyncSetting,_tmpIsShowFaceBox,_tmpCaptureCustomName,_tmpCaptureEffectPresetName,_tmpCapturePreviewType,_tmpCaptureFormatType,_tmpCaptureNameFormat,_tmpCaptureDateFormat,_tmpCaptureEffectPresetSuitId,_tmpBgReplacePreservedArea,_tmpBgReplaceFillMode,_tmpIsSelectedMyPresetsTab_1);
            }
            // The constructor's argument order puts ext before the project service id. Keep this
            // order if ProjectEntity's fields change.
            _item = new ProjectEntity(_tmpProjectId,_tmpName,_tmpCount,_tmpCovers_1,_tmpCreateTime,_tmpUpdateTime,_tmpNeedsRename_1,_tmpNeedsUpdateCover_1,_tmpIsOfflineCreate_1,_tmpServiceProjectId,_tmpExt,_tmpProjectServiceId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentryInnerSpan != null) {
            _sentryInnerSpan.finish();
          }
        }
      }

      // The query statement is released only when this callable is finalized, not after each run.
      // The flow runs the same statement again every time the project table changes, so releasing
      // it inside call() would break later emissions.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

}
