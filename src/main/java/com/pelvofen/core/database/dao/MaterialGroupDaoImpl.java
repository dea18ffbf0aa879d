/*
 * Stores and reads MaterialGroupEntity rows in the material_group table of a Room database. Each
 * suspend method wraps its SQL in a Callable and passes it to CoroutinesRoom.execute, while each
 * Flow method passes one to CoroutinesRoom.createFlow, which runs it again after writes to
 * material_group. Whole-row writes go through the insertion, deletion and update adapters built in
 * the constructor. Single-column writes acquire a shared statement, run it in one transaction and
 * release it. Reads copy fourteen columns from a cursor into a MaterialGroupEntity, and every
 * Callable wraps its work in an optional Sentry child span that a finally block finishes.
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

import com.pelvofen.core.model.database.entity.MaterialGroupEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every field is final and is set once in the constructor. The instance keeps no other state, so
 * two calls differ only in their arguments and in what the table holds at the time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaterialGroupDaoImpl implements MaterialGroupDao {
  // The database that every adapter and statement below is bound to. Write transactions begin and
  // end on it, and read cursors are opened against it directly.
  private final RoomDatabase __db;

  // Used by insert and insertAll. Because the SQL is INSERT OR REPLACE, an existing row with the
  // same primary_id, or one that clashes with a uniqueness rule on the table, is removed before
  // the new row is written, instead of the insert failing.
  private final EntityInsertionAdapter<MaterialGroupEntity> __insertionAdapterOfMaterialGroupEntity;

  // Deletes by primary_id alone. The other thirteen fields of the passed entity are never read, so
  // an outdated copy of an entity still removes the row that currently has its key.
  private final EntityDeletionOrUpdateAdapter<MaterialGroupEntity> __deletionAdapterOfMaterialGroupEntity;

  // Used by update. With UPDATE OR ABORT, a constraint clash stops the statement and throws. That
  // exception skips setTransactionSuccessful in the caller, so the transaction rolls back.
  private final EntityDeletionOrUpdateAdapter<MaterialGroupEntity> __updateAdapterOfMaterialGroupEntity;

  // Has the same fifteen parameters as the update adapter but uses OR REPLACE, and is used by
  // updateList. When the new values clash with another row, that other row is deleted so the
  // update can proceed.
  private final EntityDeletionOrUpdateAdapter<MaterialGroupEntity> __updateOrReplaceAdapterOfMaterialGroupEntity;

  // Reused by deleteByPrimaryId. The key is the only parameter, so callers can delete without
  // loading an entity first.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPrimaryId;

  // Matches on id, a separate column from primary_id. Nothing here makes id unique, so every row
  // carrying the bound id is deleted together.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // This statement and the next three each take the new value as parameter 1 and the primary_id as
  // parameter 2. The matching method binds them in that order before it opens a transaction.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemIds;

  // Used only by updateName. It changes the name column and leaves every other column, including
  // updated_at, as it was.
  private final SharedSQLiteStatement __preparedStmtOfUpdateName;

  // Changes one row's sort. updateSortByIds builds its own IN statement instead, because one
  // shared SQL text cannot hold a variable number of ids.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSort;

  // Receives 1 or 0 from updateDisabled. This matches how the entity adapters encode the boolean,
  // so flowEnabled treats both kinds of write the same way.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisable;

  // Takes no parameters. It permanently removes every row whose deleted_at is not NULL, whatever
  // text that column holds.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeleted;

  // Only the SQL text and the bind logic are supplied here, as anonymous subclasses. The Room base
  // classes compile each statement against __db when it is acquired during a call, not inside this
  // constructor.
  public MaterialGroupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Shared by insert and insertAll. Every call binds the entity's fourteen values into the same
    // statement before running it.
    this.__insertionAdapterOfMaterialGroupEntity = new EntityInsertionAdapter<MaterialGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) writes NULL when the bound primaryId is 0 and writes the value otherwise.
        // An entity whose primaryId is still 0 leaves the key for the table to fill. One with
        // primaryId 42 keeps 42 and, through OR REPLACE, overwrites any existing row 42.
        return "INSERT OR REPLACE INTO `material_group` (`primary_id`,`material_type`,`group_type`,`from_type`,`item_ids`,`id`,`server_type`,`name`,`user_id`,`sort`,`is_disable`,`created_at`,`updated_at`,`deleted_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the order of columns in the INSERT text. Parameter n must stay
      // paired with the n-th listed column, so adding or moving a column means editing the SQL and
      // this method together.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MaterialGroupEntity entity) {
        // The raw primaryId is bound here. The 0-to-NULL rule lives in the SQL, so this line does
        // not test for 0.
        statement.bindLong(1, entity.getPrimaryId());
        statement.bindLong(2, entity.getMaterialType());
        statement.bindLong(3, entity.getGroupType());
        statement.bindLong(4, entity.getFromType());
        // item_ids is bound with no null branch, unlike name and the three timestamps. The entity
        // must therefore carry a non-null string for it on every whole-row write.
        statement.bindString(5, entity.getItemIds());
        statement.bindLong(6, entity.getId());
        statement.bindLong(7, entity.getServerType());
        // name, created_at, updated_at and deleted_at are the nullable text columns. Each one gets
        // an explicit bindNull when its getter returns null, so the column stores SQL NULL rather
        // than text.
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        statement.bindLong(9, entity.getUserId());
        statement.bindLong(10, entity.getSort());
        // Stored as 1 for true and 0 for false. The readers further down turn any nonzero stored
        // value back into true.
        final int _tmp = entity.isDisable() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUpdatedAt());
        }
        // A null deleted_at keeps the row out of deleteDeleted. Any non-null value marks the row
        // for removal the next time that method runs.
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeletedAt());
        }
      }
    };
    // Used only by delete. Its handle call discards the count of affected rows.
    this.__deletionAdapterOfMaterialGroupEntity = new EntityDeletionOrUpdateAdapter<MaterialGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column name is backquoted here, but the WHERE clause on primary_id is the same as in
        // the shared delete statement further down.
        return "DELETE FROM `material_group` WHERE `primary_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MaterialGroupEntity entity) {
        // Only the key is taken from the entity. The entity's other getters are never called on
        // this path.
        statement.bindLong(1, entity.getPrimaryId());
      }
    };
    // Used by update for a single entity. It rewrites all fourteen columns of the row whose
    // primary_id matches.
    this.__updateAdapterOfMaterialGroupEntity = new EntityDeletionOrUpdateAdapter<MaterialGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameter 15 in the WHERE clause receives the same primaryId as SET parameter 1, so the
        // key is written back unchanged. This adapter cannot move a row to a new key.
        return "UPDATE OR ABORT `material_group` SET `primary_id` = ?,`material_type` = ?,`group_type` = ?,`from_type` = ?,`item_ids` = ?,`id` = ?,`server_type` = ?,`name` = ?,`user_id` = ?,`sort` = ?,`is_disable` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ? WHERE `primary_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MaterialGroupEntity entity) {
        // Parameters 1 to 14 are bound exactly as in the insert adapter, so the entity's fields
        // reach the same columns on both paths.
        statement.bindLong(1, entity.getPrimaryId());
        statement.bindLong(2, entity.getMaterialType());
        statement.bindLong(3, entity.getGroupType());
        statement.bindLong(4, entity.getFromType());
        statement.bindString(5, entity.getItemIds());
        statement.bindLong(6, entity.getId());
        statement.bindLong(7, entity.getServerType());
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        statement.bindLong(9, entity.getUserId());
        statement.bindLong(10, entity.getSort());
        final int _tmp = entity.isDisable() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeletedAt());
        }
        // Binds the WHERE key. If no row has this primaryId, nothing changes and no error is
        // raised, so update never creates a row.
        statement.bindLong(15, entity.getPrimaryId());
      }
    };
    // Used only by updateList. It runs once per entity inside the single transaction that
    // updateList opens.
    this.__updateOrReplaceAdapterOfMaterialGroupEntity = new EntityDeletionOrUpdateAdapter<MaterialGroupEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Differs from the update adapter above only in OR REPLACE. Its bind method is otherwise
        // identical, so the two must be changed together.
        return "UPDATE OR REPLACE `material_group` SET `primary_id` = ?,`material_type` = ?,`group_type` = ?,`from_type` = ?,`item_ids` = ?,`id` = ?,`server_type` = ?,`name` = ?,`user_id` = ?,`sort` = ?,`is_disable` = ?,`created_at` = ?,`updated_at` = ?,`deleted_at` = ? WHERE `primary_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MaterialGroupEntity entity) {
        statement.bindLong(1, entity.getPrimaryId());
        statement.bindLong(2, entity.getMaterialType());
        statement.bindLong(3, entity.getGroupType());
        statement.bindLong(4, entity.getFromType());
        statement.bindString(5, entity.getItemIds());
        statement.bindLong(6, entity.getId());
        statement.bindLong(7, entity.getServerType());
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        statement.bindLong(9, entity.getUserId());
        statement.bindLong(10, entity.getSort());
        final int _tmp = entity.isDisable() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getCreatedAt() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeletedAt());
        }
        // handleMultiple adds up the changed-row counts from these per-entity runs. If three of
        // five entities find their row, updateList receives 3.
        statement.bindLong(15, entity.getPrimaryId());
      }
    };
    this.__preparedStmtOfDeleteByPrimaryId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has the same effect as the entity deletion adapter, but only the long key is needed.
        final String _query = "DELETE FROM material_group WHERE primary_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because this filters on id, a call with id 7 removes every row whose id is 7, whatever
        // their primary_id values are.
        final String _query = "DELETE FROM material_group WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateItemIds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Replaces the whole item_ids text. Callers must pass the complete new list text, because
        // nothing here appends to or merges with the old value.
        final String _query = "UPDATE material_group SET item_ids = ? WHERE primary_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only name changes. Code that relies on updated_at has to set it through a whole-row
        // update instead.
        final String _query = "UPDATE material_group SET name = ? WHERE primary_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSort = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the sort column of the row identified by parameter 2 is touched. Other rows keep
        // their values, so two rows can end up with the same sort.
        final String _query = "UPDATE material_group SET sort = ? WHERE primary_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row's other columns stay as they were. flowEnabled and any other running Flow on
        // material_group run their query again after the write commits.
        final String _query = "UPDATE material_group SET is_disable = ? WHERE primary_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE parameters, so the SQL is fixed. Running it twice in a row deletes nothing the
        // second time.
        final String _query = "DELETE FROM material_group WHERE deleted_at IS NOT NULL";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because every column is read and written as a long, int, boolean or String
    // directly in this class, so no type converter class is needed.
    return Collections.emptyList();
  }

  // Runs in its own transaction through CoroutinesRoom.execute. It returns the rowid that
  // executeInsert reports for the row that was written, boxed as a Long.
  @Override
  public Object insert(final MaterialGroupEntity group,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The span becomes a child of whatever span is current for this thread. When no span is
        // active, _span stays null and every span call below is skipped.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // The transaction starts before the adapter runs. If the insert throws, endTransaction
        // rolls it back and no partial row remains.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMaterialGroupEntity.insertAndReturnId(group);
          // The transaction is marked successful first and the span is set to OK second. An
          // exception skips both steps, so an OK span always belongs to a write that was marked to
          // commit.
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        }
        finally {
          // endTransaction commits only when setTransactionSuccessful ran. The span is finished
          // after that, so its duration includes the commit.
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // All entities share one transaction. If the third of five throws, none of the five are kept.
  // The returned ids follow the order of the input list, and an empty list gives an empty id list.
  @Override
  public Object insertAll(final List<MaterialGroupEntity> groups,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        __db.beginTransaction();
        try {
          // The adapter runs its statement once per entity. Each REPLACE can remove a row that an
          // earlier entity in the same list just wrote, when they share a primary_id.
          final List<Long> _result = __insertionAdapterOfMaterialGroupEntity.insertAndReturnIdsList(groups);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _result;
        }
        finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Removes the row whose primary_id equals the entity's primaryId, inside a transaction. If no
  // such row exists, nothing changes and nothing is thrown.
  @Override
  public Object delete(final MaterialGroupEntity group, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        __db.beginTransaction();
        try {
          // handle returns nothing to this method. Callers cannot tell whether a row was actually
          // deleted.
          __deletionAdapterOfMaterialGroupEntity.handle(group);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Rewrites every column of the row that matches primaryId. A missing row is not inserted, and a
  // constraint clash throws and rolls back this single update.
  @Override
  public Object update(final MaterialGroupEntity group, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        __db.beginTransaction();
        try {
          // Runs the ABORT variant. Switching this line to the OR REPLACE adapter would let the
          // update delete a clashing row instead of failing.
          __updateAdapterOfMaterialGroupEntity.handle(group);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Returns the total number of rows changed across the list. For example, if two of three
  // entities find their row, the result is 2, and an empty list gives 0.
  @Override
  public Object updateList(final List<MaterialGroupEntity> groups,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        __db.beginTransaction();
        try {
          // The returned int is boxed into the Integer that the coroutine completes with once the
          // transaction has ended.
          final int _tmpResult = __updateOrReplaceAdapterOfMaterialGroupEntity.handleMultiple(groups);
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return _tmpResult;
        }
        finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Acquires the shared statement, binds the name and then the key, and runs the update in a
  // transaction. An outer finally releases the statement whether the update succeeds or throws.
  @Override
  public Object updateName(final long primaryId, final String name,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // Acquired before the span-guarded try blocks. Every path after this point must reach the
        // release call at the end so the shared statement is free for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        int _argIndex = 1;
        // Bound with bindString and no null branch. Callers pass a non-null name here, and only
        // the entity adapters can store a NULL name.
        _stmt.bindString(_argIndex, name);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, primaryId);
        try {
          __db.beginTransaction();
          try {
            // The changed-row count is ignored. An unknown primaryId updates nothing and the call
            // still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          // The release sits in the outer finally, so it runs after endTransaction even when
          // executeUpdateDelete throws.
          __preparedStmtOfUpdateName.release(_stmt);
        }
      }
    }, $completion);
  }

  // Follows the same order as updateName: acquire, bind the value and then the key, run in a
  // transaction, release. Here the int sort is widened to a long for parameter 1.
  @Override
  public Object updateSort(final long primaryId, final int sort,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSort.acquire();
        int _argIndex = 1;
        // Widening an int to a long keeps its value exactly, so a negative sort such as -1 is
        // stored as -1 and sorts before 0 in flowSortedByMaterialType.
        _stmt.bindLong(_argIndex, sort);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, primaryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          // Runs last in every path, including when the transaction throws, for the same reason as
          // in updateName.
          __preparedStmtOfUpdateSort.release(_stmt);
        }
      }
    }, $completion);
  }

  // Gives every listed row the same sort value in one statement. For ids [4, 9, 11] the SQL has
  // three IN placeholders: the sort goes in parameter 1 and the ids in parameters 2, 3 and 4.
  @Override
  public Object updateSortByIds(final List<Long> primaryIds, final int sort,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // One placeholder per primary id in the IN clause
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE material_group SET sort = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE primary_id IN (");
        // appendPlaceholders writes one question mark per element, separated by commas, so three
        // ids give ?,?,? and the closing parenthesis is added on the next line.
        StringUtil.appendPlaceholders(_stringBuilder, primaryIds.size());
        final String _sql = _stringBuilder.append(")").toString();
        // Compiled fresh on every call rather than shared, because the number of placeholders
        // depends on the size of the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        _stmt.bindLong(1, sort);
        // Ids start at parameter 2 because parameter 1 already holds the sort value. The number of
        // ids plus one must therefore stay within SQLite's limit on bound parameters.
        int _argIndex = 2;
        for (Long _item : primaryIds) {
          // Each Long is unboxed to bind it, so every element of the list must be non-null. All
          // binding finishes before the transaction opens.
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Unlike the shared-statement methods, binding happens before the transaction opens and
        // there is no release step afterwards.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_span != null) {
            _span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        }
        finally {
          __db.endTransaction();
          if (_span != null) {
            _span.finish();
          }
        }
      }
    }, $completion);
  }

  // Writes true as 1 and false as 0, the same encoding the entity adapters use. After
  // updateDisabled(id, true) commits, the row drops out of flowEnabled on its next emission.
  @Override
  public Object updateDisabled(final long primaryId, final boolean disabled,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisable.acquire();
        int _argIndex = 1;
        // Converts the boolean to an int before binding, because the statement only accepts
        // numbers for this column.
        final int _tmp = disabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, primaryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          __preparedStmtOfUpdateDisable.release(_stmt);
        }
      }
    }, $completion);
  }

  // Overwrites item_ids for one row. flowByMaterialId and existsByMaterialId search that text, so
  // their results follow this write once it commits.
  @Override
  public Object updateItemIds(final long primaryId, final String itemIds,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemIds.acquire();
        int _argIndex = 1;
        // Bound with bindString and no null branch, so callers must pass the full list text and
        // not null.
        _stmt.bindString(_argIndex, itemIds);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, primaryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          // Returns the shared statement in every path, so the next updateItemIds call can acquire
          // it again.
          __preparedStmtOfUpdateItemIds.release(_stmt);
        }
      }
    }, $completion);
  }

  // Has the same effect as delete with an entity but takes only the key. A key that matches no row
  // leaves the table unchanged.
  @Override
  public Object deleteByPrimaryId(final long primaryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPrimaryId.acquire();
        int _argIndex = 1;
        // The only bound parameter. Bind it before the try so the transaction contains nothing but
        // the delete.
        _stmt.bindLong(_argIndex, primaryId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          __preparedStmtOfDeleteByPrimaryId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Matches on id, not primary_id. With id 7, every row whose id is 7 is removed in one
  // transaction, whatever their local keys are.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Takes no arguments, so nothing is bound between acquire and the try. It permanently deletes
  // every row with a non-null deleted_at in a single transaction.
  @Override
  public Object deleteDeleted(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeleted.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of removed rows is ignored. Calling this on a table with no marked rows
            // succeeds and changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_span != null) {
              _span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          }
          finally {
            __db.endTransaction();
            if (_span != null) {
              _span.finish();
            }
          }
        }
        finally {
          __preparedStmtOfDeleteDeleted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the SELECT when collected and again after each committed write to
  // material_group, emitting a new list each time.
  @Override
  public Flow<List<MaterialGroupEntity>> flowAll() {
    final String _sql = "SELECT * FROM material_group";
    // The query object is acquired once per Flow and reused for every run. It is released only in
    // finalize below, never after an individual run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction. The table array lists what the
    // invalidation tracker watches, so writes to other tables do not trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        // Read spans are finished but never given an OK status, unlike the spans in the write
        // methods.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // The cursor is closed in the finally block together with the span. An exception while
        // mapping rows still closes it and then reaches the Flow's collector.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the loop works with SELECT *
          // in any column order. A missing column throws before any row is read.
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          // Sized to the row count up front, so the list does not have to grow while rows are
          // added. An empty table gives an empty list, not null.
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            // item_ids is read without an isNull check, unlike name and the timestamps below. A
            // NULL stored value would reach the entity as whatever getString returns.
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            // Any nonzero stored value means disabled, so both 1 and 2 give true and only 0 gives
            // false.
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            // Arguments follow the constructor's parameter order, which matches the insert's
            // column order. Swapping two int arguments here would still compile but would put
            // values in the wrong fields.
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      // Releases the query object only when this Callable is garbage-collected, which requires the
      // Flow to be unreachable. The timing of the release is therefore up to the garbage
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only rows whose is_disable is stored as 0. Rows set by updateDisabled(id, true) leave
  // the list on the next emission.
  @Override
  public Flow<List<MaterialGroupEntity>> flowEnabled() {
    // The 0 is part of the SQL text, so nothing is bound. The acquire call below declares 0
    // arguments to match.
    final String _sql = "SELECT * FROM material_group WHERE is_disable = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // Only rows that pass the filter reach the cursor, so the row count used to size the list
        // below counts enabled rows only.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            // Every row here was selected with is_disable equal to 0, so this value is always
            // false for rows from this query.
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Reclaims the unbound query when the Callable is collected, as in flowAll.
        _statement.release();
      }
    });
  }

  // The one-shot counterpart of flowAll. It runs once inside execute and releases its query in
  // finally, because nothing runs it again.
  @Override
  public Object getAll(final Continuation<? super List<MaterialGroupEntity>> $completion) {
    final String _sql = "SELECT * FROM material_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute together with the Callable. The query itself is opened below with a null
    // signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // Runs outside a transaction, so a write committed by another coroutine between two getAll
        // calls can change the second result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released here rather than in finalize, because this query object belongs to a single
          // run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns null when no row has this id. When several rows share the id, only the first row the
  // cursor yields is returned, and the query sets no order.
  @Override
  public Object getById(final long id,
      final Continuation<? super MaterialGroupEntity> $completion) {
    final String _sql = "SELECT * FROM material_group WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The query is bound before execute, so the id is fixed as soon as this method is called.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MaterialGroupEntity>() {
      @Override
      @Nullable
      public MaterialGroupEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final MaterialGroupEntity _result;
          // moveToFirst reads at most one row, so any further matches are ignored without an
          // error.
          if (_cursor.moveToFirst()) {
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _result = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
          } else {
            // A null result reaches the caller as a null MaterialGroupEntity, which matches the
            // Nullable annotation on call.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released after the span is finished. Each call acquires and releases its own query
          // object.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up by the local key and returns that row, or null when the key is unknown, for example
  // after deleteByPrimaryId.
  @Override
  public Object getByPrimaryId(final long primaryId,
      final Continuation<? super MaterialGroupEntity> $completion) {
    final String _sql = "SELECT * FROM material_group WHERE primary_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound as a long. A primaryId of 0 matches only a row actually stored with key 0,
    // since inserts write 0 as NULL.
    _statement.bindLong(_argIndex, primaryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MaterialGroupEntity>() {
      @Override
      @Nullable
      public MaterialGroupEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final MaterialGroupEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _result = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits every row of one material type, in the order the database returns them. The filter value
  // is bound once when the Flow is built.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByMaterialType(final int materialType) {
    final String _sql = "SELECT * FROM material_group WHERE material_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Every later run reuses the materialType bound here. Asking for a different type requires a
    // new Flow.
    _statement.bindLong(_argIndex, materialType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Runs only once the Flow and its Callable are unreachable. Until then the bound query is
        // held for the runs that follow.
        _statement.release();
      }
    });
  }

  // Uses the same filter as flowByMaterialType but sorts by ascending sort value. A group moved to
  // sort 0 by updateSort appears before one with sort 3 on the next emission.
  @Override
  public Flow<List<MaterialGroupEntity>> flowSortedByMaterialType(final int materialType) {
    // Rows that share a sort value come back in no guaranteed order relative to each other.
    // updateSortByIds, which gives many groups one value, leaves their order to SQLite.
    final String _sql = "SELECT * FROM material_group WHERE material_type = ? ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single parameter is the material type. The ORDER BY column is fixed in the SQL text and
    // is not bound.
    _statement.bindLong(_argIndex, materialType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          // Rows arrive already in sort order, so adding them in cursor order keeps that order in
          // the list.
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Releases the query when the Callable is collected, as the other Flow methods do.
        _statement.release();
      }
    });
  }

  // The one-shot version of flowByMaterialType. It returns an empty list, never null, when no row
  // has this type.
  @Override
  public Object getByMaterialType(final int materialType,
      final Continuation<? super List<MaterialGroupEntity>> $completion) {
    final String _sql = "SELECT * FROM material_group WHERE material_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          // Filled in cursor order. The query sets no order, so callers should not rely on one.
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released in finally because this query object serves a single run.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Both filters must hold. With materialType 2 and fromType 1, a row of type 2 whose from_type is
  // 0 is left out.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByMaterialTypeAndFromType(final int materialType,
      final int fromType) {
    final String _sql = "SELECT * FROM material_group WHERE material_type = ? AND from_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialType);
    _argIndex = 2;
    // Parameter 2 follows parameter 1 in the order of the WHERE clause. Swapping these bindings
    // would silently exchange the meaning of the two arguments.
    _statement.bindLong(_argIndex, fromType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Releases the two-argument query only when the Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // Same pattern as the previous method, with group_type as the second filter. A row must match
  // both values to appear.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByMaterialTypeAndGroupType(final int materialType,
      final int groupType) {
    final String _sql = "SELECT * FROM material_group WHERE material_type = ? AND group_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialType);
    _argIndex = 2;
    // Bound once when the Flow is built. Later runs reuse both values unchanged.
    _statement.bindLong(_argIndex, groupType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Filters on from_type alone and ignores material and group type, so rows of every material type
  // can appear together.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByFromType(final int fromType) {
    final String _sql = "SELECT * FROM material_group WHERE from_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is widened to a long for binding, which leaves its value unchanged.
    _statement.bindLong(_argIndex, fromType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Filters on group_type alone. flowByGroupTypeOne and flowByGroupTypeZero give the same rows as
  // this method called with 1 or 0.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByGroupType(final int groupType) {
    final String _sql = "SELECT * FROM material_group WHERE group_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The only parameter. Any int is accepted, and a value that no row holds gives an empty list.
    _statement.bindLong(_argIndex, groupType);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The group type is written into the SQL as the literal 1, so nothing is bound and acquire
  // declares 0 arguments.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByGroupTypeOne() {
    final String _sql = "SELECT * FROM material_group WHERE group_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        // Sees the same rows as flowByGroupType(1) would, on each run that follows a write.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The literal 0 is written into the SQL, so this Flow needs no arguments. It matches
  // flowByGroupType(0) row for row.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByGroupTypeZero() {
    final String _sql = "SELECT * FROM material_group WHERE group_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Released only after the Callable is unreachable, as for the other Flow queries.
        _statement.release();
      }
    });
  }

  // userId is an int here, while the readers fetch the column as a long. The bound value is
  // widened, so ids above Integer.MAX_VALUE cannot be requested through this method.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByUserId(final int userId) {
    final String _sql = "SELECT * FROM material_group WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Widens the int to a long for the only parameter.
    _statement.bindLong(_argIndex, userId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // SQLite's || operator turns the bound number into text, so for 37 the pattern becomes %37%.
  // This is a plain substring test over item_ids: text such as 5,37,8 matches.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByMaterialId(final long materialId) {
    final String _sql = "SELECT * FROM material_group WHERE item_ids LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a long, not as text. The concatenation in the SQL converts it to its decimal digits
    // before LIKE compares.
    _statement.bindLong(_argIndex, materialId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // keyword becomes the middle of %keyword%, and any % or _ inside it also act as wildcards.
  // SQLite's LIKE ignores ASCII letter case by default, so ab matches xABy. Rows with a NULL name
  // never match.
  @Override
  public Flow<List<MaterialGroupEntity>> flowByNameLike(final String keyword) {
    final String _sql = "SELECT * FROM material_group WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound with bindString and no null branch, so callers must pass a non-null keyword.
    _statement.bindString(_argIndex, keyword);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"material_group"}, new Callable<List<MaterialGroupEntity>>() {
      @Override
      @NonNull
      public List<MaterialGroupEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ids");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final List<MaterialGroupEntity> _result = new ArrayList<MaterialGroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialGroupEntity _item;
            final long _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final String _tmpItemIds;
            _tmpItemIds = _cursor.getString(_cursorIndexOfItemIds);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpIsDisable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDisable);
            _tmpIsDisable = _tmp != 0;
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _item = new MaterialGroupEntity(_tmpPrimaryId,_tmpMaterialType,_tmpGroupType,_tmpFromType,_tmpItemIds,_tmpId,_tmpServerType,_tmpName,_tmpUserId,_tmpSort,_tmpIsDisable,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the number of rows, including rows whose deleted_at is set but that deleteDeleted has
  // not removed yet.
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM material_group";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always yields exactly one row, so the else branch returning
          // 0 is only a fallback.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Read by position 0 because the count is the only column and has no stable name.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts rows of one material type. The result equals the size of the list that
  // getByMaterialType would return at the same moment.
  @Override
  public Object countByMaterialType(final int materialType,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM material_group WHERE material_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Counts rows by group_type alone. For group type 1 it matches the size of a flowByGroupTypeOne
  // emission taken at the same moment.
  @Override
  public Object countByGroupType(final int groupType,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM material_group WHERE group_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
          if (_span != null) {
            _span.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Applies the same substring test as flowByMaterialId, so for a given id both methods agree on
  // whether any row matches.
  @Override
  public Object existsByMaterialId(final long materialId,
      final Continuation<? super Boolean> $completion) {
    // COUNT(*) > 0 comes back as 1 or 0 in the only column, and the code below turns it into a
    // Boolean.
    final String _sql = "SELECT COUNT(*) > 0 FROM material_group WHERE item_ids LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, materialId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialGroupDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // Nonzero means true. Because the comparison can only produce 0 or 1, this is true
            // exactly when some row matched.
            _result = _tmp != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          // Released in finally so each call's query object returns to the pool, even when reading
          // the cursor throws.
          _statement.release();
        }
      }
    }, $completion);
  }
}
