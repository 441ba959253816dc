/*
 * Holds the views of the appointment detail dialog and the appointment record they display, and
 * supplies the static ways to obtain such a holder. The two inflate forms without a component fill
 * in DataBindingUtil.getDefaultComponent() and fall through to the deprecated forms, which call
 * ViewDataBinding.inflateInternal with the dialog layout id. bind does the same for a view that is
 * already inflated. This class only keeps the view references and reads the record back; storing a
 * new record is left to the concrete subclass through setFutureData.
 */
package com.ixmedex.modules.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao;

/**
 * Abstract base of the appointment details dialog (layout dialog_appointment_detail): nine rows
 * of a value text and its label, aligned by ten barriers. FutureAppointmentBinding resolves the
 * views and binds futureData onto them.
 */
public abstract class AppointmentFutureBinding extends ViewDataBinding {

    /**
     * Each barrier and text view is a final, non-null reference assigned once in the constructor,
     * so it stays valid for the life of the binding and callers can read it directly instead of
     * looking views up by id.
     */
    @NonNull
    public final Barrier barrierOne;

    @NonNull
    public final Barrier barrierTwo;

    @NonNull
    public final Barrier barrierThree;

    @NonNull
    public final Barrier barrierFour;

    @NonNull
    public final Barrier barrierFive;

    @NonNull
    public final Barrier barrierSix;

    @NonNull
    public final Barrier barrierSeven;

    @NonNull
    public final Barrier barrierEight;

    @NonNull
    public final Barrier barrierNine;

    @NonNull
    public final Barrier barrierTen;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textEight;

    @NonNull
    public final TextView textNine;

    @NonNull
    public final TextView textTen;

    @NonNull
    public final TextView textEleven;

    @NonNull
    public final TextView textTwelve;

    @NonNull
    public final TextView textThirteen;

    @NonNull
    public final TextView textFourteen;

    @NonNull
    public final TextView textFifteen;

    @NonNull
    public final TextView textSixteen;

    @NonNull
    public final TextView textSeventeen;

    @NonNull
    public final TextView textEighteen;

    @Bindable
    protected AppointmentResponseDao.FutureDataModel mFutureData;

    /**
     * Parameters arrive in a fixed order, ten barriers then eighteen texts, and are stored one to
     * one; because every barrier shares one type and every text shares another, a subclass passing
     * two in swapped order would still compile and bind the wrong views.
     */
    protected AppointmentFutureBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrierOne,
            Barrier barrierTwo,
            Barrier barrierThree,
            Barrier barrierFour,
            Barrier barrierFive,
            Barrier barrierSix,
            Barrier barrierSeven,
            Barrier barrierEight,
            Barrier barrierNine,
            Barrier barrierTen,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            TextView textFive,
            TextView textSix,
            TextView textSeven,
            TextView textEight,
            TextView textNine,
            TextView textTen,
            TextView textEleven,
            TextView textTwelve,
            TextView textThirteen,
            TextView textFourteen,
            TextView textFifteen,
            TextView textSixteen,
            TextView textSeventeen,
            TextView textEighteen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierOne = barrierOne;
        this.barrierTwo = barrierTwo;
        this.barrierThree = barrierThree;
        this.barrierFour = barrierFour;
        this.barrierFive = barrierFive;
        this.barrierSix = barrierSix;
        this.barrierSeven = barrierSeven;
        this.barrierEight = barrierEight;
        this.barrierNine = barrierNine;
        this.barrierTen = barrierTen;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
    }

    /**
     * Abstract so the concrete binding decides how the record is stored and redrawn; the signature
     * admits null.
     */
    public abstract void setFutureData(@Nullable AppointmentResponseDao.FutureDataModel futureData);

    /**
     * Returns the last record stored in mFutureData, or null if none was set yet.
     */
    @Nullable
    public AppointmentResponseDao.FutureDataModel getFutureData() {
        return mFutureData;
    }

    /**
     * Uses the default component; root supplies layout parameters for the new view, and with
     * attachToRoot true the view is also added to it.
     */
    @NonNull
    public static AppointmentFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static AppointmentFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_appointment_detail through the data binding library and
        // returns the binding it creates, typed as this class.
        return ViewDataBinding.<AppointmentFutureBinding>inflateInternal(inflater, LayoutIds.dialog_appointment_detail, root, attachToRoot, component);
    }

    /**
     * Variant with no parent: the call chain passes a null root and false, so the view comes back
     * detached and its layout parameters are not resolved against any parent.
     */
    @NonNull
    public static AppointmentFutureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static AppointmentFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AppointmentFutureBinding>inflateInternal(inflater, LayoutIds.dialog_appointment_detail, null, false, component);
    }

    /**
     * The view must be the root of dialog_appointment_detail, because bind resolves the binding by
     * that layout id.
     */
    public static AppointmentFutureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link #bind(View)}
     */
    @Deprecated
    public static AppointmentFutureBinding bind(@NonNull View view, @Nullable Object component) {
        return (AppointmentFutureBinding) bind(component, view, LayoutIds.dialog_appointment_detail);
    }
}
