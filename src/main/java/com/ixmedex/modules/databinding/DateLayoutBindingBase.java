/*
 * Holds the views that show one authorization or referral request together with two bound values:
 * the request record and an optional visibility setting. Both setters are implemented by the
 * concrete subclass, so that subclass decides how each value is stored and reapplied to the views;
 * this class only keeps the references and hands back whatever was stored.
 */
package com.ixmedex.modules.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.authreflist.datamodels.DmAuthRefList;

/**
 * Abstract holder for view_authorize_list, the detail rows of one authorization/referral request:
 * the root layout, the value views the subclass fills and the labels beside them.
 */
public abstract class DateLayoutBindingBase extends ViewDataBinding {

    /**
     * Value views and label views are all final TextViews set once in the constructor; only the
     * root is kept as a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView expiryDateView;
    @NonNull
    public final TextView referralLocationView;
    @NonNull
    public final TextView insuranceNameView;
    @NonNull
    public final TextView referralDoctorView;
    @NonNull
    public final TextView sendForView;
    @NonNull
    public final TextView authorefCategoryView;
    @NonNull
    public final TextView insuranceNameLabel;
    @NonNull
    public final TextView expiryDateLabel;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final TextView referralTypeView;
    @NonNull
    public final TextView specialtyLabel;
    @NonNull
    public final TextView authorefStatusView;
    @NonNull
    public final TextView typeLabel;
    @NonNull
    public final TextView referralSpecialtyView;

    @Bindable
    protected DmAuthRefList authRefList;

    /**
     * A boxed Integer rather than an int, so null can mean no value was given; getVisibilityState
     * may therefore return null, and unboxing that straight into an int throws
     * NullPointerException.
     */
    @Bindable
    protected Integer visibilityState;

    /**
     * Stores each argument in the field of the same position; fourteen of the arguments are
     * TextViews, so a caller that swaps two still compiles and puts values in the wrong views.
     */
    protected DateLayoutBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
            TextView expiryDateView, TextView referralLocationView, TextView insuranceNameView, TextView referralDoctorView,
            TextView sendForView, TextView authorefCategoryView, TextView insuranceNameLabel, TextView expiryDateLabel,
            TextView statusLabel, TextView referralTypeView, TextView specialtyLabel, TextView authorefStatusView,
            TextView typeLabel, TextView referralSpecialtyView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.expiryDateView = expiryDateView;
        this.referralLocationView = referralLocationView;
        this.insuranceNameView = insuranceNameView;
        this.referralDoctorView = referralDoctorView;
        this.sendForView = sendForView;
        this.authorefCategoryView = authorefCategoryView;
        this.insuranceNameLabel = insuranceNameLabel;
        this.expiryDateLabel = expiryDateLabel;
        this.statusLabel = statusLabel;
        this.referralTypeView = referralTypeView;
        this.specialtyLabel = specialtyLabel;
        this.authorefStatusView = authorefStatusView;
        this.typeLabel = typeLabel;
        this.referralSpecialtyView = referralSpecialtyView;
    }

    /**
     * The setters are abstract, so how a new value reaches the views is decided in the concrete
     * binding; each accepts null.
     */
    public abstract void setAuthRefList(@Nullable DmAuthRefList authRefList);

    public abstract void setVisibilityState(@Nullable Integer visibilityState);

    @Nullable
    public DmAuthRefList getAuthRefList() {
        return authRefList;
    }

    @Nullable
    public Integer getVisibilityState() {
        return visibilityState;
    }
}
