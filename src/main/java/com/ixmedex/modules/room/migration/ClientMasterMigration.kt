/*
 * Moves a version 1 database to version 2. ClientMaster is rebuilt through ClientMasterTmp with a
 * new autoincrement _id primary key, its six columns copied across, then an empty OfficeMaster
 * table is created.
 */
package com.ixmedex.modules.room.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ClientMasterMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS ClientMasterTmp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, client_id TEXT, isDefault TEXT, client_name TEXT, client_url TEXT, version TEXT, user_name TEXT)")
        // _id is left out of the column list, so SQLite numbers the copied rows afresh as 1, 2, 3
        // and so on.
        database.execSQL("INSERT INTO ClientMasterTmp (client_id, isDefault, client_name ,client_url,version,user_name) SELECT client_id, isDefault, client_name ,client_url,version,user_name FROM ClientMaster")
        // The drop must come first, because the rename fails while the name ClientMaster is still
        // taken.
        database.execSQL("DROP TABLE ClientMaster")
        database.execSQL("ALTER TABLE ClientMasterTmp RENAME TO ClientMaster")
        database.execSQL("CREATE TABLE IF NOT EXISTS OfficeMaster (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, office_id TEXT, office_code TEXT, office_name TEXT, name TEXT, latitude TEXT, longitude TEXT, radius TEXT)")
    }
}
