/*
 * Builds a paged pharmacy search request from the criteria, runs it through the request handler,
 * and turns the outcome into listener callbacks chosen by load type. A refresh can pin the default
 * pharmacy: the server query excludes it, the code inserts it first in the returned list, and the
 * listener is told to hide its separate display. Results reach only the listener last passed to
 * accept; with none set, every outcome is dropped.
 */
package com.ixmedex.modules.prescriptions.pharmacy.mvp.model.impl;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.commonutils.network.ResponseCallback;
import com.ixmedex.modules.prescriptions.pharmacy.api.PharmacyApi;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.dao.SearchPharmacyRequestDao;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.dao.SearchPharmacyResponseDao;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModel;
import com.ixmedex.modules.prescriptions.pharmacy.mvp.model.PharmacyModelListener;
import com.ixmedex.modules.utils.AppUtils;
import com.ixmedex.modules.utils.ListLoadType;

import java.util.ArrayList;
import java.util.List;

public class PharmacyModelImpl implements PharmacyModel<PharmacyModelListener> {
    /**
     * Set by accept; each callback reads it when the response arrives, not when the search starts,
     * so a listener swapped in between receives the result.
     */
    PharmacyModelListener listener;
    private PharmacyApi apiService;
    private ApiRequestHandler requestExecutor;
    private Context context;

    public PharmacyModelImpl(Context context, PharmacyApi apiService, ApiRequestHandler executor) {
        this.context = context;
        this.apiService = apiService;
        this.requestExecutor = executor;
    }

    @Override
    public void searchPharmacies(final int pageOffset, final ListLoadType loadType, final PharmacyRecord record, final DmPharmacy defaultPharmacy,final boolean defaultToTop) {
        // record must not be null: its getters are called unconditionally, so a null record throws
        // before any request is sent.
        SearchPharmacyRequestDao req_dao = new SearchPharmacyRequestDao();
        // The page size 20 appears here and in the next line; keep the two in step when changing
        // it.
        req_dao.setStart(AppUtils.pageOffset(pageOffset, 20));
        req_dao.setRecordsPerPage((String.valueOf(20)));
        req_dao.setIsDefault(record.getDefaultSearch());
        req_dao.setName(record.getName());
        req_dao.setAddress(record.getAddress());
        req_dao.setCity(record.getCity());
        req_dao.setState(record.getState());
        req_dao.setPhone(record.getPhone());
        req_dao.setZip(record.getZip());
        // the default pharmacy is left out of the search and put on top of the list on refresh
        req_dao.setExcludeId(defaultToTop && (defaultPharmacy != null) ? defaultPharmacy.getId() : "");

        // The callbacks below capture loadType, defaultPharmacy and defaultToTop from this call,
        // so each response is handled with the arguments of the search that made it.
        requestExecutor.executeWrapped(apiService.searchPharmacies(req_dao), new ResponseCallback<SearchPharmacyResponseDao>() {
            @Override
            public void onError(int actionCode, String errMsg) {
                if (listener != null) {
                    // Only REFRESH and LOAD_MORE are handled. Any other ListLoadType gets no callback.
                    switch (loadType) {
                        case REFRESH:
                            listener.onRefreshError(errMsg);
                            break;
                        case LOAD_MORE:
                            listener.onLoadMoreError(errMsg);
                            break;
                    }

                }
            }

            @Override
            public void onSuccess(SearchPharmacyResponseDao searchPharmacyResponseDao, String msg) {
                if (listener != null) {
                    switch (loadType) {
                        case REFRESH:
                            // A list counts as a result only if the response, its list and at
                            // least one item are all present; otherwise the empty branch runs.
                            if (searchPharmacyResponseDao != null && searchPharmacyResponseDao.getPharmacyList() != null && searchPharmacyResponseDao.getPharmacyList().size() > 0) {
                                if (defaultToTop && defaultPharmacy != null) {
                                    // Inserts into the response's own list, which must accept
                                    // additions. Example: three results with a pinned default give
                                    // four rows, with the default at index 0.
                                    searchPharmacyResponseDao.getPharmacyList().add(0, defaultPharmacy);
                                    // Called before onPharmaciesRefreshed, so the listener hides
                                    // the separate default display before the list containing it
                                    // arrives.
                                    listener.setDefaultPharmacyVisible(false);
                                }
                                listener.onPharmaciesRefreshed(searchPharmacyResponseDao.getPharmacyList());
                            } else {
                                // With no results, a pinned default still yields a one-item list
                                // instead of the empty state.
                                if(defaultToTop && defaultPharmacy!= null) {
                                    List<DmPharmacy> pharmacyList = new ArrayList<DmPharmacy>();
                                    pharmacyList.add(defaultPharmacy);
                                    listener.setDefaultPharmacyVisible(false);
                                    listener.onPharmaciesRefreshed(pharmacyList);
                                } else {
                                    listener.onRefreshEmpty(msg);
                                }
                            }
                            break;
                        case LOAD_MORE:
                            // Load-more never inserts the default pharmacy; an empty page reports
                            // onLoadMoreEmpty with the server message.
                            if (searchPharmacyResponseDao != null && searchPharmacyResponseDao.getPharmacyList() != null && searchPharmacyResponseDao.getPharmacyList().size() > 0) {
                                listener.onPharmaciesAppended(searchPharmacyResponseDao.getPharmacyList());
                            } else {
                                listener.onLoadMoreEmpty(msg);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onServerError(int actionCode, String errMsg, SearchPharmacyResponseDao errData) {
                if (listener != null) {
                    // actionCode 0 is handled like an empty successful response, including the
                    // one-item list for a pinned default on refresh; any other code is reported as
                    // an error.
                    if (actionCode == 0 && loadType == ListLoadType.LOAD_MORE) {
                        listener.onLoadMoreEmpty(errMsg);
                    } else if (actionCode == 0 && loadType == ListLoadType.REFRESH) {
                        if(defaultToTop && defaultPharmacy!= null) {
                            List<DmPharmacy> pharmacyList = new ArrayList<DmPharmacy>();
                            pharmacyList.add(defaultPharmacy);
                            listener.setDefaultPharmacyVisible(false);
                            listener.onPharmaciesRefreshed(pharmacyList);
                        } else {
                            listener.onRefreshEmpty(errMsg);
                        }
                    } else {
                        // As in onError, load types other than LOAD_MORE and REFRESH get no
                        // callback.
                        if (loadType == ListLoadType.LOAD_MORE) {
                            listener.onLoadMoreError(errMsg);
                        } else if (loadType == ListLoadType.REFRESH) {
                            listener.onRefreshError(errMsg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences all later callbacks.
     */
    @Override
    public void accept(PharmacyModelListener listener) {
        this.listener = listener;
    }
}
