/*
 * Writes values straight into the fragment's package-private fields, which is why it sits in the
 * fragment's package. Each static method sets exactly one field, and injectMembers receives the
 * instance but assigns nothing.
 */
package com.ixmedex.modules.notification.fragments;

import com.ixmedex.modules.notification.mvp.presenters.NotificationPresenter;
import com.ixmedex.modules.notification.mvp.views.NotificationView;

public final class NotificationFragmentMembersInjector implements dagger.MembersInjector<NotificationFragment> {
  public static void injectPresenter(NotificationFragment instance,
      NotificationPresenter<NotificationView> presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutId(NotificationFragment instance, int layoutId) {
    instance.layoutId = layoutId;
  }

  public static void injectItemLayoutId(NotificationFragment instance, int itemLayoutId) {
    instance.itemLayoutId = itemLayoutId;
  }

  @Override
  public void injectMembers(NotificationFragment instance) {
  }
}
