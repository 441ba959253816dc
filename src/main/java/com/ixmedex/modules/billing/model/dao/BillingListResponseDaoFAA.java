/*
 * Maps the same billing-list JSON as BillingListResponseDao, except that last_payment is held as a
 * list of LastPayment. It reuses the nested BillingStatement and LastPayment types and their
 * CREATORs, so both list fields are parcelled with writeTypedList and read back with
 * createTypedArrayList.
 */
package com.ixmedex.modules.billing.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingListResponseDaoFAA implements Parcelable {

    @JsonProperty("balance")
    private String strBalance;
    @JsonProperty("last_payment")
    private List<BillingListResponseDao.LastPayment> lastPayment;
    @JsonProperty("billing")
    private List<BillingListResponseDao.BillingStatement> billingList;
    @JsonProperty("show_balance")
    private String strShowBalance;
    @JsonProperty("amount")
    private String strAmount;
    @JsonProperty("balance_label")
    private String strBalanceLabel;

    /**
     * Required by Jackson, since the Parcel constructor removes the implicit default constructor.
     */
    public BillingListResponseDaoFAA() {
    }

    public List<BillingListResponseDao.BillingStatement> getBillingList() {
        return billingList;
    }

    public List<BillingListResponseDao.LastPayment> getLastPayment() {
        return lastPayment;
    }

    public String getStrAmount() {
        return strAmount;
    }

    public String getStrBalance() {
        return strBalance;
    }

    public String getStrBalanceLabel() {
        return strBalanceLabel;
    }

    public String getStrShowBalance() {
        return strShowBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (statements, balance, amount, show_balance, label, last payments) must match
     * the Parcel constructor's read order; a list written as null comes back null through
     * createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.billingList);
        dest.writeString(this.strBalance);
        dest.writeString(this.strAmount);
        dest.writeString(this.strShowBalance);
        dest.writeString(this.strBalanceLabel);
        dest.writeTypedList(lastPayment);
    }

    protected BillingListResponseDaoFAA(Parcel in) {
        this.billingList = in.createTypedArrayList(BillingListResponseDao.BillingStatement.CREATOR);
        this.strBalance = in.readString();
        this.strAmount = in.readString();
        this.strShowBalance = in.readString();
        this.strBalanceLabel = in.readString();
        // LastPayment.CREATOR builds each element, so this read stays correct only while
        // LastPayment.writeToParcel and its Parcel constructor agree.
        this.lastPayment = in.createTypedArrayList(BillingListResponseDao.LastPayment.CREATOR);
    }

    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BillingListResponseDaoFAA> CREATOR = new Parcelable.Creator<BillingListResponseDaoFAA>() {
        @Override
        public BillingListResponseDaoFAA createFromParcel(Parcel source) {
            return new BillingListResponseDaoFAA(source);
        }

        @Override
        public BillingListResponseDaoFAA[] newArray(int size) {
            return new BillingListResponseDaoFAA[size];
        }
    };
}
