package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.pelvofen.core.model.database.entity.FileEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation. Each call runs its SQL inside a Sentry child span when a span is
 * active, and runs untraced otherwise.
 */
public final class FileDaoImpl implements FileDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FileEntity> insertionAdapterOfFileEntity;
    public final SharedSQLiteStatement firstSharedStatement;
    public final SharedSQLiteStatement secondSharedStatement;
    public final SharedSQLiteStatement thirdSharedStatement;

    @Override
    public Object updateFileFlag(final long id, final boolean isFavorite, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                ISpan span = Sentry.getSpan();
                ISpan childSpan;
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                } else {
                    childSpan = null;
                }
                // The shared statement is cached and reused, so it must be released in the finally
                // below even if the update throws.
                SupportSQLiteStatement statement = FileDaoImpl.getUpdateFileFlagStatement(FileDaoImpl.this).acquire();
                // Booleans are stored as 0/1
                statement.bindLong(1, (long) (isFavorite ? 1 : 0));
                statement.bindLong(2, id);
                Unit result;
                try {
                    FileDaoImpl.getRoomDatabase(FileDaoImpl.this).beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Reached only if the update did not throw; otherwise endTransaction rolls
                        // the change back.
                        FileDaoImpl.getRoomDatabase(FileDaoImpl.this).setTransactionSuccessful();
                        if (childSpan != null) {
                            // The span is marked OK only on success; a failed update still
                            // finishes the span, but without a status.
                            childSpan.setStatus(SpanStatus.OK);
                        }
                        result = Unit.INSTANCE;
                    } finally {
                        FileDaoImpl.getRoomDatabase(FileDaoImpl.this).endTransaction();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                    }
                } finally {
                    FileDaoImpl.getUpdateFileFlagStatement(FileDaoImpl.this).release(statement);
                }
                return result;
            }
        }, $completion);
    }

    @Override
    public Object getSyncEffectIds(final long fileId, final Continuation<? super String> $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sync_effect_ids FROM file WHERE file_id = ?", 1);
        query.bindLong(1, fileId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // The signal lets cancelling the coroutine cancel the running query.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<String>() {
            @Override
            @Nullable
            public String call() throws Exception {
                ISpan span = Sentry.getSpan();
                String syncEffectIds = null;
                ISpan childSpan;
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.pelvofen.core.database.dao.FileDao");
                } else {
                    childSpan = null;
                }
                Cursor cursor = DBUtil.query(FileDaoImpl.getRoomDatabase(FileDaoImpl.this), query, false, null);
                try {
                    // Yields null when no row matches or the column is NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        syncEffectIds = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                    // The query is released here inside the callable, so it is used only once.
                    query.release();
                }
                return syncEffectIds;
            }
        }, $completion);
    }

    @Override
    public Pair<String, List<Object>> buildFileFilterQuery(final Long projectId, final boolean isJPEGImg, final boolean isRawImg,
            final boolean isOther, final boolean isEdit, final boolean isUnEdit, final boolean isExport,
            final boolean isUnExport, final boolean mark0, final boolean mark1, final boolean mark2,
            final boolean mark3, final boolean mark4, final boolean mark5) {
        // Delegates to the interface's Kotlin default implementation; this call runs no query.
        return FileDao.DefaultImpls.buildFileFilterQuery(this, projectId, isJPEGImg, isRawImg, isOther, isEdit, isUnEdit, isExport,
                isUnExport, mark0, mark1, mark2, mark3, mark4, mark5);
    }
}
