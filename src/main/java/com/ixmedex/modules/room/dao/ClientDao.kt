/*
 * Room DAO for the ClientMaster table: rows are inserted once per key, listed with default rows
 * first, and edited by client_id. updateDefault changes only the row it names, so moving the
 * default first needs switchDefault to demote every current holder.
 */
package com.ixmedex.modules.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ixmedex.modules.room.entity.ClientDataModel

@Dao
interface ClientDao {
    /**
     * IGNORE keeps the existing row when an insert would break a key constraint, and the insert is
     * dropped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(clientModel: ClientDataModel?)

    /**
     * isDefault is text, so DESC orders by string value of the stored flags.
     */
    @Query("SELECT * from ClientMaster ORDER BY isDefault DESC")
    fun getAll(): List<ClientDataModel?>?

    @Query("DELETE FROM ClientMaster")
    fun clear()

    @Query("DELETE FROM ClientMaster   WHERE client_id=:id")
    fun deleteByClientId(id: String?)

    @Query("UPDATE ClientMaster SET isDefault=:Y WHERE client_id=:id")
    fun updateDefault(Y: String?, id: String?)

    @Query("UPDATE ClientMaster SET user_name=:name   WHERE client_id=:id")
    fun updateUserName(name: String?, id: String?)

    @Query("UPDATE ClientMaster SET isDefault=:N WHERE isDefault=:Y")
    fun switchDefault(N: String, Y: String)
}
