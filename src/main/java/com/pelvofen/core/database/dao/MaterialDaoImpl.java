/*
 * Stores and reads rows of the SQLite table material for MaterialEntity through Room, and wraps
 * every database call in a Sentry child span whenever a span is active. The constructor builds
 * four entity adapters and five shared statements once; most write methods reuse them, and every
 * write runs inside its own explicit transaction. Reads bind a pooled query, then map each cursor
 * row back into a MaterialEntity, and every entity read uses the same 21-column mapping. Methods
 * taking a Continuation suspend through CoroutinesRoom.execute, and methods returning Flow re-run
 * their query whenever the material table changes. The three remaining database methods block the
 * calling thread.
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

import com.pelvofen.core.model.database.entity.MaterialEntity;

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
 * Holds no row data of its own. Its fields are the database handle plus reusable SQL holders, and
 * each method builds its result from a fresh cursor or a fresh statement execution.
 */
public final class MaterialDaoImpl implements MaterialDao {
   /**
    * Every adapter, shared statement, transaction and query in this class goes through this
    * handle. CoroutinesRoom also uses it to choose the dispatcher for suspending and Flow calls.
    */
   public final RoomDatabase database;

   /**
    * Writes a whole entity with INSERT OR REPLACE. It is used by insert and insertAll, which hand
    * back the row ids SQLite reports for each write.
    */
   public final EntityInsertionAdapter<MaterialEntity> insertAdapter;

   /**
    * Deletes by primary_id only. None of the other fields of the entity passed to delete are read.
    */
   public final EntityDeletionOrUpdateAdapter<MaterialEntity> deleteAdapter;

   /**
    * Rewrites every column of the row whose primary_id equals the entity's primaryId, and aborts
    * the statement if the new values break a constraint. Only update uses it.
    */
   public final EntityDeletionOrUpdateAdapter<MaterialEntity> updateAdapter;

   /**
    * Does the same full-row rewrite as updateAdapter, but with OR REPLACE conflict handling.
    * Because updateList uses this one, a list update and a single update behave differently when a
    * write clashes with a unique constraint.
    */
   public final EntityDeletionOrUpdateAdapter<MaterialEntity> replaceAdapter;

   /**
    * Shared compiled DELETE keyed by primary_id. deleteByPrimaryId acquires it and hands it back
    * on every call.
    */
   public final SharedSQLiteStatement deleteByPrimaryIdStatement;

   /**
    * Shared compiled DELETE keyed by entity_id. One execution can remove several rows, because
    * entity_id is not the column the adapters use as the row key.
    */
   public final SharedSQLiteStatement deleteByEntityIdStatement;

   /**
    * Shared UPDATE of download_state for one primary_id. The blocking updateDownloadState and
    * updateDownloadStateSuspend both use it, so the two variants issue identical SQL.
    */
   public final SharedSQLiteStatement updateDownloadStateStatement;

   /**
    * Shared UPDATE that writes only the path column for one primary_id. updateLocalPath is its
    * only user.
    */
   public final SharedSQLiteStatement updatePathStatement;

   /**
    * Shared UPDATE writing color and default_value together for one primary_id.
    * updateColorAndDefault and updateColorAndDefaultNow both use it, so the two columns always
    * change in one statement.
    */
   public final SharedSQLiteStatement updateColorStatement;

   /**
    * Only creates the SQL holders and executes no SQL. Each holder compiles its createQuery string
    * through __db when a statement is first acquired, and after that the compiled statement is
    * reused while it is free.
    */
   public MaterialDaoImpl(@NonNull final RoomDatabase __db) {
      this.database = __db;
      // The binds below must match the column list in createQuery one for one, because parameter n
      // fills the n-th listed column. Moving a bind or a column on only one side silently writes
      // values into the wrong columns; it does not fail.
      this.insertAdapter = new EntityInsertionAdapter<MaterialEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final MaterialEntity entity) {
            // Bound with no null branch, unlike name, md5 and the other text fields. An entity
            // passed to any of the three full-row adapters therefore needs a non-null image path
            // extension.
            statement.bindString(1, entity.getImagePathExtension());
            // Fills nullif(?, 0) in the INSERT, so a primaryId of 0 is stored as NULL rather than
            // as key 0. If primary_id is the table's integer primary key, SQLite then picks a
            // fresh key, usually one above the largest existing key; for example, 42 when 41 is
            // the highest.
            statement.bindLong(2, entity.getPrimaryId());
            statement.bindLong(3, entity.getMaterialType());
            statement.bindLong(4, entity.getFromType());
            statement.bindLong(5, entity.getDownloadState());
            // The entity's id property goes to column entity_id, not to primary_id. Every reader
            // below maps entity_id back into the same constructor position.
            statement.bindLong(6, entity.getId());
            // The serverType property is stored in the column named type, and flowByType,
            // getByType and countByType filter on that column. materialType has its own column,
            // material_type.
            statement.bindLong(7, entity.getServerType());
            statement.bindLong(8, entity.getUserId());
            // Nullable text fields get an explicit NULL bind instead of a string bind. The readers
            // check isNull on these same columns and give back null, so a null field round-trips
            // as null.
            if (entity.getName() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getName());
            }
            statement.bindLong(10, entity.getSort());
            if (entity.getMd5() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getMd5());
            }
            if (entity.getSha1() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getSha1());
            }
            // Booleans are stored as 1 or 0. The readers treat any non-zero integer as true, so a
            // row holding 5 in is_disable, written by other SQL, still reads back as disabled.
            final int _tmp = entity.isDisable() ? 1 : 0;
            statement.bindLong(13, _tmp);
            final int _tmp_1 = entity.isNew() ? 1 : 0;
            statement.bindLong(14, _tmp_1);
            if (entity.getPath() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getPath());
            }
            statement.bindLong(16, entity.getGroupId());
            if (entity.getIconUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getIconUrl());
            }
            // default_value is the only floating-point column. It is written with bindDouble and
            // read with getDouble, so the entity's double value round-trips unchanged.
            statement.bindDouble(18, entity.getDefaultValue());
            if (entity.getColor() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.getColor());
            }
            statement.bindLong(20, entity.getTargetAudience());
            statement.bindLong(21, entity.getShowAudience());
         }

         @Override
         @NonNull
         public String createQuery() {
            // With OR REPLACE, a row that clashes on a unique or primary key is deleted and this
            // one is written in its place. Inserting an entity whose non-zero primaryId already
            // exists therefore overwrites that row instead of throwing.
            return "INSERT OR REPLACE INTO `material` (`image_path_extension`,`primary_id`,`material_type`,`from_type`,`download_state`,`entity_id`,`type`,`user_id`,`name`,`sort`,`md5`,`sha1`,`is_disable`,`is_new`,`path`,`group_id`,`icon_url`,`default_value`,`color`,`target_audience`,`show_audience`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // Binds a single value. Two entity objects with the same primaryId but different other
      // fields delete the same row.
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MaterialEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final MaterialEntity entity) {
            // The key is the only parameter. handle returns the number of rows removed, and delete
            // discards that number.
            statement.bindLong(1, entity.getPrimaryId());
         }

         @Override
         @NonNull
         public String createQuery() {
            // Uses backquoted identifiers, while the shared statements further down do not. Both
            // forms name the same table and columns.
            return "DELETE FROM `material` WHERE `primary_id` = ?";
         }
      };
      // Binds 22 values: the 21 column values in exactly the order the insert uses, followed by
      // the primaryId again for the WHERE clause.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<MaterialEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final MaterialEntity entity) {
            statement.bindString(1, entity.getImagePathExtension());
            statement.bindLong(2, entity.getPrimaryId());
            statement.bindLong(3, entity.getMaterialType());
            statement.bindLong(4, entity.getFromType());
            statement.bindLong(5, entity.getDownloadState());
            statement.bindLong(6, entity.getId());
            statement.bindLong(7, entity.getServerType());
            statement.bindLong(8, entity.getUserId());
            if (entity.getName() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getName());
            }
            statement.bindLong(10, entity.getSort());
            if (entity.getMd5() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getMd5());
            }
            if (entity.getSha1() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getSha1());
            }
            final int _tmp = entity.isDisable() ? 1 : 0;
            statement.bindLong(13, _tmp);
            final int _tmp_1 = entity.isNew() ? 1 : 0;
            statement.bindLong(14, _tmp_1);
            if (entity.getPath() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getPath());
            }
            statement.bindLong(16, entity.getGroupId());
            if (entity.getIconUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getIconUrl());
            }
            statement.bindDouble(18, entity.getDefaultValue());
            if (entity.getColor() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.getColor());
            }
            statement.bindLong(20, entity.getTargetAudience());
            statement.bindLong(21, entity.getShowAudience());
            // Both parameter 2 and this WHERE value come from getPrimaryId, so the matched row
            // keeps its key. This adapter cannot move an existing row to a different primary_id.
            statement.bindLong(22, entity.getPrimaryId());
         }

         @Override
         @NonNull
         public String createQuery() {
            // OR ABORT makes a constraint violation throw and undo this statement. The exception
            // then leaves update's try block before setTransactionSuccessful, so the whole
            // transaction rolls back. If no row has the key, nothing changes and no error is
            // raised.
            return "UPDATE OR ABORT `material` SET `image_path_extension` = ?,`primary_id` = ?,`material_type` = ?,`from_type` = ?,`download_state` = ?,`entity_id` = ?,`type` = ?,`user_id` = ?,`name` = ?,`sort` = ?,`md5` = ?,`sha1` = ?,`is_disable` = ?,`is_new` = ?,`path` = ?,`group_id` = ?,`icon_url` = ?,`default_value` = ?,`color` = ?,`target_audience` = ?,`show_audience` = ? WHERE `primary_id` = ?";
         }
      };
      // Differs from updateAdapter only in the conflict clause of its query. The bind sequence is
      // identical, including the trailing key at index 22.
      this.replaceAdapter = new EntityDeletionOrUpdateAdapter<MaterialEntity>(__db) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final MaterialEntity entity) {
            statement.bindString(1, entity.getImagePathExtension());
            statement.bindLong(2, entity.getPrimaryId());
            statement.bindLong(3, entity.getMaterialType());
            statement.bindLong(4, entity.getFromType());
            statement.bindLong(5, entity.getDownloadState());
            statement.bindLong(6, entity.getId());
            statement.bindLong(7, entity.getServerType());
            statement.bindLong(8, entity.getUserId());
            if (entity.getName() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getName());
            }
            statement.bindLong(10, entity.getSort());
            if (entity.getMd5() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getMd5());
            }
            if (entity.getSha1() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getSha1());
            }
            final int _tmp = entity.isDisable() ? 1 : 0;
            statement.bindLong(13, _tmp);
            final int _tmp_1 = entity.isNew() ? 1 : 0;
            statement.bindLong(14, _tmp_1);
            if (entity.getPath() == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, entity.getPath());
            }
            statement.bindLong(16, entity.getGroupId());
            if (entity.getIconUrl() == null) {
               statement.bindNull(17);
            } else {
               statement.bindString(17, entity.getIconUrl());
            }
            statement.bindDouble(18, entity.getDefaultValue());
            if (entity.getColor() == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.getColor());
            }
            statement.bindLong(20, entity.getTargetAudience());
            statement.bindLong(21, entity.getShowAudience());
            // Parameter 22 feeds the WHERE clause. As in updateAdapter, it repeats the value bound
            // at parameter 2.
            statement.bindLong(22, entity.getPrimaryId());
         }

         @Override
         @NonNull
         public String createQuery() {
            // OR REPLACE lets an update win a uniqueness clash by deleting the other row that
            // conflicts. One row changed through updateList can therefore remove a different row
            // from the table.
            return "UPDATE OR REPLACE `material` SET `image_path_extension` = ?,`primary_id` = ?,`material_type` = ?,`from_type` = ?,`download_state` = ?,`entity_id` = ?,`type` = ?,`user_id` = ?,`name` = ?,`sort` = ?,`md5` = ?,`sha1` = ?,`is_disable` = ?,`is_new` = ?,`path` = ?,`group_id` = ?,`icon_url` = ?,`default_value` = ?,`color` = ?,`target_audience` = ?,`show_audience` = ? WHERE `primary_id` = ?";
         }
      };
      // Unlike the entity adapters, these statements take loose arguments. Each calling method
      // binds every placeholder itself between acquire and execution.
      this.deleteByPrimaryIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "DELETE FROM material WHERE primary_id = ?";
            return _query;
         }
      };
      this.deleteByEntityIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Matches on entity_id, so every row carrying that value is removed, not just the
            // first one found.
            final String _query = "DELETE FROM material WHERE entity_id = ?";
            return _query;
         }
      };
      this.updateDownloadStateStatement = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Parameter 1 is the new state and parameter 2 is the row key. Both
            // updateDownloadState variants bind them in this order.
            final String _query = "UPDATE material SET download_state = ? WHERE primary_id = ?";
            return _query;
         }
      };
      this.updatePathStatement = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Leaves every other column untouched, including download_state. A change of path and
            // a change of download state are therefore separate statements and separate
            // transactions.
            final String _query = "UPDATE material SET path = ? WHERE primary_id = ?";
            return _query;
         }
      };
      this.updateColorStatement = new SharedSQLiteStatement(__db) {
         @Override
         @NonNull
         public String createQuery() {
            // Three parameters in this order: color, default_value, then the row key.
            final String _query = "UPDATE material SET color = ?, default_value = ? WHERE primary_id = ?";
            return _query;
         }
      };
   }

  /**
   * Suspends until the insert commits and resolves to the row id SQLite reports. The entity object
   * is only read, so a key chosen by SQLite reaches the caller only through this returned value.
   */
  @Override
  public Object insert(final MaterialEntity material, final Continuation<? super Long> $completion) {
    // The flag true sends the callable to Room's transaction dispatcher instead of the query
    // dispatcher. The callable still opens its own transaction below.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Sentry.getSpan returns the active span or null. A child span is opened only when a
        // parent exists, and every later use of _span is guarded for null, so tracing never
        // becomes a precondition of the write.
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        // The explicit transaction makes the write and its commit one unit. If insertAndReturnId
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
        database.beginTransaction();
        try {
          // Executes the insert statement once for this entity and returns the SQLite row id of
          // the written row.
          final Long _result = insertAdapter.insertAndReturnId(material);
          // Must come after the write and before endTransaction, because endTransaction commits
          // only when this flag was set. Moving it earlier would commit even after a failed
          // insert.
          database.setTransactionSuccessful();
          // The span is marked OK only on this success path. A failing call reaches the finally
          // with no status set and is finished as it stands.
          if (_span != null) _span.setStatus(SpanStatus.OK);
          return _result;
        } finally {
          // Runs on both success and failure, so the transaction is closed before the span is
          // finished and before the method returns or rethrows.
          database.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, $completion);
  }

  /**
   * Inserts every element under one transaction. A failure on any element rolls back the rows
   * already inserted in this call.
   */
  @Override
  public Object insertAll(final List<MaterialEntity> list,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        database.beginTransaction();
        try {
          // Returns one row id per element, in list order. For an empty list, the transaction
          // commits with nothing written and the result is an empty list.
          final List<Long> _result = insertAdapter.insertAndReturnIdsList(list);
          database.setTransactionSuccessful();
          if (_span != null) _span.setStatus(SpanStatus.OK);
          return _result;
        } finally {
          database.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to Unit. The row count from handle is dropped, so a caller cannot tell whether any
   * row had the entity's primaryId.
   */
  @Override
  public Object update(final MaterialEntity material, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        database.beginTransaction();
        try {
          // Runs the UPDATE OR ABORT statement bound with this entity's 21 values and key.
          updateAdapter.handle(material);
          database.setTransactionSuccessful();
          if (_span != null) _span.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose primary_id equals the entity's primaryId. A missing row is not an error,
   * and the call still completes with Unit.
   */
  @Override
  public Object delete(final MaterialEntity material, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        database.beginTransaction();
        try {
          // Removes at most the rows matching this one key value, inside the transaction opened
          // above.
          deleteAdapter.handle(material);
          database.setTransactionSuccessful();
          if (_span != null) _span.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, $completion);
  }

  /**
   * Uses replaceAdapter rather than updateAdapter, so conflicts are resolved by replacement
   * instead of by throwing. All elements are written in one transaction.
   */
  @Override
  public Object updateList(final List<MaterialEntity> materials,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        database.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per element and sums the affected rows. For three
          // entities of which two match existing keys, the result is 2. An empty list gives 0.
          final int _result = replaceAdapter.handleMultiple(materials);
          database.setTransactionSuccessful();
          if (_span != null) _span.setStatus(SpanStatus.OK);
          return _result;
        } finally {
          database.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one row by key and resolves to null when none exists.
   */
  @Override
  public Object getByPrimaryId(final long primaryId,
      final Continuation<? super MaterialEntity> $completion) {
    final String _sql = "SELECT * FROM material WHERE primary_id = ?";
    // Takes a query object from Room's pool with one argument slot. It is bound on the calling
    // thread and handed back to the pool in the callable's finally, so it must not be used after
    // that release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, primaryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The flag false runs the read on Room's query dispatcher without a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MaterialEntity>() {
      @Override
      @Nullable
      public MaterialEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        // The third argument, false, asks for no in-memory copy of the cursor. The cursor stays
        // open against the database until the finally closes it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter. A renamed or dropped column makes getColumnIndexOrThrow throw instead of
          // letting the code read the wrong field.
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          // Reads column entity_id. Its value ends up in the sixth constructor argument, matching
          // getId on the write side.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final MaterialEntity _result;
          // moveToFirst is false on an empty result, which selects the null branch. Only the first
          // row is ever mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpImagePathExtension;
            // Read without an isNull check, mirroring the write side, which never binds NULL for
            // this column.
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
            // null instead of whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            // Any stored integer other than 0 reads as true.
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            // Arguments are positional and must follow the MaterialEntity constructor's parameter
            // order. Swapping two values of the same type, such as materialType and fromType,
            // would still compile and silently store each in the other's field.
            _result = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
          } else {
            // An empty cursor maps to null, which the caller receives as the resumed value.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor first, then finishes the span, then returns the pooled query. This
          // sequence runs on both the normal and the failing path, so a mapping error still gives
          // the query back to the pool.
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking twin of getByPrimaryId that runs entirely on the caller's thread and returns null
   * when no row has the key. The read goes through the database's query call, where Room's
   * main-thread check applies unless the database allows main-thread queries.
   */
  @Override
  public MaterialEntity getByPrimaryIdBlocking(final long primaryId) {
    // Here the span starts before the query is built, so on this path it also covers acquiring and
    // binding the statement.
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
    final String _sql = "SELECT * FROM material WHERE primary_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, primaryId);
    // Lets Room reject a blocking call made from a coroutine context that belongs to a suspending
    // transaction but is not on that transaction's thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
      final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
      final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
      final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
      final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
      final MaterialEntity _result;
      // Performs the same single-row mapping as getByPrimaryId. Only the thread and span handling
      // differ.
      if (_cursor.moveToFirst()) {
        final String _tmpImagePathExtension;
        _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
        final int _tmpMaterialType;
        _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpServerType;
        _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpSha1;
        if (_cursor.isNull(_cursorIndexOfSha1)) {
          _tmpSha1 = null;
        } else {
          _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
        }
        final boolean _tmpIsDisable;
        _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
        final boolean _tmpIsNew;
        _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpIconUrl;
        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
          _tmpIconUrl = null;
        } else {
          _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        }
        final double _tmpDefaultValue;
        _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpTargetAudience;
        _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
        final int _tmpShowAudience;
        _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
        _result = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      if (_span != null) _span.finish();
      _statement.release();
    }
  }

  /**
   * Blocking update that returns how many rows changed; the result is 0 when no row has the key.
   */
  @Override
  public int updateDownloadState(final long primaryId, final int state) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
    // This guard runs before the shared statement is acquired, so a rejected call never holds that
    // statement.
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement while no other caller holds it. It must be
    // released in the outer finally, or every later acquire would compile a new statement.
    final SupportSQLiteStatement _stmt = updateDownloadStateStatement.acquire();
    int _argIndex = 1;
    // State goes to parameter 1 and the key to parameter 2, matching the SET-then-WHERE order of
    // the query.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, primaryId);
    // There are two nested finally blocks. The inner one closes the transaction and the span, and
    // the outer one returns the shared statement, so the statement is released only after the
    // transaction has ended.
    try {
      database.beginTransaction();
      try {
        // executeUpdateDelete reports the number of affected rows, which becomes the return value
        // once the commit flag is set.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        if (_span != null) _span.setStatus(SpanStatus.OK);
        return _result;
      } finally {
        database.endTransaction();
        if (_span != null) _span.finish();
      }
    } finally {
      // Hands the shared statement back so the next acquire can reuse the compiled SQL instead of
      // building it again.
      updateDownloadStateStatement.release(_stmt);
    }
  }

  /**
   * Suspending form of updateDownloadState with the same SQL and shared statement. It runs on
   * Room's transaction dispatcher and resolves to Unit without the row count.
   */
  @Override
  public Object updateDownloadStateSuspend(final long primaryId, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final SupportSQLiteStatement _stmt = updateDownloadStateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, primaryId);
        try {
          database.beginTransaction();
          try {
            // The row count is ignored, so a key with no row completes normally.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) _span.setStatus(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          updateDownloadStateStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Sets one state value on many rows with a single statement and a single transaction.
   */
  @Override
  public Object updateDownloadStateByIds(final List<Long> primaryIds, final int state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        // The IN list has one placeholder per id, so the statement is built for each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE material SET download_state = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE primary_id IN (");
        // For ids [7, 9], the builder yields UPDATE material SET download_state = ? WHERE
        // primary_id IN (?,?). An empty list yields IN () with only the state bound.
        StringUtil.appendPlaceholders(_stringBuilder, primaryIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled directly from the database on each call rather than taken from a shared holder,
        // so no acquire or release pairing applies to it.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        // Ids fill parameters 2 onward after the state at 1, so with [7, 9], id 7 binds to 2 and
        // id 9 binds to 3. Each element is unboxed for bindLong, so a null in the list throws
        // NullPointerException before the transaction starts. A very long list can exceed SQLite's
        // limit on bound parameters.
        for (Long _item : primaryIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The transaction opens only after every id is bound, so a binding failure leaves no open
        // transaction.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          if (_span != null) _span.setStatus(SpanStatus.OK);
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          if (_span != null) _span.finish();
        }
      }
    }, $completion);
  }

  /**
   * Writes only the path column of one row and resolves to Unit whether or not the key existed.
   */
  @Override
  public Object updateLocalPath(final long id, final String path, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final SupportSQLiteStatement _stmt = updatePathStatement.acquire();
        int _argIndex = 1;
        // A null path stores SQL NULL. That row later reads back with a null path, and getByPaths
        // and getUsableByPaths never match it, because an IN comparison against NULL is not true.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) _span.setStatus(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          updatePathStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Updates color and default_value together for the row with key id, in one statement and one
   * transaction.
   */
  @Override
  public Object updateColorAndDefault(final long id, final String color, final double defaultValue,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final SupportSQLiteStatement _stmt = updateColorStatement.acquire();
        int _argIndex = 1;
        // A null color stores SQL NULL, which the isNull checks in the readers turn back into
        // null.
        if (color == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, color);
        }
        _argIndex = 2;
        // defaultValue is a primitive double, so parameter 2 always receives a number and never
        // NULL.
        _stmt.bindDouble(_argIndex, defaultValue);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) _span.setStatus(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          updateColorStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Blocking counterpart of updateColorAndDefault. It uses the same shared statement, returns
   * nothing, and finishes on the calling thread.
   */
  @Override
  public void updateColorAndDefaultNow(final long id, final String color, final double defaultValue) {
    final ISpan _parentSpan = Sentry.getSpan();
    final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
    // Runs the same guard as the other blocking methods, before the shared statement is taken.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateColorStatement.acquire();
    int _argIndex = 1;
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, defaultValue);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        if (_span != null) _span.setStatus(SpanStatus.OK);
      } finally {
        database.endTransaction();
        if (_span != null) _span.finish();
      }
    } finally {
      updateColorStatement.release(_stmt);
    }
  }

  /**
   * Deletes by key without needing a whole entity object. As with delete, a missing key is not an
   * error.
   */
  @Override
  public Object deleteByPrimaryId(final long primaryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final SupportSQLiteStatement _stmt = deleteByPrimaryIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, primaryId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) _span.setStatus(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          deleteByPrimaryIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row with the given entity_id in one statement and one transaction.
   */
  @Override
  public Object deleteByEntityId(final long entityId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final SupportSQLiteStatement _stmt = deleteByEntityIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, entityId);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            if (_span != null) _span.setStatus(SpanStatus.OK);
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
            if (_span != null) _span.finish();
          }
        } finally {
          deleteByEntityIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits the rows matching both a type value and a from_type value, and emits again after each
   * change to the material table.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByTypeAndFromType(final int type, final int fromType) {
    // type here is the column holding the entity's serverType, not material_type.
    final String _sql = "SELECT * FROM material WHERE type = ? AND from_type = ?";
    // Unlike the one-shot reads, this pooled query is bound once and reused by every re-run of
    // call(), so call() must not release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, fromType);
    // createFlow registers the table material with Room's invalidation tracking, so any committed
    // write to that table re-runs call() and produces a new emission. The flag false means no
    // transaction wraps the read.
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        // Each emission opens a fresh cursor on the same bound query and closes it before
        // returning the list.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          // The list is sized to the row count up front. An empty result gives an empty list,
          // never null.
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row once. Rows keep
          // the order SQLite returns them in, and the query has no ORDER BY.
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      // Returns the pooled query only when the garbage collector finalizes this callable. Until
      // then, the query stays out of the pool and keeps its bound arguments for further re-runs.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits all rows with the given from_type and refreshes on each change to material.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByFromType(final int fromType) {
    final String _sql = "SELECT * FROM material WHERE from_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fromType);
    // A write anywhere in material re-runs this query, even when the changed rows have a different
    // from_type, so an emission can repeat the previous list.
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows whose target_audience shares at least one set bit with audienceFlag.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByAudienceFlag(final int audienceFlag) {
    // In SQLite, & binds tighter than !=, so the condition reads (target_audience & ?) != 0. With
    // target_audience 5 (binary 101), a flag of 4 matches because 5 & 4 = 4, and a flag of 2 does
    // not because 5 & 2 = 0. A flag of 0 matches no row.
    final String _sql = "SELECT * FROM material WHERE target_audience & ? != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audienceFlag);
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows whose type column, the stored serverType, equals type, in no defined order.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByType(final int type) {
    final String _sql = "SELECT * FROM material WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same filter as flowByType but orders the rows by the sort column, smallest first.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByTypeSorted(final int type) {
    // Rows with equal sort values have no defined order among themselves.
    final String _sql = "SELECT * FROM material WHERE type = ? ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows whose download_state equals state. Rows enter and leave this list as the
   * updateDownloadState methods change that column.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByDownloadState(final int state) {
    final String _sql = "SELECT * FROM material WHERE download_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every row of material and re-queries after each change to the table.
   */
  @Override
  public Flow<List<MaterialEntity>> flowAll() {
    final String _sql = "SELECT * FROM material";
    // Has zero argument slots, so nothing is bound before the query is shared by all re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the rows whose name contains the given text anywhere.
   */
  @Override
  public Flow<List<MaterialEntity>> flowByNameLike(final String name) {
    // The argument is wrapped in % on both sides, so "ab" matches names such as "cabd" and "ab".
    // SQLite's LIKE ignores case for ASCII letters by default. A % or _ inside the argument also
    // acts as a wildcard, and rows with a NULL name never match.
    final String _sql = "SELECT * FROM material WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound with bindString and no null branch, so name must be non-null.
    _statement.bindString(_argIndex, name);
    return CoroutinesRoom.createFlow(database, false, new String[] {"material"}, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup by entity_id that resolves to the first matching row, or to null when no row
   * matches.
   */
  @Override
  public Object getByEntityId(final long entityId,
      final Continuation<? super MaterialEntity> $completion) {
    final String _sql = "SELECT * FROM material WHERE entity_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MaterialEntity>() {
      @Override
      @Nullable
      public MaterialEntity call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final MaterialEntity _result;
          // Only the first row is mapped. If several rows share the entity_id, which one comes
          // first is not fixed, because the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _result = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches, in one query, all rows whose entity_id appears in the list.
   */
  @Override
  public Object getByEntityIds(final List<Long> entityIds,
      final Continuation<? super List<MaterialEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is assembled per call because the number of placeholders follows the list size.
    // Three ids give SELECT * FROM material WHERE entity_id IN (?,?,?).
    _stringBuilder.append("SELECT * FROM material WHERE entity_id IN (");
    final int _inputSize = entityIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is sized by _inputSize, giving exactly one argument slot per id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // The loop unboxes each Long, so a null element throws NullPointerException. Duplicate ids are
    // harmless, since IN still returns each matching row once. A very long list can exceed
    // SQLite's limit on bound parameters.
    for (long _item : entityIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item_1;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            // The result follows the database's row order, not the order of entityIds. An id with
            // no row simply contributes nothing.
            _item_1 = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Fetches all rows whose path equals one of the given strings, built the same way as
   * getByEntityIds.
   */
  @Override
  public Object getByPaths(final List<String> paths,
      final Continuation<? super List<MaterialEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM material WHERE path IN (");
    final int _inputSize = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Paths are bound with bindString and no null branch, so every element must be non-null. Rows
    // whose path is NULL are never returned.
    for (String _item : paths) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item_1;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item_1 = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * One-shot list of the rows whose type column, the stored serverType, equals type. Unlike
   * flowByType, it runs once and does not follow later changes.
   */
  @Override
  public Object getByType(final int type,
      final Continuation<? super List<MaterialEntity>> $completion) {
    final String _sql = "SELECT * FROM material WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * One-shot read of every row. The whole table is mapped into one list in memory.
   */
  @Override
  public Object getAll(final Continuation<? super List<MaterialEntity>> $completion) {
    final String _sql = "SELECT * FROM material";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Works like getByPaths but keeps only rows whose download_state is not 2 and whose from_type is
   * 1.
   */
  @Override
  public Object getUsableByPaths(final List<String> paths,
      final Continuation<? super List<MaterialEntity>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM material WHERE path IN (");
    final int _inputSize = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The fixed conditions follow the closing parenthesis, so with paths ["a", "b"] the SQL is
    // SELECT * FROM material WHERE path IN (?,?) AND download_state != 2 AND from_type == 1, and
    // only the two paths are bound. == is SQLite's alternate spelling of =.
    _stringBuilder.append(") AND download_state != 2 AND from_type == 1");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : paths) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MaterialEntity>>() {
      @Override
      @NonNull
      public List<MaterialEntity> call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfImagePathExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "image_path_extension");
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "material_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "download_state");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfSha1 = CursorUtil.getColumnIndexOrThrow(_cursor, "sha1");
          final int _cursorIndexOfIsDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_disable");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "default_value");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTargetAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "target_audience");
          final int _cursorIndexOfShowAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "show_audience");
          final List<MaterialEntity> _result = new ArrayList<MaterialEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MaterialEntity _item_1;
            final String _tmpImagePathExtension;
            _tmpImagePathExtension = _cursor.getString(_cursorIndexOfImagePathExtension);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfPrimaryId);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            final int _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpServerType;
            _tmpServerType = _cursor.getInt(_cursorIndexOfServerType);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpSha1;
            if (_cursor.isNull(_cursorIndexOfSha1)) {
              _tmpSha1 = null;
            } else {
              _tmpSha1 = _cursor.getString(_cursorIndexOfSha1);
            }
            final boolean _tmpIsDisable;
            _tmpIsDisable = _cursor.getInt(_cursorIndexOfIsDisable) != 0;
            final boolean _tmpIsNew;
            _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final long _tmpGroupId;
            _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final double _tmpDefaultValue;
            _tmpDefaultValue = _cursor.getDouble(_cursorIndexOfDefaultValue);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpTargetAudience;
            _tmpTargetAudience = _cursor.getInt(_cursorIndexOfTargetAudience);
            final int _tmpShowAudience;
            _tmpShowAudience = _cursor.getInt(_cursorIndexOfShowAudience);
            _item_1 = new MaterialEntity(_tmpImagePathExtension,_tmpId,_tmpMaterialType,_tmpFromType,_tmpDownloadState,_tmpEntityId,_tmpServerType,_tmpUserId,_tmpName,_tmpSort,_tmpMd5,_tmpSha1,_tmpIsDisable,_tmpIsNew,_tmpPath,_tmpGroupId,_tmpIconUrl,_tmpDefaultValue,_tmpColor,_tmpTargetAudience,_tmpShowAudience);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the number of rows in material.
   */
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM material";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields exactly one row, so an empty table gives 0 through
          // this first branch, and the else branch is a fallback.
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
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Counts the rows whose type column, the stored serverType, equals type, using the same one-row
   * result handling as countAll.
   */
  @Override
  public Object countByType(final int type, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM material WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _parentSpan = Sentry.getSpan();
        final ISpan _span = _parentSpan != null ? _parentSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.MaterialDao") : null;
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
          if (_span != null) _span.finish();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports no type converters, because every column here maps to a long, int, double, String, or
   * a boolean stored as an integer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
