/*
 * Maps the billing-list JSON response (balance figures, last payment and a list of statements)
 * into objects that can also travel between Android components as Parcels. Jackson fills fields
 * through their @JsonProperty names using the public no-arg constructors, while the protected
 * Parcel constructors rebuild each object from what writeToParcel wrote. The nested
 * BillingStatement and LastPayment types follow the same two paths, and the outer class relies on
 * their CREATORs when reading its list and last payment. Every value except the nested objects is
 * a String.
 */
package com.ixmedex.modules.billing.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BillingListResponseDao implements Parcelable {

    @JsonProperty("balance")
    private String strBalance;
    @JsonProperty("last_payment")
    private LastPayment lastPayment;
    @JsonProperty("billing")
    private List<BillingStatement> billingList;
    @JsonProperty("show_balance")
    private String strShowBalance;
    @JsonProperty("amount")
    private String strAmount;
    @JsonProperty("balance_label")
    private String strBalanceLabel;

    /**
     * Jackson needs this no-arg constructor because the class also declares a Parcel constructor,
     * which removes the implicit default one.
     */
    public BillingListResponseDao() {
    }

    public List<BillingStatement> getBillingList() {
        return billingList;
    }

    public LastPayment getLastPayment() {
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
     * Writes fields in a fixed order that the Parcel constructor must read back identically:
     * statements, balance, amount, show_balance, label, then last payment. Reordering or adding a
     * field on one side only shifts every later read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a -1 length for a null list, so createTypedArrayList gives back
        // null rather than an empty list.
        dest.writeTypedList(this.billingList);
        dest.writeString(this.strBalance);
        dest.writeString(this.strAmount);
        dest.writeString(this.strShowBalance);
        dest.writeString(this.strBalanceLabel);
        // writeParcelable stores the class name before the contents, and a null lastPayment is
        // written as a null marker that readParcelable returns as null.
        dest.writeParcelable(this.lastPayment, flags);
    }

    protected BillingListResponseDao(Parcel in) {
        this.billingList = in.createTypedArrayList(BillingStatement.CREATOR);
        this.strBalance = in.readString();
        this.strAmount = in.readString();
        this.strShowBalance = in.readString();
        this.strBalanceLabel = in.readString();
        // The class loader lets readParcelable resolve the LastPayment class name written by
        // writeParcelable.
        this.lastPayment = in.readParcelable(LastPayment.class.getClassLoader());
    }

    /**
     * Android requires this static CREATOR to rebuild the object from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<BillingListResponseDao> CREATOR = new Parcelable.Creator<BillingListResponseDao>() {
        @Override
        public BillingListResponseDao createFromParcel(Parcel source) {
            return new BillingListResponseDao(source);
        }

        @Override
        public BillingListResponseDao[] newArray(int size) {
            return new BillingListResponseDao[size];
        }
    };

    /**
     * One statement entry of the billing list: upload timestamp and date, amount due, document
     * path and statement id, all kept as strings.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BillingStatement implements Parcelable {

        public BillingStatement() {

        }

        @JsonProperty("upload_timestamp")
        private String upload_timestamp;
        @JsonProperty("amount_due")
        private String amount_due;
        @JsonProperty("doc_path")
        private String doc_path;
        @JsonProperty("statement_id")
        private String statement_id;
        @JsonProperty("upload_date")
        private String uploadDate;

        public String getAmount_due() {
            return amount_due;
        }

        public String getDoc_path() {
            return doc_path;
        }

        public String getStatement_id() {
            return statement_id;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public String getUpload_timestamp() {
            return upload_timestamp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Five strings are written in declaration order, and the Parcel constructor reads them in
         * that same order, with uploadDate last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.upload_timestamp);
            dest.writeString(this.amount_due);
            dest.writeString(this.doc_path);
            dest.writeString(this.statement_id);
            dest.writeString(this.uploadDate);
        }

        protected BillingStatement(Parcel in) {
            this.upload_timestamp = in.readString();
            this.amount_due = in.readString();
            this.doc_path = in.readString();
            this.statement_id = in.readString();
            this.uploadDate = in.readString();
        }

        public static final Parcelable.Creator<BillingStatement> CREATOR = new Parcelable.Creator<BillingStatement>() {
            @Override
            public BillingStatement createFromParcel(Parcel source) {
                return new BillingStatement(source);
            }

            @Override
            public BillingStatement[] newArray(int size) {
                return new BillingStatement[size];
            }
        };
    }

    /**
     * The last payment's amount and receipt date; BillingListResponseDao parcels one with
     * writeParcelable, while BillingListResponseDaoFAA parcels a list of them with writeTypedList.
     */
    public static class LastPayment implements Parcelable {

        public LastPayment() {

        }

        @JsonProperty("amount")
        private String amount;
        @JsonProperty("receipt_date")
        private String receiptDate;

        public String getAmount() {
            return amount;
        }

        public String getReceiptDate() {
            return receiptDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes amount then receiptDate, mirrored by the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.amount);
            dest.writeString(this.receiptDate);
        }

        protected LastPayment(Parcel in) {
            this.amount = in.readString();
            this.receiptDate = in.readString();
        }

        public static final Parcelable.Creator<LastPayment> CREATOR = new Parcelable.Creator<LastPayment>() {
            @Override
            public LastPayment createFromParcel(Parcel source) {
                return new LastPayment(source);
            }

            @Override
            public LastPayment[] newArray(int size) {
                return new LastPayment[size];
            }
        };
    }
}
