/*
 * Mutable, serializable bag of visit session values: URL, name, tokens, API key, session id, UTC
 * time, pending checkout time, an attribute map, two flags, a count and the connection type. The
 * accessors move values in and out with no checks or conversion. The String fields start as empty
 * strings, while attributes and connectionType start as null until their setters run.
 */
package com.ixmedex.telemedicine.datamodels;

import com.ixmedex.telemedicine.utils.TelemedicineConstants;

import java.io.Serializable;
import java.util.Map;

public class SessionInfo implements Serializable {
    private String url = "", name = "", token = "", sessionToken="",apiKey="";
    private String sessionId="", utcTime="",checkoutPendingTime="";
    /**
     * Nothing sets a title: the visit screens then show their default title.
     */
    private String title = "", accountId = "";
    /**
     * Null until setAttributes is called. The setter stores the caller's map object itself, so
     * later changes to that map show through getAttributes. Java serialization of a SessionInfo
     * throws NotSerializableException if the map implementation is not serializable.
     */
    private Map<String, String> attributes;
    private boolean muted = false, enabled=false;
    private int count;
    /**
     * Null until setConnectionType runs, so callers of getConnectionType must handle a missing
     * value; enum constants serialize by name.
     */
    private TelemedicineConstants.AppType connectionType;

    public String getSessionId() {
        return sessionId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getUtcTime() {
        return utcTime;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getCheckoutPendingTime() {
        return checkoutPendingTime;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public TelemedicineConstants.AppType getConnectionType() {
        return connectionType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    public void setMuted(boolean muted) {
        this.muted = muted;
    }
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setUtcTime(String utcTime) {
        this.utcTime = utcTime;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
    public void setCheckoutPendingTime(String checkoutPendingTime) {
        this.checkoutPendingTime = checkoutPendingTime;
    }
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setToken(String token) {
        this.token = token;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    public void setConnectionType(TelemedicineConstants.AppType connectionType) {
        this.connectionType = connectionType;
    }
}
