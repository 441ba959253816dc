/*
 * Supplies the parts of the clinic list screen from one ClinicListFragment, which serves as both
 * the context source and the view; the DAO comes from AppDatabase, and the model and presenter are
 * built from those. The companion factories call these package-private methods: the context and
 * DAO feed the model, and the view and model feed the presenter.
 */
package com.ixmedex.imscare.login.di.modules;

import android.content.Context;

import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.fragment.ClinicListFragment;
import com.ixmedex.imscare.login.model.LoginModelCallback;
import com.ixmedex.imscare.login.model.impl.ClientSelectionModel;
import com.ixmedex.imscare.login.presenter.ClientListPresenter;
import com.ixmedex.imscare.login.presenter.impl.ClientListPresenterImpl;
import com.ixmedex.imscare.login.view.ClientListView;
import com.ixmedex.modules.room.AppDatabase;
import com.ixmedex.modules.room.dao.ClientDao;
import com.ixmedex.modules.room.entity.ClientDataModel;

import java.util.ArrayList;

public class ClinicListModule {
    /**
     * The fragment is held for the module's lifetime and read on each call, so getActivity()
     * reflects whether it is attached at that moment.
     */
    private ClinicListFragment fragment;

    public ClinicListModule(final ClinicListFragment fragment) {
        this.fragment = fragment;
    }

    ClientDao provideClinicDao(AppDatabase appDatabase) {
        return appDatabase.getClientDao();
    }

    /**
     * Returns a new empty list on each call rather than shared state.
     */
    ArrayList<ClientDataModel> provideClientList() {
        return new ArrayList<>();
    }

    Context provideContext() {
        return fragment.getActivity();
    }

    LoginModelCallback provideClinicModel(Context context, ClientDao clientDao) {
        return new ClientSelectionModel(context, clientDao);
    }

    ClientListPresenter provideClinicPresenter(final ClientListView view, final LoginModelCallback model) {
        return new ClientListPresenterImpl(view, model);
    }

    /**
     * Returns the fragment itself, so the view and the context come from the same object.
     */
    ClientListView provideClinicView() {
        return fragment;
    }

    int provideClinicLayoutId() {
        return R.layout.fragment_clinics_list;
    }
}
