/*
 * Declares the interaction actions a list screen triggers: search, status update by id and
 * position, save, and delete by id.
 */
package com.ixmedex.modules.appointment.presenter;

public interface InteractionPresenter {
    void searchInteractions(String strSearch);

    void updateInteractionStatus(int strPatientID, boolean isFamily, int position);
    
    void saveInteraction(String strPatientID, String strToken);
    
    void deleteInteraction(String strInteractionID);

}
