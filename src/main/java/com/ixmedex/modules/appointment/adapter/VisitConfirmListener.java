/*
 * Positive-button handler of the payment dialog: dismisses it and starts the tapped row's visit
 * through the adapter with isTelemedicine true, so a telemedicine session is stored first.
 */
package com.ixmedex.modules.appointment.adapter;

import android.content.DialogInterface;

import com.ixmedex.commonutils.utils.DialogUtils;

class VisitConfirmListener implements DialogUtils.DialogClickListener {
    final StartVisitClickListener startVisitListener;

    VisitConfirmListener(StartVisitClickListener startVisitListener) {
        this.startVisitListener = startVisitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppointmentAdapter adapter = startVisitListener.adapter;
        adapter.startVisit(startVisitListener.model,
                true);
    }
}
