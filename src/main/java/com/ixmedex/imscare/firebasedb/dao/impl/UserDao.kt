/*
 * Finds a user in a client's users node by username, or creates one if there is none.
 * findUserByUsername runs a single-shot query; UserQueryListener turns the result into a DmUser
 * and reports it through the ResultListener. createUser is also called from there when nothing
 * matches.
 */
package com.ixmedex.imscare.firebasedb.dao.impl

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.ixmedex.imscare.firebasedb.datamodel.DmUser
import com.ixmedex.imscare.firebasedb.listener.ResultListener
import com.ixmedex.imscare.firebasedb.util.UserPaths

class UserDao(CLIENT_ID: String) {
	private val USER_NODE = UserPaths.usersPath(CLIENT_ID)

	/**
	 * Keeps the client id and username so it can create the user when the query comes back empty.
	 */
	class UserQueryListener(private val listener: ResultListener<DmUser?>,
	                        private val dao: UserDao,
	                        val pClientId: String,
	                        val pUsername: String)
		: ValueEventListener {

		override fun onCancelled(pDbError: DatabaseError) {
			// Query failures reach the caller as the database error message.
			listener.onError(pDbError.message)
		}

		override fun onDataChange(pDataSnapshot: DataSnapshot) {
			// When there are several matches, only the first child is used; a child that cannot be
			// read becomes an empty DmUser.
			var lUser = if (pDataSnapshot.exists()) {
				pDataSnapshot.children.first().getValue(DmUser::class.java) ?: DmUser()
			} else dao.createUser(pClientId, pUsername)
			listener.onSuccess(lUser)
		}
	}

	/**
	 * Returns the new user right after starting the write, without waiting for the database to
	 * confirm it.
	 */
	fun createUser(pClientId: String, pUsername: String): DmUser {
		val lRef =  FirebaseDatabase.getInstance().getReference(USER_NODE)
		val lKey = lRef.push().key ?: ""
		val lUser = DmUser(lKey, pUsername, pClientId)
		FirebaseDatabase.getInstance().getReference(this.USER_NODE).child(lKey).setValue(lUser)
		return lUser;
	}

	fun findUserByUsername(pStrClientId: String, pStrUsername: String, listener: ResultListener<DmUser?>) {
		val lQuery = FirebaseDatabase.getInstance().getReference(this.USER_NODE)
			.orderByChild("username").equalTo(pStrUsername)
		val lQueryListener = UserQueryListener(listener, this, pStrClientId, pStrUsername)
		lQuery.addListenerForSingleValueEvent(lQueryListener)
	}
}
