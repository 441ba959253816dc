// Stand-in for the OpenTok Android SDK (com.opentok.android.Connection), which no registry here
// serves. Written from this app's calls only: the local client's connection to a stand-in Session.
package com.opentok.android;

import java.util.UUID;

public class Connection {

    private final String connectionId = UUID.randomUUID().toString();

    Connection() {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Connection
                && connectionId.equals(((Connection) other).connectionId);
    }

    @Override
    public int hashCode() {
        return connectionId.hashCode();
    }
}
