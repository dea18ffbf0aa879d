package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/*
 * Room implementation of FileDao; every database call is traced in a child Sentry span.
 */
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  public final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  public final LongListConverter __longListConverter = new LongListConverter();

  public final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

  public final EntityDeletionOrUpdateAdapter<FileEntity> __deletionAdapterOfFileEntity;

  public final EntityDeletionOrUpdateAdapter<FileEntity> __updateAdapterOfFileEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileFlag;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileRemark;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileMark;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileOBNStatus;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePureModeById;

  public final SharedSQLiteStatement __preparedStmtOfUpdateBgPureVersion;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLoadImgTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFaceLoaded;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFileBatch;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFilesByIds;

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters have to be supplied when the database is built; the three converters
    // below are created directly in this class.
    return Collections.emptyList();
  }

  @Override
  public Object insertFile(final FileEntity fileEntiry,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Sentry.getSpan() is null when no transaction is active on this thread. Then no child
        // span is started and every later span call is skipped.
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The insert runs in an explicit transaction. Marking it successful before endTransaction
        // is what commits it. If the insert throws, endTransaction rolls back instead.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFileEntity.insertAndReturnId(fileEntiry);
          __db.setTransactionSuccessful();
          if (_stmt != null) {
            // The span is marked OK only after the transaction is marked successful. A failed
            // write finishes the span with no status set.
            _stmt.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // endTransaction comes before the span finishes, so the traced time includes the commit
          // or rollback.
          __db.endTransaction();
          if (_stmt != null) {
            _stmt.finish();
          }
        }
      }
    }, $completion);
  }

  /**
   * Default bodies of the Kotlin interface FileDao live in FileDao.DefaultImpls, so this Java
   * class has to forward to them explicitly.
   */
  public final Object saveFiles(List fileList, Continuation $completion) {
    return FileDao.DefaultImpls.saveFiles(this, fileList, $completion);
  }

  @Override
  public Object isFaceLoaded(final long fileId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT did_load_face FROM file WHERE file_id = ?";
    // The query comes from Room's shared pool and must be released in every path. The finally
    // block below does this after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads pass false for the transaction flag and carry a cancellation signal, so cancelling the
    // coroutine can abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // SQLite stores the flag as an integer, and any nonzero value reads as true. A file_id
          // with no row also yields false, so a missing file looks the same as one whose faces are
          // not loaded.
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
          if (_stmt != null) {
            _stmt.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFilesByIds(final List<Long> ids, final long projectId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // The shared statement is reused across calls. The outer finally hands it back even when
        // the transaction throws.
        final SupportSQLiteStatement _stmt_1 = __preparedStmtOfDeleteFilesByIds.acquire();
        int _argIndex = 1;
        // The whole id list is turned into a single string and bound to one placeholder. A null
        // from the converter is bound as SQL NULL.
        final String _tmp = __longListConverter.fromLongList(ids);
        if (_tmp == null) {
          _stmt_1.bindNull(_argIndex);
        } else {
          _stmt_1.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt_1.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt_1.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_stmt != null) {
              _stmt.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_stmt != null) {
              _stmt.finish();
            }
          }
        } finally {
          // The statement is released only after endTransaction, so it is never returned to the
          // pool while its transaction is still open.
          __preparedStmtOfDeleteFilesByIds.release(_stmt_1);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteFiles(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        __db.beginTransaction();
        try {
          // The deletion adapter matches each entity by primary key. An empty list deletes
          // nothing, but the empty transaction still commits.
          __deletionAdapterOfFileEntity.handleMultiple(files);
          __db.setTransactionSuccessful();
          if (_stmt != null) {
            _stmt.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_stmt != null) {
            _stmt.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object existsByImportUrl(final long projectId, final String importUrl,
      final Continuation<? super Boolean> $completion) {
    // EXISTS always returns exactly one row, 0 or 1. A null importUrl is bound as NULL, and
    // "import_url = NULL" is never true, so the result is false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM file WHERE project_id = ? AND import_url = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    if (importUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, importUrl);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          if (_stmt != null) {
            _stmt.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the number of rows changed, so 0 means no row matched.
   */
  @Override
  public Object updateFileFlag(final long fileId, final long flag,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final SupportSQLiteStatement _stmt_1 = __preparedStmtOfUpdateFileFlag.acquire();
        int _argIndex = 1;
        // Positions 1 and 2 must follow the placeholder order in this statement's SQL. The fileId
        // is bound first and the flag second.
        _stmt_1.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt_1.bindLong(_argIndex, flag);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt_1.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_stmt != null) {
              _stmt.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_stmt != null) {
              _stmt.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateFileFlag.release(_stmt_1);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceFiles(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    // All of upsertFileList runs inside one Room transaction, so a failure partway through rolls
    // back the whole list.
    return RoomDatabaseKt.withTransaction(__db, _cont -> FileDaoImpl.this.upsertFileList(files, _cont), $completion);
  }

  /**
   * The caller supplies and owns this query. Only column 0 of the first row is read. An empty
   * result gives 0.
   */
  @Override
  public Object countFiles(final SupportSQLiteQuery query,
      final Continuation<? super Integer> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // Unlike the pooled queries, this query is not released here because it was not acquired
        // from Room's pool.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final Integer _result;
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
          if (_stmt != null) {
            _stmt.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object processFiles(final List<FileEntity> fileList,
      final Continuation<? super Unit> $completion) {
    return FileDao.DefaultImpls.processFiles(FileDaoImpl.this, fileList, $completion);
  }

  @Override
  public Object updateFileMark(final long fileId, final long markInfo,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final SupportSQLiteStatement _stmt_1 = __preparedStmtOfUpdateFileMark.acquire();
        int _argIndex = 1;
        // As with the flag update, fileId goes in position 1 and markInfo in position 2, matching
        // the placeholder order.
        _stmt_1.bindLong(_argIndex, fileId);
        _argIndex = 2;
        _stmt_1.bindLong(_argIndex, markInfo);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt_1.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_stmt != null) {
              _stmt.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_stmt != null) {
              _stmt.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateFileMark.release(_stmt_1);
        }
      }
    }, $completion);
  }

  @Override
  public Object filterFiles(final Long projectId, final boolean isJPEGImg, final boolean isRawImg,
      final boolean isOther, final boolean isEdit, final boolean isUnEdit, final boolean isExport,
      final boolean isUnExport, final boolean mark0, final boolean mark1, final boolean mark2,
      final boolean mark3, final boolean mark4, final boolean mark5,
      final String sortBy, final FileDao.SortOrder sortOrder,
      final Continuation<? super List<FileEntity>> $completion) {
    return FileDao.DefaultImpls.filterFiles(FileDaoImpl.this, projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport, isUnExport, mark0, mark1, mark2, mark3, mark4, mark5, sortBy, sortOrder, $completion);
  }

  @Override
  public Object updateFiles(final List<FileEntity> files,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        __db.beginTransaction();
        try {
          // The update adapter also matches by primary key. Entities with no matching row are
          // skipped without error.
          __updateAdapterOfFileEntity.handleMultiple(files);
          __db.setTransactionSuccessful();
          if (_stmt != null) {
            _stmt.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_stmt != null) {
            _stmt.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object updateFileBatch(final String batch, final long id,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _rootTransaction = Sentry.getSpan();
        ISpan _stmt = null;
        if (_rootTransaction != null) {
          _stmt = _rootTransaction.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        final SupportSQLiteStatement _stmt_1 = __preparedStmtOfUpdateFileBatch.acquire();
        int _argIndex = 1;
        // A null batch is bound as SQL NULL rather than rejected.
        if (batch == null) {
          _stmt_1.bindNull(_argIndex);
        } else {
          _stmt_1.bindString(_argIndex, batch);
        }
        _argIndex = 2;
        _stmt_1.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt_1.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_stmt != null) {
              _stmt.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_stmt != null) {
              _stmt.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateFileBatch.release(_stmt_1);
        }
      }
    }, $completion);
  }
}
