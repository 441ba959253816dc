package com.ixmedex.commonutils.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixmedex.commonutils.BooleanResIds;
import com.ixmedex.commonutils.IdRes;
import com.ixmedex.commonutils.LayoutResIds;
import com.ixmedex.commonutils.StringResources;
import com.ixmedex.commonutils.callbacks.EnabledCheck;
import com.ixmedex.commonutils.utils.DeviceInfo;
import com.ixmedex.commonutils.utils.LocaleUtils;
import com.ixmedex.commonutils.utils.PreferenceUtils;

import java.util.Stack;

/**
 * T is meant to be the concrete subclass. The BackHandler, EnabledCheck and ToolbarBinder hooks
 * are detected on typedSelf with instanceof.
 */
public class BaseActivity<T> extends AppCompatActivity {
    /**
     * This interface will be used when the activity
     * wants to override its own behaviour
     */
    public interface BackHandler {
        /**
         * This method should return true if the extension has its own way of
         * handling the back press. Otherwise, return false.
         */
        boolean handlesBackPress();
    }
    /**
     * This interface will be used when the activity
     * wants to implement a custom toolbar
     * i.e. apply toolbar at the time of creation
     */
    public interface ToolbarBinder {
        /**
         * This method should provide a generic way to
         * bind the activity's custom toolbar
         */
        void bindToolbar(Toolbar toolbar);
    }
    private ProgressDialog progressDialog;
    protected boolean isTablet;
    /**
     * Erased unchecked cast: nothing is checked here, so a wrong T fails with ClassCastException
     * only where the value is used as T.
     */
    protected T typedSelf = (T) this;
    protected Context contextRef = this;
    /**
     * Tracks fragments pushed with addToBackStack. replaceFragmentInternal never calls
     * transaction.addToBackStack, so the system back press does not undo these entries.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();
    private boolean stateFlag = false;

    /**
     * Returns a typed reference to the current {@link BaseActivity} instance.
     * <p>
     * This method provides the cast self-reference equivalent to using {@code this} inside the activity,
     * but strongly typed for safe method chaining.
     *
     * @return a typed reference to this activity
     */
    protected T getTypedSelf() {
        return typedSelf;
    }
    /**
     * Returns the {@link Context} reference for the current activity.
     * <p>
     * This is a convenience accessor that avoids repetitive implicit context usage
     * throughout the class.
     *
     * @return the context of the current activity
     */
    protected Context getContextRef() {
        return contextRef;
    }

    /**
     * Returns the internal stack of {@link Fragment} instances managed by this activity.
     * <p>
     * This stack tracks fragments that are pushed when {@code addToBackStack} is true.
     *
     * @return the {@link Stack} containing pushed fragments, or an empty stack if none
     */
    public Stack<Fragment> getFragmentStack() {
        // Returns the live stack, so pushes and pops by callers change the activity's own
        // tracking.
        return fragmentStack;
    }

    /**
     * Shows a DialogFragment and DOES NOT add it to the back stack
     * @param resId The resource id of the dialog fragment
     * @param dialogFragment The dialog fragment to show
     */
    public void showDialog(int resId, DialogFragment dialogFragment){
        // The tag is the simple class name, so two instances of one class share a tag.
        displayFragment(resId, dialogFragment, false, dialogFragment.getClass().getSimpleName());
    }
    /**
     * Shows a dialog fragment  and allows to add it to back stack
     * @param resId The resource id of the dialog fragment
     * @param dialogFragment The dialog fragment to show
     * @param addToBackStack Flag to indicate if the dialog fragment should be added to back stack
     */
    public void showDialogWithBackStack(int resId, DialogFragment dialogFragment, boolean addToBackStack){
        displayFragment(resId, dialogFragment, addToBackStack, dialogFragment.getClass().getSimpleName());
    }

    /**
     * Generic method to display a dialog fragment, either as a dialog
     * or by replacing the fragment in the given container
     *
     * @param resId The resource id of the dialog to be loaded
     * @param dialogFragment The dialog fragment
     * @param addToBackStack Specifies whether the added dialog needs to be present in stack or not
     * @param tag The tag assignable to the dialog fragment
     */
    public void displayFragment(final int resId, final DialogFragment dialogFragment, boolean addToBackStack, final String tag) {
        // When the process-wide flag is set, a BaseDialogFragment is shown as a dialog and resId
        // is ignored. Otherwise it replaces the container's content, and with resId 0 nothing is
        // shown at all.
        if (dialogFragment instanceof BaseDialogFragment && ((BaseDialogFragment)dialogFragment).isGlobalFlagSet()){
            if (addToBackStack)
                fragmentStack.push(dialogFragment);

            dialogFragment.show(getSupportFragmentManager(), tag);
        }
        else if (resId != 0) {
            replaceFragmentInternal(resId, dialogFragment, addToBackStack, tag);
        }
    }

    /**
     * To replace a fragment with another one.
     * Does not add any fragment into the back stack
     */
    public void replaceFragment(int resId, Fragment fragment) {
        replaceFragmentInternal(resId, fragment, false, fragment.getClass().getSimpleName());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The saved locale is applied to the base context before any resources are loaded through
        // it.
        super.attachBaseContext(LocaleUtils.applySavedLocale(base));
    }
    /**
     * To replace a fragment with another one,
     * optionally tracking it on the fragment stack
     */
    public void replaceFragmentWithBackStack(int resId, Fragment fragment, boolean addToBackStack) {
        replaceFragmentInternal(resId, fragment, addToBackStack, fragment.getClass().getSimpleName());
    }
    /**
     * To add a fragment over the ones already in resId (they stay below it), optionally tracking
     * it on the fragment stack
     */
    public void addFragment(int resId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(resId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack)
            fragmentStack.push(fragment);
        transaction.commit();
    }
    /***
     * This is will replace the fragment in the main
     * activity i.e. it runs the show
     */
    public void replaceFragmentInternal(int resId, Fragment fragment, boolean addToBackStack, String tag) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes every fragment currently in resId before adding this one.
        transaction.replace(resId, fragment, tag);

        if (addToBackStack)
            fragmentStack.push(fragment);

        // commit is asynchronous and throws IllegalStateException if called after the activity has
        // saved its state.
        transaction.commit();
    }
    /**
     * Hide the on screen keyboard and gets instance of inputmethodmanager
     *
     * @param view specifies the refernce to view upon which keyboard showed
     */
    public void hideKeyBoard(View view) {
        // A null view makes this a no-op, including the window mode change below.
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            // Also sets the window to keep the keyboard hidden from now on, not only for this
            // view.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

    }

    /**
     * Generic method to show a progress dialog when any asynchronous
     * operation is taking place in the background
     *
     * @param message The message attached to the progress dialog
     *
     */
    public void showProgress(String message) {

        // One dialog is reused across calls until dismissProgress clears it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // Not cancelable, so only dismissProgress or onDestroy removes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);

        // A failed show is swallowed and the dialog dismissed, so callers get no error.
        try {
            progressDialog.show();
        }
        catch (Exception ex) {
            progressDialog.dismiss();
        }

    }

    /**
     * Generic method to dismiss the progress dialog
     */
    public void dismissProgress() {
        // The reference is cleared only if the dialog was showing; otherwise the instance stays
        // for reuse.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows a screen's title in the action bar.
     */
    public void updateTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * A screen asks its host to load its data again; a host that shows data overrides this.
     */
    public void refreshData() {
    }

    /**
     * Hooks into the main object to give control back to the
     * view so it can decide how to handle the back press. The default
     * back press only runs if neither handler consumes it
     */
    @Override
    public void onBackPressed() {

        // BackHandler is asked first, and true consumes the press. Otherwise the default back runs
        // unless typedSelf is an EnabledCheck whose isEnabled() returns true.
        boolean hasCustomBackPress = (typedSelf instanceof BackHandler) ? ((BackHandler)typedSelf).handlesBackPress() : false;
        if (!hasCustomBackPress) {
            if (!(typedSelf instanceof EnabledCheck) || !(((EnabledCheck)typedSelf).isEnabled())) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language after every configuration change, as onResume does.
        applyDisplayConfig();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // isTablet comes from the resource while orientation uses DeviceInfo.isTablet; the two are
        // read independently.
        isTablet = getResources().getBoolean(BooleanResIds.resId);
        if (DeviceInfo.isTablet(this))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unlike dismissProgress, this leaves the field set.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyDisplayConfig();
    }
    private void applyDisplayConfig() {
        // Falls back to prefDefault when no language is stored under prefKey.
        String language = PreferenceUtils.getString(this, getString(StringResources.prefKey), getString(StringResources.prefDefault));
        LocaleUtils.createLocalizedContext(this, language);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The return value is discarded, so only the side effects of an override matter here.
        isInteractionTracked();
    }

    protected boolean isInteractionTracked() {
        return false;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // If the extender implements 'ToolbarBinder' we will
        // apply the custom layout supplied by the extender
        if (typedSelf instanceof ToolbarBinder) {
            // The base layout must contain a ViewStub with stubId and a Toolbar with toolbarId, or
            // the calls below fail with NullPointerException.
            super.setContentView(LayoutResIds.baseActivityLayout);

            ViewStub stubView = (ViewStub)findViewById(IdRes.stubId);
            stubView.setLayoutResource(layoutResID);
            stubView.inflate();

            // The toolbar is bound only after the stub inflates, so the subclass layout already
            // exists when bindToolbar runs.
            Toolbar toolbarView = (Toolbar)findViewById(IdRes.toolbarId);
            ((ToolbarBinder)typedSelf).bindToolbar(toolbarView);
        }
        // Otherwise we'll apply the supplied layout (not our default)
        else {
            super.setContentView(layoutResID);
        }
    }
}
