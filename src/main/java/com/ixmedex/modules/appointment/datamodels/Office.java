/*
 * Holds one office record that Jackson fills from JSON and Room stores as a table row, with each
 * field read from the JSON key and written to the column of the same name. Unknown JSON keys are
 * skipped rather than failing the parse. The class is a plain bean: getters and setters only read
 * and write fields, and no method checks or converts a value.
 */
package com.ixmedex.modules.appointment.datamodels;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One clinic office, as GET_OFFICE_LIST returns it and as OfficeMaster stores it for the geofences.
 * The columns are those ClientMasterMigration creates.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Entity(tableName = "OfficeMaster")
public class Office implements Serializable {

    /**
     * Room generates this local row key on insert when it is left at 0. JsonIgnore keeps it out of
     * JSON both ways, so a response can never set it.
     */
    @JsonIgnore
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private int id;

    /**
     * The three office fields default to an empty string, so a missing key leaves "" rather than
     * null; name, latitude, longitude and radius have no default and stay null when absent.
     */
    @JsonProperty("office_id")
    @ColumnInfo(name = "office_id")
    private String strOfficeId = "";

    @JsonProperty("office_code")
    @ColumnInfo(name = "office_code")
    private String strOfficeCode = "";

    @JsonProperty("office_name")
    @ColumnInfo(name = "office_name")
    private String strOfficeName = "";

    @JsonProperty("name")
    @ColumnInfo(name = "name")
    private String name;

    /**
     * Coordinates and radius are kept as the raw strings received, so any user of them must parse
     * them and handle null or non-numeric text.
     */
    @JsonProperty("latitude")
    @ColumnInfo(name = "latitude")
    private String latitude;

    @JsonProperty("longitude")
    @ColumnInfo(name = "longitude")
    private String longitude;

    @JsonProperty("radius")
    @ColumnInfo(name = "radius")
    private String radius;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStrOfficeId() {
        return strOfficeId;
    }

    public void setStrOfficeId(String strOfficeId) {
        this.strOfficeId = strOfficeId;
    }

    public String getStrOfficeCode() {
        return strOfficeCode;
    }

    public void setStrOfficeCode(String strOfficeCode) {
        this.strOfficeCode = strOfficeCode;
    }

    public String getStrOfficeName() {
        return strOfficeName;
    }

    public void setStrOfficeName(String strOfficeName) {
        this.strOfficeName = strOfficeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * Returns the office name, "" if the key was missing; the NonNull promise holds only while
     * setStrOfficeName is never given null.
     */
    @NonNull
    @Override
    public String toString() {
        return strOfficeName;
    }
}
