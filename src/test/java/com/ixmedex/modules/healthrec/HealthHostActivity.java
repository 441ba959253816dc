package com.ixmedex.modules.healthrec;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener;
import com.ixmedex.modules.R;
import com.ixmedex.modules.ViewIds;

import org.robolectric.Robolectric;

/**
 * Hosts the health records screens, which nothing in the program opens (the first commit gives
 * them no module id, menu item or caller): a container where it puts a module screen
 * (replaceFragment) and, over it, the container where the health records home
 * opens the demographics screen on phones (R.id.dialogFragmentContainer). It records the screens
 * that report themselves (OnBackPressedFragmentListener).
 */
public class HealthHostActivity extends BaseActivity<HealthHostActivity> implements OnBackPressedFragmentListener {

    public BaseFragment<?> registered;
    public BaseDialogFragment<?> registeredDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.ixmedex.imscare.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewIds.fragmentContainer);
        FrameLayout dialogContainer = new FrameLayout(this);
        dialogContainer.setId(R.id.dialogFragmentContainer);
        root.addView(container);
        root.addView(dialogContainer);
        setContentView(root);
    }

    /** A host showing the given module screen, as the dashboard opens one. */
    public static HealthHostActivity open(Fragment screen) {
        HealthHostActivity host = Robolectric.buildActivity(HealthHostActivity.class).setup().get();
        host.replaceFragment(ViewIds.fragmentContainer, screen);
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Override
    public void onFailure(BaseFragment fragment) {
        registered = fragment;
    }

    @Override
    public void onResult(BaseDialogFragment fragment) {
        registeredDialog = fragment;
    }

    @Override
    public void onFragmentBackPressed() {
        onBackPressed();
    }
}
