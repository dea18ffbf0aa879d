package com.pelvofen.core.database.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from schema version 6 to 7; it brings the tables up to the current
 * schema (see SchemaCatchUp), so the steps after it find nothing left to add.
 */
public final class AutoMigration5 extends Migration {
  public AutoMigration5() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    SchemaCatchUp.apply(db);
  }
}
