/*
 * Dagger members injector that sets the fragment's presenter and layoutRes fields, reading each of
 * its two providers once per injectMembers call. The static helpers assign one field each, so a
 * component can call them with values it already holds; both fields are package-private, which is
 * why this class shares the fragment's package.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptFormsPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TodaysVisitFormsFragmentMembersInjector implements MembersInjector<TodaysVisitFormsFragment> {

    private final Provider<RecommendedApptFormsPresenter> presenterProvider;
    private final Provider<Integer> layoutResProvider;

    public TodaysVisitFormsFragmentMembersInjector(Provider<RecommendedApptFormsPresenter> presenterProvider, Provider<Integer> layoutResProvider) {
        this.presenterProvider = presenterProvider;
        this.layoutResProvider = layoutResProvider;
    }

    @Override
    public void injectMembers(TodaysVisitFormsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectLayoutRes(instance, layoutResProvider.get());
    }

    public static void injectPresenter(TodaysVisitFormsFragment instance, RecommendedApptFormsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLayoutRes(TodaysVisitFormsFragment instance, int layoutRes) {
        instance.layoutRes = layoutRes;
    }

}
