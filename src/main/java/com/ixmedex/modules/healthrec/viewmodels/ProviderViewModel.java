/*
 * Mutable holder for a provider name, category and reason as strings, each read and written
 * through plain accessors and null until set.
 */
package com.ixmedex.modules.healthrec.viewmodels;

public class ProviderViewModel {


    private String provider;
    private String category;
    private String reason;

    public String getReason() {
        return reason;
    }

    public String getCategory() {
        return category;
    }

    public String getProvider() {
        return provider;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
