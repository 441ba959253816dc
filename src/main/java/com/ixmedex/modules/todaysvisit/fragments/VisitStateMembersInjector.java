/*
 * Static setters that assign VisitState's layout id and its VerifyDemographicsPresenter, one field
 * per call.
 */
package com.ixmedex.modules.todaysvisit.fragments;

import com.ixmedex.modules.todaysvisit.mvp.presenter.VerifyDemographicsPresenter;

/**
 * Assigns VisitState's layoutId and presenter directly, so they must stay non-private.
 */
public final class VisitStateMembersInjector implements dagger.MembersInjector<VisitState> {
	/**
	 * The value arrives as layoutResId but is stored in the field named layoutId.
	 */
	public static void injectLayoutResId(VisitState instance, int layoutResId) {
		instance.layoutId = layoutResId;
	}

	public static void injectPresenter(VisitState instance, VerifyDemographicsPresenter presenter) {
		instance.presenter = presenter;
	}

	@Override
	public void injectMembers(VisitState instance) {
	}
}
