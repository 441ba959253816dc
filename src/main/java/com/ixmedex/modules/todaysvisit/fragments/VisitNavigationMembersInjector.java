package com.ixmedex.modules.todaysvisit.fragments;

import com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter;

/**
 * Assigns VisitNavigation's itemLayoutId, layoutResId and presenter directly, so they must stay
 * visible within this package.
 */
public final class VisitNavigationMembersInjector implements dagger.MembersInjector<VisitNavigation> {
	public static void injectItemLayoutId(VisitNavigation instance, int itemLayoutId) {
		instance.itemLayoutId = itemLayoutId;
	}

	public static void injectLayoutResId(VisitNavigation instance, int layoutResId) {
		instance.layoutResId = layoutResId;
	}

	public static void injectPresenter(VisitNavigation instance, VisitActionsPresenter presenter) {
		instance.presenter = presenter;
	}

	@Override
	public void injectMembers(VisitNavigation instance) {
	}
}
