/*
 * Declares the Room database at schema version 2 over the ClientDataModel and Office entities,
 * hands out one DAO per entity, and keeps the version 1 to 2 migration object in its companion.
 */
package com.ixmedex.modules.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixmedex.modules.appointment.datamodels.Office
import com.ixmedex.modules.room.dao.ClientDao
import com.ixmedex.modules.room.dao.OfficeDao
import com.ixmedex.modules.room.entity.ClientDataModel
import com.ixmedex.modules.room.migration.ClientMasterMigration

@Database(entities = [ClientDataModel::class, Office::class], version = 2, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getClientDao(): ClientDao

    abstract fun getOfficeDao(): OfficeDao

    companion object {
        @JvmField
        val migration: ClientMasterMigration =
            ClientMasterMigration()
    }
}
