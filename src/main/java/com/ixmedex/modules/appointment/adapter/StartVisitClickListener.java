/*
 * Decides what a tap on a row's start-visit area does, using the copay balance captured when the
 * row was bound. Without the release 22 feature it only shows an update message. With it, when the
 * session requires forms, unsigned forms come first; otherwise a zero or negative balance goes to
 * the adapter's start prompt, and a positive one to a payment dialog whose VisitConfirmListener
 * calls back into the adapter.
 */
package com.ixmedex.modules.appointment.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.application.Session;
import com.ixmedex.modules.appointment.model.dao.AppointmentResponseDao.FutureDataModel;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

class StartVisitClickListener implements View.OnClickListener {
    final AppointmentAdapter adapter;
    final FutureDataModel model;
    /**
     * Captured at bind time; a rebind creates a new listener with the current balance.
     */
    final float copayRemaining;

    StartVisitClickListener(AppointmentAdapter adapter, FutureDataModel model, float copayRemaining) {
        this.adapter = adapter;
        this.model = model;
        this.copayRemaining = copayRemaining;
    }

    /**
     * Dismisses the prompt before opening forms; the clicked button index is not used.
     */
    private void proceedToForms(FutureDataModel model, DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.openForms(model, false);
    }

    @Override
    public void onClick(View v) {
        boolean isApi22FlagH = AndroidVersionChecker.isRelease22FeatureEnabled();
        if (isApi22FlagH) {
            // CHECK FOR UNSIGNED FORMS, REDIRECT TO ONLINE FORMS SIGNING
            if (Session.getInstance().getFeatures().getRequiredForms().equalsIgnoreCase("Y")) {
                // Forms are required only when they are flagged N and the list is non-empty; a Y
                // flag or an empty list falls through to the copay check, so a row with zero forms
                // goes straight to payment or the start prompt.
                if (model.getAllFormsSigned().equalsIgnoreCase("N") && model.getmALDmForms() != null &&
                        model.getmALDmForms().size() > 0) {
                    DialogUtils.showConfirmDialog(adapter.getContext(), adapter.getContext().getString(ResourceIds.klyph_alert_txt),
                            adapter.getContext().getString(ResourceIds.klyph_Forms_skip_alert_msg), false,
                            adapter.getContext().getString(ResourceIds.sign_forms), adapter.getContext().getString(ResourceIds.NO),
                            (dialog, which) -> proceedToForms(model, dialog, which), null);
                } else if (copayRemaining <= 0) {
                    // REDIRECT TO START VISIT
                    adapter.promptStartVisit(model);
                } else {
                    // REDIRECT TO PAYMENT
                    VisitConfirmListener confirmListener = new VisitConfirmListener(this);
                    DialogUtils.showConfirmDialog(adapter.getContext(), adapter.getContext().getString(ResourceIds.policy_message),
                            adapter.getContext().getString(ResourceIds.payment_visit_msg), false,
                            adapter.getContext().getString(ResourceIds.policy_button_txt), adapter.getContext().getString(ResourceIds.payment_cancel),
                            confirmListener, null);
                }
            } else { // NORMAL CHECK-IN FLOW
                // Same balance split as above, applied when the session does not require forms.
                if (copayRemaining <= 0) {
                    // REDIRECT TO START VISIT
                    adapter.promptStartVisit(model);
                } else {
                    // REDIRECT TO PAYMENT
                    VisitConfirmListener confirmListener = new VisitConfirmListener(this);
                    DialogUtils.showConfirmDialog(adapter.getContext(), adapter.getContext().getString(ResourceIds.policy_message),
                            adapter.getContext().getString(ResourceIds.payment_visit_msg), false,
                            adapter.getContext().getString(ResourceIds.policy_button_txt), adapter.getContext().getString(ResourceIds.payment_cancel),
                            confirmListener, null);
                }
            }
        } else {
            // Without the release 22 feature the tap shows only an update message and never
            // reaches payment or the visit.
            DialogUtils.showMessage(adapter.getContext(), adapter.getContext().getString(ResourceIds.update_play_service_version));
        }
    }
}
