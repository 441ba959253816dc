/*
 * Holds the billing list fragment and produces what its screen needs: the statement adapter, two
 * resource ids, an empty starting statement list, the activity context, the list model and a
 * presenter already bound to the view. The fragment serves both as the view and, through
 * getActivity, as the context, so those providers need the fragment attached to an activity when
 * they run. The adapter, statement list, model and presenter methods construct new objects on each
 * call.
 */
package com.ixmedex.modules.billing.di.module;

import android.content.Context;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.billing.adapter.BillingStatementAdapter;
import com.ixmedex.modules.billing.fragment.BillingFragment;
import com.ixmedex.modules.billing.model.BillingListModel;
import com.ixmedex.modules.billing.model.dao.BillingListResponseDao;
import com.ixmedex.modules.billing.model.impl.BillingModelImpl;
import com.ixmedex.modules.billing.presenter.BillingPresenter;
import com.ixmedex.modules.billing.presenter.impl.BillingListPresenterImpl;
import com.ixmedex.modules.billing.view.BillingListView;
import com.ixmedex.modules.openedge.helper.PaymentUtils;
import com.ixmedex.modules.versionsupport.AndroidVersionChecker;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class BillingModule {

    /**
     * Set once in the constructor; the context and view providers both read it.
     */
    private BillingFragment fragment;

    public BillingModule(BillingFragment fragment) {
        this.fragment = fragment;
    }

    BaseRecyclerAdapter createAdapter(int layoutId,
                        ArrayList<BillingListResponseDao.BillingStatement> statements) {
        try {
            // The statement item layout is fixed; the injected layout id is not used here.
            return new BillingStatementAdapter(fragment.getActivity(),
                    LayoutIds.billingStatementItem, statements, null);
        } catch (InvalidResourceIdException e) {
            e.printStackTrace();
            // After the stack trace is printed, null is returned, and BillingAdapterFactory's null
            // check then throws a NullPointerException.
            return null;
        }
    }

    int provideLayoutId() {
        return LayoutIds.billingStatementItem;
    }

    ArrayList<BillingListResponseDao.BillingStatement> provideStatements() {
        // Each call returns a new empty list, so adapters built from separate calls never share
        // statements.
        return new ArrayList<BillingListResponseDao.BillingStatement>();
    }

    Context provideContext() {
        // getActivity yields null while the fragment is detached, and ContextFactory then rejects
        // that null with a NullPointerException.
        return this.fragment.getActivity();
    }

    BillingListModel provideBillingModel(Context context, Retrofit retrofit,
                                         ApiRequestHandler client, DeviceInfo utils) {
        // The context is passed through unchanged, so the model is tied to the fragment's
        // activity.
        return new BillingModelImpl(context, retrofit, client, utils);
    }

    int provideEmptyTextId() {
        return LayoutIds.emptyText;
    }

    BillingPresenter providePresenter(BillingListView view, BillingListModel model) {
        BillingListPresenterImpl billingListPresenter;

        // The OpenEdge presenter is used only when both support checks pass.
        if (AndroidVersionChecker.isVersionAtLeast20() &&
                PaymentUtils.INSTANCE.isStatusMinusFive()) {
            billingListPresenter = new com.ixmedex.modules.billing.presenter.impl.BillingPresenter(model);
        } else {
            billingListPresenter = new BillingListPresenterImpl(model);
        }

        // The view is attached here, so callers always get a presenter that is already bound. Both
        // branches can share this call because BillingPresenter (the OpenEdge variant) is assigned to a
        // BillingListPresenterImpl variable.
        billingListPresenter.handleItem(view);

        return billingListPresenter;
    }

    BillingListView provideView() {
        // The fragment itself is the BillingListView, so the presenter is bound to the fragment.
        return this.fragment;
    }
}
