/*
 * Sits between the pharmacy view and model: it registers itself as the model's listener on
 * construction, starts searches at the view's request, and forwards each model callback to the
 * matching view method. The view is held weakly and set by handleItem, which must run before any
 * other call because every method dereferences viewRef. Once the view is collected, progress and
 * results are silently skipped.
 */
package com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.impl;

import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModel;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModelListener;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.PharmacyPresenter;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.view.PharmacyView;
import com.ixmedex.modules.utils.ListLoadType;

import java.lang.ref.WeakReference;
import java.util.List;

public class PharmacyPresenterImpl implements PharmacyPresenter<PharmacyView>, PharmacyModelListener {
    /**
     * Null until handleItem; a cleared reference turns each forwarding call into a no-op rather
     * than keeping the view alive.
     */
    protected WeakReference<PharmacyView> viewRef;
    private PharmacyModel model;

    public PharmacyPresenterImpl(PharmacyModel model) {
        this.model = model;
        // With PharmacyModelImpl this replaces any listener registered before.
        this.model.accept(this);
    }

    @Override
    public void onPharmaciesAppended(List<DmPharmacy> pharmacies) {
        if (viewRef.get() != null) {
            viewRef.get().appendPharmacies(pharmacies);
        }
    }

    @Override
    public void onPharmaciesRefreshed(List<DmPharmacy> pharmacies) {
        if (viewRef.get() != null) {
            viewRef.get().showRefreshedPharmacies(pharmacies);
        }
    }

    @Override
    public void refreshPharmacies(PharmacyRecord pharmacyRecord, DmPharmacy defaultPharmacy, boolean defaultToTop) {
        if (viewRef.get() != null) {
            // Progress is shown first; the model answers a REFRESH search through
            // onPharmaciesRefreshed, onRefreshEmpty or onRefreshError.
            viewRef.get().showRefreshProgress();
        }
        // Refresh always asks for page 1, whatever was loaded before.
        model.searchPharmacies(1, ListLoadType.REFRESH, pharmacyRecord, defaultPharmacy,defaultToTop);
    }

    @Override
    public void onRefreshError(String errMessage) {
        if (viewRef.get() != null) {
            viewRef.get().showRefreshError(errMessage);
        }
    }

    @Override
    public void onLoadMoreEmpty(String errMessage) {
        if (viewRef.get() != null) {
            viewRef.get().showLoadMoreEmpty(errMessage);
        }
    }

    @Override
    public void onLoadMoreError(String errMessage) {
        if (viewRef.get() != null) {
            viewRef.get().showLoadMoreError(errMessage);
        }
    }

    @Override
    public void onRefreshEmpty(String errMessage) {
        if (viewRef.get() != null) {
            viewRef.get().showRefreshEmpty(errMessage);
        }
    }

    @Override
    public void handleItem(PharmacyView view) {
        // Replaces the held view; call again whenever a new view instance takes over.
        viewRef = new WeakReference<PharmacyView>(view);
    }

    @Override
    public void setDefaultPharmacyVisible(boolean visible) {
        if(viewRef.get()!= null) {
            viewRef.get().showDefaultPharmacy(visible);
        }
    }

    @Override
    public void loadMorePharmacies(int pageOffset, PharmacyRecord pharmacyRecord, DmPharmacy defaultPharmacy, boolean defaultToTop) {
        if (viewRef.get() != null) {
            viewRef.get().showLoadMoreProgress();
        }
        // Unlike refresh, the offset comes from the caller. defaultPharmacy and defaultToTop still
        // matter here: the model excludes the default from every page but inserts it only on
        // refresh.
        model.searchPharmacies(pageOffset, ListLoadType.LOAD_MORE, pharmacyRecord,defaultPharmacy,defaultToTop);
    }
}
