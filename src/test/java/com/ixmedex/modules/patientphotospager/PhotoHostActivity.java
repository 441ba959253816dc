package com.ixmedex.modules.patientphotospager;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ixmedex.commonutils.base.BaseActivity;
import com.ixmedex.commonutils.base.BaseDialogFragment;
import com.ixmedex.commonutils.base.BaseFragment;
import com.ixmedex.commonutils.callbacks.OnBackPressedFragmentListener;
import com.ixmedex.modules.ViewIds;

import java.util.Stack;

/**
 * Hosts the photo album, which nothing in the program opens (the first commit gives it no module
 * id, menu item or caller): one container (ViewIds.container) where module screens replace each other through
 * replaceFragmentWithBackStack, the back-press registration the screens call
 * (OnBackPressedFragmentListener) and a back press that pops the fragment stack unless the top
 * screen keeps it (usesFullScreen).
 */
public class PhotoHostActivity extends BaseActivity<PhotoHostActivity>
        implements OnBackPressedFragmentListener, BaseActivity.BackHandler {

    public BaseFragment<?> registered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(com.ixmedex.imscare.R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(ViewIds.container);
        setContentView(container);
    }

    @Override
    public void onFailure(BaseFragment fragment) {
        registered = fragment;
    }

    @Override
    public void onResult(BaseDialogFragment dialogFragment) {
    }

    @Override
    public void onFragmentBackPressed() {
        onBackPressed();
    }

    @Override
    public boolean handlesBackPress() {
        Stack<Fragment> stack = getFragmentStack();
        if (stack.size() < 2) {
            return false;
        }
        if (stack.peek() instanceof BaseFragment && ((BaseFragment<?>) stack.peek()).usesFullScreen()) {
            return true;
        }
        stack.pop();
        replaceFragment(ViewIds.container, stack.peek());
        return true;
    }

    /** The screen now in the container. */
    public Fragment current() {
        return getSupportFragmentManager().findFragmentById(ViewIds.container);
    }
}
