/*
 * Holds one form record from the server: its name, file names, ids, signing status, signature and
 * check-in id, all kept as strings. Jackson fills it from snake_case JSON keys and skips unknown
 * ones. It can be passed between Android components as a Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor must handle the nine fields in the same order.
 */
package com.ixmedex.modules.todaysvisit.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class DmForms  implements Serializable, Parcelable {

    /**
     * Every field starts as an empty string, but Jackson sets it to null when the JSON carries an
     * explicit null, and readString can also return null.
     */
    @JsonProperty("form_name")

    private String mSTRFormName="";
    @JsonProperty("form_file_name")

    private String mSTRFormFileName="";
    @JsonProperty("file_name")
    private String mSTRFileName="";
    @JsonProperty("form_id")

    private String mSTRFormId="";
    @JsonProperty("template_id")

    private String mSTRTemplateId="";
    /**
     * is_signed is kept as the raw string and is not parsed to a boolean.
     */
    @JsonProperty("is_signed")

    private String mSTRIsSigned="";
    @JsonProperty("signature")

    private String mSTRSignature="";


    @JsonProperty("checkin_id")
    private String checkinId="";

    @JsonProperty("sign_required")
    private String signRequired="";


    public DmForms() {
    }

    /**
     * Maps null to an empty string so callers can use the value without a null check; only this
     * getter and getSignRequired do this, and the other getters may return null.
     */
    public String getCheckinId() {
        return checkinId==null?"":checkinId;
    }


    public String getFileName() {
        return this.mSTRFileName;
    }
    public String getFormFileName() {
        return this.mSTRFormFileName;
    }
    /**
     * @return The mSTRFormId
     */
    public String getFormId() {
        return mSTRFormId;
    }

    /**
     * @return The mSTRFormName
     */
    public String getFormName() {
        return mSTRFormName;
    }

    public String getIsSigned() {
        return mSTRIsSigned;
    }

    public String getSignRequired() {
        return signRequired==null?"":signRequired;
    }

    public String getSignature() {
        return mSTRSignature;
    }

    /**
     * @return The templateId
     */
    public String getTemplateId() {
        return mSTRTemplateId;
    }

    /**
     * @param mSTRFileName The mSTRFileName
     */
    public void setFile_name(String mSTRFileName) {
        this.mSTRFileName = mSTRFileName;
    }
    public void setFormFileName(String mSTRFormFileName) {
        this.mSTRFormFileName = mSTRFormFileName;
    }

    /**
     * @param mSTRFormName The mSTRFormName
     */
    public void setFormName(String mSTRFormName) {
        this.mSTRFormName = mSTRFormName;
    }

    /**
     * @param mSTRFormId The mSTRFormId
     */
    public void setForm_id(String mSTRFormId) {
        this.mSTRFormId = mSTRFormId;
    }


    public void setIsSigned(String mSTRIsSigned) {
        this.mSTRIsSigned = mSTRIsSigned;
    }

    public void setSignRequired(String signRequired) {
        this.signRequired = signRequired;
    }

    public void setSignature(String mSTRSignature) {
        this.mSTRSignature = mSTRSignature;
    }

    /**
     * @param templateId The templateId
     */
    public void setTemplateId(String templateId) {
        this.mSTRTemplateId = templateId;
    }


    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nine fields in a fixed order that the Parcel constructor reads back in the
        // same order, so adding or reordering a field means changing both.
        dest.writeString(this.mSTRFormName);
        dest.writeString(this.mSTRFormFileName);
        dest.writeString(this.mSTRFileName);
        dest.writeString(this.mSTRFormId);
        dest.writeString(this.mSTRTemplateId);
        dest.writeString(this.mSTRIsSigned);
        dest.writeString(this.mSTRSignature);
        dest.writeString(this.checkinId);
        dest.writeString(this.signRequired);
    }

    /**
     * Each readString call must line up with the matching writeString, or values land in the wrong
     * fields.
     */
    protected DmForms(Parcel in) {
        this.mSTRFormName = in.readString();
        this.mSTRFormFileName = in.readString();
        this.mSTRFileName = in.readString();
        this.mSTRFormId = in.readString();
        this.mSTRTemplateId = in.readString();
        this.mSTRIsSigned = in.readString();
        this.mSTRSignature = in.readString();
        this.checkinId = in.readString();
        this.signRequired = in.readString();
    }

    /**
     * Android uses this to rebuild DmForms objects and arrays when unparcelling, for example from
     * an Intent extra.
     */
    public static final Parcelable.Creator<DmForms> CREATOR = new Parcelable.Creator<DmForms>() {
        @Override
        public DmForms createFromParcel(Parcel source) {
            return new DmForms(source);
        }

        @Override
        public DmForms[] newArray(int size) {
            return new DmForms[size];
        }
    };
}
