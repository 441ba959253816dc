/*
 * Declares the calls that drive a billing form's fields: labels, hints, subtitle, status,
 * description, input value, enabled and visible states, an option list, a date picker and
 * clearing. In BaseBillingPresenterImpl and its subclass each one is forwarded to the
 * BillingFormView, except reset, which does nothing.
 */
package com.ixmedex.modules.billing.presenter;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;

import java.util.ArrayList;

public interface BillingFormPresenter {
    void showOptions(ArrayList<String> list, int resId);

    void setSubtitle(String subtitle);

    void setEnabled(boolean enabled);

    void reset();

    void clearFields();

    void setTitle(String value);

    void setInputValue(String value);

    void openDatePicker();

    void setupField(Drawable startIcon, String label, String hint, Drawable endIcon, InputFilter adapter);

    void setVisible(boolean isVisible);

    void setStatus(String status);

    void setDescription(String description);

    void setLabel(String label);

    void setHint(String hint);
}
