/*
 * Hosts the pharmacy search screen: onCreate sets up the orange toolbar and shows a
 * PharmacyFragment, and the activity then answers fragment callbacks. Back navigation and
 * onPharmacyReturned pop the fragment stack and show the entry below it, refreshing or reseeding
 * that entry if it is a PharmacyFragment. With one entry left, back finishes the activity.
 * Choosing a pharmacy returns it to the caller as an OK result and finishes.
 */
package com.ixmedex.modules.prescriptions.prescriptiondetails;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.HostCallback;
import com.ixmedex.commonutils.parent.ParentActivity;
import com.ixmedex.modules.LayoutIds;
import com.ixmedex.modules.ResourceIds;
import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.ViewIds;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.DmPharmacy;
import com.ixmedex.modules.prescriptions.pharmacy.datamodels.PharmacyRecord;
import com.ixmedex.modules.prescriptions.pharmacy.fragments.PharmacyFragment;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.PharmacyCallback;
import com.ixmedex.modules.prescriptions.prescriptiondetails.callbacks.FragmentCallback;
import com.ixmedex.modules.utils.AppUtils;

import java.util.Stack;

public class GetPharmacy extends ParentActivity
        implements
        FragmentCallback,
        PharmacyCallback, HostCallback {
    FrameLayout container;
    Toolbar toolbar;
    /**
     * Set only in onFailure; setupToolbar reads it to take its title and up-button setting.
     */
    BaseFragment fragment;
    /**
     * Obtained in onCreate before the first fragment is shown; back handling and
     * onPharmacyReturned read and pop it, so they need onCreate to have run.
     */
    private Stack<Fragment> fragmentStack2;

    /**
     * When a fragment is attached, its title is shown and its shouldDismissOnBack overrides
     * upButton. Otherwise the pharmacy title is set. From onCreate the title branch runs, because fragment is only
     * assigned in onFailure.
     */
    private void setupToolbar(Toolbar toolbar, boolean upButton) {
        setSupportActionBar(toolbar);
        String toolBarTitle = getString(ResourceIds.pharmacyTitle);

        Fragment fragment1 = fragment;
        if (fragment1 != null && fragment1.isAdded()) {
            getSupportActionBar().setTitle(fragment.getDefaultTitle());
            upButton = fragment.shouldDismissOnBack();
        } else
            getSupportActionBar().setTitle(toolBarTitle);
        
        ThemeColors colors = ThemeColors.getInstance();
        // The status bar gets the orange passed through lightenColor with 1.5, and the action bar
        // gets the plain orange.
        getWindow().setStatusBarColor(
                AppUtils.lightenColor(colors.getOrangeColor(), 1.5));
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(colors.getOrangeColor()));
        
        // Both flags take the same value, so the home icon and the up arrow show or hide together.
        getSupportActionBar().setDisplayHomeAsUpEnabled(upButton);
        getSupportActionBar().setDisplayShowHomeEnabled(upButton);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public boolean handleBackPress() {

        // Example: with two entries, back pops the top and shows the first; with one, the activity
        // finishes.
        if (fragmentStack2.size() > 1) {
            // Every stack entry must be a BaseFragment, or this cast throws ClassCastException.
            BaseFragment currentFragment = (BaseFragment) fragmentStack2.peek();
            // A full-screen top fragment is left in place, yet back is still reported as handled,
            // so nothing else reacts to it.
            if (currentFragment != null &&
                    !currentFragment.usesFullScreen()) {
                
                fragmentStack2.pop();
                Fragment fragment = fragmentStack2.peek();
                // false keeps the restored fragment from being added to the back stack again.
                showFragment(fragment, false);
                if(fragment instanceof PharmacyFragment)
                    ((PharmacyFragment)fragment).refreshAfterChange(false);
            }
            return true;
        } else {
            finish();
            return true;
        }
    }

    @Override
    public void onResult(BaseDialogFragment fragment) {

    }

    @Override
    public void onPharmacySelected(DmPharmacy pharmacy) {
        Intent intent = new Intent();
        // The pharmacy travels back under this extra key, so whatever reads the result must use
        // the same key.
        intent.putExtra("GET_PHARMACY_EXTRA_OBJECT",pharmacy);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onPharmacyReturned(PharmacyRecord lastCall, boolean isFromHiLo) {
        // With only one entry there is nothing to return to, and the call does nothing.
        if (fragmentStack2.size() > 1) {
            fragmentStack2.pop();
            Fragment fragment = fragmentStack2.peek();
            showFragment(fragment, false);
            // Reseeds the restored list with the criteria of the last search, passing true where
            // back navigation passes false to refreshAfterChange.
            if(fragment instanceof PharmacyFragment)
                ((PharmacyFragment)fragment).setSearchCriteria(lastCall,true);
        }
    }

    @Override
    public void onFailure(BaseFragment baseFragment_) {
        fragment = baseFragment_;
        boolean showBackButton = false;

        // The up button is shown only when getTypedSelf() is a HostCallback; setupToolbar may
        // still override it from the fragment.
        if (getTypedSelf() instanceof HostCallback)
            showBackButton = true;
        setupToolbar(toolbar, showBackButton);
    }



    @Override
    public void showFragment(Fragment frag, boolean addToBackStack) {
        replaceFragmentWithBackStack(getContainerId(), frag, addToBackStack);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.getPharmacyActivity);

        container = (FrameLayout) findViewById(ViewIds.container);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // Runs before any fragment is attached, so the pharmacy title and an up button are used.
        setupToolbar(toolbar, true);
        fragmentStack2 = getFragmentStack();
        // true adds this first fragment to the back stack, unlike the restores in back handling.
        showFragment(PharmacyFragment.newInstance(null,null), true);
    }

    public int getContainerId() {
        // Needs container from onCreate; earlier calls throw NullPointerException.
        return container.getId();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
