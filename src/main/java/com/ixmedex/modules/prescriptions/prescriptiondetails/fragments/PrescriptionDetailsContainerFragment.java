/*
 * Hosts the prescription details flow in one container view and tracks child pages on its own
 * stack, not on the FragmentManager back stack. onCreateView reads the prescription and refill
 * flag from the arguments, then shows the details page as the stack's root. Child screens call
 * showFragment to push a page. onPharmacySelected, onPharmacyReturned and the home button pop the
 * top page and redisplay the one below it, passing results into it.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.parent.InitializingFragment;
import com.ixmedex.commonutils.utils.DialogHelper2;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.MenuResources;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.datamodels.Prescription;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.FragmentCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.PharmacyCallback;

import java.util.Stack;

public class PrescriptionDetailsContainerFragment extends
    InitializingFragment<PrescriptionDetailsContainerFragment>
    implements FragmentCallback, PharmacyCallback {
  Prescription prescription;
  String title = "";
  /**
   * True only when the argument string equals "Y"; any other value gives false.
   */
  boolean allowRefillRequest = false;
  /**
   * Set through setChildFragment; title and back-dismiss decisions defer to it when it is not
   * null.
   */
  BaseFragment baseFragment;
  FrameLayout container;
  private DialogHelper2 helper;
  /**
   * The top entry is the visible page, and the bottom entry is the details page pushed by
   * showFirstPage.
   */
  private Stack<Fragment> backStack = new Stack<>();

  /**
   * Clearing keeps pages from an earlier view out of the stack, so afterwards it holds only the
   * details page; the container must be found first because showFragment uses its id.
   */
  private void showFirstPage(View view) {
    container = view.findViewById(ViewIds.fragmentContainer);
    backStack.clear();
    PrescriptionDetailsFragment baseFragment = PrescriptionDetailsFragment.newInstance(prescription,
        allowRefillRequest);
    showFragment(baseFragment, true);
  }

  private void readArguments() {
    // The keys match those written by newInstance; without arguments, the defaults stay as they
    // are.
    final Bundle args = getArguments();
    if (args != null) {
      final String allowRefillRequest = args.getString("allow_refill_request");
      prescription = (Prescription) args.getSerializable("dmprescription");
      this.allowRefillRequest = allowRefillRequest.equals("Y") ? true : false;
    }
  }

  public static PrescriptionDetailsContainerFragment newInstance(Prescription prescription,
      String allowRefillRequest) {
    Bundle args = new Bundle();
    args.putSerializable("dmprescription", prescription);
    args.putString("allow_refill_request", allowRefillRequest);
    PrescriptionDetailsContainerFragment fragment = new PrescriptionDetailsContainerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onPharmacyReturned(PharmacyRecord pharmacyRecord, boolean changesWereMade) {
    // Example: for the stack [details, pharmacy, next], the top page is popped and pharmacy is
    // shown again without being pushed, then it receives the record and change flag; with only the
    // root page, nothing happens.
    if (backStack.size() > 1) {
      backStack.pop();
      Fragment previousFragment = backStack.peek();
      showFragment(previousFragment, false);
      if (previousFragment instanceof PharmacyFragment) {
        PharmacyFragment pharmacyFragment = (PharmacyFragment) previousFragment;
        pharmacyFragment.setSearchCriteria(pharmacyRecord, changesWereMade);
      }
    }
  }

  @Override
  public String getDefaultTitle() {
    return baseFragment != null ? baseFragment.getDefaultTitle() : getString(ResourceIds.prescriptionDetailsTitle);
  }

  @Override
  public boolean usesFullScreen() {
    // Works as one back step: with more than one page, a top page that does not use full screen is
    // popped and the page below is shown. True is returned even if the top page stays; with only
    // the root page, the base class decides.
    if (backStack.size() > 1) {
      BaseFragment baseFragment = (BaseFragment) backStack.peek();
      if (baseFragment != null && !baseFragment.usesFullScreen()) {
        backStack.pop();
        Fragment previousFragment = backStack.peek();
        showFragment(previousFragment, false);
        if (previousFragment instanceof PharmacyFragment) {
          PharmacyFragment pharmacyFragment = (PharmacyFragment) previousFragment;
          pharmacyFragment.refreshAfterChange(false);
        }
      }
      return true;
    }
    return super.usesFullScreen();
  }

  @Override
  public boolean shouldDismissOnBack() {
    return baseFragment != null ? baseFragment.shouldDismissOnBack() : true;
  }

  /**
   * container is assigned only in showFirstPage, so this must not be called before onCreateView.
   */
  public int getContainerId() {
    return container.getId();
  }

  public void setChildFragment(BaseFragment baseFragment) {
    this.baseFragment = baseFragment;
    if (getBaseActivity() instanceof ResultCallback) {
      ((ResultCallback) getBaseActivity()).onFailure(this);
    }
  }

  @Override
  protected void initialize() {

  }

  @Override
  public void onPharmacySelected(DmPharmacy dmPharmacy) {
    // Example: for the stack [details, pharmacy], pharmacy is popped and details is redisplayed
    // without being pushed again, then it shows the chosen pharmacy; with only the details page,
    // the selection is ignored.
    if (backStack.size() > 1) {
      backStack.pop();
      Fragment previousFragment = backStack.peek();
      showFragment(previousFragment, false);
      if (previousFragment instanceof PrescriptionDetailsFragment) {
        PrescriptionDetailsFragment detailsFragment = (PrescriptionDetailsFragment) previousFragment;
        detailsFragment.showPharmacyDetails(dmPharmacy);
      }
    }
  }

  @Override
  public void showFragment(Fragment frag, boolean addToBackStack) {
    // Executing pending transactions right after commit makes the swap take effect immediately, so
    // callers can use the shown page at once; pass false when redisplaying a page already on the
    // stack.
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(getContainerId(), frag);
    transaction.commit();
    getChildFragmentManager().executePendingTransactions();
    if (addToBackStack) {
      backStack.push(frag);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing first drops items added elsewhere, so only this screen's menu shows.
    menu.clear();
    inflater.inflate(MenuResources.prescriptionDetailsMenu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.prescriptionDetailsContainerLayout, null);
    // Arguments must be read before the first page is built, since that page receives the
    // prescription and the flag.
    readArguments();
    showFirstPage(view);
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home button is handled, as a single back step; every other item returns false.
    int viewId = item.getItemId();
    if (viewId == ViewIds.optionsMenuItem) {

    } else if (viewId == android.R.id.home) {
      usesFullScreen();
      return true;
    }
    return false;

  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start: it caches the activity, notifies it when it is a ResultCallback,
    // creates a new dialog helper and enables the options menu.
    baseActivity = getBaseActivity();
    if (getBaseActivity() instanceof ResultCallback) {
      ((ResultCallback) getBaseActivity()).onFailure(this);
    }
    helper = new DialogHelper2(getContext());
    setHasOptionsMenu(true);
  }
}
