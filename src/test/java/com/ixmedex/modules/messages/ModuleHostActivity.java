package com.ixmedex.modules.messages;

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

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Stands in for the dashboard's module host, which does not exist yet: a toolbar set as the
 * action bar, one container (given to the screens as ValueProvider) where a module screen is put
 * with replaceFragment (tag = the screen's simple class name) and where screens open the next one
 * (replaceFragmentWithBackStack), and the ResultCallback the screens report to and leave through.
 */
public class ModuleHostActivity extends BaseActivity<ModuleHostActivity> implements ResultCallback, ValueProvider {

    public static final int CONTAINER = View.generateViewId();

    public BaseFragment<?> registered;
    public int navigateBacks;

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
    public static ModuleHostActivity open(Fragment screen) {
        return open(ModuleHostActivity.class, screen);
    }

    public static <T extends ModuleHostActivity> T open(Class<T> type, Fragment screen) {
        T host = Robolectric.buildActivity(type).setup().get();
        host.replaceFragment(CONTAINER, screen);
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The screen now in the container. */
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
    public void onNavigateBack() {
        navigateBacks++;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
