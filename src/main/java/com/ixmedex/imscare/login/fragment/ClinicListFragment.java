/*
 * Shows the clinic list screen: a fixed default-clinic row plus a recycler of the other clinics,
 * with the presenter deciding what each tap does. onCreateView inflates the layout, binds the
 * views and asks the presenter to load clients. The presenter answers through the ClientListView
 * callbacks, which fill the default row, rebuild the adapter or open alert dialogs. Taps reach the
 * presenter as positions in one combined index space, where 0 is the default clinic and recycler
 * row n is n+1. The Yes buttons in showClientDeleted and showErrorCode call setClientInactive or
 * setClientActive again with the position they were given and true.
 */
package com.ixmedex.imscare.login.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmedex.commonutils.callbacks.IndexedCallback;
import com.ixmedex.commonutils.exceptions.InvalidResourceIdException;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.commonutils.utils.DialogUtils;
import com.ixmedex.commonutils.widgets.easyrecyclerview.EasyRecyclerView;
import com.ixmedex.imscare.R;
import com.ixmedex.imscare.login.activity.LoginActivity;
import com.ixmedex.imscare.login.adapter.ClinicListAdapter;
import com.ixmedex.imscare.login.di.components.ClinicListComponentImpl;
import com.ixmedex.imscare.login.di.modules.ClinicListModule;
import com.ixmedex.imscare.login.presenter.ClientListPresenter;
import com.ixmedex.imscare.login.view.ClientListView;
import com.ixmedex.imscare.registration.activity.RegistrationActivity;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.room.entity.ClientDataModel;
import com.ixmedex.modules.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ClinicListFragment extends
		InitializingFragment<ClinicListFragment> implements ClientListView {
	
	public static ClinicListFragment newInstance() {

		return new ClinicListFragment();

	}

	@BindView(R.id.listOfClinics)
	EasyRecyclerView<ClinicListAdapter> mRvClinic;

	@BindView(R.id.txtClinicNameDefault)
	TextView mTxtDefaultClinic;

	/**
	 * Replaced on each showClients call, and keeps its previous value if the constructor there
	 * throws.
	 */
	ClinicListAdapter adapter;
	/**
	 * Created in onCreate and used only for the info-menu help dialog; the presenter-driven alerts
	 * go through the host activity's getPrefs() helper instead.
	 */
	DialogHelper2 dialogs;
	ClientListPresenter presenter;

	/**
	 * Not assigned in this class; onCreateView inflates whatever layout id it holds at that point.
	 */
	int layoutId;

	ArrayList<ClientDataModel> clients;

	@Override
	protected void initialize() {
		// Builds the component from the app-wide component and a module wrapping this fragment as
		// the view, then injects into this fragment.
		ClinicListComponentImpl.builder()
				.setAppComponent(PatientAppApplication.getAppComponent(baseActivity))
				.setModule(new ClinicListModule(this))
				.build().inject(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(layoutId, container, false);

		// Binding comes before loadClients so the bound views are already set if the presenter
		// calls back straight away.
		ButterKnife.bind(this, rootView);

		presenter.loadClients();

		return rootView;
	}

	@OnClick(R.id.relDefaultClinic)
	void onDefaultClinicClicked() {

		// Targets index 0, the default clinic, and passes true, while a tap on a recycler row
		// passes false.
		presenter.setClientActive(0, true);
	}

	@OnClick(R.id.imgDelete)
	void onImgDeleteClicked() {

		// Removes index 0, the default clinic, with false; the Yes button in showClientDeleted
		// repeats setClientInactive with true.
		presenter.setClientInactive(0, false);

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Casts the host to AppCompatActivity, so a host of any other type throws
		// ClassCastException here.
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
			actionBar.setTitle(R.string.add_clinic_title);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		this.dialogs = new DialogHelper2(baseActivity);

		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
		// invoked.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first drops items already added by the activity or other fragments, so only
		// menu_info's items show.
		menu.clear();
		inflater.inflate(R.menu.menu_info, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Shows the fixed help text through the fragment's own dialog helper and consumes the
			// event.
			case R.id.action_info:
				dialogs.showDialogWithTitle(getString(R.string.information),
						getString(R.string.clinic_list_help));

				return true;
			// The Up arrow enabled in onCreate acts the same as the system back press.
			case android.R.id.home:
				getActivity().onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@OnClick(R.id.btnAddClinic)
	void onAddClinicClicked() {

		// Unlike showRetry, this does not finish the current activity before launching
		// registration.
		RegistrationActivity.launch(baseActivity);
	}

	/**
	 * Shows an alert with the default_clinic_delete text; the cast requires the host to be
	 * LoginActivity.
	 */
	@Override
	public void showEmptyState() {

		 ((LoginActivity)baseActivity ).getPrefs().showDialogWithTitle(getString(R.string.alert),
				 getString(R.string.default_clinic_delete));

	}

	@Override
	public void showClients(List<ClientDataModel> clientDataModels) {

		// The cast requires the presenter to pass an ArrayList; any other List implementation
		// throws ClassCastException here.
		clients = (ArrayList<ClientDataModel>) clientDataModels;
		try {
			// list positions are offset by one, position 0 is the default clinic
			adapter = new ClinicListAdapter(baseActivity,R.layout.adapter_clinic_list,clients, new IndexedCallback() {
				@Override
				public void onIndexedValue(int index, Object content) {

					// Adapter row 0 maps to presenter index 1, and row 2 maps to index 3.
					presenter.setClientActive(index+1,false);
				}
			}, new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// Only messages with what == 2 are acted on, and others are ignored; arg1
					// carries the adapter row, shifted like the tap callback, so arg1 = 0 removes
					// index 1.
					if (msg.what == 2) {
						presenter.setClientInactive(msg.arg1+1, false);
					}
				}
			});
		} catch (InvalidResourceIdException e) {
			// On failure, adapter keeps its earlier value, which is null before the first
			// successful build, and that value is still attached below.
			e.printStackTrace();
		}


		mRvClinic.setAdapterWithLayoutManager(adapter,new LinearLayoutManager(baseActivity));
		mRvClinic.setRecyclerVisible(true);
	}

	@Override
	public void showClient(ClientDataModel client) {

		// Fills the fixed default-clinic row, which sits outside the recycler.
		mTxtDefaultClinic.setText(client.getClient_name());

	}

	@Override
	public void showRetry() {

		// finish() only schedules the activity's end, so baseActivity is still usable as the
		// launch context on the next line.
		baseActivity.finish();
		RegistrationActivity.launch(baseActivity);

	}

	@Override
	public void showClientDeleted(int position) {
		((LoginActivity)baseActivity ).getPrefs().showDialogWithTwoButtons(getString(R.string.alert), getString(R.string.delete_message_list), true,
				getString(R.string.alert_button_yes), getString(R.string.alert_button_no), new DialogHelper2.DialogCallback() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Repeats the removal for the given position, now with true; No has a null
						// callback, so that button only closes the dialog.
						presenter.setClientInactive(position, true);

						dialog.dismiss();
					}
				}, null);
	}

	@Override
	public void showErrorCode(int position) {
		((LoginActivity)baseActivity ).getPrefs().showDialogWithTwoButtons(getString(R.string.alert),
				getString(R.string.confirm_clinic_message),true, getString(R.string.alert_button_yes),
				getString(R.string.alert_button_no), new DialogHelper2.DialogCallback() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Repeats the activation for the given position with true once the user
						// taps Yes.
						presenter.setClientActive(position,true);

						dialog.dismiss();
					}
				}, null);
	}

	@Override
	public void showNoNetwork() {

		// A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry before the login
		// fragment is put into frmModuleListLogin.
		baseActivity.getSupportFragmentManager().popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
		baseActivity.replaceFragment(R.id.frmModuleListLogin,LoginFragment.newInstanceFromClinicList(true));
	}

	@Override
	public void showLoading() {

		// OK dismisses the dialog and calls AppUtils.openPlayStoreListing, while the change_clinic
		// button dismisses it and finishes the host activity.
		DialogUtils.showTwoButtonDialog(baseActivity, getString(R.string.alertDefaultTitle),
				getString(R.string.msg_custom_app_available), false,
				getString(R.string.ok), getString(R.string.change_clinic), new DialogUtils.DialogClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						AppUtils.openPlayStoreListing(baseActivity);
					}
				}, new DialogUtils.DialogClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						baseActivity.finish();
					}
				});
	}

	@Override
	public void hideLoading() {
		// The recycler's progress indicator is hidden and its rows, the model's list with a clinic
		// removed, are shown again.
		mRvClinic.hideProgress();
		mRvClinic.notifyDataChanged();

	}
}
