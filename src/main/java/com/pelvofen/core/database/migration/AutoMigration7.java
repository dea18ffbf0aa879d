package com.pelvofen.core.database.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from schema version 8 to 9; it brings the tables up to the current
 * schema (see SchemaCatchUp), so the steps after it find nothing left to add.
 */
public final class AutoMigration7 extends Migration {
  public AutoMigration7() {
    super(8, 9);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    SchemaCatchUp.apply(db);
  }
}
