package com.ixmedex.modules.todaysvisit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.modules.application.PatientAppApplication;
import com.ixmedex.modules.callbacks.ComponentProvider;
import com.ixmedex.modules.dagger.components.AppComponent;

import org.robolectric.Robolectric;

/**
 * Stands in for the dashboard, the module host that does not exist yet: a toolbar as action bar,
 * one container (ValueProvider) where a module screen is put the way the host puts it (tag = the
 * screen's simple class name), the ResultCallback the screens report to, and the app component
 * (ComponentProvider) the payment screens take their injection from.
 */
public class VisitHost extends BaseActivity<VisitHost> implements ResultCallback, ValueProvider, ComponentProvider {

    public static final int CONTAINER = View.generateViewId();

    public BaseFragment<?> registered;
    public int confirms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.ixmedex.imscare.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        setSupportActionBar(toolbar);
    }

    /** A host showing the module screen, as the dashboard opens one. */
    public static VisitHost open(Fragment screen) {
        VisitHost host = Robolectric.buildActivity(VisitHost.class).setup().get();
        host.replaceFragment(CONTAINER, screen);
        host.getSupportFragmentManager().executePendingTransactions();
        VisitLogin.idle();
        return host;
    }

    /** The screen in front. */
    public Fragment current() {
        return getSupportFragmentManager().findFragmentById(CONTAINER);
    }

    @Override
    public int getValue() {
        return CONTAINER;
    }

    @Override
    public void onFailure(BaseFragment fragment) {
        registered = fragment;
    }

    @Override
    public void onResult(BaseDialogFragment fragment) {
    }

    @Override
    public void onConfirm() {
        confirms++;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public AppComponent getComponent() {
        return PatientAppApplication.getAppComponent(this);
    }
}
