/*
 * Declares one injection entry point that fills a BillingFragment's dependencies.
 */
package com.ixmedex.modules.billing.di.component;

import com.ixmedex.modules.billing.fragment.BillingFragment;

public interface BillingComponent {

    void inject(BillingFragment fragment);
}
