/*
 * Contract for loading the client list and for switching a client's active state by its list
 * position.
 */
package com.ixmedex.imscare.login.presenter;

public interface ClientListPresenter {
    public void loadClients();

    public void setClientActive(int position, boolean connect);

    public void setClientInactive(int position, boolean connect);
}
