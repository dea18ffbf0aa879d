/*
 * Persists export tasks in the export_task SQLite table through Room and converts each row to and
 * from ExportEntity. The constructor prepares one insert, one delete and one update adapter, plus
 * four fixed statements for targeted deletes and single-column updates. Write methods acquire one
 * of these, bind their arguments and execute it. Read methods acquire a pooled RoomSQLiteQuery and
 * bind it on the calling thread, then map cursor rows inside a Callable that
 * CoroutinesRoom.execute runs and resumes through the Continuation. State, format, destination and
 * the _ext payload pass through one shared ExportTypeConverter, and quality passes through two
 * private string helpers, so every writer and every reader must use the same encoding.
 */
package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.ExportFormat;
import com.pelvofen.core.model.ExportQualityLevel;
import com.pelvofen.core.model.ExportTo;
import com.pelvofen.core.model.database.entity.ExportEntity;
import com.pelvofen.core.model.database.entity.ExportModelExt;
import com.pelvofen.core.model.database.entity.ExportState;
import com.pelvofen.core.model.database.entity.converter.ExportTypeConverter;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the export_task table. Writes run with CoroutinesRoom.execute(..., true, ...), each
 * inside its own database transaction. Reads pass false and a CancellationSignal so coroutine
 * cancellation can abort the query. Every method wraps its work in an optional child span that
 * exists only when Sentry.getSpan() returns non-null.
 */
@SuppressWarnings("unchecked")
public final class ExportTaskDaoImpl implements ExportDao {
  /**
   * Database that owns every adapter and shared statement below. Each write also uses it for
   * beginTransaction, setTransactionSuccessful and endTransaction, and each read uses it to open
   * its cursor.
   */
  private final RoomDatabase __db;

  /**
   * Writes all twenty columns with INSERT OR REPLACE. When the new row breaks a uniqueness
   * constraint, SQLite deletes the conflicting row and stores the new one, so the insert does not
   * fail.
   */
  private final EntityInsertionAdapter<ExportEntity> __insertionAdapterOfExportEntity;

  /**
   * Deletes by export_id alone. Every other field of the entity passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ExportEntity> __deletionAdapterOfExportEntity;

  /**
   * Overwrites every column of the row whose export_id equals the entity's export_id. The same id
   * is bound to SET and to WHERE, so this adapter cannot change a row's export_id.
   */
  private final EntityDeletionOrUpdateAdapter<ExportEntity> __updateAdapterOfExportEntity;

  /**
   * Converter used by every bind and every cursor read in this class for state, format, export
   * destination and the _ext payload. Quality does not use it; it goes through
   * qualityLevelToString and stringToQualityLevel.
   */
  private final ExportTypeConverter typeConverter = new ExportTypeConverter();

  /**
   * Compiled delete reused across calls to deleteById. Every acquire must be paired with a release
   * so that later calls can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Statement for deleteByProjectId. It matches on project_id rather than export_id, so one
   * execution can remove any number of rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectId;

  /**
   * Statement for updateSuspend. Parameter 1 is the 0 or 1 flag and parameter 2 is the export_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSuspend;

  /**
   * Statement for updateTimestamp. Parameter 1 is the new update_timestamp and parameter 2 is the
   * export_id, which is the reverse of that method's argument order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  /**
   * Each adapter and statement built here only supplies SQL text and, for the adapters, a bind
   * routine. Execution, transactions and release all happen in the DAO methods that use them.
   */
  public ExportTaskDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExportEntity = new EntityInsertionAdapter<ExportEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The order of this column list fixes the placeholder positions that bind uses. Position n
        // receives the n-th listed column, so position 7 is state, 14 is quality and 20 is _ext.
        return "INSERT OR REPLACE INTO `export_task` (`export_id`,`project_id`,`project_service_id`,`project_name`,`timestamp`,`update_timestamp`,`state`,`is_delete_cache`,`total_count`,`done_count`,`unsave_count`,`failed_count`,`is_srgb`,`quality`,`quality_value`,`format`,`export_to`,`preset_suit_id`,`is_suspend`,`_ext`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExportEntity entity) {
        // The id and timestamp getters are bound with bindLong directly. The four int counters
        // widen to long without loss.
        statement.bindLong(1, entity.getExportId());
        statement.bindLong(2, entity.getProjectId());
        statement.bindLong(3, entity.getProjectServiceId());
        // A null project name is stored as SQL NULL. The readers check isNull before reading this
        // column and turn it back into null.
        if (entity.getProjectName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProjectName());
        }
        statement.bindLong(5, entity.getTimestamp());
        statement.bindLong(6, entity.getUpdateTimestamp());
        // State is stored as the integer that fromExportState returns. Callers of countNotInState
        // and getCachedExports must pass stateValue in that same integer encoding, or their
        // filters will match nothing.
        statement.bindLong(7, typeConverter.fromExportState(entity.getState()));
        // Booleans are stored as 1 for true and 0 for false. On read, any nonzero value is treated
        // as true.
        final int _tmp = entity.isDeleteCache() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getTotalCount());
        statement.bindLong(10, entity.getDoneCount());
        statement.bindLong(11, entity.getUnsaveCount());
        statement.bindLong(12, entity.getFailedCount());
        final int _tmp_1 = entity.isSRGB() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        // Quality is stored as the enum name as text, so HIGH is written as "HIGH".
        // stringToQualityLevel reverses exactly these four strings.
        statement.bindString(14, qualityLevelToString(entity.getQuality()));
        statement.bindLong(15, entity.getQualityValue());
        // Format and destination are stored as the text the converter produces. They read back
        // correctly only if toExportFormat and toExportTo accept that same text.
        statement.bindString(16, typeConverter.fromExportFormat(entity.getFormat()));
        statement.bindString(17, typeConverter.fromExportTo(entity.getExportTo()));
        // A null preset suit id becomes SQL NULL and reads back as null.
        if (entity.getPresetSuitId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPresetSuitId());
        }
        final int _tmp_2 = entity.isSuspend() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        // _ext is handled in two steps. A null _ext is never passed to the converter, and a null
        // string coming back from the converter is also written as NULL.
        final String _tmp_3;
        if (entity.get_ext() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = typeConverter.fromExportModelExt(entity.get_ext());
        }
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
      }
    };
    // handle binds export_id and returns the number of rows deleted. That count is 0 when no row
    // has that id.
    this.__deletionAdapterOfExportEntity = new EntityDeletionOrUpdateAdapter<ExportEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `export_task` WHERE `export_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExportEntity entity) {
        statement.bindLong(1, entity.getExportId());
      }
    };
    // With UPDATE OR ABORT, a constraint violation aborts the statement and raises an exception.
    // The exception skips update's setTransactionSuccessful, so its transaction rolls back.
    this.__updateAdapterOfExportEntity = new EntityDeletionOrUpdateAdapter<ExportEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `export_task` SET `export_id` = ?,`project_id` = ?,`project_service_id` = ?,`project_name` = ?,`timestamp` = ?,`update_timestamp` = ?,`state` = ?,`is_delete_cache` = ?,`total_count` = ?,`done_count` = ?,`unsave_count` = ?,`failed_count` = ?,`is_srgb` = ?,`quality` = ?,`quality_value` = ?,`format` = ?,`export_to` = ?,`preset_suit_id` = ?,`is_suspend` = ?,`_ext` = ? WHERE `export_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExportEntity entity) {
        // Positions 1 to 20 bind the same columns, with the same null and boolean handling, as the
        // insert adapter. When a column changes, both bind methods and every reader have to change
        // with it.
        statement.bindLong(1, entity.getExportId());
        statement.bindLong(2, entity.getProjectId());
        statement.bindLong(3, entity.getProjectServiceId());
        if (entity.getProjectName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProjectName());
        }
        statement.bindLong(5, entity.getTimestamp());
        statement.bindLong(6, entity.getUpdateTimestamp());
        statement.bindLong(7, typeConverter.fromExportState(entity.getState()));
        final int _tmp = entity.isDeleteCache() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getTotalCount());
        statement.bindLong(10, entity.getDoneCount());
        statement.bindLong(11, entity.getUnsaveCount());
        statement.bindLong(12, entity.getFailedCount());
        final int _tmp_1 = entity.isSRGB() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        statement.bindString(14, qualityLevelToString(entity.getQuality()));
        statement.bindLong(15, entity.getQualityValue());
        statement.bindString(16, typeConverter.fromExportFormat(entity.getFormat()));
        statement.bindString(17, typeConverter.fromExportTo(entity.getExportTo()));
        if (entity.getPresetSuitId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPresetSuitId());
        }
        final int _tmp_2 = entity.isSuspend() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        final String _tmp_3;
        if (entity.get_ext() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = typeConverter.fromExportModelExt(entity.get_ext());
        }
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        // Position 21 fills the WHERE clause. The row is located by the same id that position 1
        // writes, so an entity whose id is not in the table updates 0 rows.
        statement.bindLong(21, entity.getExportId());
      }
    };
    // Shared statement for deleteById. One execution removes every row whose export_id matches.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM export_task WHERE export_id = ?";
        return _query;
      }
    };
    // Removes every export row of a project in one statement, not just one row.
    this.__preparedStmtOfDeleteByProjectId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM export_task WHERE project_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSuspend = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE export_task SET is_suspend = ? WHERE export_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE export_task SET update_timestamp = ? WHERE export_id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes. The only converter this class uses, typeConverter, is created
   * directly in a field initializer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each of the four quality levels to its name. Any other constant reaches the default
   * branch and throws, which fails the bind and therefore the insert or update. A null argument
   * makes the switch throw NullPointerException before any case is checked.
   */
  private String qualityLevelToString(@NonNull final ExportQualityLevel _value) {
    switch (_value) {
      case BEST:
      return "BEST";
      case HIGH:
      return "HIGH";
      case MEDIUM:
      return "MEDIUM";
      case LOW:
      return "LOW";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of qualityLevelToString, called by every reader that builds a full ExportEntity.
   * Matching is exact and case-sensitive, so "high" or any unlisted text throws and fails the
   * whole query instead of skipping that row. A NULL quality column arrives as a null string, and
   * the switch then throws NullPointerException.
   */
  private ExportQualityLevel stringToQualityLevel(@NonNull final String _value) {
    switch (_value) {
      case "BEST":
      return ExportQualityLevel.BEST;
      case "HIGH":
      return ExportQualityLevel.HIGH;
      case "MEDIUM":
      return ExportQualityLevel.MEDIUM;
      case "LOW":
      return ExportQualityLevel.LOW;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Resolves to the row id that insertAndReturnId reports for the written row. Under OR REPLACE
   * this is the id of the newly stored row, even when it replaced an older one.
   */
  @Override
  public Object insert(final ExportEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        // The transaction starts before the adapter runs, and success is marked only after
        // insertAndReturnId returns. If the insert throws, endTransaction in the finally block
        // rolls it back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfExportEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          // OK is set only on the success path. A write that throws still finishes its span, but
          // without this status.
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // endTransaction runs before the span finishes, so the span's duration includes the
          // commit or rollback.
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the number of rows removed. The result is 0 when no row has the entity's
   * export_id, and nothing else about the entity is compared.
   */
  @Override
  public Object delete(final ExportEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        __db.beginTransaction();
        try {
          // handle binds the entity through the deletion adapter and runs the DELETE inside the
          // open transaction.
          final int _total = __deletionAdapterOfExportEntity.handle(entity);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the number of rows changed. A result of 0 means no row had the entity's export_id
   * and nothing was written; unlike insert, this method never creates a row.
   */
  @Override
  public Object update(final ExportEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfExportEntity.handle(entity);
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _total;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Sets is_delete_cache to the same value on every listed export and resolves to the number of
   * rows changed.
   */
  @Override
  public Object updateDeleteCache(final boolean isDeleteCache, final List<Long> exportIds,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        // The SQL is rebuilt on every call because the IN list needs one placeholder per id. For
        // three ids the text becomes UPDATE export_task SET is_delete_cache = ? WHERE export_id IN
        // (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE export_task SET is_delete_cache = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE export_id IN (");
        // A null list throws here, before the database is touched. An empty list appends no
        // placeholders at all.
        final int _inputSize = exportIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled directly rather than taken from a SharedSQLiteStatement,
        // because its placeholder count varies between calls.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Index 1 holds the flag and the ids start at index 2. For true with ids [4, 9, 12], the
        // bindings are 1→1, 2→4, 3→9 and 4→12.
        int _argIndex = 1;
        final int _tmp = isDeleteCache ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // Each Long is unboxed, so a null element throws NullPointerException while binding,
        // before any update runs.
        for (long _item : exportIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Ids with no matching row add nothing to the count. A duplicated id still changes its
          // row only once, so for [5, 5] the result is at most 1.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentrySpan != null) {
            _sentrySpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the first row whose project_name equals the argument exactly, or to null when none
   * does. There is no ORDER BY, so when several rows share the name, SQLite chooses which one
   * comes back.
   */
  @Override
  public Object getByProjectName(final String projectName,
      final Continuation<? super ExportEntity> $completion) {
    final String _sql = "SELECT * FROM export_task WHERE project_name = ? LIMIT 1";
    // The pooled query is acquired and bound on the caller's thread, before execute schedules the
    // Callable. It is released in the Callable's finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, projectName);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExportEntity>() {
      @Override
      @Nullable
      public ExportEntity call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        // The cursor is read directly (copy flag false) and is given no cancellation signal of its
        // own. The signal created above goes to CoroutinesRoom.execute instead.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the mapping does not depend on the column
          // order of SELECT *. A missing column throws before any row is read.
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsDeleteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_cache");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "done_count");
          final int _cursorIndexOfUnsaveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsave_count");
          final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
          final int _cursorIndexOfIsSRGB = CursorUtil.getColumnIndexOrThrow(_cursor, "is_srgb");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfQualityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_value");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfExportTo = CursorUtil.getColumnIndexOrThrow(_cursor, "export_to");
          final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
          final int _cursorIndexOfIsSuspend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suspend");
          final int _cursorIndexOf_ext = CursorUtil.getColumnIndexOrThrow(_cursor, "_ext");
          final ExportEntity _result;
          // Only the first row is mapped. On an empty result moveToFirst returns false and the
          // method yields null.
          if (_cursor.moveToFirst()) {
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final String _tmpProjectName;
            // Project name and preset suit id are checked with isNull before they are read.
            // Quality, format and export_to are read without that check and passed on as whatever
            // getString returns.
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final ExportState _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            // The state integer is decoded by the same converter that encoded it in bind.
            _tmpState = typeConverter.toExportState(_tmp);
            final boolean _tmpIsDeleteCache;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteCache);
            // Any nonzero value reads as true, so a stored 2 also gives true.
            _tmpIsDeleteCache = _tmp_1 != 0;
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmpDoneCount;
            _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
            final int _tmpUnsaveCount;
            _tmpUnsaveCount = _cursor.getInt(_cursorIndexOfUnsaveCount);
            final int _tmpFailedCount;
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
            final boolean _tmpIsSRGB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSRGB);
            _tmpIsSRGB = _tmp_2 != 0;
            final ExportQualityLevel _tmpQuality;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuality);
            // Converts the stored text back to the enum. Text outside the four names throws here
            // and fails the whole read.
            _tmpQuality = stringToQualityLevel(_tmp_3);
            final int _tmpQualityValue;
            _tmpQualityValue = _cursor.getInt(_cursorIndexOfQualityValue);
            final ExportFormat _tmpFormat;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFormat);
            _tmpFormat = typeConverter.toExportFormat(_tmp_4);
            final ExportTo _tmpExportTo;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfExportTo);
            _tmpExportTo = typeConverter.toExportTo(_tmp_5);
            final String _tmpPresetSuitId;
            if (_cursor.isNull(_cursorIndexOfPresetSuitId)) {
              _tmpPresetSuitId = null;
            } else {
              _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
            }
            final boolean _tmpIsSuspend;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSuspend);
            _tmpIsSuspend = _tmp_6 != 0;
            // Follows the same two-step rule as bind: a NULL column stays null, and only a
            // non-null string is parsed by toExportModelExt.
            final ExportModelExt _tmp_ext;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOf_ext)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOf_ext);
            }
            if (_tmp_7 == null) {
              _tmp_ext = null;
            } else {
              _tmp_ext = typeConverter.toExportModelExt(_tmp_7);
            }
            // The constructor arguments follow the column order of the insert list. Adding a
            // column means updating this call in each of the five readers that build ExportEntity.
            _result = new ExportEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpProjectName,_tmpTimestamp,_tmpUpdateTimestamp,_tmpState,_tmpIsDeleteCache,_tmpTotalCount,_tmpDoneCount,_tmpUnsaveCount,_tmpFailedCount,_tmpIsSRGB,_tmpQuality,_tmpQualityValue,_tmpFormat,_tmpExportTo,_tmpPresetSuitId,_tmpIsSuspend,_tmp_ext);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs whether mapping succeeded or threw: the cursor is closed first, then the
          // span is finished, then the query is returned to the pool.
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the number of rows removed. The result is 0 when exportId is absent.
   */
  @Override
  public Object deleteById(final long exportId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        // The shared statement is acquired and bound before the outer try block and released in
        // its finally. It therefore goes back to the holder even if beginTransaction or the
        // execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, exportId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentrySpan != null) {
              _sentrySpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_sentrySpan != null) {
              _sentrySpan.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Same row mapping as getByProjectName, but matched on export_id. Resolves to null when that id
   * is absent.
   */
  @Override
  public Object getById(final long exportId, final Continuation<? super ExportEntity> $completion) {
    final String _sql = "SELECT * FROM export_task WHERE export_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exportId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExportEntity>() {
      @Override
      @Nullable
      public ExportEntity call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsDeleteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_cache");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "done_count");
          final int _cursorIndexOfUnsaveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsave_count");
          final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
          final int _cursorIndexOfIsSRGB = CursorUtil.getColumnIndexOrThrow(_cursor, "is_srgb");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfQualityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_value");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfExportTo = CursorUtil.getColumnIndexOrThrow(_cursor, "export_to");
          final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
          final int _cursorIndexOfIsSuspend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suspend");
          final int _cursorIndexOf_ext = CursorUtil.getColumnIndexOrThrow(_cursor, "_ext");
          final ExportEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final ExportState _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = typeConverter.toExportState(_tmp);
            final boolean _tmpIsDeleteCache;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteCache);
            _tmpIsDeleteCache = _tmp_1 != 0;
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmpDoneCount;
            _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
            final int _tmpUnsaveCount;
            _tmpUnsaveCount = _cursor.getInt(_cursorIndexOfUnsaveCount);
            final int _tmpFailedCount;
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
            final boolean _tmpIsSRGB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSRGB);
            _tmpIsSRGB = _tmp_2 != 0;
            final ExportQualityLevel _tmpQuality;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuality);
            _tmpQuality = stringToQualityLevel(_tmp_3);
            final int _tmpQualityValue;
            _tmpQualityValue = _cursor.getInt(_cursorIndexOfQualityValue);
            final ExportFormat _tmpFormat;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFormat);
            _tmpFormat = typeConverter.toExportFormat(_tmp_4);
            final ExportTo _tmpExportTo;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfExportTo);
            _tmpExportTo = typeConverter.toExportTo(_tmp_5);
            final String _tmpPresetSuitId;
            if (_cursor.isNull(_cursorIndexOfPresetSuitId)) {
              _tmpPresetSuitId = null;
            } else {
              _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
            }
            final boolean _tmpIsSuspend;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSuspend);
            _tmpIsSuspend = _tmp_6 != 0;
            final ExportModelExt _tmp_ext;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOf_ext)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOf_ext);
            }
            if (_tmp_7 == null) {
              _tmp_ext = null;
            } else {
              _tmp_ext = typeConverter.toExportModelExt(_tmp_7);
            }
            _result = new ExportEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpProjectName,_tmpTimestamp,_tmpUpdateTimestamp,_tmpState,_tmpIsDeleteCache,_tmpTotalCount,_tmpDoneCount,_tmpUnsaveCount,_tmpFailedCount,_tmpIsSRGB,_tmpQuality,_tmpQualityValue,_tmpFormat,_tmpExportTo,_tmpPresetSuitId,_tmpIsSuspend,_tmp_ext);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts one project's rows whose state differs from stateValue. Example: project 7 has rows in
   * states 1, 2 and 2, and stateValue is 2, so the result is 1. A row with a NULL state is never
   * counted, because NULL != ? is not true.
   */
  @Override
  public Object countNotInState(final long projectId, final int stateValue,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM export_task WHERE project_id = ? AND state != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    // stateValue must be in the integer encoding that fromExportState writes.
    _statement.bindLong(_argIndex, stateValue);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, so the 0 fallback applies only if
          // the cursor has no rows at all.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes a new update_timestamp for one export and resolves to the number of rows changed, 0 if
   * the id is absent. Changing this value moves the row in getAll's ordering and can change which
   * row getLatestSuspended picks.
   */
  @Override
  public Object updateTimestamp(final long exportId, final long updateTimestamp,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        // Parameter 1 takes updateTimestamp and parameter 2 takes exportId, matching the SET and
        // WHERE order in the shared SQL.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimestamp.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updateTimestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, exportId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentrySpan != null) {
              _sentrySpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_sentrySpan != null) {
              _sentrySpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateTimestamp.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Resolves to every row, most recently updated first. An empty table gives an empty list, never
   * null.
   */
  @Override
  public Object getAll(final Continuation<? super List<ExportEntity>> $completion) {
    final String _sql = "SELECT * FROM export_task ORDER BY update_timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportEntity>>() {
      @Override
      @NonNull
      public List<ExportEntity> call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsDeleteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_cache");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "done_count");
          final int _cursorIndexOfUnsaveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsave_count");
          final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
          final int _cursorIndexOfIsSRGB = CursorUtil.getColumnIndexOrThrow(_cursor, "is_srgb");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfQualityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_value");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfExportTo = CursorUtil.getColumnIndexOrThrow(_cursor, "export_to");
          final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
          final int _cursorIndexOfIsSuspend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suspend");
          final int _cursorIndexOf_ext = CursorUtil.getColumnIndexOrThrow(_cursor, "_ext");
          // The list is presized to the cursor's row count, so adding rows in the loop does not
          // grow it.
          final List<ExportEntity> _result = new ArrayList<ExportEntity>(_cursor.getCount());
          // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
          // loop visits each row exactly once.
          while (_cursor.moveToNext()) {
            final ExportEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final ExportState _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = typeConverter.toExportState(_tmp);
            final boolean _tmpIsDeleteCache;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteCache);
            _tmpIsDeleteCache = _tmp_1 != 0;
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmpDoneCount;
            _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
            final int _tmpUnsaveCount;
            _tmpUnsaveCount = _cursor.getInt(_cursorIndexOfUnsaveCount);
            final int _tmpFailedCount;
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
            final boolean _tmpIsSRGB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSRGB);
            _tmpIsSRGB = _tmp_2 != 0;
            final ExportQualityLevel _tmpQuality;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuality);
            _tmpQuality = stringToQualityLevel(_tmp_3);
            final int _tmpQualityValue;
            _tmpQualityValue = _cursor.getInt(_cursorIndexOfQualityValue);
            final ExportFormat _tmpFormat;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFormat);
            _tmpFormat = typeConverter.toExportFormat(_tmp_4);
            final ExportTo _tmpExportTo;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfExportTo);
            _tmpExportTo = typeConverter.toExportTo(_tmp_5);
            final String _tmpPresetSuitId;
            if (_cursor.isNull(_cursorIndexOfPresetSuitId)) {
              _tmpPresetSuitId = null;
            } else {
              _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
            }
            final boolean _tmpIsSuspend;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSuspend);
            _tmpIsSuspend = _tmp_6 != 0;
            final ExportModelExt _tmp_ext;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOf_ext)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOf_ext);
            }
            if (_tmp_7 == null) {
              _tmp_ext = null;
            } else {
              _tmp_ext = typeConverter.toExportModelExt(_tmp_7);
            }
            _item = new ExportEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpProjectName,_tmpTimestamp,_tmpUpdateTimestamp,_tmpState,_tmpIsDeleteCache,_tmpTotalCount,_tmpDoneCount,_tmpUnsaveCount,_tmpFailedCount,_tmpIsSRGB,_tmpQuality,_tmpQualityValue,_tmpFormat,_tmpExportTo,_tmpPresetSuitId,_tmpIsSuspend,_tmp_ext);
            // Rows are appended in cursor order, which keeps the update_timestamp DESC ordering of
            // the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the suspended row with the largest update_timestamp, or null when no row is
   * suspended. The filter is_suspend = 1 matches what updateSuspend and the adapters write for
   * true. When timestamps tie, SQLite chooses which row comes back.
   */
  @Override
  public Object getLatestSuspended(final Continuation<? super ExportEntity> $completion) {
    final String _sql = "SELECT * FROM export_task WHERE is_suspend = 1 ORDER BY update_timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ExportEntity>() {
      @Override
      @Nullable
      public ExportEntity call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsDeleteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_cache");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "done_count");
          final int _cursorIndexOfUnsaveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsave_count");
          final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
          final int _cursorIndexOfIsSRGB = CursorUtil.getColumnIndexOrThrow(_cursor, "is_srgb");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfQualityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_value");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfExportTo = CursorUtil.getColumnIndexOrThrow(_cursor, "export_to");
          final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
          final int _cursorIndexOfIsSuspend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suspend");
          final int _cursorIndexOf_ext = CursorUtil.getColumnIndexOrThrow(_cursor, "_ext");
          final ExportEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final ExportState _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = typeConverter.toExportState(_tmp);
            final boolean _tmpIsDeleteCache;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteCache);
            _tmpIsDeleteCache = _tmp_1 != 0;
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmpDoneCount;
            _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
            final int _tmpUnsaveCount;
            _tmpUnsaveCount = _cursor.getInt(_cursorIndexOfUnsaveCount);
            final int _tmpFailedCount;
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
            final boolean _tmpIsSRGB;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSRGB);
            _tmpIsSRGB = _tmp_2 != 0;
            final ExportQualityLevel _tmpQuality;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuality);
            _tmpQuality = stringToQualityLevel(_tmp_3);
            final int _tmpQualityValue;
            _tmpQualityValue = _cursor.getInt(_cursorIndexOfQualityValue);
            final ExportFormat _tmpFormat;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFormat);
            _tmpFormat = typeConverter.toExportFormat(_tmp_4);
            final ExportTo _tmpExportTo;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfExportTo);
            _tmpExportTo = typeConverter.toExportTo(_tmp_5);
            final String _tmpPresetSuitId;
            if (_cursor.isNull(_cursorIndexOfPresetSuitId)) {
              _tmpPresetSuitId = null;
            } else {
              _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
            }
            final boolean _tmpIsSuspend;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsSuspend);
            _tmpIsSuspend = _tmp_6 != 0;
            final ExportModelExt _tmp_ext;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOf_ext)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOf_ext);
            }
            if (_tmp_7 == null) {
              _tmp_ext = null;
            } else {
              _tmp_ext = typeConverter.toExportModelExt(_tmp_7);
            }
            _result = new ExportEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpProjectName,_tmpTimestamp,_tmpUpdateTimestamp,_tmpState,_tmpIsDeleteCache,_tmpTotalCount,_tmpDoneCount,_tmpUnsaveCount,_tmpFailedCount,_tmpIsSRGB,_tmpQuality,_tmpQualityValue,_tmpFormat,_tmpExportTo,_tmpPresetSuitId,_tmpIsSuspend,_tmp_ext);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists rows that are in one state and carry the given cache flag, in no specified order.
   * stateValue uses the converter's integer encoding, and the flag is bound as 1 or 0.
   */
  @Override
  public Object getCachedExports(final int stateValue, final boolean isDeleteCache,
      final Continuation<? super List<ExportEntity>> $completion) {
    final String _sql = "SELECT * FROM export_task WHERE state = ? AND is_delete_cache = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stateValue);
    _argIndex = 2;
    // The flag is bound as 1 or 0, so it matches only rows written by this class's boolean
    // binding.
    final int _tmp = isDeleteCache ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportEntity>>() {
      @Override
      @NonNull
      public List<ExportEntity> call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsDeleteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_cache");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "done_count");
          final int _cursorIndexOfUnsaveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsave_count");
          final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
          final int _cursorIndexOfIsSRGB = CursorUtil.getColumnIndexOrThrow(_cursor, "is_srgb");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfQualityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_value");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfExportTo = CursorUtil.getColumnIndexOrThrow(_cursor, "export_to");
          final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
          final int _cursorIndexOfIsSuspend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suspend");
          final int _cursorIndexOf_ext = CursorUtil.getColumnIndexOrThrow(_cursor, "_ext");
          // Returns an empty list, never null, when nothing matches.
          final List<ExportEntity> _result = new ArrayList<ExportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final ExportState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = typeConverter.toExportState(_tmp_1);
            final boolean _tmpIsDeleteCache;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleteCache);
            _tmpIsDeleteCache = _tmp_2 != 0;
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmpDoneCount;
            _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
            final int _tmpUnsaveCount;
            _tmpUnsaveCount = _cursor.getInt(_cursorIndexOfUnsaveCount);
            final int _tmpFailedCount;
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
            final boolean _tmpIsSRGB;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSRGB);
            _tmpIsSRGB = _tmp_3 != 0;
            final ExportQualityLevel _tmpQuality;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
            _tmpQuality = stringToQualityLevel(_tmp_4);
            final int _tmpQualityValue;
            _tmpQualityValue = _cursor.getInt(_cursorIndexOfQualityValue);
            final ExportFormat _tmpFormat;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFormat);
            _tmpFormat = typeConverter.toExportFormat(_tmp_5);
            final ExportTo _tmpExportTo;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExportTo);
            _tmpExportTo = typeConverter.toExportTo(_tmp_6);
            final String _tmpPresetSuitId;
            if (_cursor.isNull(_cursorIndexOfPresetSuitId)) {
              _tmpPresetSuitId = null;
            } else {
              _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
            }
            final boolean _tmpIsSuspend;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSuspend);
            _tmpIsSuspend = _tmp_7 != 0;
            final ExportModelExt _tmp_ext;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOf_ext)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOf_ext);
            }
            if (_tmp_8 == null) {
              _tmp_ext = null;
            } else {
              _tmp_ext = typeConverter.toExportModelExt(_tmp_8);
            }
            _item = new ExportEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpProjectName,_tmpTimestamp,_tmpUpdateTimestamp,_tmpState,_tmpIsDeleteCache,_tmpTotalCount,_tmpDoneCount,_tmpUnsaveCount,_tmpFailedCount,_tmpIsSRGB,_tmpQuality,_tmpQualityValue,_tmpFormat,_tmpExportTo,_tmpPresetSuitId,_tmpIsSuspend,_tmp_ext);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Substring search on project names: the argument is wrapped in % wildcards. Under SQLite's
   * default LIKE, which ignores ASCII case, "cat" matches both "Cat photos" and "Concat". A % or _
   * inside name acts as a wildcard too, and an empty name matches every non-NULL project name.
   */
  @Override
  public Object getDistinctProjectNames(final String name,
      final Continuation<? super List<String>> $completion) {
    // Rows with a NULL project_name never satisfy LIKE, so no null entry reaches the result list.
    final String _sql = "SELECT DISTINCT project_name FROM export_task WHERE project_name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The result has a single column, read at index 0. DISTINCT removes repeated names, and
          // their order is unspecified.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Sets or clears is_suspend for one export and resolves to the number of rows changed, 0 if the
   * id is absent. Setting it to true makes the row a candidate for getLatestSuspended.
   */
  @Override
  public Object updateSuspend(final boolean isSuspend, final long exportId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSuspend.acquire();
        int _argIndex = 1;
        // true is written as 1, the exact value getLatestSuspended filters on.
        final int _tmp = isSuspend ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, exportId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentrySpan != null) {
              _sentrySpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_sentrySpan != null) {
              _sentrySpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateSuspend.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Selects on the timestamp column, not on update_timestamp, using a strict comparison. With
   * expiredTime 1000, a row stamped 999 is returned and a row stamped 1000 is not. The second
   * condition keeps only rows whose is_delete_cache matches the flag.
   */
  @Override
  public Object getExpiredExports(final long expiredTime, final boolean isDeleteCache,
      final Continuation<? super List<ExportEntity>> $completion) {
    final String _sql = "SELECT * FROM export_task WHERE timestamp < ? AND is_delete_cache = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiredTime);
    _argIndex = 2;
    final int _tmp = isDeleteCache ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportEntity>>() {
      @Override
      @NonNull
      public List<ExportEntity> call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "update_timestamp");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsDeleteCache = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_cache");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final int _cursorIndexOfDoneCount = CursorUtil.getColumnIndexOrThrow(_cursor, "done_count");
          final int _cursorIndexOfUnsaveCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unsave_count");
          final int _cursorIndexOfFailedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "failed_count");
          final int _cursorIndexOfIsSRGB = CursorUtil.getColumnIndexOrThrow(_cursor, "is_srgb");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
          final int _cursorIndexOfQualityValue = CursorUtil.getColumnIndexOrThrow(_cursor, "quality_value");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfExportTo = CursorUtil.getColumnIndexOrThrow(_cursor, "export_to");
          final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
          final int _cursorIndexOfIsSuspend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_suspend");
          final int _cursorIndexOf_ext = CursorUtil.getColumnIndexOrThrow(_cursor, "_ext");
          final List<ExportEntity> _result = new ArrayList<ExportEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpUpdateTimestamp;
            _tmpUpdateTimestamp = _cursor.getLong(_cursorIndexOfUpdateTimestamp);
            final ExportState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = typeConverter.toExportState(_tmp_1);
            final boolean _tmpIsDeleteCache;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleteCache);
            _tmpIsDeleteCache = _tmp_2 != 0;
            final int _tmpTotalCount;
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            final int _tmpDoneCount;
            _tmpDoneCount = _cursor.getInt(_cursorIndexOfDoneCount);
            final int _tmpUnsaveCount;
            _tmpUnsaveCount = _cursor.getInt(_cursorIndexOfUnsaveCount);
            final int _tmpFailedCount;
            _tmpFailedCount = _cursor.getInt(_cursorIndexOfFailedCount);
            final boolean _tmpIsSRGB;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSRGB);
            _tmpIsSRGB = _tmp_3 != 0;
            final ExportQualityLevel _tmpQuality;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfQuality);
            _tmpQuality = stringToQualityLevel(_tmp_4);
            final int _tmpQualityValue;
            _tmpQualityValue = _cursor.getInt(_cursorIndexOfQualityValue);
            final ExportFormat _tmpFormat;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfFormat);
            _tmpFormat = typeConverter.toExportFormat(_tmp_5);
            final ExportTo _tmpExportTo;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfExportTo);
            _tmpExportTo = typeConverter.toExportTo(_tmp_6);
            final String _tmpPresetSuitId;
            if (_cursor.isNull(_cursorIndexOfPresetSuitId)) {
              _tmpPresetSuitId = null;
            } else {
              _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
            }
            final boolean _tmpIsSuspend;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSuspend);
            _tmpIsSuspend = _tmp_7 != 0;
            final ExportModelExt _tmp_ext;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOf_ext)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOf_ext);
            }
            if (_tmp_8 == null) {
              _tmp_ext = null;
            } else {
              _tmp_ext = typeConverter.toExportModelExt(_tmp_8);
            }
            // Each matching row becomes one ExportEntity and is added in cursor order; with no
            // matches the list stays empty rather than null.
            _item = new ExportEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpProjectName,_tmpTimestamp,_tmpUpdateTimestamp,_tmpState,_tmpIsDeleteCache,_tmpTotalCount,_tmpDoneCount,_tmpUnsaveCount,_tmpFailedCount,_tmpIsSRGB,_tmpQuality,_tmpQualityValue,_tmpFormat,_tmpExportTo,_tmpPresetSuitId,_tmpIsSuspend,_tmp_ext);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_sentrySpan != null) {
            _sentrySpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Removes every row of the project in one statement and resolves to how many were removed, 0 for
   * a project with no rows.
   */
  @Override
  public Object deleteByProjectId(final long projectId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _currentTransaction = Sentry.getSpan();
        ISpan _sentrySpan = null;
        if (_currentTransaction != null) {
          _sentrySpan = _currentTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportTaskDao");
        }
        // The statement is acquired before the outer try block and released in its finally. The
        // inner finally ends the transaction and the span first.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_sentrySpan != null) {
              _sentrySpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_sentrySpan != null) {
              _sentrySpan.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteByProjectId.release(_stmt);
        }
      }
    }, $completion);
  }
}
