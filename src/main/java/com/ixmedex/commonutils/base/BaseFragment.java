package com.ixmedex.commonutils.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixmedex.commonutils.StringResources;

public class BaseFragment<T> extends Fragment {

    private Context context;
    protected BaseActivity baseActivity;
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
     * Gets the activity in the form of a FragmentActivity by casting its
     * context object
     *
     * @see #getSafeContext()
     * @return The activity of the host application
     */
    public FragmentActivity getFragmentActivity() {
        // Returns null when no context is found or when it is not a FragmentActivity.
        if (getSafeContext() == null || !(getSafeContext() instanceof FragmentActivity)) {
            return null;
        }

        return (FragmentActivity)getSafeContext();
    }

    /**
     * Tries the sources in order. If getContext, getActivity, the stored context and the view's
     * context are all null, requireContext throws IllegalStateException, so this throws instead of
     * returning null.
     */
    public Context getSafeContext() {
        if (getContext() != null)
            return getContext();

        if (getActivity() != null)
            return getActivity();

        // Set in onAttach and never cleared on detach, so it can hand back the previous host's
        // context.
        if (context != null)
            return context;

        if (getView() != null && getView().getContext() != null)
            return getView().getContext();

        if (requireContext() != null)
            return requireContext();

        if (requireActivity() != null)
            return requireActivity();

        if (requireView() != null && requireView().getContext() != null)
            return requireView().getContext();

        return null;
    }
    /**
     *  Gets the default title when the title
     *  attribute is not set in the arguments of the fragment
     *
     * @return the string representation of the default title
     */
    public String getDefaultTitle() {
        return (String)getString(StringResources.defaultTitle);
    }
    /***
     * A method callback for when the fragment is attached. It stores
     * the hosting activity as "baseActivity" and keeps the given context
     *
     * @param context The context tied to the fragment
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must extend BaseActivity, or this cast throws ClassCastException.
        baseActivity = (BaseActivity)getActivity();
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Peeks the top of the activity's fragment stack to check whether
     * it is a dialog fragment.
     */
    public void onPause() {
        super.onPause();

        // Assumes baseActivity is set, which holds between onAttach and onDetach. The stack is
        // only peeked here, never changed.
        if (!baseActivity.getFragmentStack().isEmpty()) {
            Fragment fragment = (Fragment)baseActivity.getFragmentStack().peek();
            boolean isDialogFragment = (fragment instanceof BaseDialogFragment);
        }
    }
    /***
     * Called right after onCreateView; resolves a context through
     * getSafeContext() if none was attached yet
     */
    public void onViewCreated(@NonNull View installShortVideosItemLayout, @Nullable Bundle container) {
        super.onViewCreated(installShortVideosItemLayout, container);

        if (context == null) {
            getSafeContext();
        }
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
     * Defines what to do in case back gets pressed and main activity
     * doesn't do anything at all
     *
     */
    public boolean shouldDismissOnBack() { return false; }
}
