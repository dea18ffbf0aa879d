package com.pelvofen.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import com.pelvofen.core.model.database.entity.FileEntity;
import com.pelvofen.core.model.database.entity.converter.FileTypeConverter;
import com.pelvofen.core.model.database.entity.converter.LongListConverter;
import com.pelvofen.core.model.database.entity.converter.ObservableTypeCover;

// FileDao implementation: its type converters, the database handle,
// and the insertion, update and delete adapters and shared statements.
@SuppressWarnings(value = "unchecked")
public final class FileDaoImpl implements FileDao {
    public final RoomDatabase database;

    /**
     * Converters are created once per DAO and reused for every row.
     */
    public final LongListConverter longListConverter = new LongListConverter();

    public final ObservableTypeCover observableTypeCover = new ObservableTypeCover();

    public final FileTypeConverter fileTypeConverter = new FileTypeConverter();

    public final EntityInsertionAdapter<FileEntity> insertionAdapter;

    /**
     * Deletion and update share the EntityDeletionOrUpdateAdapter type, so only the field decides
     * which operation runs; swapping them compiles but runs the wrong SQL.
     */
    public final EntityDeletionOrUpdateAdapter<FileEntity> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<FileEntity> updateAdapter;

    /**
     * Each SharedSQLiteStatement reuses one compiled statement through acquire and release, so
     * every acquire must be released before the statement can be reused.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement clearSyncStatement;

    public final SharedSQLiteStatement deleteStatement;

    public final SharedSQLiteStatement sharedStatement;

    public final SharedSQLiteStatement sqliteStatement;

    public final SharedSQLiteStatement deleteFileStatement;

    public final SharedSQLiteStatement preparedStatement;

    public final SharedSQLiteStatement statement;

    public final SharedSQLiteStatement clearStatement;

    public final SharedSQLiteStatement roomStatement;

    public final SharedSQLiteStatement deleteStatement2;

}
