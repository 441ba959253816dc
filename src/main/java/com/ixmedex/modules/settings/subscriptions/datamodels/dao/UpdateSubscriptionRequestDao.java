/*
 * Request body for saving subscription changes: it sends the command UPDATE_SUBSCRIPTION_LIST
 * through CommandRequest, plus the entries given to setUpdateList under the JSON key update_array.
 */
package com.ixmedex.modules.settings.subscriptions.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.application.CommandRequest;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class UpdateSubscriptionRequestDao extends CommandRequest {
    /**
     * Stays null until setUpdateList is called.
     */
    @JsonProperty("update_array")
    List<UpdateSubscriptionObjDao> updateList;

    public UpdateSubscriptionRequestDao() {
        super("UPDATE_SUBSCRIPTION_LIST");
    }

    public void setUpdateList(List<UpdateSubscriptionObjDao> updateList) {
        this.updateList = updateList;
    }
}
