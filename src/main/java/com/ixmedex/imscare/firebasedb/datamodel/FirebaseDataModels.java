/*
 * Empty final class with no members, so it holds no data and offers no behavior.
 */
package com.ixmedex.imscare.firebasedb.datamodel;

public final class FirebaseDataModels {

}
