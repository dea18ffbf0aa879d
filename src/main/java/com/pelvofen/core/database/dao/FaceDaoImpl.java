/*
 * Stores, updates and reads rows of the SQLite `face` table through Room, with each DAO operation
 * exposed as a suspend-style call that takes a Continuation. Whole-entity writes go through one
 * INSERT OR REPLACE adapter. Field updates and deletes reuse prepared statements that the
 * constructor builds once; each runs in its own transaction and returns the number of rows it
 * touched. Reads build a pooled query per call, map every cursor row to a FaceEntity column by
 * column, and release the query when they finish. Booleans are stored as 1/0 integers, the add
 * option as its constant name, and the face box as text made by a converter that all reads and
 * writes share. Each call that runs SQL itself opens a Sentry child span under the current span,
 * when there is one, and finishes it in a finally block.
 */
package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.FaceAddOption;
import com.pelvofen.core.model.FaceEntity;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FaceDao against the RoomDatabase given to the constructor. The insertion adapter, the
 * converter and the nine shared statements are created once here and reused by every call on this
 * instance.
 */
public final class FaceDaoImpl implements FaceDao {
  /**
   * Database that every statement and query runs against. Its beginTransaction/endTransaction
   * pairs frame each write below, and withTransaction wraps updateFaces.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole FaceEntity objects for insertFace and insertFaces, binding all thirteen columns
   * from the entity's getters.
   */
  public final EntityInsertionAdapter<FaceEntity> insertionAdapter;

  /**
   * One converter instance shared by bind and by all four row-mapping reads. It turns the face box
   * list into the text stored in face_box_normalized and back again.
   */
  public final LongListConverter __longListConverter = new LongListConverter();

  /**
   * Hard delete of the rows that match a file and index pair, used by deleteFaceByIndex.
   */
  public final SharedSQLiteStatement deleteByFileAndIndexStatement;

  /**
   * Soft delete that only sets is_delete to 1 for a file and index pair, used by markFaceDeleted.
   */
  public final SharedSQLiteStatement markDeletedStatement;

  /**
   * Removes every face of one project, used by deleteFacesByProject.
   */
  public final SharedSQLiteStatement deleteByProjectStatement;

  /**
   * Removes every face of one file, used by deleteFacesByFile.
   */
  public final SharedSQLiteStatement deleteByFileStatement;

  /**
   * Changes face_type for a single file and index pair, used by updateFaceTypeByIndex.
   */
  public final SharedSQLiteStatement updateTypeStatement;

  /**
   * Sets the preset-edit flag for one cluster within one file and project, used by
   * updateFrPresetEdit.
   */
  public final SharedSQLiteStatement updatePresetEditByClusterStatement;

  /**
   * Sets the preset-edit flag on every face of a file, used by updateFrPresetEditForFile.
   */
  public final SharedSQLiteStatement updatePresetEditByFileStatement;

  /**
   * Changes face_type and stamps sync_timestamp across a whole cluster of a project, used by
   * updateFaceType.
   */
  public final SharedSQLiteStatement updateTypeAndSyncStatement;

  /**
   * Writes face_type, is_delete and is_fr_preset_edit together for one file and index pair, used
   * by updateFaceState.
   */
  public final SharedSQLiteStatement updateFlagsStatement;

  /**
   * Only builds the adapter and statement objects. The SQL text is returned lazily by each
   * createQuery when Room first compiles it, so no database work happens in this constructor.
   */
  public FaceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<FaceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen columns, filled in this order by bind below. Because of OR REPLACE, a row that
        // conflicts on a unique or primary key is removed and the new row is inserted in its
        // place, so writing an entity whose key already exists overwrites the stored face instead
        // of failing.
        return "INSERT OR REPLACE INTO `face` (`face_id`,`project_id`,`file_id`,`_cluster_id`,`_index_id`,`age`,`gender`,`face_type`,`add_option`,`face_box_normalized`,`is_delete`,`is_fr_preset_edit`,`sync_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 13 in the column order of the INSERT above. Each nullable getter
      // becomes SQL NULL rather than a default value, so a missing field stays missing in the row.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FaceEntity entity) {
        if (entity.getFaceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getFaceId());
        }
        if (entity.getProjectId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProjectId());
        }
        if (entity.getFileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getFileId());
        }
        if (entity.get_clusterID() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.get_clusterID());
        }
        if (entity.get_indexId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.get_indexId());
        }
        // Age is bound directly as a number with no null branch, so column 6 always receives a
        // value from the entity.
        statement.bindLong(6, entity.get_age());
        if (entity.get_gender() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.get_gender());
        }
        if (entity.get_type() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.get_type());
        }
        // The add option is stored as text through __FaceAddOption_enumToString. For example,
        // MANUAL is written as "MANUAL", and the reads turn it back with
        // __FaceAddOption_stringToEnum.
        if (entity.getAddOption() == null) {
          statement.bindNull(9);
        } else {
          final String _tmp = __FaceAddOption_enumToString(entity.getAddOption());
          statement.bindString(9, _tmp);
        }
        // The converter decides the text form of the face box list. A null result from it is
        // stored as NULL in column 10.
        final String _tmp_1 = __longListConverter.fromDoubleList(entity.getFaceBoxNormalized());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        // Maps Boolean to SQL as true to 1, false to 0 and null to NULL, so all three states
        // survive a round trip. The reads map any non-zero value back to true.
        final Integer _tmp_2;
        if (entity.isDelete() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isDelete() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_2);
        }
        // Same three-state mapping for the preset-edit flag in column 12.
        final Integer _tmp_3;
        if (entity.isFRPresetEdit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isFRPresetEdit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_3);
        }
        // Sync time is bound as a plain long, or as NULL when the entity has none.
        if (entity.getSyncTimestamp() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getSyncTimestamp());
        }
      }
    };
    this.deleteByFileAndIndexStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the row outright. Compare markDeletedStatement, which keeps the row and only
        // flags it.
        final String _query = "DELETE FROM face WHERE file_id = ? AND _index_id = ?";
        return _query;
      }
    };
    this.markDeletedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // After this update the row still exists. getFacesByFile keeps returning it, while
        // getActiveFacesByFile and getManualFaces skip it because they accept only is_delete 0 or
        // NULL.
        final String _query = "UPDATE face SET is_delete = 1 WHERE file_id = ? AND _index_id = ?";
        return _query;
      }
    };
    this.deleteByProjectStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM face WHERE project_id = ?";
        return _query;
      }
    };
    this.deleteByFileStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM face WHERE file_id = ?";
        return _query;
      }
    };
    this.updateTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is type, file, index. updateFaceTypeByIndex binds in that order, which
        // differs from its parameter order.
        final String _query = "UPDATE face SET face_type = ? WHERE file_id = ? AND _index_id = ?";
        return _query;
      }
    };
    this.updatePresetEditByClusterStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Four placeholders, in the order flag, cluster id, file id, project id, matching the
        // binds in updateFrPresetEdit.
        final String _query = "UPDATE face SET is_fr_preset_edit = ? WHERE _cluster_id = ? AND file_id = ? AND project_id = ?";
        return _query;
      }
    };
    this.updatePresetEditByFileStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches every face of the file, whatever its cluster or deleted state.
        final String _query = "UPDATE face SET is_fr_preset_edit = ? WHERE file_id = ?";
        return _query;
      }
    };
    this.updateTypeAndSyncStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The WHERE clause has no file condition, so all faces of that cluster in the project
        // change in every file.
        final String _query = "UPDATE face SET face_type = ?, sync_timestamp = ? WHERE project_id = ? AND _cluster_id = ?";
        return _query;
      }
    };
    this.updateFlagsStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three SET values are written even when null. A null argument stores NULL rather than
        // leaving the old value in place.
        final String _query = "UPDATE face SET face_type = ?, is_delete = ?, is_fr_preset_edit = ? WHERE file_id = ? AND _index_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the inserted face. The true flag asks CoroutinesRoom to run the callable
   * as a write on Room's transaction executor.
   */
  @Override
  public Object insertFace(final FaceEntity face, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Opens a child span only when a Sentry span is active on this thread. With no active
        // span, _childInner stays null and every later span call is skipped.
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // endTransaction in the finally block rolls back unless setTransactionSuccessful was
        // reached, so an exception from the insert leaves no row behind.
        __db.beginTransaction();
        try {
          // Returns the rowid that SQLite reports for the written row, including when OR REPLACE
          // has overwritten an existing one.
          final Long _result = insertionAdapter.insertAndReturnId(face);
          __db.setTransactionSuccessful();
          if (_childInner != null) {
            // The OK status is set only on the success path. If the insert throws, the span is
            // still finished in finally, but without this status.
            _childInner.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childInner != null) {
            _childInner.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Writes the whole list inside one transaction, so either every face is stored or none is. The
   * returned ids follow the input order; for example, three faces give three ids.
   */
  @Override
  public Object insertFaces(final List<FaceEntity> faces,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        __db.beginTransaction();
        try {
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(faces);
          __db.setTransactionSuccessful();
          if (_childInner != null) {
            _childInner.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childInner != null) {
            _childInner.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Returns the number of rows changed. This is 0 when no face has that file and index, and more
   * than 1 only if several rows share the pair.
   */
  @Override
  public Object updateFaceTypeByIndex(final long fileId, final long indexId, final int type,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Takes the shared compiled statement. Binding happens before the transaction begins, and
        // the statement must go back through release so later calls can reuse it.
        final SupportSQLiteStatement _stmt = updateTypeStatement.acquire();
        int _argIndex = 1;
        // Type goes to placeholder 1 because the UPDATE puts face_type = ? before the WHERE
        // clause.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, indexId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          // The outer finally hands the statement back even when beginTransaction or the update
          // throws. Without it, the shared statement would stay held.
          updateTypeStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets the preset-edit flag on faces of one file whose cluster id is in the given list. The SQL
   * is built per call because the number of placeholders follows the list size.
   */
  @Override
  public Object updateFrPresetEditForClusters(final long fileId, final boolean isFrPresetEdit,
      final List<String> clusterIds, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final StringBuilder _sb = StringUtil.newStringBuilder();
        _sb.append("UPDATE face SET is_fr_preset_edit = ");
        _sb.append("?");
        _sb.append(" WHERE file_id = ");
        _sb.append("?");
        // The IN list gets one placeholder per cluster id. For example, a list of three ids yields
        // "_cluster_id IN (?,?,?)".
        _sb.append(" AND _cluster_id IN (");
        final int _inputSize = clusterIds.size();
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        // Compiled fresh on every call rather than taken from a shared statement, since each list
        // size needs a different SQL string.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The boolean is stored as 1 or 0, the same encoding that bind and the reads use.
        final int _tmp = isFrPresetEdit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        // Cluster ids fill the placeholders that follow the two fixed ones. With three ids they
        // take indexes 3, 4 and 5, in list order.
        int _argIndex_1 = 3;
        for (String _item : clusterIds) {
          _stmt.bindString(_argIndex_1, _item);
          _argIndex_1++;
        }
        // Unlike the shared-statement updates, this one binds everything before opening the
        // transaction and has no outer finally for releasing a statement.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_childInner != null) {
            _childInner.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_childInner != null) {
            _childInner.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Soft delete of one face. The returned count includes rows that already had is_delete = 1,
   * because SQLite counts every row the WHERE clause matches.
   */
  @Override
  public Object markFaceDeleted(final long fileId, final long indexId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Statement from markDeletedStatement. Placeholder 1 is file and 2 is index, matching the
        // WHERE order.
        final SupportSQLiteStatement _stmt = markDeletedStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, indexId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          markDeletedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Permanently removes the face rows for a file and index pair and returns how many rows were
   * deleted.
   */
  @Override
  public Object deleteFaceByIndex(final long fileId, final long indexId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Acquire, bind, run in a transaction, then release in an outer finally: the same order as
        // the other shared-statement writes.
        final SupportSQLiteStatement _stmt = deleteByFileAndIndexStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, indexId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          deleteByFileAndIndexStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes all faces of one file, deleted-flagged or not, and returns the count, which is 0 for a
   * file with no faces.
   */
  @Override
  public Object deleteFacesByFile(final long fileId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final SupportSQLiteStatement _stmt = deleteByFileStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, fileId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          deleteByFileStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Removes all faces of one project in a single statement and transaction and returns how many
   * rows went.
   */
  @Override
  public Object deleteFacesByProject(final long projectId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final SupportSQLiteStatement _stmt = deleteByProjectStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          deleteByProjectStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns every face of the file, including rows flagged with is_delete = 1.
   */
  @Override
  public Object getFacesByFile(final long fileId,
      final Continuation<? super List<FaceEntity>> $completion) {
    final String _sql = "SELECT * FROM face WHERE file_id = ?";
    // Takes a query object from Room's pool, sized for one argument. It is bound here, on the
    // calling thread, before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    // The cancellation signal is handed to CoroutinesRoom so that cancelling the coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read, so no transaction wraps it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FaceEntity>>() {
      @Override
      @NonNull
      public List<FaceEntity> call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name, so the mapping does not depend on the
          // column order that SELECT * produces. getColumnIndexOrThrow throws if a column has gone
          // from the table.
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfClusterID = CursorUtil.getColumnIndexOrThrow(_cursor, "_cluster_id");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "_index_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "face_type");
          final int _cursorIndexOfAddOption = CursorUtil.getColumnIndexOrThrow(_cursor, "add_option");
          final int _cursorIndexOfFaceBoxNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "face_box_normalized");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsFRPresetEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fr_preset_edit");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          // Presized from the row count. An empty result gives an empty list, not null.
          final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while (_cursor.moveToNext()) {
            final FaceEntity _item;
            final Long _tmpFaceId;
            // Each nullable column is tested with isNull first, because getLong and getInt cannot
            // report NULL.
            if (_cursor.isNull(_cursorIndexOfFaceId)) {
              _tmpFaceId = null;
            } else {
              _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
            }
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final Long _tmpClusterID;
            if (_cursor.isNull(_cursorIndexOfClusterID)) {
              _tmpClusterID = null;
            } else {
              _tmpClusterID = _cursor.getLong(_cursorIndexOfClusterID);
            }
            final Integer _tmpIndexId;
            if (_cursor.isNull(_cursorIndexOfIndexId)) {
              _tmpIndexId = null;
            } else {
              _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            }
            final int _tmpAge;
            // Age is read without a null check, mirroring the insert, which always writes a number
            // for it.
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final FaceAddOption _tmpAddOption;
            if (_cursor.isNull(_cursorIndexOfAddOption)) {
              _tmpAddOption = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddOption);
              // Converts the stored name back to the enum. Text other than "AUTO" or "MANUAL"
              // throws IllegalArgumentException and fails the whole read.
              _tmpAddOption = __FaceAddOption_stringToEnum(_tmp);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFaceBoxNormalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFaceBoxNormalized);
            }
            final List<Double> _tmpFaceBoxNormalized;
            // The converter also receives null when the column is NULL and decides what list, if
            // any, comes back.
            _tmpFaceBoxNormalized = __longListConverter.toDoubleList(_tmp_1);
            final Boolean _tmpIsDelete;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            if (_tmp_2 == null) {
              _tmpIsDelete = null;
            } else {
              // Any non-zero value reads as true. For example, 1 gives true and 0 gives false,
              // while NULL stays null.
              _tmpIsDelete = _tmp_2 != 0;
            }
            final Boolean _tmpIsFRPresetEdit;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFRPresetEdit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFRPresetEdit);
            }
            if (_tmp_3 == null) {
              _tmpIsFRPresetEdit = null;
            } else {
              _tmpIsFRPresetEdit = _tmp_3 != 0;
            }
            final Long _tmpSyncTimestamp;
            if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
              _tmpSyncTimestamp = null;
            } else {
              _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            }
            // Arguments follow the table's column order, the same order that bind uses in the
            // insert.
            _item = new FaceEntity(_tmpFaceId,_tmpProjectId,_tmpFileId,_tmpClusterID,_tmpIndexId,_tmpAge,_tmpGender,_tmpType,_tmpAddOption,_tmpFaceBoxNormalized,_tmpIsDelete,_tmpIsFRPresetEdit,_tmpSyncTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup order: close the cursor, finish the span, then return the query to the pool.
          // The pooled query must not be used after release.
          _cursor.close();
          if (_childInner != null) {
            _childInner.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getActiveFacesByFile(final long fileId,
      final Continuation<? super List<FaceEntity>> $completion) {
    // Treats NULL in is_delete as not deleted, so both never-flagged rows and rows with 0 come
    // back, while rows marked by markFaceDeleted are skipped.
    final String _sql = "SELECT * FROM face WHERE file_id = ? AND (is_delete = 0 OR is_delete IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FaceEntity>>() {
      @Override
      @NonNull
      public List<FaceEntity> call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Row mapping from here on is the same as in getFacesByFile; only the WHERE clause
        // differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfClusterID = CursorUtil.getColumnIndexOrThrow(_cursor, "_cluster_id");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "_index_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "face_type");
          final int _cursorIndexOfAddOption = CursorUtil.getColumnIndexOrThrow(_cursor, "add_option");
          final int _cursorIndexOfFaceBoxNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "face_box_normalized");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsFRPresetEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fr_preset_edit");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FaceEntity _item;
            final Long _tmpFaceId;
            if (_cursor.isNull(_cursorIndexOfFaceId)) {
              _tmpFaceId = null;
            } else {
              _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
            }
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final Long _tmpClusterID;
            if (_cursor.isNull(_cursorIndexOfClusterID)) {
              _tmpClusterID = null;
            } else {
              _tmpClusterID = _cursor.getLong(_cursorIndexOfClusterID);
            }
            final Integer _tmpIndexId;
            if (_cursor.isNull(_cursorIndexOfIndexId)) {
              _tmpIndexId = null;
            } else {
              _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            }
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final FaceAddOption _tmpAddOption;
            if (_cursor.isNull(_cursorIndexOfAddOption)) {
              _tmpAddOption = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddOption);
              _tmpAddOption = __FaceAddOption_stringToEnum(_tmp);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFaceBoxNormalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFaceBoxNormalized);
            }
            final List<Double> _tmpFaceBoxNormalized;
            _tmpFaceBoxNormalized = __longListConverter.toDoubleList(_tmp_1);
            final Boolean _tmpIsDelete;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            if (_tmp_2 == null) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _tmp_2 != 0;
            }
            final Boolean _tmpIsFRPresetEdit;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFRPresetEdit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFRPresetEdit);
            }
            if (_tmp_3 == null) {
              _tmpIsFRPresetEdit = null;
            } else {
              _tmpIsFRPresetEdit = _tmp_3 != 0;
            }
            final Long _tmpSyncTimestamp;
            if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
              _tmpSyncTimestamp = null;
            } else {
              _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            }
            _item = new FaceEntity(_tmpFaceId,_tmpProjectId,_tmpFileId,_tmpClusterID,_tmpIndexId,_tmpAge,_tmpGender,_tmpType,_tmpAddOption,_tmpFaceBoxNormalized,_tmpIsDelete,_tmpIsFRPresetEdit,_tmpSyncTimestamp);
            // Each mapped face is added in cursor order, which is the order SQLite returns the
            // rows in.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childInner != null) {
            _childInner.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getClusterFaces(final long projectId, final String clusterId, final long fileId,
      final Continuation<? super List<FaceEntity>> $completion) {
    // Finds faces of a cluster in other files of the same project. file_id != ? excludes the given
    // file, and rows whose file_id is NULL are excluded too, because a comparison with NULL is
    // never true.
    final String _sql = "SELECT * FROM face WHERE project_id = ? AND file_id != ? AND _cluster_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 3;
    // The cluster id is bound as text here, while the row mapping reads _cluster_id back as a
    // long.
    _statement.bindString(_argIndex, clusterId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FaceEntity>>() {
      @Override
      @NonNull
      public List<FaceEntity> call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Same cursor-to-FaceEntity mapping as the other list reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfClusterID = CursorUtil.getColumnIndexOrThrow(_cursor, "_cluster_id");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "_index_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "face_type");
          final int _cursorIndexOfAddOption = CursorUtil.getColumnIndexOrThrow(_cursor, "add_option");
          final int _cursorIndexOfFaceBoxNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "face_box_normalized");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsFRPresetEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fr_preset_edit");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FaceEntity _item;
            final Long _tmpFaceId;
            if (_cursor.isNull(_cursorIndexOfFaceId)) {
              _tmpFaceId = null;
            } else {
              _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
            }
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final Long _tmpClusterID;
            if (_cursor.isNull(_cursorIndexOfClusterID)) {
              _tmpClusterID = null;
            } else {
              _tmpClusterID = _cursor.getLong(_cursorIndexOfClusterID);
            }
            final Integer _tmpIndexId;
            if (_cursor.isNull(_cursorIndexOfIndexId)) {
              _tmpIndexId = null;
            } else {
              _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            }
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final FaceAddOption _tmpAddOption;
            if (_cursor.isNull(_cursorIndexOfAddOption)) {
              _tmpAddOption = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddOption);
              _tmpAddOption = __FaceAddOption_stringToEnum(_tmp);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFaceBoxNormalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFaceBoxNormalized);
            }
            final List<Double> _tmpFaceBoxNormalized;
            _tmpFaceBoxNormalized = __longListConverter.toDoubleList(_tmp_1);
            final Boolean _tmpIsDelete;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            if (_tmp_2 == null) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _tmp_2 != 0;
            }
            final Boolean _tmpIsFRPresetEdit;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFRPresetEdit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFRPresetEdit);
            }
            if (_tmp_3 == null) {
              _tmpIsFRPresetEdit = null;
            } else {
              _tmpIsFRPresetEdit = _tmp_3 != 0;
            }
            final Long _tmpSyncTimestamp;
            if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
              _tmpSyncTimestamp = null;
            } else {
              _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            }
            _item = new FaceEntity(_tmpFaceId,_tmpProjectId,_tmpFileId,_tmpClusterID,_tmpIndexId,_tmpAge,_tmpGender,_tmpType,_tmpAddOption,_tmpFaceBoxNormalized,_tmpIsDelete,_tmpIsFRPresetEdit,_tmpSyncTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childInner != null) {
            _childInner.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns non-deleted faces of a file whose add_option matches the given option code.
   */
  @Override
  public Object getManualFaces(final long fileId, final int addOptionManual,
      final Continuation<? super List<FaceEntity>> $completion) {
    // Combines the add-option match with the same NULL-or-0 deleted filter as
    // getActiveFacesByFile.
    final String _sql = "SELECT * FROM face WHERE file_id = ? AND add_option = ? AND (is_delete = 0 OR is_delete IS NULL)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    // The int goes through FaceAddOption.Companion.invoke and then __FaceAddOption_enumToString,
    // so add_option is compared with a constant name such as "MANUAL". This runs when
    // getManualFaces is called, before the callable, so a conversion error surfaces immediately
    // rather than inside the coroutine.
    _statement.bindString(_argIndex, __FaceAddOption_enumToString(FaceAddOption.Companion.invoke(addOptionManual)));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FaceEntity>>() {
      @Override
      @NonNull
      public List<FaceEntity> call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Row mapping matches getFacesByFile.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfClusterID = CursorUtil.getColumnIndexOrThrow(_cursor, "_cluster_id");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "_index_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "face_type");
          final int _cursorIndexOfAddOption = CursorUtil.getColumnIndexOrThrow(_cursor, "add_option");
          final int _cursorIndexOfFaceBoxNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "face_box_normalized");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsFRPresetEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fr_preset_edit");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final List<FaceEntity> _result = new ArrayList<FaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FaceEntity _item;
            final Long _tmpFaceId;
            if (_cursor.isNull(_cursorIndexOfFaceId)) {
              _tmpFaceId = null;
            } else {
              _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
            }
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final Long _tmpClusterID;
            if (_cursor.isNull(_cursorIndexOfClusterID)) {
              _tmpClusterID = null;
            } else {
              _tmpClusterID = _cursor.getLong(_cursorIndexOfClusterID);
            }
            final Integer _tmpIndexId;
            if (_cursor.isNull(_cursorIndexOfIndexId)) {
              _tmpIndexId = null;
            } else {
              _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            }
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final FaceAddOption _tmpAddOption;
            if (_cursor.isNull(_cursorIndexOfAddOption)) {
              _tmpAddOption = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddOption);
              _tmpAddOption = __FaceAddOption_stringToEnum(_tmp);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFaceBoxNormalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFaceBoxNormalized);
            }
            final List<Double> _tmpFaceBoxNormalized;
            _tmpFaceBoxNormalized = __longListConverter.toDoubleList(_tmp_1);
            final Boolean _tmpIsDelete;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            if (_tmp_2 == null) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _tmp_2 != 0;
            }
            final Boolean _tmpIsFRPresetEdit;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFRPresetEdit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFRPresetEdit);
            }
            if (_tmp_3 == null) {
              _tmpIsFRPresetEdit = null;
            } else {
              _tmpIsFRPresetEdit = _tmp_3 != 0;
            }
            final Long _tmpSyncTimestamp;
            if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
              _tmpSyncTimestamp = null;
            } else {
              _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            }
            _item = new FaceEntity(_tmpFaceId,_tmpProjectId,_tmpFileId,_tmpClusterID,_tmpIndexId,_tmpAge,_tmpGender,_tmpType,_tmpAddOption,_tmpFaceBoxNormalized,_tmpIsDelete,_tmpIsFRPresetEdit,_tmpSyncTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childInner != null) {
            _childInner.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up at most one face by project, file, cluster and index. All four values are bound as
   * longs, in the WHERE order rather than the parameter order.
   */
  @Override
  public Object getCommonFace(final long projectId, final long clusterId, final long fileId,
      final long indexId, final Continuation<? super FaceEntity> $completion) {
    final String _sql = "SELECT * FROM face WHERE project_id = ? AND file_id = ? AND _cluster_id = ? AND _index_id = ?";
    // Four arguments, so the pooled query is sized for four bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clusterId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, indexId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FaceEntity>() {
      @Override
      @Nullable
      public FaceEntity call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "face_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfClusterID = CursorUtil.getColumnIndexOrThrow(_cursor, "_cluster_id");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "_index_id");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "face_type");
          final int _cursorIndexOfAddOption = CursorUtil.getColumnIndexOrThrow(_cursor, "add_option");
          final int _cursorIndexOfFaceBoxNormalized = CursorUtil.getColumnIndexOrThrow(_cursor, "face_box_normalized");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfIsFRPresetEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fr_preset_edit");
          final int _cursorIndexOfSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_timestamp");
          final FaceEntity _result;
          // Only the first row is mapped. If several rows match, the rest are ignored; if none
          // match, the result is null, which the @Nullable return allows.
          if (_cursor.moveToFirst()) {
            final Long _tmpFaceId;
            if (_cursor.isNull(_cursorIndexOfFaceId)) {
              _tmpFaceId = null;
            } else {
              _tmpFaceId = _cursor.getLong(_cursorIndexOfFaceId);
            }
            final Long _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
              _tmpProjectId = null;
            } else {
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            }
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final Long _tmpClusterID;
            if (_cursor.isNull(_cursorIndexOfClusterID)) {
              _tmpClusterID = null;
            } else {
              _tmpClusterID = _cursor.getLong(_cursorIndexOfClusterID);
            }
            final Integer _tmpIndexId;
            if (_cursor.isNull(_cursorIndexOfIndexId)) {
              _tmpIndexId = null;
            } else {
              _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            }
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final FaceAddOption _tmpAddOption;
            if (_cursor.isNull(_cursorIndexOfAddOption)) {
              _tmpAddOption = null;
            } else {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfAddOption);
              _tmpAddOption = __FaceAddOption_stringToEnum(_tmp);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFaceBoxNormalized)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFaceBoxNormalized);
            }
            final List<Double> _tmpFaceBoxNormalized;
            _tmpFaceBoxNormalized = __longListConverter.toDoubleList(_tmp_1);
            final Boolean _tmpIsDelete;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            if (_tmp_2 == null) {
              _tmpIsDelete = null;
            } else {
              _tmpIsDelete = _tmp_2 != 0;
            }
            final Boolean _tmpIsFRPresetEdit;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsFRPresetEdit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFRPresetEdit);
            }
            if (_tmp_3 == null) {
              _tmpIsFRPresetEdit = null;
            } else {
              _tmpIsFRPresetEdit = _tmp_3 != 0;
            }
            final Long _tmpSyncTimestamp;
            if (_cursor.isNull(_cursorIndexOfSyncTimestamp)) {
              _tmpSyncTimestamp = null;
            } else {
              _tmpSyncTimestamp = _cursor.getLong(_cursorIndexOfSyncTimestamp);
            }
            _result = new FaceEntity(_tmpFaceId,_tmpProjectId,_tmpFileId,_tmpClusterID,_tmpIndexId,_tmpAge,_tmpGender,_tmpType,_tmpAddOption,_tmpFaceBoxNormalized,_tmpIsDelete,_tmpIsFRPresetEdit,_tmpSyncTimestamp);
          } else {
            // No matching row gives null instead of an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childInner != null) {
            _childInner.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * All parameters are boxed, and each null is bound as SQL NULL. A null fileId or indexId makes
   * its equality test never true, so no row is updated and 0 is returned.
   */
  @Override
  public Object updateFaceState(final Long fileId, final Integer indexId, final Integer type,
      final Boolean isDelete, final Boolean isFrPresetEdit,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final SupportSQLiteStatement _stmt = updateFlagsStatement.acquire();
        int _argIndex = 1;
        // Placeholder 1 is face_type. A null type writes NULL into face_type of the matched row.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, type);
        }
        _argIndex = 2;
        final Integer _tmp;
        // Boolean flags use the 1/0 encoding from bind. Null writes NULL, which
        // getActiveFacesByFile still treats as not deleted.
        if (isDelete == null) {
          _tmp = null;
        } else {
          _tmp = isDelete ? 1 : 0;
        }
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Integer _tmp_1;
        if (isFrPresetEdit == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = isFrPresetEdit ? 1 : 0;
        }
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        // The WHERE values come last, at indexes 4 and 5, after the three SET values.
        _argIndex = 4;
        if (fileId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, fileId);
        }
        _argIndex = 5;
        if (indexId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, indexId);
        }
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          // Returns the shared statement on every path, matching the other acquire/release writes.
          updateFlagsStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public Object updateFaces(final List<FaceEntity> faces,
      final Continuation<? super Unit> $completion) {
    // Passes this DAO as the receiver, so any DAO calls the default body makes run inside the same
    // outer transaction. The writes' own beginTransaction calls nest within it and commit only
    // when the outer transaction does.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FaceDao.DefaultImpls.updateFaces(FaceDaoImpl.this, faces, __cont), $completion);
  }

  /**
   * Updates the flag for faces that match cluster, file and project together, and returns the
   * count changed.
   */
  @Override
  public Object updateFrPresetEdit(final String clusterId, final long fileId,
      final long projectId, final boolean isFRPresetEdit,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final SupportSQLiteStatement _stmt = updatePresetEditByClusterStatement.acquire();
        int _argIndex = 1;
        // The boolean becomes 1 or 0 for placeholder 1.
        final int _tmp = isFRPresetEdit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The cluster id is bound as text at index 2, then file and project as longs at indexes 3
        // and 4.
        _stmt.bindString(_argIndex, clusterId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          updatePresetEditByClusterStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets the preset-edit flag on every face of one file, unlike updateFrPresetEditForClusters,
   * which limits it to listed clusters.
   */
  @Override
  public Object updateFrPresetEditForFile(final long fileId, final boolean isFRPresetEdit,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        // Placeholder 1 takes the flag and placeholder 2 the file id, following the UPDATE text.
        final SupportSQLiteStatement _stmt = updatePresetEditByFileStatement.acquire();
        int _argIndex = 1;
        final int _tmp = isFRPresetEdit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          updatePresetEditByFileStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Changes the type of every face in a cluster of the project, across all files, and records the
   * given sync timestamp on each changed row.
   */
  @Override
  public Object updateFaceType(final long projectId, final String clusterId, final int newType,
      final long syncTimestamp, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final SupportSQLiteStatement _stmt = updateTypeAndSyncStatement.acquire();
        int _argIndex = 1;
        // The two SET values, type then timestamp, come before project and cluster in the binding
        // order.
        _stmt.bindLong(_argIndex, newType);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, syncTimestamp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, projectId);
        _argIndex = 4;
        _stmt.bindString(_argIndex, clusterId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_childInner != null) {
              _childInner.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_childInner != null) {
              _childInner.finish();
            }
          }
        } finally {
          updateTypeAndSyncStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Reports whether the project has at least one face with is_fr_preset_edit = 1. Rows with NULL
   * or 0 do not count.
   */
  @Override
  public Object hasPresetEditFaces(final long projectId,
      final Continuation<? super Boolean> $completion) {
    // EXISTS stops at the first match and returns a single row holding 0 or 1, so no face rows are
    // loaded.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM face WHERE project_id = ? AND is_fr_preset_edit = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _spanInner = Sentry.getSpan();
        final ISpan _childInner = _spanInner != null ? _spanInner.startChild("db.sql.room", "com.pelvofen.core.database.dao.FaceDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // The lone result column has no name, so it is read by position 0. Non-zero means a
            // match exists.
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
          } else {
            // Falls back to false if the cursor has no row.
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_childInner != null) {
            _childInner.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The list is empty because this DAO creates its own LongListConverter instance instead of
   * receiving converters from the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each constant to the text stored in add_option. A constant without a case here throws
   * IllegalArgumentException, so a new FaceAddOption value needs a case in this method and in
   * __FaceAddOption_stringToEnum.
   */
  public final String __FaceAddOption_enumToString(@NonNull final FaceAddOption _value) {
    switch (_value) {
      case AUTO: return "AUTO";
      case MANUAL: return "MANUAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Exact, case-sensitive match on the stored text. For example, "MANUAL" gives MANUAL, while
   * "manual" throws IllegalArgumentException and aborts the read that called it.
   */
  public final FaceAddOption __FaceAddOption_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "AUTO": return FaceAddOption.AUTO;
      case "MANUAL": return FaceAddOption.MANUAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
