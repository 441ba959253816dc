/*
 * Fills ShotHistoryFragment's injected fields from three providers. Each injectMembers call takes
 * one value from each provider and assigns item layout id, layout id and presenter, in that order,
 * through the static setters. The setters can write the fields directly because those fields are
 * package-private and this class is in the same package.
 */
package com.ixmedex.modules.shotschedule.fragments;

import com.ixmedex.modules.shotschedule.presenter.ShotHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShotHistoryFragmentMembersInjector implements MembersInjector<ShotHistoryFragment> {
  /**
   * Both layout providers yield Integer, so only the constructor's argument order tells them
   * apart; swapping them would inflate the row layout as the screen.
   */
  private final Provider<Integer> layoutIdProvider;
  private final Provider<Integer> itemLayoutIdProvider;
  private final Provider<ShotHistoryPresenter> presenterProvider;

  /**
   * Holds the providers only; nothing is fetched until injectMembers runs.
   */
  public ShotHistoryFragmentMembersInjector(Provider<Integer> layoutIdProvider,
      Provider<Integer> itemLayoutIdProvider, Provider<ShotHistoryPresenter> presenterProvider) {
    this.layoutIdProvider = layoutIdProvider;
    this.itemLayoutIdProvider = itemLayoutIdProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ShotHistoryFragment instance) {
    setItemLayoutId(instance, itemLayoutIdProvider.get());
    setLayoutId(instance, layoutIdProvider.get());
    setPresenter(instance, presenterProvider.get());
  }

  public static void setPresenter(ShotHistoryFragment instance, ShotHistoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setLayoutId(ShotHistoryFragment instance, int layoutId) {
    instance.layoutId = layoutId;
  }

  public static void setItemLayoutId(ShotHistoryFragment instance, int itemLayoutId) {
    instance.itemLayoutId = itemLayoutId;
  }
}
