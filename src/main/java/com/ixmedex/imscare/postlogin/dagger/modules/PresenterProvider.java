/*
 * Factory that wraps a PostLoginModel in a presenter by way of the module. get() pulls the model
 * from its provider and passes it to the static providePresenter, which rejects a null presenter
 * with NullPointerException. create builds the instance the component wraps in DoubleCheck.
 */
package com.ixmedex.imscare.postlogin.dagger.modules;

import com.ixmedex.imscare.postlogin.mvp.model.PostLoginModel;
import com.ixmedex.imscare.postlogin.mvp.presenter.PostLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterProvider implements Factory<PostLoginPresenter> {
  private final PostLoginModule module;

  private final Provider<PostLoginModel> modelProvider;

  public PresenterProvider(PostLoginModule module, Provider<PostLoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PostLoginPresenter get() {
    // When this factory is created by DaggerPostLoginComponent, the model provider is cached, so
    // the presenter receives that component's single model instance.
    return providePresenter(module, modelProvider.get());
  }

  public static PresenterProvider create(
      PostLoginModule module, Provider<PostLoginModel> modelProvider) {
    return new PresenterProvider(module, modelProvider);
  }

  public static PostLoginPresenter providePresenter(
      PostLoginModule instance, PostLoginModel postLoginModel) {
    return Preconditions.checkNotNull(
        instance.providePresenter(postLoginModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
