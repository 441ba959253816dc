package com.ixmedex.commonutils.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixmedex.commonutils.StringResources;

/**
 * Can be shown as a dialog or placed in a container; BaseActivity.displayFragment decides which
 * through isGlobalFlagSet.
 */
public abstract class BaseDialogFragment<T> extends DialogFragment {

    protected BaseActivity baseActivity;
    /**
     * Unchecked cast with no runtime check; a wrong T fails only where typedSelf is used as T.
     */
    protected T typedSelf = (T) this;

    /**
     * Gets the base class or activity reference associated with the object
     * in query.
     *
     * @return The object's base activity parent.
     */
    protected BaseActivity getBaseActivity() {
        return baseActivity;
    }
    /**
     *  Gets the default title for a dialog fragment when the title
     *  attribute is not set in the arguments of the dialog fragment
     *
     * @return the string representation of the default title
     */
    public String getDefaultTitle() {
        return (String)getString(StringResources.defaultTitle);
    }

    /**
     * Returns the same value for every instance. When true, BaseActivity.displayFragment shows the
     * fragment as a dialog instead of placing it in a container.
     */
    public boolean isGlobalFlagSet() {
        return GlobalFlags.getEnabled();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /***
     * A method callback for when the fragment is attached. It stores
     * the hosting activity as "baseActivity"
     *
     * @param context The context tied to the fragment
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to extend BaseActivity; any other host throws ClassCastException here.
        baseActivity = (BaseActivity) getActivity();
    }

    /**
     * Creates a view hierarchy for the fragment. When shown as a dialog the
     * default view is used, otherwise the content view is created
     *
     * @param inflater The object which converts a xml to the appropriate view hierarchy
     * @param container The parent container which has a fragment attached to it
     * @param savedInstanceState Reference to an object storing the bundle when an activity/fragment
     *                           is destroyed and to be recreated, also applicable to the process of state restoration when app is killed in background
     *
     * @return The view hierarchy for the fragment if any
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Final, so subclasses supply content only through createContentView, which is never
        // called when the fragment is shown as a dialog.
        if (this.getShowsDialog()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        else {
            return createContentView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Called when detaching a fragment; clears the base activity reference.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the activity; getBaseActivity returns null after
        // detach.
        baseActivity = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Gets whether the fragment uses full screen layout model or not
     *
     * @return True if the fragment uses full screen layout model
     */
    public boolean usesFullScreen() {
        return false;
    }

    /**
     * Allows the object to create the view hierarchy which needs to be returned
     * to the caller
     *
     * @param inflater The object which converts a xml to the appropriate view hierarchy
     * @param container The parent container which has a fragment attached to it
     * @param savedInstanceState Reference to an object storing the bundle when an activity/fragment
     *                           is destroyed and to be recreated, also applicable to the process of state restoration when app is killed in background
     *
     * @return The view hierarchy for the fragment if any
     */
    public abstract View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Defines what to do in case back gets pressed and main activity
     * doesn't do anything at all
     *
     */
    public boolean shouldDismissOnBack() { return false; }
}
