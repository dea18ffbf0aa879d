package com.pelvofen.core.database.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.database.entity.FileEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements FileDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<FileEntity> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement2;

  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a transaction-bound write.
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        // A child span is made only when a Sentry span is already active; otherwise tracing is
        // skipped.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        final SupportSQLiteStatement stmt = FileDaoImpl.getStatementH(FileDaoImpl.this).acquire();
        // SQLite parameter indexes start at 1.
        int _argIndex = 1;
        stmt.bindLong(_argIndex, id);
        try {
          FileDaoImpl.getDatabase(FileDaoImpl.this).beginTransaction();
          try {
            // An id with no matching row deletes nothing and still completes normally.
            stmt.executeUpdateDelete();
            FileDaoImpl.getDatabase(FileDaoImpl.this).setTransactionSuccessful();
            if (span != null) {
              span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            // Ending without setTransactionSuccessful rolls the delete back. The span is finished
            // either way but keeps OK status only on success.
            FileDaoImpl.getDatabase(FileDaoImpl.this).endTransaction();
            if (span != null) {
              span.finish();
            }
          }
        } finally {
          // Returns the shared statement to its owner even when binding or the delete throws, so
          // later calls can acquire it again.
          FileDaoImpl.getStatementH(FileDaoImpl.this).release(stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final FileEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao") : null;
        FileDaoImpl.getDatabase(FileDaoImpl.this).beginTransaction();
        try {
          FileDaoImpl.getSecondaryDeleteOrUpdateAdapter(FileDaoImpl.this).handle(entity);
          FileDaoImpl.getDatabase(FileDaoImpl.this).setTransactionSuccessful();
          if (span != null) {
            span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          FileDaoImpl.getDatabase(FileDaoImpl.this).endTransaction();
          if (span != null) {
            span.finish();
          }
        }
      }
    }, $completion);
  }
}
