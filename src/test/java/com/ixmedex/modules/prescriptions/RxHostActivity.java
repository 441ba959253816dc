package com.ixmedex.modules.prescriptions;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.ResultCallback;
import com.ixmedex.commonutils.callbacks.ValueProvider;
import com.ixmedex.modules.ViewIds;

/**
 * Stands in for the dashboard, the module host that does not exist yet: one container
 * (ViewIds.container, handed out as ValueProvider) where a module screen is put the way the host
 * puts it, the ResultCallback the screens report to (the screen in front registers through
 * onFailure) and the up/back presses they hand to the host.
 */
public class RxHostActivity extends BaseActivity<RxHostActivity> implements ResultCallback, ValueProvider {

    public BaseFragment<?> registered;
    public int results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.ixmedex.imscare.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewIds.container);
        setContentView(container);
    }

    @Override
    public int getValue() {
        return ViewIds.container;
    }

    @Override
    public void onResult(BaseDialogFragment dialogFragment) {
    }

    @Override
    public void onResult() {
        results++;
    }

    @Override
    public void onFailure(BaseFragment fragment) {
        registered = fragment;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /** The screen in front (the last one added to the container). */
    public Fragment front() {
        java.util.List<Fragment> all = getSupportFragmentManager().getFragments();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
