/*
 * Request body for listing subscriptions: it only passes the command name GET_SUBSCRIPTION_LIST to
 * CommandRequest and adds no fields of its own.
 */
package com.ixmedex.modules.settings.subscriptions.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixmedex.modules.application.CommandRequest;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetSubscriptionRequestDao extends CommandRequest {
    public GetSubscriptionRequestDao() {
        super("GET_SUBSCRIPTION_LIST");
    }
}
