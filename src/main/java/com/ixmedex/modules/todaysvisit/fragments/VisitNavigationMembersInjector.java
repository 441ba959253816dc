/*
 * Static setters that assign TodaysVisitFragment2's two layout ids and its VisitActionsPresenter,
 * each call writing exactly one field of the given instance.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import com.ixmedex.modules.todaysvisit.mvp.presenter.VisitActionsPresenter;

/**
 * Assigns TodaysVisitFragment2's itemLayoutId, layoutResId and presenter directly, so they must stay
 * visible within this package.
 */
public final class VisitNavigationMembersInjector implements dagger.MembersInjector<TodaysVisitFragment2> {
	public static void injectItemLayoutId(TodaysVisitFragment2 instance, int itemLayoutId) {
		instance.itemLayoutId = itemLayoutId;
	}

	/**
	 * The parameter and the field share the name layoutResId here, unlike in the VisitState
	 * setter.
	 */
	public static void injectLayoutResId(TodaysVisitFragment2 instance, int layoutResId) {
		instance.layoutResId = layoutResId;
	}

	public static void injectPresenter(TodaysVisitFragment2 instance, VisitActionsPresenter presenter) {
		instance.presenter = presenter;
	}

	@Override
	public void injectMembers(TodaysVisitFragment2 instance) {
	}
}
