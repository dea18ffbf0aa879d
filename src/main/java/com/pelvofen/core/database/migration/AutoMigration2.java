package com.pelvofen.core.database.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from schema version 3 to 4; it brings the tables up to the current
 * schema (see SchemaCatchUp), so the steps after it find nothing left to add.
 */
public final class AutoMigration2 extends Migration {
  public AutoMigration2() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    SchemaCatchUp.apply(db);
  }
}
