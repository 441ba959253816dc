/*
 * Holds the construction rules for the dashboard fragment's graph: layout ids, the list adapter,
 * the fragment as view, icon maps, the ordered module list and the presenter wiring. The module
 * list is read from the LoginResponseDao singleton, reordered by fixed per-id sequences, and then
 * given one extra entry chosen by the fertility flag. The factory classes in this package each
 * call one of these package-private methods, so the fragment passed in must outlive every factory
 * that uses this module.
 */
package com.ixmedex.imscare.dashboard.di.modules;

import android.content.Context;
import android.text.TextUtils;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.dashboard.adapter.ModuleListAdapter;
import com.ixmedex.imscare.dashboard.fragment.DashboardFragment;
import com.ixmedex.imscare.dashboard.model.DashboardPresenter;
import com.ixmedex.imscare.dashboard.model.impl.DashboardPresenterImpl;
import com.ixmedex.imscare.dashboard.presenter.DashboardActions;
import com.ixmedex.imscare.dashboard.presenter.impl.DashboardActionsImpl;
import com.ixmedex.imscare.dashboard.view.DashboardListView;
import com.ixmedex.imscare.login.model.dao.LoginResponseDao;
import com.ixmedex.modules.application.PatientProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class DashboardFragmentModule {
    /**
     * Used both as the view and as the source of the Activity and Context, so the fragment must be
     * attached before the adapter or Context bindings are resolved.
     */
    private DashboardFragment fragment;

    public DashboardFragmentModule(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    int provideAdapterLayoutId() {
        return R.layout.adapter_dashboard;
    }

    int provideFragmentLayoutId() {
        return R.layout.fragment_dashboard;
    }

    /**
     * The fourth constructor argument is passed as null. The list given in is the same object the
     * adapter will show, so filling it later changes the adapter's contents.
     */
    BaseRecyclerAdapter createAdapter(int layoutId, ArrayList<LoginResponseDao.Modules.Module> list) {
        try {
            return new ModuleListAdapter(fragment.getActivity(), layoutId, list, null);
        } catch (InvalidResourceIdException e) {
            // On InvalidResourceIdException the trace is printed and null is returned;
            // ModuleAdapterFactory then rejects that null with a NullPointerException.
            e.printStackTrace();
        }
        return null;
    }

    DashboardPresenter createModuleModel(List<LoginResponseDao.Modules.Module> list, Map<String, Integer> map, Map<String, Integer> map2, PatientProfile patientProfile, Context context, Retrofit retrofit, ApiRequestHandler handler) {
        return new DashboardPresenterImpl(list, map, map2, patientProfile, context, retrofit, handler);
    }

    DashboardListView provideView() {
        return fragment;
    }

    /**
     * Fragment.getContext() returns null while the fragment is not attached, which
     * FragmentContextFactory turns into a NullPointerException.
     */
    Context provideContext() {
        return fragment.getContext();
    }

    /**
     * A new empty list on every call, so the adapter starts with no rows until something fills it.
     */
    ArrayList<LoginResponseDao.Modules.Module> provideModuleArrayList() {
        return new ArrayList<>();
    }

    /**
     * Keys are module id strings matched against Module.getModuleid(); each call builds a new
     * HashMap, so callers may modify their copy without affecting others.
     */
    Map<String, Integer> provideIconMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("73", R.drawable.ic_appointments);
        map.put("74", R.drawable.ic_prescriptions);
        map.put("90", R.drawable.ic_documents);
        map.put("84", R.drawable.ic_billing);
        map.put("116", R.drawable.ic_messages);
        map.put("200", R.drawable.ic_barcode);
        map.put("114", R.drawable.ic_art_calendar);
        map.put("300", R.drawable.ic_my_allergy__shots);
        map.put("335", R.drawable.ic_auth_referral);
        map.put("338", R.drawable.ic_todays__visits);
        return map;
    }

    /**
     * Holds only seven ids; 300, 335 and 338 have no entry here, so a lookup for them returns null
     * and callers must handle that.
     */
    Map<String, Integer> provideIconPhoneMap() {
        Map<String, Integer> map = new HashMap<>();
        map.put("73", R.drawable.ic_appt_phone);
        map.put("74", R.drawable.ic_prescription_phone);
        map.put("90", R.drawable.ic_document_phone);
        map.put("84", R.drawable.ic_bill_pay_phone);
        map.put("116", R.drawable.ic_messages_phone);
        map.put("200", R.drawable.ic_allergy_shot_scan_phone);
        map.put("114", R.drawable.ic_art_calender);
        return map;
    }

    List<LoginResponseDao.Modules.Module> provideModuleList() {
        // The singleton's current login data is read on each call, so the list reflects whatever
        // the last login stored.
        LoginResponseDao loginResponseDao = LoginResponseDao.getInstance();
        List<LoginResponseDao.Modules.Module> moduleList = new ArrayList<>();
        // addAll copies references, not modules, so the sequence setters below change the Module
        // objects held by the singleton too.
        if (loginResponseDao.getModules() != null && loginResponseDao.getModules().getTopModuleList() != null)
            moduleList.addAll(loginResponseDao.getModules().getTopModuleList());
        
        // Fixed display order for the known module ids
        for (LoginResponseDao.Modules.Module module : moduleList) {
            // A switch on a String throws NullPointerException when getModuleid() is null; ids not
            // listed keep whatever sequence they already had.
            switch (module.getModuleid()) {
                case "200":
                    module.setFrontEndStaticSequence(7);
                    break;
                case "74":
                    module.setFrontEndStaticSequence(4);
                    break;
                case "73":
                    module.setFrontEndStaticSequence(2);
                    break;
                case "90":
                    module.setFrontEndStaticSequence(3);
                    break;
                case "335":
                    module.setFrontEndStaticSequence(8);
                    break;
                case "84":
                    module.setFrontEndStaticSequence(5);
                    break;
                case "116":
                    module.setFrontEndStaticSequence(6);
                    break;
                case "114":
                    module.setFrontEndStaticSequence(1);
                    break;
            }
        }
        // Collections.sort is stable, so modules with equal sequences keep their order from the
        // login data. Example: ids 90, 73, 84 get 3, 2, 5 and come out as 73, 90, 84.
        Collections.sort(moduleList, new Comparator<LoginResponseDao.Modules.Module>() {
            @Override
            public int compare(LoginResponseDao.Modules.Module module, LoginResponseDao.Modules.Module module1) {
                return (module.getFrontEndStaticSequence() - module1.getFrontEndStaticSequence());
            }
        });

        // TextUtils.isEmpty covers both null and empty, and equalsIgnoreCase means "y" also
        // enables the ART Calendar branch.
        if (loginResponseDao.getParameters() != null && !TextUtils.isEmpty(loginResponseDao.getParameters().getEnableFertility()) && loginResponseDao.getParameters().getEnableFertility().equalsIgnoreCase("Y")) {
            LoginResponseDao.Modules.Module module1 = new LoginResponseDao.Modules.Module();
            module1.setModuleid("114");
            module1.setIcon(R.drawable.ic_art_calender);
            module1.setSeqNo("0");
            module1.setTitle("ART Calendar");
            // Inserted after sorting, so this entry is always first whatever its sequence; the
            // Barcode entry in the other branch is appended last in the same way.
            moduleList.add(0, module1);
        } else  {
            LoginResponseDao.Modules.Module module1 = new LoginResponseDao.Modules.Module();
            module1.setModuleid("200");
            module1.setSeqNo("6");
            module1.setTitle("Barcode");
            moduleList.add(module1);
        }

        return moduleList;
    }

    /**
     * Ties the fragment-side view to the module-list model; called through
     * FragmentPresenterFactory.
     */
    DashboardActions providePresenter(DashboardListView dashboardListView, DashboardPresenter moduleModel) {
        return new DashboardActionsImpl(dashboardListView, moduleModel);
    }
}
