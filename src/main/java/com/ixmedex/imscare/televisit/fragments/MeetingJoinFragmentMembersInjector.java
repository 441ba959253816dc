/*
 * Static helpers write a MeetingJoinFragment's injected fields directly: the API config, the
 * layout resource and the presenter. Each helper sets one field on the given instance.
 * injectMembers sets nothing itself, so the fields are only filled when the static helpers are
 * called.
 */
package com.ixmedex.imscare.televisit.fragments;

import com.ixmedex.imscare.televisit.presenter.TelevisitPresenter;
import com.ixmedex.modules.application.BaseUrlInterceptor;

import dagger.MembersInjector;

public final class MeetingJoinFragmentMembersInjector implements MembersInjector<MeetingJoinFragment> {

  public static void injectApplication(MeetingJoinFragment instance, BaseUrlInterceptor apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectMode(MeetingJoinFragment instance, int layoutRes) {
    instance.layoutRes = layoutRes;
  }


  public static void injectPresenter(MeetingJoinFragment instance, TelevisitPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MeetingJoinFragment instance) {
  }
}
