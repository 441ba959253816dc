/*
 * Declares the widget operations a billing form screen exposes: start and end icons, title, helper
 * text, hint, label, subtitle, status, description, input value and filter, enabled and visible
 * states, page, option list, date picker and clearing. The presenters shown forward each call to
 * it without changing the arguments.
 */
package com.ixmedex.modules.billing.view;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;

import java.util.ArrayList;

public interface BillingFormView {

    void setIcon(Drawable red);

    void setDescription(String amountDue);

    void showDatePicker();

    void setTitle(String endDate);

    void setEndIcon(Drawable clear);

    void showOptions(ArrayList<String> minutesList, int i);

    void setHelperText(String s);

    void setSubtitle(String subtitle);

    void setInputValue(String inputValues);

    void setEnabled(boolean isEnabled);

    void setInputFilter(InputFilter inputfilter);

    void setPage(int pageType);

    void setHint(String medications);

    void setVisible(boolean isVisible);

    void setStatus(String status);

    void setLabel(String date);

    void clearFields();
}
