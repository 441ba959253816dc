/*
 * Reads a provider-list reply: each element of the JSON array under "provider" becomes a Provider,
 * and unknown keys are skipped. If the key is missing, getProviderList returns null.
 */
package com.ixmedex.modules.appointment.datamodels.dao;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixmedex.modules.appointment.datamodels.Provider;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class GetProviderResponseDao {

    @JsonProperty("provider")
    private List<Provider> providerList;

    public List<Provider> getProviderList() {
        return providerList;
    }
}
