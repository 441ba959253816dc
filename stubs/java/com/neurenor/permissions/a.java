// Stand-in for the listener of the neurenor "permissions" library, which no registry here serves
// and whose real names are unknown: the class and member names are the ones this app's code
// uses (com.neurenor.permissions.a). Written from those calls only.
package com.neurenor.permissions;

import java.util.HashMap;

public interface a {

    /** Receives the outcome of one request: each requested permission and its state. */
    void a(HashMap<String, b.a> results);
}
