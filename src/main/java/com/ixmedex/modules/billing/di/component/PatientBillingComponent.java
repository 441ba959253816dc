/*
 * Declares the single method that supplies a BillingPaymentFragment with its dependencies.
 */
package com.ixmedex.modules.billing.di.component;

import com.ixmedex.modules.billing.fragment.BillingPaymentFragment;

 public interface PatientBillingComponent {

    void inject(BillingPaymentFragment fragment);
}
