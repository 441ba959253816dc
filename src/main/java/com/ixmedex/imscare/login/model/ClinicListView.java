/*
 * Operations a presenter can call on a clinic list screen: progress toggling, showing, adding and
 * removing clients, empty state, and selection by int.
 */
package com.ixmedex.imscare.login.model;

import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.List;

public interface ClinicListView {

    void clearList();

    void refreshList();

    void hideProgress();

    void showClients(List<ClientDataModel> clients);

    void onClientAdded(ClientDataModel newClient);

    void showEmptyState();

    void showProgress();

    void onClinicSelected(int val);

    void onClinicRemoved(int position);
}
