/*
 * Describes one client both as a Room row in the ClientMaster table and as a Jackson JSON object.
 * The generated key plus six fields are table columns; fields marked @Ignore exist only for JSON
 * and are not saved to the table. A static current instance is shared across the app:
 * createInstance and setRegistrationData replace it, and getInstance creates it lazily.
 * setRegistrationData also writes that instance's JSON to SecurePreferences under "clinic_data",
 * which getSharedPrefObj parses back into a separate object.
 */
package com.ixmedex.modules.room.entity;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixmedex.commonutils.utils.SecurePreferences;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
@Entity(tableName = "ClientMaster")
public class ClientDataModel implements Serializable {

    /**
     * Room fills this on insert because autoGenerate treats the int value 0 as unset, so a new
     * model should leave it at 0.
     */
    @ColumnInfo(name ="_id")
    @PrimaryKey(autoGenerate = true)
    private int table_id;


    @Ignore
    @JsonProperty("id")
    private String id = "";

    @JsonProperty("portal_id")
    @ColumnInfo(name = "client_id")
    private String portal_id = "";

    @ColumnInfo(name = "isDefault")
    private String isDefault = "N";

    @JsonProperty("client_name")
    @ColumnInfo(name = "client_name")
    private String client_name = "";

    @JsonProperty("url")
    @ColumnInfo(name = "client_url")
    private String url = "";

    @Ignore
    @JsonProperty("office_code")
    private String office_code = "";

    @JsonProperty("version")
    @ColumnInfo(name = "version")
    private String version = "";

    @Ignore
    @JsonProperty("ixmedex_id")
    private String ixmedex_id = "";

    @ColumnInfo(name = "user_name")
    private String username = "";

    @Ignore
    @JsonProperty("target_client")
    private String target_client = "";

    @Ignore
    @JsonProperty("enc_client_id")
    private String enc_client_id = "";

    @Ignore
    @JsonProperty("client_secret")
    private String client_secret = "";

    @Ignore
    @JsonProperty("auth_url")
    private String auth_url = "";

    @Ignore
    @JsonProperty("base_url")
    private String base_url = "";

    @Ignore
    @JsonProperty("audience")
    private String audience = "";

    @Ignore
    @JsonProperty("storeUrl")
    private String storeUrl = "";

    @Ignore
    @JsonProperty("grant_type")
    private String grant_type = "";

    @Ignore
    @JsonProperty("app_type")
    private String app_type = "";

    @Ignore
    @JsonProperty("H77_parameter")
    private String parameterH77 = "";

    public ClientDataModel() {
    }

    /**
     * Leaves table_id at 0 and isDefault at "N". The id and ixmedex_id passed here are JSON-only
     * and are not saved to the table.
     */
    public ClientDataModel(String id, String portal_id, String client_name, String url, String version, String ixmedex_id, String username) {
        this.id = id;
        this.portal_id = portal_id;
        this.client_name = client_name;
        this.url = url;
        this.version = version;
        this.ixmedex_id = ixmedex_id;
        this.username = username;
    }

    /**
     * Current client shared by the static methods below. Room and Jackson both skip static fields,
     * so it is neither a column nor a JSON property.
     */
    private static ClientDataModel clientDataModel;

    /**
     * Always replaces the shared instance with an empty one, unlike getInstance, and discards
     * whatever was set before.
     */
    public static ClientDataModel createInstance() {
        clientDataModel = new ClientDataModel();
        return clientDataModel;
    }

    public static ClientDataModel getInstance() {
        if (clientDataModel == null) {
            clientDataModel = new ClientDataModel();
            return clientDataModel;
        } else return clientDataModel;
    }

    /**
     * The assignment must come first because toJsonString serializes getInstance; swapping the
     * lines would save the previous instance. Passing null makes getInstance create an empty
     * model, so its default values are saved. If serialization fails, "" is stored.
     */
    public static void setRegistrationData(ClientDataModel data, Context context) {
        clientDataModel = data;
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        prefs.putPrefString("clinic_data", toJsonString());
    }

    /**
     * Returns a new object parsed from the saved JSON and does not update the shared instance.
     * When nothing was saved the string is "", which Jackson rejects as empty content, so the
     * method returns null. Any other parse failure also returns null.
     */
    public static ClientDataModel getSharedPrefObj(Context context) {
        ObjectMapper mapper = new ObjectMapper();
        SecurePreferences prefs = SecurePreferences.Companion.getOrCreate(context);
        String str = prefs.getPrefString("clinic_data", "");
        if (str == null) str = "";
        try {
            ClientDataModel obj = mapper.readValue(str, ClientDataModel.class);
            return obj;
        } catch (Exception exc) {
            return null;
        }
    }

    /**
     * Serializes the shared instance, creating it first if it is absent. The output includes
     * table_id and the JSON-only fields but not isCustomAppActive. On any exception it returns "".
     */
    public static String toJsonString() {
        String jsonInString = "";
        ObjectMapper mapper = new ObjectMapper();
        try {
            jsonInString = mapper.writeValueAsString(getInstance());
        } catch (Exception exc) {

        }
        return jsonInString;
    }

    public String getApp_type() {
        return app_type;
    }

    public String getAudience() {
        return audience;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public String getBase_url() {
        return base_url;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getEnc_client_id() {
        return enc_client_id;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getIxmedex_id() {
        return ixmedex_id;
    }

    public String getOffice_code() {
        return office_code;
    }

    /**
     * Repeats the field's JSON name on the accessor so that serialization uses that exact key
     * rather than one derived from the method name.
     */
    @JsonProperty("H77_parameter")
    public String getParameterH77() {
        return parameterH77;
    }

    public String getPortal_id() {
        return portal_id;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public int getTable_id() {
        return table_id;
    }

    public String getTarget_client() {
        return target_client;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getVersion() {
        return version;
    }

    @JsonIgnore
    public boolean isCustomAppActive() {
        return (getParameterH77() != null) && getParameterH77().equals("C");
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setAudience(String audience) {
        this.audience = audience;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public void setEnc_client_id(String enc_client_id) {
        this.enc_client_id = enc_client_id;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIxmedex_id(String ixmedex_id) {
        this.ixmedex_id = ixmedex_id;
    }

    public void setOffice_code(String office_code) {
        this.office_code = office_code;
    }

    /**
     * Same key as on the getter, so parsing that key writes into parameterH77.
     */
    @JsonProperty("H77_parameter")
    public void setParameterH77(String parameterH77) {
        this.parameterH77 = parameterH77;
    }

    public void setPortal_id(String portal_id) {
        this.portal_id = portal_id;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public void setTarget_client(String target_client) {
        this.target_client = target_client;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
