/*
 * Billing list presenter that handles an empty list by hiding the attached view's footer.
 */
package com.ixmedex.modules.billing.presenter.impl

import com.ixmedex.modules.billing.model.BillingListModel

class BillingPresenter(pInteractor: BillingListModel) : BillingListPresenterImpl(pInteractor) {

    override fun showEmptyState() {
        view.get()?.hideFooter()
    }
}
