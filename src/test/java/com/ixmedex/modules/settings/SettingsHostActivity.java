package com.ixmedex.modules.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.modules.callbacks.RefreshCallback;
import com.ixmedex.modules.callbacks.StartScreenProvider;

import org.robolectric.Robolectric;

/**
 * Stands in for the dashboard, the module host that does not exist yet: one container where it
 * puts a module screen (replaceFragment), which the settings screens also use for the screens they
 * open (ValueProvider). Back returns to the screen below, as the dashboard's fragment stack does;
 * logout (RefreshCallback) is counted.
 */
public class SettingsHostActivity extends BaseActivity<SettingsHostActivity>
        implements ResultCallback, ValueProvider, RefreshCallback, StartScreenProvider, BaseActivity.BackHandler {

    static final int CONTAINER = View.generateViewId();

    public BaseFragment<?> registered;
    public BaseDialogFragment<?> registeredDialog;
    public int logouts;
    public int startRequests;
    public StartScreen startScreen = StartScreen.DASHBOARD;
    private final java.util.ArrayList<Fragment> shown = new java.util.ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.ixmedex.imscare.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    /** A host showing the given module screen, as the dashboard opens one. */
    public static SettingsHostActivity open(Fragment screen) {
        SettingsHostActivity host = Robolectric.buildActivity(SettingsHostActivity.class).setup().get();
        host.replaceFragment(CONTAINER, screen);
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    /** The screen now in the container. */
    public Fragment current() {
        getSupportFragmentManager().executePendingTransactions();
        return getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    @Override
    public void replaceFragmentInternal(int resId, Fragment fragment, boolean addToBackStack, String tag) {
        Fragment below = getSupportFragmentManager().findFragmentById(CONTAINER);
        if (addToBackStack && below != null) {
            shown.add(below);
        }
        super.replaceFragmentInternal(resId, fragment, addToBackStack, tag);
    }

    @Override
    public boolean handlesBackPress() {
        if (getFragmentStack().isEmpty() || shown.isEmpty()) {
            return false;
        }
        getFragmentStack().pop();
        Fragment below = shown.remove(shown.size() - 1);
        super.replaceFragmentInternal(CONTAINER, below, false, below.getClass().getSimpleName());
        return true;
    }

    @Override
    public int getValue() {
        return CONTAINER;
    }

    @Override
    public void refresh() {
        logouts++;
    }

    @Override
    public StartScreen getStartScreen() {
        return startScreen;
    }

    @Override
    public void onStartRequested() {
        startRequests++;
    }

    @Override
    public void onResult(BaseDialogFragment fragment) {
        registeredDialog = fragment;
    }

    @Override
    public void onFailure(BaseFragment fragment) {
        registered = fragment;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
