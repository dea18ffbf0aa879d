package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Room DAO for file rows. Each query opens a Sentry child span only when a span is already active,
 * and the span is always finished even on failure.
 */
public final class FileDaoImpl implements FileDao {

    public final FileTypeConverter fileTypeConverter = new FileTypeConverter();

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

    public final SharedSQLiteStatement __preparedStmtOfUpdateSupportOption;

    @Override
    public int updateSupportOption(final long fileId,
            final FileSupportOption newOption) {
        ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_childSpan = null;
        if (_sentry_tracer != null) {
            _sentry_childSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
        }
        // Blocking call: Room throws here if a suspending transaction is active on this thread,
        // since that transaction's connection cannot be reached from this thread.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSupportOption.acquire();
        int _argIndex = 1;
        final Integer _tmp = fileTypeConverter.fromSupportOption(newOption);
        // The converter may map an option to null, which is stored as SQL NULL.
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        // Binding order follows the shared statement's placeholders: option first, then file id.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fileId);
        try {
            __db.beginTransaction();
            try {
                // Returns the number of rows changed, so 0 means no file had this id.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                // Status OK is set only on success, so a failed update leaves the span finished
                // without a status.
                if (_sentry_childSpan != null) {
                    _sentry_childSpan.setStatus(io.sentry.SpanStatus.OK);
                }
                return _result;
            } finally {
                __db.endTransaction();
                if (_sentry_childSpan != null) {
                    _sentry_childSpan.finish();
                }
            }
        } finally {
            // The shared statement goes back to its pool only after the transaction has ended.
            __preparedStmtOfUpdateSupportOption.release(_stmt);
        }
    }

    @Override
    public Object saveFile(final FileEntity file, final Continuation<? super Unit> $completion) {
        return FileDao.DefaultImpls.saveFile(FileDaoImpl.this, file, $completion);
    }

    @Override
    public Object insertFiles(final List<FileEntity> files,
            final Continuation<? super List<Long>> $completion) {
        // True runs the block on Room's transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sentry_childSpan = null;
                if (_sentry_tracer != null) {
                    _sentry_childSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                }
                __db.beginTransaction();
                try {
                    java.util.List<java.lang.Long> _result = __insertionAdapterOfFileEntity.insertAndReturnIdsList(files);
                    __db.setTransactionSuccessful();
                    if (_sentry_childSpan != null) {
                        _sentry_childSpan.setStatus(io.sentry.SpanStatus.OK);
                    }
                    return _result;
                } finally {
                    __db.endTransaction();
                    if (_sentry_childSpan != null) {
                        _sentry_childSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object countFilesInProject(final long projectId,
            final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT count(*) FROM file WHERE project_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // False runs a plain read, and the signal lets coroutine cancellation abort the running
        // query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                ISpan _sentry_tracer = Sentry.getSpan();
                ISpan _sentry_childSpan = null;
                if (_sentry_tracer != null) {
                    _sentry_childSpan = _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) yields one row, so the 0 fallback covers only an empty cursor.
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
                    if (_sentry_childSpan != null) {
                        _sentry_childSpan.finish();
                    }
                    // Released after the cursor closes, returning the pooled query object for
                    // reuse.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
