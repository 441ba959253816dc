/*
 * Dagger members injector that fills PharmacyFragment's package-private layoutId and presenter
 * fields from two providers.
 */
package com.ixmedex.modules.prescriptions.pharmacy.fragments;

import com.ixmedex.modules.prescriptions.pharmacy.mvp.presenter.PharmacyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PharmacyFragmentInjector implements MembersInjector<PharmacyFragment> {
	private final Provider<Integer> layoutIdProvider;
	private final Provider<PharmacyPresenter> presenterProvider;

	public PharmacyFragmentInjector(Provider<Integer> layoutIdProvider, Provider<PharmacyPresenter> presenterProvider) {
		this.layoutIdProvider = layoutIdProvider;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(PharmacyFragment target) {
		// Each provider is queried once per call, layoutId first; the Integer is unboxed, so a
		// null layout id would throw.
		injectLayoutId(target, layoutIdProvider.get());
		injectPresenter(target, presenterProvider.get());
	}

	public static void injectLayoutId(PharmacyFragment target, int layoutId) {
		target.layoutId = layoutId;
	}

	public static void injectPresenter(PharmacyFragment target, PharmacyPresenter presenter) {
		target.presenter = presenter;
	}
}
