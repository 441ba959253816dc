/*
 * Static setters that assign TodaysVisitFragment's injected layoutId, itemLayoutId and presenter
 * one field per call, writing each field directly, so those fields must stay visible within this
 * package.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import com.ixmedex.modules.todaysvisit.mvp.presenter.RecommendedApptActionPresenter;

public final class TodaysVisitFragmentMembersInjector implements dagger.MembersInjector<TodaysVisitFragment> {
	public static void injectItemLayoutId(TodaysVisitFragment instance, int itemLayoutId) {
		instance.itemLayoutId = itemLayoutId;
	}

	public static void injectLayoutId(TodaysVisitFragment instance, int layoutId) {
		instance.layoutId = layoutId;
	}

	public static void injectPresenter(TodaysVisitFragment instance, RecommendedApptActionPresenter presenter) {
		instance.presenter = presenter;
	}

	@Override
	public void injectMembers(TodaysVisitFragment instance) {
	}
}
