package com.ixmedex.modules.healthrec.fragments;

import com.ixmedex.modules.healthrec.presenter.HealthRecPresenter;

/**
 * Injects the presenter into health record fragments.
 */
public final class HealthRecFragmentMembersInjector<D> implements dagger.MembersInjector<HealthRecBaseFragment<D>> {
    /**
     * Writes the field directly, so mPresenter must stay visible to this package. No other member
     * is set.
     */
    public static <D> void injectPresenter(HealthRecBaseFragment<D> fragment, HealthRecPresenter presenter) {
        fragment.mPresenter = presenter;
    }

    @Override
    public void injectMembers(HealthRecBaseFragment<D> instance) {
    }
}
