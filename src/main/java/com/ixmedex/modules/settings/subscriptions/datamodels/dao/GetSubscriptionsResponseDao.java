/*
 * Response body for the subscription list, which Jackson reads from JSON with the keys
 * module_message and subscription_list. Any other keys are skipped because unknown properties are
 * ignored.
 */
package com.ixmedex.modules.settings.subscriptions.datamodels.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.settings.subscriptions.datamodels.SubscriptionsItem;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSubscriptionsResponseDao implements Serializable {

    @JsonProperty("module_message")
    String moduleMessage = "";

    /**
     * Stays null when the response has no subscription_list key, unlike moduleMessage, which
     * defaults to an empty string, so check it before iterating.
     */
    @JsonProperty("subscription_list")
    List<SubscriptionsItem> subscriptionsItems;

    public String getModuleMessage() {
        return moduleMessage;
    }

    public List<SubscriptionsItem> getSubscriptionsItems() {
        return subscriptionsItems;
    }

    public void setModuleMessage(String moduleMessage) {
        this.moduleMessage = moduleMessage;
    }

    public void setSubscriptionsItems(List<SubscriptionsItem> subscriptionsItems) {
        this.subscriptionsItems = subscriptionsItems;
    }

}
