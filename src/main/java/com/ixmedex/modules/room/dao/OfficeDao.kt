/*
 * Room DAO for the OfficeMaster table. replaceAll runs deleteAll and insertAll inside one
 * @Transaction, so a failing insert also rolls back the delete and the old rows stay.
 */
package com.ixmedex.modules.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixmedex.modules.appointment.datamodels.Office

@Dao
interface OfficeDao {
    @Query("SELECT * from OfficeMaster")
    fun getAll(): List<Office?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(orders: List<Office?>?)

    @Query("DELETE FROM OfficeMaster")
    fun deleteAll()

    @Transaction
    fun replaceAll(officeList: List<Office>) {
        deleteAll()
        insertAll(officeList)
    }
}
