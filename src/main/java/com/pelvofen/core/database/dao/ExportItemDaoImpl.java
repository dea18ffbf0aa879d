/*
 * Stores, updates and loads rows of the export_item table through Room, and for one query also
 * loads the matching rows of the file table. Write paths are set up once in the constructor: an
 * insertion adapter, a deletion adapter and seven shared statements. Each call acquires one of
 * them, binds its arguments, runs it inside a transaction and releases it. Read paths bind a
 * pooled query, walk the cursor column by column and rebuild entities, turning enum columns to and
 * from their constant names and passing richer columns through the converter fields. Each method
 * that runs its own query or statement opens an optional Sentry child span and finishes it after
 * the cursor closes or the transaction ends.
 */
package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.databinding.ObservableField;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.common.defines.ResponseIndex;
import com.pelvofen.core.model.ExportFormat;
import com.pelvofen.core.model.ExportItemEntityExt;
import com.pelvofen.core.model.ExportItemState;
import com.pelvofen.core.model.ImageMetaInfoEntity;
import com.pelvofen.core.model.PresetType;
import com.pelvofen.core.model.database.entity.EffectEntity;
import com.pelvofen.core.model.database.entity.ExportItemEntity;
import com.pelvofen.core.model.database.entity.ExportItemWithFile;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.FileExtEntity;
import com.pelvofen.core.model.database.entity.FileInfoEntity;
import com.pelvofen.core.model.database.entity.FileSupportOption;
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity;
import com.pelvofen.core.model.database.entity.converter.ExportTypeConverter;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;
import com.pelvofen.core.model.effect.EditStateFlag;
import com.pelvofen.core.model.effect.EffectBgPureMode;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ExportItemDao over the single RoomDatabase given to the constructor. Each instance
 * keeps its adapters, shared statements and converter objects for its whole life. Nothing in the
 * class closes them, so they live as long as the instance that created them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExportItemDaoImpl implements ExportItemDao {
  // Every adapter, statement and query in this class runs against this database. Explicit
  // transactions begin and end on it, so a write and its span finish around the same commit.
  private final RoomDatabase __db;

  // Used by insertItem and insertItems. Its SQL is INSERT OR REPLACE, so an entity that conflicts
  // with an existing row on a unique key overwrites that row instead of failing.
  private final EntityInsertionAdapter<ExportItemEntity> __insertionAdapterOfExportItemEntity;

  // Despite its type name, its query only deletes, and it matches on item_id alone. Every other
  // field of the entity passed to deleteItem is ignored.
  private final EntityDeletionOrUpdateAdapter<ExportItemEntity> __deletionAdapterOfExportItemEntity;

  // Each SharedSQLiteStatement hands out one reusable compiled statement for its query. Every
  // acquire in this class is paired with a release in a finally block, so the statement goes back
  // for reuse even when executing it throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExportId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectId;

  // Changes only the state column of one item. The caller's enum is bound as its constant name, so
  // the column holds text such as DONE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Sets state and needs_report in a single UPDATE, so both columns change together for the
  // matching row.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStateAndNeedsReport;

  // Writes the effect column from text the caller has already produced. It does not pass through
  // the effect converter that the insert path uses.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEffect;

  // Sets code_index, code and error_msg together. Any of the three can be set to NULL by binding
  // null.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCodeResult;

  // Flips the report flag of one item, leaving state and every other column as they were.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNeedsReport;

  // Serializes the export format, effect and item extension on insert and parses them back on
  // every read of export_item. One instance is shared by all methods of this DAO.
  private final ExportTypeConverter __exportTypeConverter = new ExportTypeConverter();

  // Used only when file rows are rebuilt, to turn the sync_effect_ids text into a list of longs.
  private final LongListConverter __longListConverter = new LongListConverter();

  // Turns the integer flags is_exported and is_effect, and the update_edit_state text, into
  // ObservableField values when file rows are rebuilt.
  private final ObservableTypeCover __observableTypeCover = new ObservableTypeCover();

  // Decodes the ext_ columns of the file table: the support option, metadata JSON, symmetry info,
  // boolean lists, flag map and default values.
  private final FileTypeConverter __fileTypeConverter = new FileTypeConverter();

  // Only creates the adapter and statement objects; no SQL is run here. Each anonymous class just
  // supplies the query text that its statement is built from.
  public ExportItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExportItemEntity = new EntityInsertionAdapter<ExportItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Columns and placeholders appear in the same order that bind fills them, 1 through 17.
        // The tenth placeholder is wrapped in nullif, so an item id of 0 is written as NULL rather
        // than as 0. Example: a new entity with itemId 0 binds 0 at position 10, nullif turns it
        // into NULL, and insertAndReturnId reports the row id that the database ends up using. An
        // entity with itemId 42 keeps 42 and replaces any row that conflicts with it.
        return "INSERT OR REPLACE INTO `export_item` (`export_id`,`project_id`,`project_service_id`,`file_id`,`file_path`,`original_format`,`export_format`,`preset_type`,`effect`,`item_id`,`uuid`,`state`,`code_index`,`code`,`error_msg`,`needs_report`,`item_ext`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExportItemEntity entity) {
        // Bind positions must match the column list above. Moving a bind without moving its column
        // writes values into the wrong columns, and no error is raised.
        statement.bindLong(1, entity.getExportId());
        statement.bindLong(2, entity.getProjectId());
        statement.bindLong(3, entity.getProjectServiceId());
        // file_id is optional, so a null boxed Long is bound as SQL NULL. Unboxing it into
        // bindLong would throw.
        if (entity.getFileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getFileId());
        }
        // file_path has no null branch, unlike file_id and original_format, so this path treats
        // the column as required.
        statement.bindString(5, entity.getFilePath());
        if (entity.getOriginalFormat() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getOriginalFormat());
        }
        // The export format is converted and bound with no null check, so whatever
        // fromExportFormat returns is written as the format text.
        statement.bindString(7, __exportTypeConverter.fromExportFormat(entity.getExportFormat()));
        if (entity.getPresetType() == null) {
          statement.bindNull(8);
        } else {
          // The preset type is stored as its constant name. Reads map it back through
          // __PresetType_stringToEnum, so renaming a constant makes rows that hold the old name
          // throw on read.
          statement.bindString(8, __PresetType_enumToString(entity.getPresetType()));
        }
        final String _tmp;
        // The effect goes through two null checks. A null effect gives null text, and a converter
        // result of null for a non-null effect also ends up as SQL NULL.
        if (entity.getEffect() == null) {
          _tmp = null;
        } else {
          _tmp = __exportTypeConverter.fromEffectEntity(entity.getEffect());
        }
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        // The item id is always bound as a long, even when it is 0. The nullif in the SQL, not
        // this code, decides whether a key is written.
        statement.bindLong(10, entity.getItemId());
        if (entity.getUuid() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUuid());
        }
        if (entity.getState() == null) {
          statement.bindNull(12);
        } else {
          // The state is stored by name through the enum mapper near the end of the class. A state
          // is never written as an ordinal.
          statement.bindString(12, __ExportItemState_enumToString(entity.getState()));
        }
        if (entity.getCodeIndex() == null) {
          statement.bindNull(13);
        } else {
          // The code index is stored by name, like the state, through
          // __ResponseIndex_enumToString.
          statement.bindString(13, __ResponseIndex_enumToString(entity.getCodeIndex()));
        }
        if (entity.getCode() == null) {
          statement.bindNull(14);
        } else {
          // code is an Integer. The null branch above keeps a null code from being unboxed into
          // bindLong.
          statement.bindLong(14, entity.getCode());
        }
        if (entity.getErrorMsg() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getErrorMsg());
        }
        // The boolean is stored as 1 or 0. Reads treat any nonzero value as true, while
        // getItemsNeedingReport matches only 1, which is what this line writes for true.
        final int _tmp_1 = entity.getNeedsReport() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        final String _tmp_2;
        // The item extension follows the same two-step null handling as the effect, ending as SQL
        // NULL when either the field or its converted text is null.
        if (entity.getItemExt() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __exportTypeConverter.fromExportItemEntityExt(entity.getItemExt());
        }
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
      }
    };
    // Built on the same database as the insertion adapter. Its statement is used only by
    // deleteItem.
    this.__deletionAdapterOfExportItemEntity = new EntityDeletionOrUpdateAdapter<ExportItemEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `export_item` WHERE `item_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ExportItemEntity entity) {
        // Only the item id is bound. An entity whose id matches no row deletes nothing and raises
        // no error.
        statement.bindLong(1, entity.getItemId());
      }
    };
    // Deletes every item of one export in a single statement. deleteItemsByExport reports the row
    // count.
    this.__preparedStmtOfDeleteByExportId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM export_item WHERE export_id = ?";
        return _query;
      }
    };
    // Deletes every item that carries the given project id, whatever its export id.
    this.__preparedStmtOfDeleteByProjectId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM export_item WHERE project_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE export_item SET state = ? WHERE item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStateAndNeedsReport = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is state, needs_report, then item id. updateStateAndReport binds
        // positions 1, 2 and 3 in exactly that order.
        final String _query = "UPDATE export_item SET state = ?, needs_report = ? WHERE item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEffect = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE export_item SET effect = ? WHERE item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCodeResult = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three columns take whatever is bound, including NULL. A call with null code index,
        // code and message therefore clears any earlier result for that item.
        final String _query = "UPDATE export_item SET code_index = ?, code = ?, error_msg = ? WHERE item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNeedsReport = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE export_item SET needs_report = ? WHERE item_id = ?";
        return _query;
      }
    };
  }

  // Inserts one entity and completes with the row id returned by insertAndReturnId. The true flag
  // tells CoroutinesRoom to run the callable in Room's transaction context. The explicit begin and
  // end pair below makes the single insert commit on its own.
  @Override
  public Object insertItem(final ExportItemEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The handle from Sentry.getSpan() may be null. Every later use of it, and of the child taken from
        // it, is null-checked, so the insert runs the same either way.
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        // Copied into a final local so that both the try block and the finally block can read the
        // possibly null child span.
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        // The transaction starts after the span, so the span covers the begin, the insert and the
        // commit. If the insert throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the change back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfExportItemEntity.insertAndReturnId(item);
          // The transaction is marked successful before the span status is set, so OK is recorded
          // only once the insert has succeeded. A failed insert leaves the span finished without a
          // status.
          __db.setTransactionSuccessful();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          // endTransaction runs before finish, so the span's duration includes the commit or the
          // rollback.
          __db.endTransaction();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Inserts every entity of the list in one transaction and completes with their row ids in list
  // order, one per entity. If any single insert throws, the transaction is not marked successful
  // and none of the list is kept.
  @Override
  public Object insertItems(final List<ExportItemEntity> items,
      final Continuation<? super long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<long[]>() {
      @Override
      @NonNull
      public long[] call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        __db.beginTransaction();
        try {
          // insertAndReturnIdsArray sizes the array to the list. Example: three entities give a
          // three-element array, and an empty list gives an empty array after a transaction that
          // changes nothing.
          final long[] _result = __insertionAdapterOfExportItemEntity.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } finally {
          __db.endTransaction();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes the row whose item_id equals the entity's, inside its own transaction. The row count
  // from handle is not returned, and the method completes with Unit whether or not a row matched.
  @Override
  public Object deleteItem(final ExportItemEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        __db.beginTransaction();
        try {
          // handle binds only the item id and runs the DELETE, so the entity's other fields need
          // not match the stored row.
          __deletionAdapterOfExportItemEntity.handle(item);
          __db.setTransactionSuccessful();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Deletes every item of one export and completes with the number of rows removed.
  @Override
  public Object deleteItemsByExport(final long exportId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan3 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan3 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan3;
        // The shared statement is acquired and bound before the transaction starts. The outer
        // finally returns it only after the inner finally has ended the transaction and finished
        // the span.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExportId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, exportId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns how many rows the DELETE removed, and that count is what
            // the continuation receives. Example: an export with 3 items returns 3, and a second
            // call with the same id returns 0.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          // Releasing here rather than inside the inner finally keeps the statement checked out
          // until the transaction has fully ended.
          __preparedStmtOfDeleteByExportId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every item that carries the project id, across all exports, and completes with the
  // removed row count. It returns 0 when the project has no items.
  @Override
  public Object deleteItemsByProject(final long projectId,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan3 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan3 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan3;
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, projectId);
        try {
          __db.beginTransaction();
          try {
            // The count covers every matching row across all exports of the project, since the
            // WHERE clause filters on project_id only.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfDeleteByProjectId.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rewrites the state of one item by id. The affected-row count is discarded, so an unknown item
  // id completes normally with nothing changed.
  @Override
  public Object updateItemState(final long itemId, @NonNull final ExportItemState state,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        // The state is bound as its name. A constant missing from the mapper's switch throws
        // IllegalArgumentException here, before the transaction begins.
        _stmt.bindString(_argIndex, __ExportItemState_enumToString(state));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, itemId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateState.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes the new state and the report flag in one UPDATE for one item. The two columns are
  // therefore committed together or not at all.
  @Override
  public Object updateStateAndReport(final long itemId, @NonNull final ExportItemState state,
      final boolean needsReport, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateAndNeedsReport.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, __ExportItemState_enumToString(state));
        _argIndex = 2;
        // true becomes 1 and false becomes 0, the same encoding that insert uses. A row flagged
        // true here is therefore returned by getItemsNeedingReport.
        final int _tmp = needsReport ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, itemId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateStateAndNeedsReport.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the effect text exactly as passed and stores null as SQL NULL. Reads parse this column
  // with toEffectEntity, so the text should be in the form that fromEffectEntity produces on
  // insert. A null effect reads back as a null effect.
  @Override
  public Object updateEffect(final long itemId, final String effect,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEffect.acquire();
        int _argIndex = 1;
        // Null is bound explicitly because the column is optional. Reads treat NULL as a missing
        // effect and never pass it to the converter.
        if (effect == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, effect);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, itemId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateEffect.release(_stmt);
        }
      }
    }, $completion);
  }

  // Records the outcome fields of one item together; each null argument clears its own column.
  // Example: itemId 7 with codeIndex EXPORT, code null and errorMsg null leaves code_index as the
  // text EXPORT and both other columns NULL.
  @Override
  public Object updateResultCode(final long itemId, final ResponseIndex codeIndex,
      final Integer code, final String errorMsg, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCodeResult.acquire();
        int _argIndex = 1;
        if (codeIndex == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The code index is stored by name, so reads map it back through the same nine names
          // listed in __ResponseIndex_stringToEnum.
          _stmt.bindString(_argIndex, __ResponseIndex_enumToString(codeIndex));
        }
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // The code arrives boxed. The null branch above keeps a null value from being unboxed
          // into bindLong.
          _stmt.bindLong(_argIndex, code);
        }
        _argIndex = 3;
        if (errorMsg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, errorMsg);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, itemId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateCodeResult.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets only the report flag of one item as 1 or 0, inside its own transaction. The row count is
  // not returned.
  @Override
  public Object updateNeedsReport(final long itemId, final boolean needsReport,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan2 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan2 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan2;
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNeedsReport.acquire();
        int _argIndex = 1;
        // Same 1 and 0 encoding as insert, so the flag stays readable by the needs_report = 1
        // query.
        final int _tmp = needsReport ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, itemId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.finish();
            }
          }
        } finally {
          __preparedStmtOfUpdateNeedsReport.release(_stmt);
        }
      }
    }, $completion);
  }

  // Loads every item of one export and completes with a list of entities, empty but not null when
  // the export has none. The query has no ORDER BY, so the row order is whatever SQLite returns.
  @Override
  public Object getExportItems(final long exportId,
      final Continuation<? super List<ExportItemEntity>> $completion) {
    final String _sql = "SELECT * FROM export_item WHERE export_id = ?";
    // The pooled query is acquired and bound on the caller's thread, before execute. It is
    // released in the callable's finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exportId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read that is not run in Room's transaction context. No
    // begin or end transaction calls appear in this method.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportItemEntity>>() {
      @Override
      @NonNull
      public List<ExportItemEntity> call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan4 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan4 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan4;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * returns them in table order. A column
          // missing from the table throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfOriginalFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "original_format");
          final int _cursorIndexOfExportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "export_format");
          final int _cursorIndexOfPresetType = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_type");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code_index");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfNeedsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_report");
          final int _cursorIndexOfItemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ext");
          // Sized from the row count so the list does not need to grow while it is filled.
          final List<ExportItemEntity> _result = new ArrayList<ExportItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportItemEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final Long _tmpFileId;
            // file_id is optional, so NULL becomes a null Long rather than the 0 that a plain
            // getLong would hand back.
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final Integer _tmpOriginalFormat;
            if (_cursor.isNull(_cursorIndexOfOriginalFormat)) {
              _tmpOriginalFormat = null;
            } else {
              _tmpOriginalFormat = _cursor.getInt(_cursorIndexOfOriginalFormat);
            }
            final ExportFormat _tmpExportFormat;
            final String _tmp;
            // export_format is read without a null check and passed straight to toExportFormat,
            // matching the insert side, which always binds a string.
            _tmp = _cursor.getString(_cursorIndexOfExportFormat);
            _tmpExportFormat = __exportTypeConverter.toExportFormat(_tmp);
            final PresetType _tmpPresetType;
            if (_cursor.isNull(_cursorIndexOfPresetType)) {
              _tmpPresetType = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPresetType);
              _tmpPresetType = __PresetType_stringToEnum(_tmp_1);
            }
            final EffectEntity _tmpEffect;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEffect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEffect);
            }
            if (_tmp_2 == null) {
              _tmpEffect = null;
            } else {
              _tmpEffect = __exportTypeConverter.toEffectEntity(_tmp_2);
            }
            // The constructor takes the first nine columns. The remaining eight are applied
            // through setters afterwards, so a new column must be added to one path or the other.
            _item = new ExportItemEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpFileId,_tmpFilePath,_tmpOriginalFormat,_tmpExportFormat,_tmpPresetType,_tmpEffect);
            _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final ExportItemState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
              // An unknown state name in the table throws here and aborts the whole read, not just
              // this one row.
              _tmpState = __ExportItemState_stringToEnum(_tmp_3);
            }
            _item.setState(_tmpState);
            final ResponseIndex _tmpCodeIndex;
            if (_cursor.isNull(_cursorIndexOfCodeIndex)) {
              _tmpCodeIndex = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfCodeIndex);
              _tmpCodeIndex = __ResponseIndex_stringToEnum(_tmp_4);
            }
            _item.setCodeIndex(_tmpCodeIndex);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);
            final boolean _tmpNeedsReport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsReport);
            // Any nonzero value reads as true. Example: 1 gives true, 0 gives false, and a
            // hand-written 2 would also give true.
            _tmpNeedsReport = _tmp_5 != 0;
            _item.setNeedsReport(_tmpNeedsReport);
            final ExportItemEntityExt _tmpItemExt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemExt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemExt);
            }
            if (_tmp_6 == null) {
              _tmpItemExt = null;
            } else {
              // Only non-null text reaches the converter; a NULL column leaves the item extension
              // null.
              _tmpItemExt = __exportTypeConverter.toExportItemEntityExt(_tmp_6);
            }
            _item.setItemExt(_tmpItemExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes before the span finishes, and the pooled query is released last.
          // Reads only finish the span and never set its status.
          _cursor.close();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the items of one export that are in the given state, matched by the stored name. Rows
  // whose state is NULL never match, because a comparison with NULL is not true in SQL.
  @Override
  public Object getItemsByState(final long exportId, @NonNull final ExportItemState state,
      final Continuation<? super List<ExportItemEntity>> $completion) {
    final String _sql = "SELECT * FROM export_item WHERE export_id = ? AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exportId);
    _argIndex = 2;
    // The state name is bound on the caller's thread, before the read is dispatched. An unmapped
    // constant throws there, before any query runs.
    _statement.bindString(_argIndex, __ExportItemState_enumToString(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportItemEntity>>() {
      @Override
      @NonNull
      public List<ExportItemEntity> call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan4 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan4 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan4;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfOriginalFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "original_format");
          final int _cursorIndexOfExportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "export_format");
          final int _cursorIndexOfPresetType = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_type");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code_index");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfNeedsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_report");
          final int _cursorIndexOfItemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ext");
          final List<ExportItemEntity> _result = new ArrayList<ExportItemEntity>(_cursor.getCount());
          // Rows are decoded exactly as in getExportItems. The state column is decoded again even
          // though the WHERE clause already fixed its value.
          while (_cursor.moveToNext()) {
            final ExportItemEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final Integer _tmpOriginalFormat;
            if (_cursor.isNull(_cursorIndexOfOriginalFormat)) {
              _tmpOriginalFormat = null;
            } else {
              _tmpOriginalFormat = _cursor.getInt(_cursorIndexOfOriginalFormat);
            }
            final ExportFormat _tmpExportFormat;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExportFormat);
            _tmpExportFormat = __exportTypeConverter.toExportFormat(_tmp);
            final PresetType _tmpPresetType;
            if (_cursor.isNull(_cursorIndexOfPresetType)) {
              _tmpPresetType = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPresetType);
              _tmpPresetType = __PresetType_stringToEnum(_tmp_1);
            }
            final EffectEntity _tmpEffect;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEffect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEffect);
            }
            if (_tmp_2 == null) {
              _tmpEffect = null;
            } else {
              _tmpEffect = __exportTypeConverter.toEffectEntity(_tmp_2);
            }
            _item = new ExportItemEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpFileId,_tmpFilePath,_tmpOriginalFormat,_tmpExportFormat,_tmpPresetType,_tmpEffect);
            _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final ExportItemState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
              _tmpState = __ExportItemState_stringToEnum(_tmp_3);
            }
            _item.setState(_tmpState);
            final ResponseIndex _tmpCodeIndex;
            if (_cursor.isNull(_cursorIndexOfCodeIndex)) {
              _tmpCodeIndex = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfCodeIndex);
              _tmpCodeIndex = __ResponseIndex_stringToEnum(_tmp_4);
            }
            _item.setCodeIndex(_tmpCodeIndex);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);
            final boolean _tmpNeedsReport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsReport);
            _tmpNeedsReport = _tmp_5 != 0;
            _item.setNeedsReport(_tmpNeedsReport);
            final ExportItemEntityExt _tmpItemExt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemExt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemExt);
            }
            if (_tmp_6 == null) {
              _tmpItemExt = null;
            } else {
              _tmpItemExt = __exportTypeConverter.toExportItemEntityExt(_tmp_6);
            }
            _item.setItemExt(_tmpItemExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the same SQL as getItemsByState and takes the state from the caller. It returns failed
  // rows only when the caller passes FAILED, and passing DONE returns done rows instead.
  @Override
  public Object getFailedItems(final long exportId, @NonNull final ExportItemState state,
      final Continuation<? super List<ExportItemEntity>> $completion) {
    final String _sql = "SELECT * FROM export_item WHERE export_id = ? AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exportId);
    _argIndex = 2;
    // The filter uses whatever state the caller passes. This method does not force FAILED
    // anywhere.
    _statement.bindString(_argIndex, __ExportItemState_enumToString(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportItemEntity>>() {
      @Override
      @NonNull
      public List<ExportItemEntity> call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan4 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan4 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan4;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfOriginalFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "original_format");
          final int _cursorIndexOfExportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "export_format");
          final int _cursorIndexOfPresetType = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_type");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code_index");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfNeedsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_report");
          final int _cursorIndexOfItemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ext");
          final List<ExportItemEntity> _result = new ArrayList<ExportItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportItemEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final Integer _tmpOriginalFormat;
            if (_cursor.isNull(_cursorIndexOfOriginalFormat)) {
              _tmpOriginalFormat = null;
            } else {
              _tmpOriginalFormat = _cursor.getInt(_cursorIndexOfOriginalFormat);
            }
            final ExportFormat _tmpExportFormat;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExportFormat);
            _tmpExportFormat = __exportTypeConverter.toExportFormat(_tmp);
            final PresetType _tmpPresetType;
            if (_cursor.isNull(_cursorIndexOfPresetType)) {
              _tmpPresetType = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPresetType);
              _tmpPresetType = __PresetType_stringToEnum(_tmp_1);
            }
            final EffectEntity _tmpEffect;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEffect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEffect);
            }
            if (_tmp_2 == null) {
              _tmpEffect = null;
            } else {
              _tmpEffect = __exportTypeConverter.toEffectEntity(_tmp_2);
            }
            _item = new ExportItemEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpFileId,_tmpFilePath,_tmpOriginalFormat,_tmpExportFormat,_tmpPresetType,_tmpEffect);
            _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final ExportItemState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
              _tmpState = __ExportItemState_stringToEnum(_tmp_3);
            }
            _item.setState(_tmpState);
            final ResponseIndex _tmpCodeIndex;
            if (_cursor.isNull(_cursorIndexOfCodeIndex)) {
              _tmpCodeIndex = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfCodeIndex);
              _tmpCodeIndex = __ResponseIndex_stringToEnum(_tmp_4);
            }
            _item.setCodeIndex(_tmpCodeIndex);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);
            final boolean _tmpNeedsReport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsReport);
            _tmpNeedsReport = _tmp_5 != 0;
            _item.setNeedsReport(_tmpNeedsReport);
            final ExportItemEntityExt _tmpItemExt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemExt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemExt);
            }
            if (_tmp_6 == null) {
              _tmpItemExt = null;
            } else {
              _tmpItemExt = __exportTypeConverter.toExportItemEntityExt(_tmp_6);
            }
            _item.setItemExt(_tmpItemExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns one export's items whose state differs from the given one. In SQL, NULL != 'DONE' is
  // not true, so rows with no state are left out. Example: for rows in states DONE, FAILED and
  // NULL, asking with DONE returns only the FAILED row.
  @Override
  public Object getItemsNotInState(final long exportId, @NonNull final ExportItemState state,
      final Continuation<? super List<ExportItemEntity>> $completion) {
    final String _sql = "SELECT * FROM export_item WHERE export_id = ? AND state != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exportId);
    _argIndex = 2;
    // The excluded state is bound by name, so a row holding text outside the three known names
    // still passes the filter. Such a row then throws when its state is decoded below.
    _statement.bindString(_argIndex, __ExportItemState_enumToString(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportItemEntity>>() {
      @Override
      @NonNull
      public List<ExportItemEntity> call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan4 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan4 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan4;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfOriginalFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "original_format");
          final int _cursorIndexOfExportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "export_format");
          final int _cursorIndexOfPresetType = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_type");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code_index");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfNeedsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_report");
          final int _cursorIndexOfItemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ext");
          final List<ExportItemEntity> _result = new ArrayList<ExportItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportItemEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final Integer _tmpOriginalFormat;
            if (_cursor.isNull(_cursorIndexOfOriginalFormat)) {
              _tmpOriginalFormat = null;
            } else {
              _tmpOriginalFormat = _cursor.getInt(_cursorIndexOfOriginalFormat);
            }
            final ExportFormat _tmpExportFormat;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExportFormat);
            _tmpExportFormat = __exportTypeConverter.toExportFormat(_tmp);
            final PresetType _tmpPresetType;
            if (_cursor.isNull(_cursorIndexOfPresetType)) {
              _tmpPresetType = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPresetType);
              _tmpPresetType = __PresetType_stringToEnum(_tmp_1);
            }
            final EffectEntity _tmpEffect;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEffect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEffect);
            }
            if (_tmp_2 == null) {
              _tmpEffect = null;
            } else {
              _tmpEffect = __exportTypeConverter.toEffectEntity(_tmp_2);
            }
            _item = new ExportItemEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpFileId,_tmpFilePath,_tmpOriginalFormat,_tmpExportFormat,_tmpPresetType,_tmpEffect);
            _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final ExportItemState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
              _tmpState = __ExportItemState_stringToEnum(_tmp_3);
            }
            _item.setState(_tmpState);
            final ResponseIndex _tmpCodeIndex;
            if (_cursor.isNull(_cursorIndexOfCodeIndex)) {
              _tmpCodeIndex = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfCodeIndex);
              _tmpCodeIndex = __ResponseIndex_stringToEnum(_tmp_4);
            }
            _item.setCodeIndex(_tmpCodeIndex);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);
            final boolean _tmpNeedsReport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsReport);
            _tmpNeedsReport = _tmp_5 != 0;
            _item.setNeedsReport(_tmpNeedsReport);
            final ExportItemEntityExt _tmpItemExt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemExt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemExt);
            }
            if (_tmp_6 == null) {
              _tmpItemExt = null;
            } else {
              _tmpItemExt = __exportTypeConverter.toExportItemEntityExt(_tmp_6);
            }
            _item.setItemExt(_tmpItemExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads flagged items across all exports and projects. The query takes no arguments, and only
  // rows whose needs_report is exactly 1 match, which is what every write path in this class
  // stores for true.
  @Override
  public Object getItemsNeedingReport(final Continuation<? super List<ExportItemEntity>> $completion) {
    final String _sql = "SELECT * FROM export_item WHERE needs_report = 1";
    // The zero is the argument count, since the SQL has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExportItemEntity>>() {
      @Override
      @NonNull
      public List<ExportItemEntity> call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan3 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan3 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan3;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfOriginalFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "original_format");
          final int _cursorIndexOfExportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "export_format");
          final int _cursorIndexOfPresetType = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_type");
          final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code_index");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
          final int _cursorIndexOfNeedsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_report");
          final int _cursorIndexOfItemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ext");
          final List<ExportItemEntity> _result = new ArrayList<ExportItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportItemEntity _item;
            final long _tmpExportId;
            _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpProjectServiceId;
            _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
            final Long _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            }
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final Integer _tmpOriginalFormat;
            if (_cursor.isNull(_cursorIndexOfOriginalFormat)) {
              _tmpOriginalFormat = null;
            } else {
              _tmpOriginalFormat = _cursor.getInt(_cursorIndexOfOriginalFormat);
            }
            final ExportFormat _tmpExportFormat;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfExportFormat);
            _tmpExportFormat = __exportTypeConverter.toExportFormat(_tmp);
            final PresetType _tmpPresetType;
            if (_cursor.isNull(_cursorIndexOfPresetType)) {
              _tmpPresetType = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfPresetType);
              _tmpPresetType = __PresetType_stringToEnum(_tmp_1);
            }
            final EffectEntity _tmpEffect;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEffect)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEffect);
            }
            if (_tmp_2 == null) {
              _tmpEffect = null;
            } else {
              _tmpEffect = __exportTypeConverter.toEffectEntity(_tmp_2);
            }
            _item = new ExportItemEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpFileId,_tmpFilePath,_tmpOriginalFormat,_tmpExportFormat,_tmpPresetType,_tmpEffect);
            _item.setItemId(_cursor.getLong(_cursorIndexOfItemId));
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final ExportItemState _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfState);
              _tmpState = __ExportItemState_stringToEnum(_tmp_3);
            }
            _item.setState(_tmpState);
            final ResponseIndex _tmpCodeIndex;
            if (_cursor.isNull(_cursorIndexOfCodeIndex)) {
              _tmpCodeIndex = null;
            } else {
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfCodeIndex);
              _tmpCodeIndex = __ResponseIndex_stringToEnum(_tmp_4);
            }
            _item.setCodeIndex(_tmpCodeIndex);
            final Integer _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getInt(_cursorIndexOfCode);
            }
            _item.setCode(_tmpCode);
            final String _tmpErrorMsg;
            if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
              _tmpErrorMsg = null;
            } else {
              _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            }
            _item.setErrorMsg(_tmpErrorMsg);
            final boolean _tmpNeedsReport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsReport);
            _tmpNeedsReport = _tmp_5 != 0;
            _item.setNeedsReport(_tmpNeedsReport);
            final ExportItemEntityExt _tmpItemExt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfItemExt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfItemExt);
            }
            if (_tmp_6 == null) {
              _tmpItemExt = null;
            } else {
              _tmpItemExt = __exportTypeConverter.toExportItemEntityExt(_tmp_6);
            }
            _item.setItemExt(_tmpItemExt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Completes with whether any item refers to the given file id. A null id is bound as NULL, and
  // file_id = NULL is never true in SQL, so null always yields false, even when items without a
  // file exist.
  @Override
  public Object hasItemForFile(final Long fileId, final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM export_item WHERE file_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fileId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan3 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan3 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan3;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // EXISTS always yields one row holding 0 or 1. The empty-cursor branch therefore only
          // guards the read, and it also answers false.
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
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
          _statement.release();
        }
      }
    }, $completion);
  }

  // Calls the interface's default body directly, without the withTransaction wrapper that the
  // three methods below use.
  @Override
  public Object insertItemsAndUpdate(final List<ExportItemEntity> items,
      final Continuation<? super Unit> $completion) {
    return ExportItemDao.DefaultImpls.insertItemsAndUpdate(ExportItemDaoImpl.this, items, $completion);
  }

  @Override
  public Object updateExportItemState(final ExportItemEntity item, final boolean updateNeedsReport,
      final Continuation<? super Unit> $completion) {
    // withTransaction runs the interface's default body as one suspendable transaction. DAO calls
    // that body makes on this instance join that transaction and are committed or rolled back
    // together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExportItemDao.DefaultImpls.updateExportItemState(ExportItemDaoImpl.this, item, updateNeedsReport, __cont), $completion);
  }

  @Override
  public Object updateExportItemsState(final List<ExportItemEntity> items, final boolean updateNeedsReport,
      final Continuation<? super Unit> $completion) {
    // Same wrapping as updateExportItemState, applied to a whole list. Updates made for the list's
    // items by the default body land in one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExportItemDao.DefaultImpls.updateExportItemsState(ExportItemDaoImpl.this, items, updateNeedsReport, __cont), $completion);
  }

  @Override
  public Object updateExportItemEntitysReport(final List<ExportItemEntity> items,
      final boolean needsReport, final Continuation<? super Unit> $completion) {
    // The list and the flag are handed to the default body unchanged inside one transaction, so a
    // failure part way leaves none of its DAO writes committed.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExportItemDao.DefaultImpls.updateExportItemEntitysReport(ExportItemDaoImpl.this, items, needsReport, __cont), $completion);
  }

  // Returns each item of one export in the given state, paired with its file row. The file is null
  // when the item has no file id or when no file row has that id. The read runs inside an explicit
  // transaction, so the item rows and the file rows come from the same database state.
  @Override
  public Object getFailedItemsWithFile(final long exportId, @NonNull final ExportItemState state,
      final Continuation<? super List<ExportItemWithFile>> $completion) {
    final String _sql = "SELECT * FROM export_item WHERE export_id = ? AND state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, exportId);
    _argIndex = 2;
    _statement.bindString(_argIndex, __ExportItemState_enumToString(state));
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ExportItemWithFile>>() {
      @Override
      @NonNull
      public List<ExportItemWithFile> call() throws Exception {
        final ISpan _tmpHubSpan = Sentry.getSpan();
        ISpan _tmpChildSpan4 = null;
        if (_tmpHubSpan != null) {
          _tmpChildSpan4 = _tmpHubSpan.startChild("db.sql.room", "com.pelvofen.core.database.dao.ExportItemDao");
        }
        final ISpan _tmpChildSpan = _tmpChildSpan4;
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "export_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfProjectServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_service_id");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfOriginalFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "original_format");
            final int _cursorIndexOfExportFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "export_format");
            final int _cursorIndexOfPresetType = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_type");
            final int _cursorIndexOfEffect = CursorUtil.getColumnIndexOrThrow(_cursor, "effect");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfCodeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "code_index");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "error_msg");
            final int _cursorIndexOfNeedsReport = CursorUtil.getColumnIndexOrThrow(_cursor, "needs_report");
            final int _cursorIndexOfItemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "item_ext");
            // First pass collects the referenced file ids so the files can be loaded in one go.
            final LongSparseArray<FileEntity> _collectionFile = new LongSparseArray<FileEntity>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfFileId);
              }
              // Null file ids are skipped, and a repeated id keeps a single key. Example: two
              // items that both point at file 9 cause one lookup. Each key is put with a null
              // value that the fetch later fills.
              if (_tmpKey != null) {
                _collectionFile.put(_tmpKey, null);
              }
            }
            // Rewinds to before the first row so the second loop starts at row one. Without this,
            // the next moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills the map's values in place from the file table. Keys with no file row keep
            // their null value.
            __fetchRelationshipFileEntityAscomPelvofenCoreModelDatabaseEntityFileEntity(_collectionFile);
            final List<ExportItemWithFile> _result = new ArrayList<ExportItemWithFile>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ExportItemWithFile _item;
              final ExportItemEntity _tmpItem;
              final long _tmpExportId;
              _tmpExportId = _cursor.getLong(_cursorIndexOfExportId);
              final long _tmpProjectId;
              _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
              final long _tmpProjectServiceId;
              _tmpProjectServiceId = _cursor.getLong(_cursorIndexOfProjectServiceId);
              final Long _tmpFileId;
              if (_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = null;
              } else {
                _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
              }
              final String _tmpFilePath;
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              final Integer _tmpOriginalFormat;
              if (_cursor.isNull(_cursorIndexOfOriginalFormat)) {
                _tmpOriginalFormat = null;
              } else {
                _tmpOriginalFormat = _cursor.getInt(_cursorIndexOfOriginalFormat);
              }
              final ExportFormat _tmpExportFormat;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfExportFormat);
              _tmpExportFormat = __exportTypeConverter.toExportFormat(_tmp);
              final PresetType _tmpPresetType;
              if (_cursor.isNull(_cursorIndexOfPresetType)) {
                _tmpPresetType = null;
              } else {
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfPresetType);
                _tmpPresetType = __PresetType_stringToEnum(_tmp_1);
              }
              final EffectEntity _tmpEffect;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEffect)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfEffect);
              }
              if (_tmp_2 == null) {
                _tmpEffect = null;
              } else {
                _tmpEffect = __exportTypeConverter.toEffectEntity(_tmp_2);
              }
              _tmpItem = new ExportItemEntity(_tmpExportId,_tmpProjectId,_tmpProjectServiceId,_tmpFileId,_tmpFilePath,_tmpOriginalFormat,_tmpExportFormat,_tmpPresetType,_tmpEffect);
              _tmpItem.setItemId(_cursor.getLong(_cursorIndexOfItemId));
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpItem.setUuid(_tmpUuid);
              final ExportItemState _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfState);
                _tmpState = __ExportItemState_stringToEnum(_tmp_3);
              }
              _tmpItem.setState(_tmpState);
              final ResponseIndex _tmpCodeIndex;
              if (_cursor.isNull(_cursorIndexOfCodeIndex)) {
                _tmpCodeIndex = null;
              } else {
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfCodeIndex);
                _tmpCodeIndex = __ResponseIndex_stringToEnum(_tmp_4);
              }
              _tmpItem.setCodeIndex(_tmpCodeIndex);
              final Integer _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getInt(_cursorIndexOfCode);
              }
              _tmpItem.setCode(_tmpCode);
              final String _tmpErrorMsg;
              if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
                _tmpErrorMsg = null;
              } else {
                _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
              }
              _tmpItem.setErrorMsg(_tmpErrorMsg);
              final boolean _tmpNeedsReport;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfNeedsReport);
              _tmpNeedsReport = _tmp_5 != 0;
              _tmpItem.setNeedsReport(_tmpNeedsReport);
              final ExportItemEntityExt _tmpItemExt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfItemExt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfItemExt);
              }
              if (_tmp_6 == null) {
                _tmpItemExt = null;
              } else {
                _tmpItemExt = __exportTypeConverter.toExportItemEntityExt(_tmp_6);
              }
              _tmpItem.setItemExt(_tmpItemExt);
              final FileEntity _tmpFile;
              final Long _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfFileId);
              }
              if (_tmpKey_1 != null) {
                // Looks up the file loaded for this row's id. An id whose file row was not found
                // gives null, the same as an item with no file id.
                _tmpFile = _collectionFile.get(_tmpKey_1);
              } else {
                _tmpFile = null;
              }
              _item = new ExportItemWithFile(_tmpItem,_tmpFile);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been built. A decode
            // that throws part way lets endTransaction end it without success.
            __db.setTransactionSuccessful();
            if (_tmpChildSpan != null) {
              _tmpChildSpan.setStatus(SpanStatus.OK);
            }
            return _result;
          } finally {
            // Cursor and query are released inside the transaction, before endTransaction runs in
            // the outer finally.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
          if (_tmpChildSpan != null) {
            _tmpChildSpan.finish();
          }
        }
      }
    }, $completion);
  }

  // Maps each state to its constant name for binding. The default branch throws for a constant
  // that ExportItemState gains but this switch does not list, so a write with it fails before the
  // table is touched.
  private String __ExportItemState_enumToString(@NonNull final ExportItemState _value) {
    switch (_value) {
      case UNSAVE: return "UNSAVE";
      case DONE: return "DONE";
      case FAILED: return "FAILED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the mapper above. Text in the table outside these three names throws
  // IllegalArgumentException, aborting the read that met it.
  private ExportItemState __ExportItemState_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNSAVE": return ExportItemState.UNSAVE;
      case "DONE": return ExportItemState.DONE;
      case "FAILED": return ExportItemState.FAILED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Stores preset types by name. A constant not listed here throws, so inserting an entity with it
  // fails inside the insert's transaction.
  private String __PresetType_enumToString(@NonNull final PresetType _value) {
    switch (_value) {
      case TEMP_SYNC: return "TEMP_SYNC";
      case TEMP: return "TEMP";
      case RECOMMEND: return "RECOMMEND";
      case CUSTOM: return "CUSTOM";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse mapping used when reading preset_type. Names are matched case-sensitively by the
  // switch, so temp would throw while TEMP maps.
  private PresetType __PresetType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "TEMP_SYNC": return PresetType.TEMP_SYNC;
      case "TEMP": return PresetType.TEMP;
      case "RECOMMEND": return PresetType.RECOMMEND;
      case "CUSTOM": return PresetType.CUSTOM;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Covers nine ResponseIndex constants. The insert and updateResultCode both bind through this
  // switch, so they reject the same unlisted values.
  private String __ResponseIndex_enumToString(@NonNull final ResponseIndex _value) {
    switch (_value) {
      case NONE: return "NONE";
      case DEFAULT: return "DEFAULT";
      case API_RESPONSE: return "API_RESPONSE";
      case PREVIEW_SEED: return "PREVIEW_SEED";
      case PREVIEW_PARSE_AI_RESPONSE: return "PREVIEW_PARSE_AI_RESPONSE";
      case PREVIEW_PARSE_AI_PALETTE: return "PREVIEW_PARSE_AI_PALETTE";
      case EXPORT: return "EXPORT";
      case EXPORT_ARS_Q_ENGINE: return "EXPORT_ARS_Q_ENGINE";
      case EXPORT_IMAGE_ENGINE: return "EXPORT_IMAGE_ENGINE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Decodes code_index text back to its constant. Any other text throws, and
  // getFailedItemsWithFile then ends its transaction without success.
  private ResponseIndex __ResponseIndex_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NONE": return ResponseIndex.NONE;
      case "DEFAULT": return ResponseIndex.DEFAULT;
      case "API_RESPONSE": return ResponseIndex.API_RESPONSE;
      case "PREVIEW_SEED": return ResponseIndex.PREVIEW_SEED;
      case "PREVIEW_PARSE_AI_RESPONSE": return ResponseIndex.PREVIEW_PARSE_AI_RESPONSE;
      case "PREVIEW_PARSE_AI_PALETTE": return ResponseIndex.PREVIEW_PARSE_AI_PALETTE;
      case "EXPORT": return ResponseIndex.EXPORT;
      case "EXPORT_ARS_Q_ENGINE": return ResponseIndex.EXPORT_ARS_Q_ENGINE;
      case "EXPORT_IMAGE_ENGINE": return ResponseIndex.EXPORT_IMAGE_ENGINE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Used only when decoding the file table's two pure-mode columns. Only the two listed names are
  // accepted, and any other text throws.
  private EffectBgPureMode __EffectBgPureMode_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNPURE": return EffectBgPureMode.UNPURE;
      case "PURE": return EffectBgPureMode.PURE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Replaces each value of the given map, keyed by file id, with the file row of that id. Keys
  // with no row keep their existing value. It is called once per getFailedItemsWithFile read,
  // inside that read's transaction and span.
  private void __fetchRelationshipFileEntityAscomPelvofenCoreModelDatabaseEntityFileEntity(
      @NonNull final LongSparseArray<FileEntity> _map) {
    // An empty key set means no item referred to a file, so no query is built.
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets are fetched in chunks to stay under SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: with 2500 keys, the helper hands this method smaller maps that each fit under the
      // limit. It then copies what each call loaded back into the original map.
      androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipFileEntityAscomPelvofenCoreModelDatabaseEntityFileEntity(_tmpMap);
        return Unit.INSTANCE;
      }
      );
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the numeric cursor positions assigned below, starting with
    // file_id at 0.
    _stringBuilder.append("SELECT `file_id`,`project_id`,`effect_id`,`last_effect_cache_time`,`sync_effect_ids`,`export_uuid`,`name`,`did_load_face`,`store_path`,`thumb_path`,`import_url`,`is_exported`,`is_effect`,`rating`,`orientation`,`import_time`,`modify_time`,`update_edit_state`,`only_free_effect`,`ext_support_option`,`ext_last_render_effect_id`,`ext_file_md5`,`ext_ars_md5`,`ext_did_update_faces`,`ext_meta_info`,`ext_raw_crop_roi`,`ext_ai_expired_time_stamp`,`ext_symmetry_status_info`,`ext_repair_breast_valid`,`ext_regulate_smile`,`ext_gentle_smile`,`ext_sky_is_valid`,`ext_if_bl_image`,`ext_head_pose3d_v`,`ext_head_pose3d_h`,`ext_head_pose3d_tilt`,`ext_teeth_beautify_status`,`ext_teeth_alignment_status`,`ext_enable_body_beauty_flag_map`,`ext_mistake_pure_mode`,`ext_bg_pure_mode`,`ext_default_values`,`info_format`,`info_width`,`info_height`,`info_capture_time`,`info_modify_time`,`info_file_size`,`info_file_name`,`info_device_model`,`info_make`,`info_star_rating`,`info_ori_orientation` FROM `file` WHERE `file_id` IN (");
    final int _inputSize = _map.size();
    // Example: with keys 4, 9 and 12, this appends three placeholders, giving IN (?,?,?), and the
    // loop binds 4, 9 and 12 at positions 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds keys in the map's key order. Position i plus one in the SQL matches key i.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Returns -1 when the result has no file_id column. In that case the method returns with
      // every value left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "file_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT list above, 0 through 52. Adding or reordering a
      // column there requires shifting these numbers, since nothing checks them by name.
      final int _cursorIndexOfFileId = 0;
      final int _cursorIndexOfProjectId = 1;
      final int _cursorIndexOfEffectId = 2;
      final int _cursorIndexOfLastEffectCacheTime = 3;
      final int _cursorIndexOfSyncEffectIds = 4;
      final int _cursorIndexOfExportUuid = 5;
      final int _cursorIndexOfName = 6;
      final int _cursorIndexOfDidLoadFace = 7;
      final int _cursorIndexOfStorePath = 8;
      final int _cursorIndexOfThumbPath = 9;
      final int _cursorIndexOfImportUrl = 10;
      final int _cursorIndexOfIsExported = 11;
      final int _cursorIndexOfIsEffect = 12;
      final int _cursorIndexOfRating = 13;
      final int _cursorIndexOfOrientation = 14;
      final int _cursorIndexOfImportTime = 15;
      final int _cursorIndexOfModifyTime = 16;
      final int _cursorIndexOfUpdateEditState = 17;
      final int _cursorIndexOfOnlyFreeEffect = 18;
      final int _cursorIndexOfExtSupportOption = 19;
      final int _cursorIndexOfExtLastRenderEffectId = 20;
      final int _cursorIndexOfExtFileMd5 = 21;
      final int _cursorIndexOfExtArsMd5 = 22;
      final int _cursorIndexOfExtDidUpdateFaces = 23;
      final int _cursorIndexOfExtMetaInfo = 24;
      final int _cursorIndexOfExtRawCropRoi = 25;
      final int _cursorIndexOfExtAiExpiredTimeStamp = 26;
      final int _cursorIndexOfExtSymmetryStatusInfo = 27;
      final int _cursorIndexOfExtRepairBreastValid = 28;
      final int _cursorIndexOfExtRegulateSmile = 29;
      final int _cursorIndexOfExtGentleSmile = 30;
      final int _cursorIndexOfExtSkyIsValid = 31;
      final int _cursorIndexOfExtIfBlImage = 32;
      final int _cursorIndexOfExtHeadPose3dV = 33;
      final int _cursorIndexOfExtHeadPose3dH = 34;
      final int _cursorIndexOfExtHeadPose3dTilt = 35;
      final int _cursorIndexOfExtTeethBeautifyStatus = 36;
      final int _cursorIndexOfExtTeethAlignmentStatus = 37;
      final int _cursorIndexOfExtEnableBodyBeautyFlagMap = 38;
      final int _cursorIndexOfExtMistakePureMode = 39;
      final int _cursorIndexOfExtBgPureMode = 40;
      final int _cursorIndexOfExtDefaultValues = 41;
      final int _cursorIndexOfInfoFormat = 42;
      final int _cursorIndexOfInfoWidth = 43;
      final int _cursorIndexOfInfoHeight = 44;
      final int _cursorIndexOfInfoCaptureTime = 45;
      final int _cursorIndexOfInfoModifyTime = 46;
      final int _cursorIndexOfInfoFileSize = 47;
      final int _cursorIndexOfInfoFileName = 48;
      final int _cursorIndexOfInfoDeviceModel = 49;
      final int _cursorIndexOfInfoMake = 50;
      final int _cursorIndexOfInfoStarRating = 51;
      final int _cursorIndexOfInfoOriOrientation = 52;
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(_itemKeyIndex);
        // Only rows whose id is one of the requested keys are stored. Any other row is skipped
        // without decoding.
        if (_map.containsKey(_key)) {
          final long _tmpFileId;
          _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
          final Long _tmpEffectId;
          if (_cursor.isNull(_cursorIndexOfEffectId)) {
            _tmpEffectId = null;
          } else {
            _tmpEffectId = _cursor.getLong(_cursorIndexOfEffectId);
          }
          final long _tmpLastEffectCacheTime;
          _tmpLastEffectCacheTime = _cursor.getLong(_cursorIndexOfLastEffectCacheTime);
          final List<Long> _tmpSyncEffectIds;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSyncEffectIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSyncEffectIds);
          }
          // Passed to toLongList even when the column is NULL, so that converter decides what a
          // missing list becomes.
          _tmpSyncEffectIds = __longListConverter.toLongList(_tmp);
          final String _tmpExportUuid;
          if (_cursor.isNull(_cursorIndexOfExportUuid)) {
            _tmpExportUuid = null;
          } else {
            _tmpExportUuid = _cursor.getString(_cursorIndexOfExportUuid);
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final boolean _tmpDidLoadFace;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDidLoadFace);
          _tmpDidLoadFace = _tmp_1 != 0;
          final String _tmpStorePath;
          _tmpStorePath = _cursor.getString(_cursorIndexOfStorePath);
          final String _tmpThumbPath;
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
          final String _tmpImportUrl;
          if (_cursor.isNull(_cursorIndexOfImportUrl)) {
            _tmpImportUrl = null;
          } else {
            _tmpImportUrl = _cursor.getString(_cursorIndexOfImportUrl);
          }
          final ObservableField<Boolean> _tmpIsExported;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsExported);
          // The stored integer is wrapped by the converter into an observable Boolean. The same
          // applies to is_effect below.
          _tmpIsExported = __observableTypeCover.toObservableBoolean(_tmp_2);
          final ObservableField<Boolean> _tmpIsEffect;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsEffect);
          _tmpIsEffect = __observableTypeCover.toObservableBoolean(_tmp_3);
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          final int _tmpOrientation;
          _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
          final long _tmpImportTime;
          _tmpImportTime = _cursor.getLong(_cursorIndexOfImportTime);
          final long _tmpModifyTime;
          _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
          final ObservableField<EditStateFlag> _tmpUpdateEditState;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdateEditState);
          // Read with getString and no null check. The converter alone decides what a NULL
          // update_edit_state becomes.
          _tmpUpdateEditState = __observableTypeCover.toObservableEditStateFlag(_tmp_4);
          final boolean _tmpOnlyFreeEffect;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfOnlyFreeEffect);
          _tmpOnlyFreeEffect = _tmp_5 != 0;
          final FileExtEntity _tmpExt;
          final boolean _cursorIndexOfExtFileMd5_ISNULL;
          _cursorIndexOfExtFileMd5_ISNULL = _cursor.isNull(_cursorIndexOfExtFileMd5);
          final boolean _cursorIndexOfExtArsMd5_ISNULL;
          _cursorIndexOfExtArsMd5_ISNULL = _cursor.isNull(_cursorIndexOfExtArsMd5);
          final boolean _cursorIndexOfExtRawCropRoi_ISNULL;
          _cursorIndexOfExtRawCropRoi_ISNULL = _cursor.isNull(_cursorIndexOfExtRawCropRoi);
          final boolean _cursorIndexOfExtAiExpiredTimeStamp_ISNULL;
          _cursorIndexOfExtAiExpiredTimeStamp_ISNULL = _cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp);
          final boolean _cursorIndexOfExtLastRenderEffectId_ISNULL;
          _cursorIndexOfExtLastRenderEffectId_ISNULL = _cursor.isNull(_cursorIndexOfExtLastRenderEffectId);
          final boolean _cursorIndexOfExtRepairBreastValid_ISNULL;
          _cursorIndexOfExtRepairBreastValid_ISNULL = _cursor.isNull(_cursorIndexOfExtRepairBreastValid);
          final boolean _cursorIndexOfExtRegulateSmile_ISNULL;
          _cursorIndexOfExtRegulateSmile_ISNULL = _cursor.isNull(_cursorIndexOfExtRegulateSmile);
          final boolean _cursorIndexOfExtGentleSmile_ISNULL;
          _cursorIndexOfExtGentleSmile_ISNULL = _cursor.isNull(_cursorIndexOfExtGentleSmile);
          final boolean _cursorIndexOfExtDefaultValues_ISNULL;
          _cursorIndexOfExtDefaultValues_ISNULL = _cursor.isNull(_cursorIndexOfExtDefaultValues);
          final boolean _cursorIndexOfExtSkyIsValid_ISNULL;
          _cursorIndexOfExtSkyIsValid_ISNULL = _cursor.isNull(_cursorIndexOfExtSkyIsValid);
          final boolean _cursorIndexOfExtEnableBodyBeautyFlagMap_ISNULL;
          _cursorIndexOfExtEnableBodyBeautyFlagMap_ISNULL = _cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap);
          final boolean _cursorIndexOfExtIfBlImage_ISNULL;
          _cursorIndexOfExtIfBlImage_ISNULL = _cursor.isNull(_cursorIndexOfExtIfBlImage);
          final boolean _cursorIndexOfExtHeadPose3dV_ISNULL;
          _cursorIndexOfExtHeadPose3dV_ISNULL = _cursor.isNull(_cursorIndexOfExtHeadPose3dV);
          final boolean _cursorIndexOfExtHeadPose3dH_ISNULL;
          _cursorIndexOfExtHeadPose3dH_ISNULL = _cursor.isNull(_cursorIndexOfExtHeadPose3dH);
          final boolean _cursorIndexOfExtHeadPose3dTilt_ISNULL;
          _cursorIndexOfExtHeadPose3dTilt_ISNULL = _cursor.isNull(_cursorIndexOfExtHeadPose3dTilt);
          final boolean _cursorIndexOfExtTeethBeautifyStatus_ISNULL;
          _cursorIndexOfExtTeethBeautifyStatus_ISNULL = _cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus);
          final boolean _cursorIndexOfExtTeethAlignmentStatus_ISNULL;
          _cursorIndexOfExtTeethAlignmentStatus_ISNULL = _cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus);
          final boolean _cursorIndexOfExtSymmetryStatusInfo_ISNULL;
          _cursorIndexOfExtSymmetryStatusInfo_ISNULL = _cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo);
          final boolean _cursorIndexOfExtMistakePureMode_ISNULL;
          _cursorIndexOfExtMistakePureMode_ISNULL = _cursor.isNull(_cursorIndexOfExtMistakePureMode);
          final boolean _cursorIndexOfExtMetaInfo_ISNULL;
          _cursorIndexOfExtMetaInfo_ISNULL = _cursor.isNull(_cursorIndexOfExtMetaInfo);
          final boolean _cursorIndexOfExtBgPureMode_ISNULL;
          _cursorIndexOfExtBgPureMode_ISNULL = _cursor.isNull(_cursorIndexOfExtBgPureMode);
          final boolean _cursorIndexOfExtDidUpdateFaces_ISNULL;
          _cursorIndexOfExtDidUpdateFaces_ISNULL = _cursor.isNull(_cursorIndexOfExtDidUpdateFaces);
          final boolean _cursorIndexOfExtSupportOption_ISNULL;
          _cursorIndexOfExtSupportOption_ISNULL = _cursor.isNull(_cursorIndexOfExtSupportOption);
          // The ext part is null only when all 23 ext columns are NULL. One non-null column is
          // enough to build a FileExtEntity whose other fields are null. Example: a row with only
          // ext_file_md5 set gives an ext with that md5, with did-update-faces read through getInt
          // with no null check, and every other field null.
          if (_cursorIndexOfExtFileMd5_ISNULL && _cursorIndexOfExtArsMd5_ISNULL && _cursorIndexOfExtRawCropRoi_ISNULL && _cursorIndexOfExtAiExpiredTimeStamp_ISNULL && _cursorIndexOfExtLastRenderEffectId_ISNULL && _cursorIndexOfExtRepairBreastValid_ISNULL && _cursorIndexOfExtRegulateSmile_ISNULL && _cursorIndexOfExtGentleSmile_ISNULL && _cursorIndexOfExtDefaultValues_ISNULL && _cursorIndexOfExtSkyIsValid_ISNULL && _cursorIndexOfExtEnableBodyBeautyFlagMap_ISNULL && _cursorIndexOfExtIfBlImage_ISNULL && _cursorIndexOfExtHeadPose3dV_ISNULL && _cursorIndexOfExtHeadPose3dH_ISNULL && _cursorIndexOfExtHeadPose3dTilt_ISNULL && _cursorIndexOfExtTeethBeautifyStatus_ISNULL && _cursorIndexOfExtTeethAlignmentStatus_ISNULL && _cursorIndexOfExtSymmetryStatusInfo_ISNULL && _cursorIndexOfExtMistakePureMode_ISNULL && _cursorIndexOfExtMetaInfo_ISNULL && _cursorIndexOfExtBgPureMode_ISNULL && _cursorIndexOfExtDidUpdateFaces_ISNULL && _cursorIndexOfExtSupportOption_ISNULL) {
            _tmpExt = null;
          } else {
            final Integer _tmpExtSupportOption;
            if (_cursor.isNull(_cursorIndexOfExtSupportOption)) {
              _tmpExtSupportOption = null;
            } else {
              _tmpExtSupportOption = _cursor.getInt(_cursorIndexOfExtSupportOption);
            }
            final FileSupportOption _tmpSupportOption;
            // The support option may be null here when its column is NULL but another ext column
            // is set. toSupportOption receives that null.
            _tmpSupportOption = __fileTypeConverter.toSupportOption(_tmpExtSupportOption);
            final Long _tmpLastRenderEffectId;
            if (_cursor.isNull(_cursorIndexOfExtLastRenderEffectId)) {
              _tmpLastRenderEffectId = null;
            } else {
              _tmpLastRenderEffectId = _cursor.getLong(_cursorIndexOfExtLastRenderEffectId);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfExtFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfExtFileMd5);
            }
            final String _tmpArsMd5;
            if (_cursor.isNull(_cursorIndexOfExtArsMd5)) {
              _tmpArsMd5 = null;
            } else {
              _tmpArsMd5 = _cursor.getString(_cursorIndexOfExtArsMd5);
            }
            final boolean _tmpDidUpdateFaces;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfExtDidUpdateFaces);
            // Unlike the other ext fields, this flag is a plain boolean. Any nonzero value gives
            // true.
            _tmpDidUpdateFaces = _tmp_6 != 0;
            final ImageMetaInfoEntity _tmpMetaInfo;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfExtMetaInfo)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfExtMetaInfo);
            }
            if (_tmp_7 == null) {
              _tmpMetaInfo = null;
            } else {
              // The metadata column holds JSON. Only non-null text is parsed, and NULL leaves the
              // metadata null.
              _tmpMetaInfo = __fileTypeConverter.jsonToImageMetaInfoEntity(_tmp_7);
            }
            final String _tmpRawCropRoi;
            if (_cursor.isNull(_cursorIndexOfExtRawCropRoi)) {
              _tmpRawCropRoi = null;
            } else {
              _tmpRawCropRoi = _cursor.getString(_cursorIndexOfExtRawCropRoi);
            }
            final Long _tmpAiExpiredTimeStamp;
            if (_cursor.isNull(_cursorIndexOfExtAiExpiredTimeStamp)) {
              _tmpAiExpiredTimeStamp = null;
            } else {
              _tmpAiExpiredTimeStamp = _cursor.getLong(_cursorIndexOfExtAiExpiredTimeStamp);
            }
            final SymmetryStatusInfoEntity _tmpSymmetryStatusInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfExtSymmetryStatusInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfExtSymmetryStatusInfo);
            }
            if (_tmp_8 == null) {
              _tmpSymmetryStatusInfo = null;
            } else {
              _tmpSymmetryStatusInfo = __fileTypeConverter.toSymmetryStatusInfoEntity(_tmp_8);
            }
            final List<Boolean> _tmpRepairBreastValid;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfExtRepairBreastValid)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfExtRepairBreastValid);
            }
            if (_tmp_9 == null) {
              _tmpRepairBreastValid = null;
            } else {
              // Each of these list columns is parsed by the same toBooleanList only when non-null.
              // A NULL column gives a null list, not an empty one.
              _tmpRepairBreastValid = __fileTypeConverter.toBooleanList(_tmp_9);
            }
            final List<Boolean> _tmpRegulateSmile;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfExtRegulateSmile)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfExtRegulateSmile);
            }
            if (_tmp_10 == null) {
              _tmpRegulateSmile = null;
            } else {
              _tmpRegulateSmile = __fileTypeConverter.toBooleanList(_tmp_10);
            }
            final List<Boolean> _tmpGentleSmile;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfExtGentleSmile)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfExtGentleSmile);
            }
            if (_tmp_11 == null) {
              _tmpGentleSmile = null;
            } else {
              _tmpGentleSmile = __fileTypeConverter.toBooleanList(_tmp_11);
            }
            final List<Boolean> _tmpSkyIsValid;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfExtSkyIsValid)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfExtSkyIsValid);
            }
            if (_tmp_12 == null) {
              _tmpSkyIsValid = null;
            } else {
              _tmpSkyIsValid = __fileTypeConverter.toBooleanList(_tmp_12);
            }
            final Boolean _tmpIfBlImage;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfExtIfBlImage)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfExtIfBlImage);
            }
            // Nullable flag. Example: 0 gives false, 1 or any other nonzero value gives true, and
            // NULL gives null.
            _tmpIfBlImage = _tmp_13 == null ? null : _tmp_13 != 0;
            final List<Boolean> _tmpHeadPose3dV;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfExtHeadPose3dV)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfExtHeadPose3dV);
            }
            if (_tmp_14 == null) {
              _tmpHeadPose3dV = null;
            } else {
              _tmpHeadPose3dV = __fileTypeConverter.toBooleanList(_tmp_14);
            }
            final List<Boolean> _tmpHeadPose3dH;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfExtHeadPose3dH)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfExtHeadPose3dH);
            }
            if (_tmp_15 == null) {
              _tmpHeadPose3dH = null;
            } else {
              _tmpHeadPose3dH = __fileTypeConverter.toBooleanList(_tmp_15);
            }
            final List<Boolean> _tmpHeadPose3dTilt;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfExtHeadPose3dTilt)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfExtHeadPose3dTilt);
            }
            if (_tmp_16 == null) {
              _tmpHeadPose3dTilt = null;
            } else {
              _tmpHeadPose3dTilt = __fileTypeConverter.toBooleanList(_tmp_16);
            }
            final List<Boolean> _tmpTeethBeautifyStatus;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfExtTeethBeautifyStatus)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfExtTeethBeautifyStatus);
            }
            if (_tmp_17 == null) {
              _tmpTeethBeautifyStatus = null;
            } else {
              _tmpTeethBeautifyStatus = __fileTypeConverter.toBooleanList(_tmp_17);
            }
            final List<Boolean> _tmpTeethAlignmentStatus;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfExtTeethAlignmentStatus)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfExtTeethAlignmentStatus);
            }
            if (_tmp_18 == null) {
              _tmpTeethAlignmentStatus = null;
            } else {
              _tmpTeethAlignmentStatus = __fileTypeConverter.toBooleanList(_tmp_18);
            }
            final Map<com.pelvofen.core.model.effect.EffectFlagType, List<com.pelvofen.core.model.effect.EffectFlag>> _tmpEnableBodyBeautyFlagMap;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfExtEnableBodyBeautyFlagMap)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfExtEnableBodyBeautyFlagMap);
            }
            if (_tmp_19 == null) {
              _tmpEnableBodyBeautyFlagMap = null;
            } else {
              // Decodes the stored map of flag types to flag lists. A NULL column leaves it null.
              _tmpEnableBodyBeautyFlagMap = __fileTypeConverter.toEffectFlagMap(_tmp_19);
            }
            final EffectBgPureMode _tmpMistakePureMode;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfExtMistakePureMode)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfExtMistakePureMode);
            }
            if (_tmp_20 == null) {
              _tmpMistakePureMode = null;
            } else {
              // Goes through the two-name switch above. Text other than UNPURE or PURE throws and
              // aborts the fetch.
              _tmpMistakePureMode = __EffectBgPureMode_stringToEnum(_tmp_20);
            }
            final EffectBgPureMode _tmpBgPureMode;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfExtBgPureMode)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfExtBgPureMode);
            }
            if (_tmp_21 == null) {
              _tmpBgPureMode = null;
            } else {
              _tmpBgPureMode = __EffectBgPureMode_stringToEnum(_tmp_21);
            }
            final List _tmpDefaultValues;
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfExtDefaultValues)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfExtDefaultValues);
            }
            if (_tmp_22 == null) {
              _tmpDefaultValues = null;
            } else {
              // The converter's result is held in a raw List, which is handed to FileExtEntity as
              // it is.
              _tmpDefaultValues = __fileTypeConverter.toFileDefaultValueEntityList(_tmp_22);
            }
            // Arguments follow the constructor's order, which differs from the column order. The
            // support option comes first here even though its column sits before last-render at
            // position 19.
            _tmpExt = new FileExtEntity(_tmpSupportOption,_tmpLastRenderEffectId,_tmpFileMd5,_tmpArsMd5,_tmpDidUpdateFaces,_tmpMetaInfo,_tmpRawCropRoi,_tmpAiExpiredTimeStamp,_tmpSymmetryStatusInfo,_tmpRepairBreastValid,_tmpRegulateSmile,_tmpGentleSmile,_tmpSkyIsValid,_tmpIfBlImage,_tmpHeadPose3dV,_tmpHeadPose3dH,_tmpHeadPose3dTilt,_tmpTeethBeautifyStatus,_tmpTeethAlignmentStatus,_tmpEnableBodyBeautyFlagMap,_tmpMistakePureMode,_tmpBgPureMode,_tmpDefaultValues);
          }
          // The info part is always built, with no all-null check like the ext part. Only
          // ori_orientation is read as nullable.
          final FileInfoEntity _tmpInfo;
          final int _tmpFormat;
          _tmpFormat = _cursor.getInt(_cursorIndexOfInfoFormat);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfInfoWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfInfoHeight);
          final long _tmpCaptureTime;
          _tmpCaptureTime = _cursor.getLong(_cursorIndexOfInfoCaptureTime);
          final long _tmpModifyTime_1;
          _tmpModifyTime_1 = _cursor.getLong(_cursorIndexOfInfoModifyTime);
          final long _tmpFileSize;
          _tmpFileSize = _cursor.getLong(_cursorIndexOfInfoFileSize);
          final String _tmpFileName;
          _tmpFileName = _cursor.getString(_cursorIndexOfInfoFileName);
          final String _tmpDeviceModel;
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfInfoDeviceModel);
          final String _tmpMake;
          _tmpMake = _cursor.getString(_cursorIndexOfInfoMake);
          final int _tmpStarRating;
          _tmpStarRating = _cursor.getInt(_cursorIndexOfInfoStarRating);
          final Integer _tmpOriOrientation;
          if (_cursor.isNull(_cursorIndexOfInfoOriOrientation)) {
            _tmpOriOrientation = null;
          } else {
            _tmpOriOrientation = _cursor.getInt(_cursorIndexOfInfoOriOrientation);
          }
          _tmpInfo = new FileInfoEntity(_tmpFormat,_tmpWidth,_tmpHeight,_tmpCaptureTime,_tmpModifyTime_1,_tmpFileSize,_tmpFileName,_tmpDeviceModel,_tmpMake,_tmpStarRating,_tmpOriOrientation);
          final FileEntity _item_1;
          // Constructor order again differs from column order. The ext part goes between
          // orientation and import time, and the info part goes before the edit state.
          _item_1 = new FileEntity(_tmpFileId,_tmpProjectId,_tmpEffectId,_tmpLastEffectCacheTime,_tmpSyncEffectIds,_tmpExportUuid,_tmpName,_tmpDidLoadFace,_tmpStorePath,_tmpThumbPath,_tmpImportUrl,_tmpIsExported,_tmpIsEffect,_tmpRating,_tmpOrientation,_tmpExt,_tmpImportTime,_tmpModifyTime,_tmpInfo,_tmpUpdateEditState,_tmpOnlyFreeEffect);
          // Overwrites the null value put for this key, which is how getFailedItemsWithFile finds
          // the file later.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      // Closes the cursor whether decoding finished or threw. Filled entries stay in the map.
      _cursor.close();
    }
  }

  // Returns an empty list, so no type converters need to be supplied to this DAO from outside. The
  // four converters it uses are created as its own fields.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
