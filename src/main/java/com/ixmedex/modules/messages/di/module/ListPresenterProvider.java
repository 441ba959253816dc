/*
 * Factory that builds the list presenter: get() first obtains the view and then the interactor
 * from its providers, and passes both with ListModule to createPresenter, which constructs a
 * MessageListPresenterImpl.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.model.MessageInteractor;
import com.ixmedex.modules.messages.presenter.MessageListPresenter;
import com.ixmedex.modules.messages.view.MessageDetailView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListPresenterProvider implements Factory<MessageListPresenter> {
  private final ListModule module;

  private final Provider<MessageDetailView> viewProvider;

  private final Provider<MessageInteractor> modelProvider;

  public ListPresenterProvider(
      ListModule module,
      Provider<MessageDetailView> viewProvider,
      Provider<MessageInteractor> modelProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  public static ListPresenterProvider create(
      ListModule module,
      Provider<MessageDetailView> viewProvider,
      Provider<MessageInteractor> modelProvider) {
    return new ListPresenterProvider(module, viewProvider, modelProvider);
  }

  public static MessageListPresenter provideListPresenter(
      ListModule instance, MessageDetailView view, MessageInteractor model) {
    // A null from createPresenter makes checkNotNullFromProvides throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(view, model));
  }

  @Override
  public MessageListPresenter get() {
    // Each get() builds a new presenter; ListComponent wraps this factory in DoubleCheck, so only
    // one exists per component.
    return provideListPresenter(module, viewProvider.get(), modelProvider.get());
  }
}
