/*
 * Serializable holder for one pharmacy's details plus search options: the default-search flag and
 * the nearby and preferred settings. Instances can travel through Java serialization, for example
 * as Intent extras.
 */
package com.ixmedex.modules.prescriptions.pharmacy.datamodels;

import java.io.Serializable;

public class PharmacyRecord implements Serializable{
    private String name;
    private String city;
    private String ncpdpId;
    private String state;
    private String address;
    private String pharmacyType;
    private String zip;
    private String phone;
    private boolean preferred;
    /** "1" asks the search for the default list (nothing typed), "0" for the criteria. */
    private String defaultSearch = "";
    private boolean nearby;


    /**
     * Starts every text field as "", so the getters return non-null values unless a setter is
     * given null.
     */
    public PharmacyRecord(){
         name = "";
         city = "";
         ncpdpId = "";
         state = "";
         address = "";
         pharmacyType = "";
         zip = "";
         phone = "";
         // defaultSearch already starts as "" from its field initializer, and nearby keeps the
         // default false.
         preferred= false;


    }

    public String getCity(){
        return this.city;
    }

    public String getState(){
        return this.state;
    }

    public String getZip(){
        return this.zip;
    }

    public String getPhone(){
        return this.phone;
    }

    public String getAddress(){
        return this.address;
    }

    public String getNcpdpId(){
        return this.ncpdpId;
    }
    public String getPharmacyType(){
        return this.pharmacyType;
    }

    public String getName(){
        return this.name;
    }

    /**
     * Stored independently of pharmacyType; neither setter changes the other.
     */
    public boolean isPreferred(){
        return  this.preferred;
    }

    public void setCity(String city){
        this.city  =city;
    }

    public void setPreferred(boolean p){
        this.preferred = p;
    }

    public void setState(String state){
        this.state  =state;
    }
    public void setZip(String zip){
        this.zip  =zip;
    }
    public void setPhone(String phone){
        this.phone = phone;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setNcpdpId(String id){
        this.ncpdpId  = id;
    }
    public String getDefaultSearch(){
        return this.defaultSearch;
    }

    public void setDefaultSearch(String defaultSearch){
        this.defaultSearch = defaultSearch;
    }

    public void setNearby(boolean nearby){
        this.nearby = nearby;
    }

    public void setPharmacyType(String type){
        this.pharmacyType = type;
    }

}
