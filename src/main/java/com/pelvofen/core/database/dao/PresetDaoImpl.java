/*
 * Maps the preset and preset_category SQLite tables to PresetEntity and PresetCategoryEntity
 * objects through Room's runtime API, so callers can read and write presets and their categories
 * without writing SQL. Each write uses a reusable insert, update or delete adapter, or a pooled
 * shared statement, and runs inside a database transaction that commits only if the statement
 * returns without throwing. Each read acquires a pooled RoomSQLiteQuery and copies the Cursor into
 * new entities column by column. It then closes the cursor and releases the query. Most methods
 * are Kotlin suspend functions run through CoroutinesRoom, while countCategory, deletePreset,
 * getCategoryWithPresets and getCategoriesByIds block the calling thread. Each overriding method
 * opens a Sentry child span when a parent span is active and finishes that span when its work
 * ends.
 */
package com.pelvofen.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvofen.core.model.database.entity.preset.CategoryWithPresetEntity;
import com.pelvofen.core.model.database.entity.preset.PresetEntity;
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity;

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
 * Implements PresetDao over one RoomDatabase. The constructor builds every adapter and shared
 * statement once, and the DAO methods reuse them for the life of the instance. The adapters and
 * shared statements cache their compiled statement and hand it out per call. For that reason each
 * method acquires and releases them inside its own call rather than holding them.
 */
public final class PresetDaoImpl implements PresetDao {
    /**
     * The database that every query, statement and transaction in this class runs against.
     * CoroutinesRoom also uses it to choose between its transaction dispatcher and its query
     * dispatcher.
     */
    public final RoomDatabase database;

    /**
     * Writes a whole PresetEntity as one INSERT OR REPLACE row. insertPresets and
     * insertPresetBatch both use it, so a change to the preset columns must be made here and in
     * the update adapter in the same column order.
     */
    public final EntityInsertionAdapter<PresetEntity> presetInsertionAdapter;

    /**
     * Writes a whole PresetCategoryEntity as one INSERT OR REPLACE row into preset_category.
     * insertCategories, insertCategoryEntry and insertCategory all use it.
     */
    public final EntityInsertionAdapter<PresetCategoryEntity> categoryInsertionAdapter;

    /**
     * Deletes one preset row. It matches on the primary key alone, so every other field of the
     * entity passed to it is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<PresetEntity> presetDeletionAdapter;

    /**
     * Rewrites every column of an existing preset row, found by its preset_id. updatePreset and
     * updatePresets use it. It inserts nothing, so a preset whose id is not stored yet is left
     * untouched.
     */
    public final EntityDeletionOrUpdateAdapter<PresetEntity> presetUpdateAdapter;

    /**
     * Pooled UPDATE used by updateConfigPaths. It sets only the two config path columns, and it
     * can change several rows in one call.
     */
    public final SharedSQLiteStatement updateCfgPathsStatement;

    /**
     * Pooled DELETE by category id, used by deleteCategoryById.
     */
    public final SharedSQLiteStatement deleteCategoryByIdStatement;

    /**
     * Pooled DELETE that removes every category with a given type and recommend flag, used by
     * deleteAllByType.
     */
    public final SharedSQLiteStatement deleteCategoryByTypeStatement;

    /**
     * Pooled DELETE by category id, used by deleteCategory. It holds its own statement instance,
     * so deleteCategory and deleteCategoryById do not share one pooled statement.
     */
    public final SharedSQLiteStatement deleteCategoryByIdOnlyStatement;

    /**
     * Builds each adapter and shared statement against the given database. The SQL text is
     * supplied through createQuery, and the database is only asked to compile it when a statement
     * is first acquired. Nothing is queried or written while the constructor runs.
     */
    public PresetDaoImpl(@NonNull final RoomDatabase __db) {
        this.database = __db;
        this.presetInsertionAdapter = new EntityInsertionAdapter<PresetEntity>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PresetEntity entity) {
                // Parameter positions follow the column list in createQuery below. Position 1
                // feeds nullif(?, 0), so a presetId of 0 reaches the table as NULL.
                statement.bindLong(1, entity.getPresetId());
                statement.bindLong(2, entity.getCateId());
                // Suit id and name are bound with bindString and have no null check. They are
                // treated as required columns, while the nullable paths and icon URL further down
                // go through bindNull.
                statement.bindString(3, entity.getPresetSuitId());
                statement.bindString(4, entity.getPresetName());
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false. The read paths turn any nonzero value back into true.
                final int _tmp = entity.isRecommend() ? 1 : 0;
                statement.bindLong(5, _tmp);
                // A null beauty config path is stored as SQL NULL and not as an empty string, and
                // the readers turn that NULL back into null. Palette path and icon URL follow the
                // same rule.
                if (entity.getBeautyCfgPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBeautyCfgPath());
                }
                if (entity.getPaletteCfgPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPaletteCfgPath());
                }
                final int _tmp_1 = entity.isUseable() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                // The int fields for sort index, min and max version and label are widened to
                // long, because SupportSQLiteStatement binds only 64-bit integers. The readers
                // narrow them again with getInt.
                statement.bindLong(9, (long) entity.getSortIndex());
                statement.bindLong(10, (long) entity.getMinVersion());
                statement.bindLong(11, (long) entity.getMaxVersion());
                if (entity.getIconUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getIconUrl());
                }
                final int _tmp_2 = entity.isNew() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                // The three timestamps are stored as longs with no conversion, so whatever unit
                // the entity holds is the unit kept in the table.
                statement.bindLong(14, entity.getCreatedTimestamp());
                statement.bindLong(15, entity.getUpdatedTimestamp());
                statement.bindLong(16, entity.getDeletedTimestamp());
                statement.bindLong(17, (long) entity.getLabel());
                final int _tmp_3 = entity.isHot() ? 1 : 0;
                statement.bindLong(18, _tmp_3);
            }

            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns a presetId of 0 into NULL, and SQLite then assigns the next
                // row id. For example, presetId 0 inserts a new row with a generated id, while
                // presetId 42 replaces any existing row 42. REPLACE removes the conflicting row
                // first and then inserts the new one.
                return "INSERT OR REPLACE INTO `preset` (`preset_id`,`cate_id`,`preset_suit_id`,`preset_name`,`is_recommend`,`beauty_cfg_path`,`palette_cfg_path`,`is_useable`,`sort_index`,`min_version`,`max_version`,`icon_url`,`is_new`,`created_timestamp`,`updated_timestamp`,`deleted_timestamp`,`label`,`is_hot`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.categoryInsertionAdapter = new EntityInsertionAdapter<PresetCategoryEntity>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PresetCategoryEntity entity) {
                // The category id is bound as it stands, with no nullif, so an id of 0 is stored
                // as the key 0 and does not get a generated id.
                statement.bindLong(1, (long) entity.getCateID());
                statement.bindLong(2, (long) entity.getUserID());
                statement.bindString(3, entity.getName());
                statement.bindLong(4, (long) entity.getType());
                // isNoname returns an int, not a boolean, so it is stored directly with no 1/0
                // mapping. Whatever number the entity holds is kept in is_noname.
                statement.bindLong(5, (long) entity.isNoname());
                statement.bindLong(6, (long) entity.getCateOrder());
                statement.bindLong(7, entity.getCreatedTimestamp());
                statement.bindLong(8, entity.getUpdatedTimestamp());
                statement.bindLong(9, entity.getDeletedTimestamp());
                // is_expand and is_recommend are real booleans and are stored as 1 or 0.
                final int _tmp = entity.isExpand() ? 1 : 0;
                statement.bindLong(10, _tmp);
                final int _tmp_1 = entity.isRecommend() ? 1 : 0;
                statement.bindLong(11, _tmp_1);
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means inserting a category whose id already exists overwrites that
                // whole row. For example, inserting id 5 twice leaves only the second version of
                // category 5.
                return "INSERT OR REPLACE INTO `preset_category` (`id`,`user_id`,`name`,`type`,`is_noname`,`cate_order`,`created_timestamp`,`updated_timestamp`,`deleted_timestamp`,`is_expand`,`is_recommend`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.presetDeletionAdapter = new EntityDeletionOrUpdateAdapter<PresetEntity>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PresetEntity entity) {
                // Only the key is bound, because the DELETE below has a single placeholder.
                statement.bindLong(1, entity.getPresetId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // When no row has this preset_id the statement removes nothing and raises no
                // error.
                return "DELETE FROM `preset` WHERE `preset_id` = ?";
            }
        };
        this.presetUpdateAdapter = new EntityDeletionOrUpdateAdapter<PresetEntity>(__db) {
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final PresetEntity entity) {
                // Positions 1 to 18 mirror the insert adapter, so preset_id is also SET to its own
                // value. Position 19 carries the key for the WHERE clause.
                statement.bindLong(1, entity.getPresetId());
                statement.bindLong(2, entity.getCateId());
                statement.bindString(3, entity.getPresetSuitId());
                statement.bindString(4, entity.getPresetName());
                final int _tmp = entity.isRecommend() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (entity.getBeautyCfgPath() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBeautyCfgPath());
                }
                if (entity.getPaletteCfgPath() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPaletteCfgPath());
                }
                final int _tmp_1 = entity.isUseable() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                statement.bindLong(9, (long) entity.getSortIndex());
                statement.bindLong(10, (long) entity.getMinVersion());
                statement.bindLong(11, (long) entity.getMaxVersion());
                if (entity.getIconUrl() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getIconUrl());
                }
                final int _tmp_2 = entity.isNew() ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                statement.bindLong(14, entity.getCreatedTimestamp());
                statement.bindLong(15, entity.getUpdatedTimestamp());
                statement.bindLong(16, entity.getDeletedTimestamp());
                statement.bindLong(17, (long) entity.getLabel());
                final int _tmp_3 = entity.isHot() ? 1 : 0;
                statement.bindLong(18, _tmp_3);
                // The 19th parameter selects the row. Because it repeats presetId, the SET of
                // preset_id at position 1 leaves the key unchanged.
                statement.bindLong(19, entity.getPresetId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The caller's transaction is then
                // not marked successful, so endTransaction rolls it back.
                return "UPDATE OR ABORT `preset` SET `preset_id` = ?,`cate_id` = ?,`preset_suit_id` = ?,`preset_name` = ?,`is_recommend` = ?,`beauty_cfg_path` = ?,`palette_cfg_path` = ?,`is_useable` = ?,`sort_index` = ?,`min_version` = ?,`max_version` = ?,`icon_url` = ?,`is_new` = ?,`created_timestamp` = ?,`updated_timestamp` = ?,`deleted_timestamp` = ?,`label` = ?,`is_hot` = ? WHERE `preset_id` = ?";
            }
        };
        this.updateCfgPathsStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches by suit id and recommend flag, not by primary key, so every preset that
                // shares a suit id and flag gets the same two paths.
                final String _query = "UPDATE preset SET beauty_cfg_path = ?, palette_cfg_path = ? WHERE preset_suit_id = ? AND is_recommend = ?";
                return _query;
            }
        };
        this.deleteCategoryByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes at most one category, matched on its id. Presets in that category stay
                // in the preset table.
                final String _query = "DELETE FROM preset_category WHERE id = ?";
                return _query;
            }
        };
        this.deleteCategoryByTypeStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Both conditions must match. For example, type 2 with isRecommend true deletes
                // only rows where type = 2 and is_recommend = 1.
                final String _query = "DELETE FROM preset_category WHERE type = ? AND is_recommend = ?";
                return _query;
            }
        };
        this.deleteCategoryByIdOnlyStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same DELETE text as deleteCategoryByIdStatement, but kept in a separate pooled
                // statement.
                final String _query = "DELETE FROM preset_category WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Fills the preset lists for a relation. The map holds category ids as keys and empty lists as
     * values, and every preset whose cate_id equals a key is appended to that key's list. The
     * caller's lists are changed in place and nothing is returned. Keys with no matching presets
     * keep their empty list. This method opens no transaction, so it relies on whatever
     * transaction or connection its caller is using.
     */
    public final void fillPresets(@NonNull final LongSparseArray<ArrayList<PresetEntity>> _map) {
        // With no keys there would be nothing to put in the IN list, so the query is skipped.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite's default limit on bound parameters is 999. A larger key set is split into
        // smaller maps, and each one is fetched through fillPresetsChunk.
        if (_map.size() > 999) {
            // RelationUtil runs the lambda once per batch and merges each batch's filled lists
            // back into the original map, so callers see a single filled map.
            RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
                fillPresetsChunk(map);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The columns are listed explicitly and in a fixed order, so the fixed cursor indexes
        // further down match them without a name lookup.
        _stringBuilder.append("SELECT `preset_id`,`cate_id`,`preset_suit_id`,`preset_name`,`is_recommend`,`beauty_cfg_path`,`palette_cfg_path`,`is_useable`,`sort_index`,`min_version`,`max_version`,`icon_url`,`is_new`,`created_timestamp`,`updated_timestamp`,`deleted_timestamp`,`label`,`is_hot` FROM `preset` WHERE `cate_id` IN (");
        final int _inputSize = _map.size();
        // Adds one "?" per key. For example, three keys give "IN (?,?,?)", bound at positions 1 to
        // 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the sparse array's own order, which is ascending. Row order in the
        // result does not depend on this order.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The query runs without a cancellation signal and without copying the cursor, so the loop
        // reads rows straight from the database cursor.
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cate_id");
            // The key column is looked up by name as a guard. If cate_id were missing, the lists
            // are left as they were and the cursor is still closed in the finally block.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These offsets are valid only because the SELECT above lists preset_id first and
            // is_hot last. Reordering that column list would require renumbering them.
            final int _cursorIndexOfPresetId = 0;
            final int _cursorIndexOfCateId = 1;
            final int _cursorIndexOfPresetSuitId = 2;
            final int _cursorIndexOfPresetName = 3;
            final int _cursorIndexOfIsRecommend = 4;
            final int _cursorIndexOfBeautyCfgPath = 5;
            final int _cursorIndexOfPaletteCfgPath = 6;
            final int _cursorIndexOfIsUseable = 7;
            final int _cursorIndexOfSortIndex = 8;
            final int _cursorIndexOfMinVersion = 9;
            final int _cursorIndexOfMaxVersion = 10;
            final int _cursorIndexOfIconUrl = 11;
            final int _cursorIndexOfIsNew = 12;
            final int _cursorIndexOfCreatedTimestamp = 13;
            final int _cursorIndexOfUpdatedTimestamp = 14;
            final int _cursorIndexOfDeletedTimestamp = 15;
            final int _cursorIndexOfLabel = 16;
            final int _cursorIndexOfIsHot = 17;
            while (_cursor.moveToNext()) {
                // The key is read as a long so it matches the LongSparseArray key type, while the
                // entity field below is read as an int.
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<PresetEntity> _tmpRelation = _map.get(_tmpKey);
                // Rows whose cate_id is not a requested key are skipped. This only happens if the
                // IN filter and the map disagree.
                if (_tmpRelation != null) {
                    final long _tmpPresetId;
                    _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                    final int _tmpCateId;
                    _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                    final String _tmpPresetSuitId;
                    _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                    final String _tmpPresetName;
                    _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                    final boolean _tmpIsRecommend;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRecommend);
                    _tmpIsRecommend = _tmp != 0;
                    final String _tmpBeautyCfgPath;
                    // Each nullable text column is tested with isNull before reading. Without that
                    // test, getString would return null or an empty value depending on the cursor
                    // implementation.
                    if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                        _tmpBeautyCfgPath = null;
                    } else {
                        _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                    }
                    final String _tmpPaletteCfgPath;
                    if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                        _tmpPaletteCfgPath = null;
                    } else {
                        _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                    }
                    final boolean _tmpIsUseable;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseable);
                    _tmpIsUseable = _tmp_1 != 0;
                    final int _tmpSortIndex;
                    _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                    final int _tmpMinVersion;
                    _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                    final int _tmpMaxVersion;
                    _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                    final String _tmpIconUrl;
                    if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                        _tmpIconUrl = null;
                    } else {
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                    }
                    final boolean _tmpIsNew;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
                    _tmpIsNew = _tmp_2 != 0;
                    final long _tmpCreatedTimestamp;
                    _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                    final long _tmpUpdatedTimestamp;
                    _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                    final long _tmpDeletedTimestamp;
                    _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                    final int _tmpLabel;
                    _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                    final boolean _tmpIsHot;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsHot);
                    _tmpIsHot = _tmp_3 != 0;
                    final PresetEntity _item_1;
                    _item_1 = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                    // The new preset goes into the caller's list, which is how the filled relation
                    // is returned. A category with two matching presets ends up with a two-element
                    // list, in cursor order.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed in finally so it is released even when parsing a row throws.
            // The early return above also passes through here.
            _cursor.close();
        }
    }

    /**
     * Adapts fillPresets to the Unit-returning lambda that RelationUtil expects. Each batch it
     * receives has at most 999 keys, so the nested fillPresets call runs the direct query instead
     * of splitting again.
     */
    public final Unit fillPresetsChunk(LongSparseArray<ArrayList<PresetEntity>> _tmpInnerMap) {
        fillPresets(_tmpInnerMap);
        return Unit.INSTANCE;
    }

    /**
     * Suspend insert of a category list in one transaction. Either every category in the list is
     * written or, if one insert throws, none of them is.
     */
    @Override
    public Object insertCategories(final List<PresetCategoryEntity> categories,
            final Continuation<? super Unit> $completion) {
        // Passing true runs the callable on Room's transaction dispatcher, which serialises it
        // with other writes. The Continuation resumes with Unit when the work ends.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The child span exists only when Sentry already has a span in scope. When there
                // is none, every span call below is skipped through the null checks.
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                // beginTransaction must be followed by endTransaction in every case, which the
                // finally block guarantees.
                database.beginTransaction();
                try {
                    // Each list element runs the cached INSERT OR REPLACE in turn. An empty list
                    // binds nothing and commits an empty transaction.
                    categoryInsertionAdapter.insert(categories);
                    // Marks the work for commit. If an exception skips this line, endTransaction
                    // rolls the inserts back.
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    // Commits or rolls back, then closes the span. On failure the span ends
                    // without the OK status.
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend batch insert of presets in one transaction. Each preset with presetId 0 receives a
     * generated id, and any other id replaces the row that already has it.
     */
    @Override
    public Object insertPresets(final List<PresetEntity> presets,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                database.beginTransaction();
                try {
                    // Same all-or-nothing rule as insertCategories. If one preset fails, the
                    // earlier ones in this call are rolled back with it.
                    presetInsertionAdapter.insert(presets);
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend delete of one category by id. It resumes with the number of rows removed.
     */
    @Override
    public Object deleteCategoryById(final int cateId, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                // Takes the cached statement from the shared pool. It must be returned through
                // release in the outer finally, or later callers would compile a fresh statement.
                final SupportSQLiteStatement _stmt = deleteCategoryByIdStatement.acquire();
                int _argIndex = 1;
                // The id is bound before the transaction starts, so a bind failure leaves no
                // transaction open.
                _stmt.bindLong(_argIndex, (long) cateId);
                try {
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete reports how many rows changed. It is 1 when the id
                        // existed and 0 when it did not, which a caller can use to tell the two
                        // cases apart.
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        database.endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    // The statement is returned to the pool only after the transaction has ended,
                    // so the pool never hands out a statement that is still in use.
                    deleteCategoryByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Suspend update of the beauty and palette config paths for every preset matching a suit id
     * and recommend flag. It resumes with Unit and does not report how many rows were updated.
     */
    @Override
    public Object updateConfigPaths(final String presetSuitId, final String beautyCfgPath,
            final String paletteCfgPath, final boolean isRecommend,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final SupportSQLiteStatement _stmt = updateCfgPathsStatement.acquire();
                // A null argument writes SQL NULL, which clears the stored path. It does not leave
                // the old value in place.
                if (beautyCfgPath == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, beautyCfgPath);
                }
                if (paletteCfgPath == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, paletteCfgPath);
                }
                int _argIndex = 3;
                // The suit id is bound with bindString and has no null branch, so callers must
                // pass a non-null id.
                _stmt.bindString(_argIndex, presetSuitId);
                _argIndex = 4;
                // The recommend flag becomes 1 or 0 to match how the column is stored by the
                // insert adapter.
                final int _tmp = isRecommend ? 1 : 0;
                _stmt.bindLong(_argIndex, (long) _tmp);
                try {
                    database.beginTransaction();
                    try {
                        // The changed-row count is discarded, so a suit id that matches nothing
                        // still completes normally.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    updateCfgPathsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Suspend read of every category whose is_recommend equals the flag, in no guaranteed order.
     * getCategoriesOrdered is the sorted variant.
     */
    @Override
    public Object getRecommendedCategories(final boolean isRecommend,
            final Continuation<? super List<PresetCategoryEntity>> $completion) {
        final String _sql = "SELECT * FROM preset_category  WHERE is_recommend = ?";
        // The query object comes from a pool. It is bound here on the calling thread and released
        // after the cursor is read on the dispatcher thread.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isRecommend ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read on the query dispatcher, not the transaction dispatcher, so it does
        // not queue behind writes for a transaction slot.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetCategoryEntity>>() {
            @Override
            @NonNull
            public List<PresetCategoryEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                // The cursor is read directly and not copied. Without an enclosing transaction,
                // the rows reflect a single query execution.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name because the query is SELECT *. A missing column
                    // throws IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsNoname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_noname");
                    final int _cursorIndexOfCateOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_order");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expand");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    // Pre-sizing with getCount avoids regrowing the list while rows are added.
                    // Zero rows give an empty list, not null.
                    final List<PresetCategoryEntity> _result = new ArrayList<PresetCategoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetCategoryEntity _item;
                        final int _tmpCateID;
                        _tmpCateID = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpUserID;
                        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpIsNoname;
                        // is_noname is read back as an int to match how it was stored, so values
                        // other than 0 and 1 survive a round trip unchanged.
                        _tmpIsNoname = _cursor.getInt(_cursorIndexOfIsNoname);
                        final int _tmpCateOrder;
                        _tmpCateOrder = _cursor.getInt(_cursorIndexOfCateOrder);
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final boolean _tmpIsExpand;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpand);
                        // Any nonzero stored value maps to true, so a row written elsewhere with 2
                        // still reads as expanded.
                        _tmpIsExpand = _tmp_1 != 0;
                        final boolean _tmpIsRecommend;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_2 != 0;
                        _item = new PresetCategoryEntity(_tmpCateID,_tmpUserID,_tmpName,_tmpType,_tmpIsNoname,_tmpCateOrder,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpIsExpand,_tmpIsRecommend);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the span is finished even if row parsing throws.
                    // Read spans are finished without setting a status.
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    // Returning the query to the pool last ensures no open cursor still refers to
                    // its bound arguments.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend delete of every category with the given type and recommend flag, resuming with the
     * number of rows removed. Presets that belonged to those categories stay in the preset table.
     */
    @Override
    public Object deleteAllByType(final int type, final boolean isRecommend,
            final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final SupportSQLiteStatement _stmt = deleteCategoryByTypeStatement.acquire();
                int _argIndex = 1;
                // Type is bound first and the flag second, matching the placeholder order in
                // deleteCategoryByTypeStatement.
                _stmt.bindLong(_argIndex, (long) type);
                _argIndex = 2;
                final int _tmp = isRecommend ? 1 : 0;
                _stmt.bindLong(_argIndex, (long) _tmp);
                try {
                    database.beginTransaction();
                    try {
                        // The count can exceed 1 here, because every category sharing the type and
                        // flag is removed in this one statement.
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        database.endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    deleteCategoryByTypeStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Suspend read of the presets in one category that also match the recommend flag. For example,
     * cateId 4 with false returns only the rows where cate_id = 4 and is_recommend = 0.
     */
    @Override
    public Object getPresetsByCate(final int cateId, final boolean isRecommend,
            final Continuation<? super List<PresetEntity>> $completion) {
        final String _sql = "SELECT * FROM preset WHERE cate_id = ? AND is_recommend = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The int category id is widened to long for binding, and the stored cate_id value is
        // compared numerically.
        _statement.bindLong(_argIndex, (long) cateId);
        _argIndex = 2;
        final int _tmp = isRecommend ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The cancellation signal is handed to CoroutinesRoom together with the read callable,
        // while the query call inside passes no signal of its own.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetEntity>>() {
            @Override
            @NonNull
            public List<PresetEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each index is resolved by name once, before the loop, so the per-row reads
                    // that follow are plain positional lookups.
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    final List<PresetEntity> _result = new ArrayList<PresetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetEntity _item;
                        final long _tmpPresetId;
                        // preset_id is read as a long while cate_id is read as an int, matching
                        // the types the PresetEntity constructor takes.
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_1 != 0;
                        final String _tmpBeautyCfgPath;
                        // The null test keeps an unset path as null in the entity instead of
                        // turning it into empty text.
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_2 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_3 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_4 != 0;
                        // Arguments are passed positionally in the same 18-field order the insert
                        // adapter binds. Swapping two same-typed columns here would compile
                        // without error but mix up their values.
                        _item = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    // Released after the cursor is closed. Releasing the query sooner could let
                    // another caller rebind it while this cursor is still open.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend read of every preset that shares a suit id and recommend flag. It returns a list,
     * because several presets can carry one suit id.
     */
    @Override
    public Object getPresetsBySuit(final String suitId, final boolean isRecommend,
            final Continuation<? super List<PresetEntity>> $completion) {
        final String _sql = "SELECT * FROM preset WHERE preset_suit_id = ? AND is_recommend = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The suit id is bound as text without a null check, so a null suitId is not turned into
        // an IS NULL match.
        _statement.bindString(_argIndex, suitId);
        _argIndex = 2;
        final int _tmp = isRecommend ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetEntity>>() {
            @Override
            @NonNull
            public List<PresetEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    // An unmatched suit id yields an empty list rather than null.
                    final List<PresetEntity> _result = new ArrayList<PresetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetEntity _item;
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_1 != 0;
                        final String _tmpBeautyCfgPath;
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_2 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_3 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_4 != 0;
                        _item = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend read of all presets with the given recommend flag, across every category.
     */
    @Override
    public Object getRecommendedPresets(final boolean isRecommend,
            final Continuation<? super List<PresetEntity>> $completion) {
        final String _sql = "SELECT * FROM preset WHERE is_recommend = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isRecommend ? 1 : 0;
        // true selects rows stored with 1 and false selects rows stored with 0. A row stored with
        // another nonzero value matches neither.
        _statement.bindLong(_argIndex, (long) _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetEntity>>() {
            @Override
            @NonNull
            public List<PresetEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    // The list keeps the cursor's order. With no ORDER BY, SQLite does not
                    // guarantee any particular order.
                    final List<PresetEntity> _result = new ArrayList<PresetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetEntity _item;
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_1 != 0;
                        final String _tmpBeautyCfgPath;
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_2 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_3 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_4 != 0;
                        _item = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend delete of one category by id through its own pooled statement. It resumes with the
     * removed-row count, 0 or 1.
     */
    @Override
    public Object deleteCategory(final int cateId, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                // The statement is acquired per call. A concurrent call gets a second statement
                // instead of sharing the bound one.
                final SupportSQLiteStatement _stmt = deleteCategoryByIdOnlyStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, (long) cateId);
                try {
                    database.beginTransaction();
                    try {
                        // The count is taken inside the transaction, before the commit, and
                        // returned once the commit has finished.
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        if (_sentry_span != null) {
                            _sentry_span.setStatus(SpanStatus.OK);
                        }
                        return _result;
                    } finally {
                        database.endTransaction();
                        if (_sentry_span != null) {
                            _sentry_span.finish();
                        }
                    }
                } finally {
                    deleteCategoryByIdOnlyStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Suspend count of every preset row, ignoring the category, recommend and hot flags.
     */
    @Override
    public Object countPresets(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM preset";
        // No arguments, so the pooled query is acquired with a size of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields exactly one row, so the first column of the first row holds
                    // the total.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        // The fallback of 0 covers a cursor with no rows, which COUNT(*) does not
                        // normally produce.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking count of categories with the given id. Since id is the key inserted with OR
     * REPLACE, the result is expected to be 0 or 1.
     */
    @Override
    public int countCategory(final int cateId) {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
        final String _sql = "SELECT COUNT(*) FROM preset_category WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) cateId);
        // Room throws if this blocking call runs inside a suspending transaction, where it could
        // deadlock waiting for the transaction thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            // A result of 0 means the id is absent, which lets callers test for existence without
            // loading the row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
            _statement.release();
        }
    }

    /**
     * Suspend read of all presets whose is_hot flag equals the argument, across all categories and
     * recommend states.
     */
    @Override
    public Object getHotPresetList(final boolean isHot,
            final Continuation<? super List<PresetEntity>> $completion) {
        final String _sql = "SELECT * FROM preset WHERE is_hot = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isHot ? 1 : 0;
        // Unlike most preset queries here, the recommend flag is not part of the filter, so
        // recommended and other presets are mixed in the result.
        _statement.bindLong(_argIndex, (long) _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetEntity>>() {
            @Override
            @NonNull
            public List<PresetEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    // Zero matches give an empty, non-null list.
                    final List<PresetEntity> _result = new ArrayList<PresetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetEntity _item;
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_1 != 0;
                        final String _tmpBeautyCfgPath;
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_2 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_3 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_4 != 0;
                        _item = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend read of categories with one recommend flag, sorted by cate_order ascending and,
     * within equal orders, by newest created_timestamp first. For example, (order 1, t 100),
     * (order 1, t 200) and (order 0, t 50) come back as (0, 50), (1, 200), (1, 100).
     */
    @Override
    public Object getCategoriesOrdered(final boolean isRecommend,
            final Continuation<? super List<PresetCategoryEntity>> $completion) {
        // The sort happens in SQLite, so the result list keeps the cursor's order as it is read.
        final String _sql = "SELECT * FROM preset_category WHERE is_recommend = ? ORDER BY cate_order ASC, created_timestamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isRecommend ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetCategoryEntity>>() {
            @Override
            @NonNull
            public List<PresetCategoryEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIsNoname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_noname");
                    final int _cursorIndexOfCateOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_order");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expand");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    // Pre-sizing to the row count keeps a sorted list of any length in one
                    // allocation.
                    final List<PresetCategoryEntity> _result = new ArrayList<PresetCategoryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetCategoryEntity _item;
                        final int _tmpCateID;
                        _tmpCateID = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpUserID;
                        _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpIsNoname;
                        _tmpIsNoname = _cursor.getInt(_cursorIndexOfIsNoname);
                        final int _tmpCateOrder;
                        _tmpCateOrder = _cursor.getInt(_cursorIndexOfCateOrder);
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final boolean _tmpIsExpand;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExpand);
                        _tmpIsExpand = _tmp_1 != 0;
                        final boolean _tmpIsRecommend;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_2 != 0;
                        // The entity receives is_noname as an int and the two flags as booleans,
                        // the same mapping the insert adapter uses in reverse.
                        _item = new PresetCategoryEntity(_tmpCateID,_tmpUserID,_tmpName,_tmpType,_tmpIsNoname,_tmpCateOrder,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpIsExpand,_tmpIsRecommend);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking delete of one preset, matched by presetId alone. It returns nothing, so a caller
     * cannot tell whether a row existed.
     */
    @Override
    public void deletePreset(final PresetEntity presetEntity) {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
        // This check has to come before beginTransaction. Room rejects a blocking transaction
        // started from inside a suspending one.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE. An entity whose id is not stored
            // changes nothing and does not throw.
            presetDeletionAdapter.handle(presetEntity);
            // The delete is committed only when handle returned normally.
            database.setTransactionSuccessful();
            if (_sentry_span != null) {
                _sentry_span.setStatus(SpanStatus.OK);
            }
        } finally {
            database.endTransaction();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
        }
    }

    /**
     * Suspend batch insert of presets through the same INSERT OR REPLACE adapter as insertPresets,
     * all in a single transaction.
     */
    @Override
    public Object insertPresetBatch(final List<PresetEntity> presets,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                database.beginTransaction();
                try {
                    // Rows are written in list order, so two elements with the same nonzero
                    // presetId leave the later one stored.
                    presetInsertionAdapter.insert(presets);
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend full-row update of one preset, matched by presetId. It resumes with Unit and does
     * not report whether a row matched.
     */
    @Override
    public Object updatePreset(final PresetEntity preset,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                database.beginTransaction();
                try {
                    // An entity whose presetId is not in the table updates zero rows and raises no
                    // error. The preset is not inserted.
                    presetUpdateAdapter.handle(preset);
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend update of several presets in one transaction, each matched by its own presetId.
     */
    @Override
    public Object updatePresets(final List<PresetEntity> presets,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                database.beginTransaction();
                try {
                    // handleMultiple runs the UPDATE once per element. If any element aborts on a
                    // constraint, the whole batch rolls back because setTransactionSuccessful is
                    // never reached.
                    presetUpdateAdapter.handleMultiple(presets);
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend insert of a single category with the same OR REPLACE behaviour as insertCategories.
     */
    @Override
    public Object insertCategoryEntry(final PresetCategoryEntity category,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                database.beginTransaction();
                try {
                    // A category with an existing id replaces that row, so this call can also be
                    // used to overwrite a category.
                    categoryInsertionAdapter.insert(category);
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend lookup of one preset by its exact name. It resumes with null when no row has that
     * name.
     */
    @Override
    public Object getPresetByName(final String presetName,
            final Continuation<? super PresetEntity> $completion) {
        final String _sql = "SELECT * FROM preset WHERE preset_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Matching is plain SQL equality, which in SQLite is case-sensitive for text by default.
        _statement.bindString(_argIndex, presetName);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PresetEntity>() {
            @Override
            @Nullable
            public PresetEntity call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    final PresetEntity _result;
                    // Only the first row is read. If several presets share the name, which one is
                    // returned depends on SQLite's unspecified row order.
                    if (_cursor.moveToFirst()) {
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp != 0;
                        final String _tmpBeautyCfgPath;
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_1 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_2 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_3 != 0;
                        _result = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                    } else {
                        // An empty cursor gives null, which the @Nullable callable passes back to
                        // the caller.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend insert of one category through categoryInsertionAdapter, committing only when the
     * insert returns normally.
     */
    @Override
    public Object insertCategory(final PresetCategoryEntity category,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                database.beginTransaction();
                try {
                    // The insert runs inside its own transaction, so it is either fully written or
                    // not written at all.
                    categoryInsertionAdapter.insert(category);
                    database.setTransactionSuccessful();
                    if (_sentry_span != null) {
                        _sentry_span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspend lookup of a single preset by suit id, resuming with the first matching row or null.
     */
    @Override
    public Object getPresetBySuitId(final String presetSuitId,
            final Continuation<? super PresetEntity> $completion) {
        final String _sql = "SELECT * FROM preset WHERE preset_suit_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Unlike getPresetsBySuit, this lookup does not filter on the recommend flag, so a
        // recommended row can be returned.
        _statement.bindString(_argIndex, presetSuitId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<PresetEntity>() {
            @Override
            @Nullable
            public PresetEntity call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    final PresetEntity _result;
                    // When several presets share the suit id only the first row is mapped, and the
                    // rest are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp != 0;
                        final String _tmpBeautyCfgPath;
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_1 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_2 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_3 != 0;
                        _result = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Suspend read of presets matching both the usable flag and the recommend flag. For example,
     * (true, false) selects rows where is_useable = 1 and is_recommend = 0.
     */
    @Override
    public Object getUsablePresets(final boolean isUseable, final boolean isRecommend,
            final Continuation<? super List<PresetEntity>> $completion) {
        final String _sql = "SELECT * FROM preset WHERE is_useable = ? AND is_recommend = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Usable is bound at position 1 and recommend at position 2, following the order in the
        // WHERE clause.
        final int _tmp = isUseable ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp);
        _argIndex = 2;
        final int _tmp_1 = isRecommend ? 1 : 0;
        _statement.bindLong(_argIndex, (long) _tmp_1);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PresetEntity>>() {
            @Override
            @NonNull
            public List<PresetEntity> call() throws Exception {
                final ISpan _sentry_tracer = Sentry.getSpan();
                final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_id");
                    final int _cursorIndexOfCateId = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_id");
                    final int _cursorIndexOfPresetSuitId = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_suit_id");
                    final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
                    final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
                    final int _cursorIndexOfBeautyCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "beauty_cfg_path");
                    final int _cursorIndexOfPaletteCfgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "palette_cfg_path");
                    final int _cursorIndexOfIsUseable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_useable");
                    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "max_version");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
                    final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
                    final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
                    final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfIsHot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hot");
                    // No matches give an empty list.
                    final List<PresetEntity> _result = new ArrayList<PresetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PresetEntity _item;
                        final long _tmpPresetId;
                        _tmpPresetId = _cursor.getLong(_cursorIndexOfPresetId);
                        final int _tmpCateId;
                        _tmpCateId = _cursor.getInt(_cursorIndexOfCateId);
                        final String _tmpPresetSuitId;
                        _tmpPresetSuitId = _cursor.getString(_cursorIndexOfPresetSuitId);
                        final String _tmpPresetName;
                        _tmpPresetName = _cursor.getString(_cursorIndexOfPresetName);
                        final boolean _tmpIsRecommend;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecommend);
                        _tmpIsRecommend = _tmp_2 != 0;
                        final String _tmpBeautyCfgPath;
                        if (_cursor.isNull(_cursorIndexOfBeautyCfgPath)) {
                            _tmpBeautyCfgPath = null;
                        } else {
                            _tmpBeautyCfgPath = _cursor.getString(_cursorIndexOfBeautyCfgPath);
                        }
                        final String _tmpPaletteCfgPath;
                        if (_cursor.isNull(_cursorIndexOfPaletteCfgPath)) {
                            _tmpPaletteCfgPath = null;
                        } else {
                            _tmpPaletteCfgPath = _cursor.getString(_cursorIndexOfPaletteCfgPath);
                        }
                        final boolean _tmpIsUseable;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUseable);
                        _tmpIsUseable = _tmp_3 != 0;
                        final int _tmpSortIndex;
                        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        final String _tmpIconUrl;
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
                        _tmpIsNew = _tmp_4 != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final long _tmpUpdatedTimestamp;
                        _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                        final long _tmpDeletedTimestamp;
                        _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                        final int _tmpLabel;
                        _tmpLabel = _cursor.getInt(_cursorIndexOfLabel);
                        final boolean _tmpIsHot;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHot);
                        _tmpIsHot = _tmp_5 != 0;
                        _item = new PresetEntity(_tmpPresetId,_tmpCateId,_tmpPresetSuitId,_tmpPresetName,_tmpIsRecommend,_tmpBeautyCfgPath,_tmpPaletteCfgPath,_tmpIsUseable,_tmpSortIndex,_tmpMinVersion,_tmpMaxVersion,_tmpIconUrl,_tmpIsNew,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpLabel,_tmpIsHot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    if (_sentry_span != null) {
                        _sentry_span.finish();
                    }
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking load of one category together with every preset whose cate_id equals its id. It
     * returns null when the category does not exist.
     */
    @Override
    public CategoryWithPresetEntity getCategoryWithPresets(final Integer cateId) {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
        final String _sql = "SELECT * FROM preset_category WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null cateId binds SQL NULL, and "id = NULL" is never true in SQL. The query then finds
        // no row, and the method returns null.
        if (cateId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, (long) cateId);
        }
        database.assertNotSuspendingTransaction();
        // true allows DBUtil to copy the cursor before it is used. That copy matters here because
        // the rows are walked twice.
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsNoname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_noname");
            final int _cursorIndexOfCateOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_order");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
            final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
            final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expand");
            final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
            // Maps each category id found to the list its presets will be collected into.
            // fillPresets fills these lists in one query.
            final LongSparseArray<ArrayList<PresetEntity>> _collectionPresets = new LongSparseArray<ArrayList<PresetEntity>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                // containsKey keeps one list per id, so a repeated id would share one list and not
                // start an empty one.
                if (!_collectionPresets.containsKey(_tmpKey)) {
                    _collectionPresets.put(_tmpKey, new ArrayList<PresetEntity>());
                }
            }
            // Rewinds the cursor to before the first row after the key-collecting pass, so the
            // second pass can start reading from the first row.
            _cursor.moveToPosition(-1);
            // After this call every collected id maps to a list of its presets, empty when the
            // category has none.
            fillPresets(_collectionPresets);
            final CategoryWithPresetEntity _result;
            // Only the first category row is used, which fits the single-id query.
            if (_cursor.moveToFirst()) {
                final PresetCategoryEntity _tmpCategory;
                final int _tmpCateID;
                _tmpCateID = _cursor.getInt(_cursorIndexOfId);
                final int _tmpUserID;
                _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpIsNoname;
                _tmpIsNoname = _cursor.getInt(_cursorIndexOfIsNoname);
                final int _tmpCateOrder;
                _tmpCateOrder = _cursor.getInt(_cursorIndexOfCateOrder);
                final long _tmpCreatedTimestamp;
                _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                final long _tmpUpdatedTimestamp;
                _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                final long _tmpDeletedTimestamp;
                _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                final boolean _tmpIsExpand;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpand);
                _tmpIsExpand = _tmp != 0;
                final boolean _tmpIsRecommend;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                _tmpIsRecommend = _tmp_1 != 0;
                _tmpCategory = new PresetCategoryEntity(_tmpCateID,_tmpUserID,_tmpName,_tmpType,_tmpIsNoname,_tmpCateOrder,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpIsExpand,_tmpIsRecommend);
                final ArrayList<PresetEntity> _tmpPresetCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                // The list comes from the map filled above. For a category with no presets it is
                // an empty list, not null.
                _tmpPresetCollection = _collectionPresets.get(_tmpKey_1);
                _result = new CategoryWithPresetEntity(_tmpCategory,_tmpPresetCollection);
            } else {
                // No category row matched, so there is nothing to attach presets to.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
            _statement.release();
        }
    }

    /**
     * Blocking load of several categories, each paired with its presets. The result has one entry
     * per category row found, in cursor order, and requested ids that are not stored are skipped.
     */
    @Override
    public List<CategoryWithPresetEntity> getCategoriesByIds(final List<Integer> cateIds) {
        final ISpan _sentry_tracer = Sentry.getSpan();
        final ISpan _sentry_span = _sentry_tracer != null ? _sentry_tracer.startChild("db.sql.room", "com.pelvofen.core.database.dao.PresetDao") : null;
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM preset_category WHERE id in (");
        final int _inputSize = cateIds.size();
        // One placeholder is added per requested id. An empty cateIds list produces "in ()", which
        // SQLite accepts and which matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : cateIds) {
            // Each Integer is unboxed for binding, so a null element throws NullPointerException
            // before the query runs.
            _statement.bindLong(_argIndex, (long) _item);
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        // The cursor may be copied, as in getCategoryWithPresets, because it is traversed twice
        // below.
        final Cursor _cursor = DBUtil.query(database, _statement, true, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsNoname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_noname");
            final int _cursorIndexOfCateOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_order");
            final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "created_timestamp");
            final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_timestamp");
            final int _cursorIndexOfDeletedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_timestamp");
            final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expand");
            final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommend");
            final LongSparseArray<ArrayList<PresetEntity>> _collectionPresets = new LongSparseArray<ArrayList<PresetEntity>>();
            // First pass: gathers the distinct category ids present in the result to serve as keys
            // for the preset lookup.
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                if (!_collectionPresets.containsKey(_tmpKey)) {
                    _collectionPresets.put(_tmpKey, new ArrayList<PresetEntity>());
                }
            }
            // Rewinds to before the first row so the second while loop visits every category again
            // from the start.
            _cursor.moveToPosition(-1);
            // One call loads the presets for all collected ids. More than 999 ids are split into
            // batches inside fillPresets.
            fillPresets(_collectionPresets);
            // Sized to the cursor's row count, which is the number of categories found.
            final List<CategoryWithPresetEntity> _result = new ArrayList<CategoryWithPresetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoryWithPresetEntity _item_1;
                final PresetCategoryEntity _tmpCategory;
                final int _tmpCateID;
                _tmpCateID = _cursor.getInt(_cursorIndexOfId);
                final int _tmpUserID;
                _tmpUserID = _cursor.getInt(_cursorIndexOfUserID);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpIsNoname;
                _tmpIsNoname = _cursor.getInt(_cursorIndexOfIsNoname);
                final int _tmpCateOrder;
                _tmpCateOrder = _cursor.getInt(_cursorIndexOfCateOrder);
                final long _tmpCreatedTimestamp;
                _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                final long _tmpUpdatedTimestamp;
                _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
                final long _tmpDeletedTimestamp;
                _tmpDeletedTimestamp = _cursor.getLong(_cursorIndexOfDeletedTimestamp);
                final boolean _tmpIsExpand;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpand);
                _tmpIsExpand = _tmp != 0;
                final boolean _tmpIsRecommend;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRecommend);
                _tmpIsRecommend = _tmp_1 != 0;
                _tmpCategory = new PresetCategoryEntity(_tmpCateID,_tmpUserID,_tmpName,_tmpType,_tmpIsNoname,_tmpCateOrder,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpDeletedTimestamp,_tmpIsExpand,_tmpIsRecommend);
                final ArrayList<PresetEntity> _tmpPresetCollection;
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                // Looks up the preset list filled for this row's id, so each
                // CategoryWithPresetEntity gets its own category's presets.
                _tmpPresetCollection = _collectionPresets.get(_tmpKey_1);
                _item_1 = new CategoryWithPresetEntity(_tmpCategory,_tmpPresetCollection);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            if (_sentry_span != null) {
                _sentry_span.finish();
            }
            _statement.release();
        }
    }

    /**
     * Reports that this DAO needs no Room type converters. Each column it stores maps directly to
     * a SQLite integer or text value.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
