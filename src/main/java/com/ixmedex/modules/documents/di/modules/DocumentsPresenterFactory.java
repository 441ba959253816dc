/*
 * Supplies the documents presenter. get() first obtains a DocumentsModel from modelProvider, which
 * ends in DocumentsModelFactory. It then passes the model to DocumentsModule.providePresenter,
 * which wraps it in a new DocumentsPresenterImpl. A null result is turned into a
 * NullPointerException, and no instance is cached, so each get() yields a separate presenter with
 * its own model.
 */
package com.ixmedex.modules.documents.di.modules;

import com.ixmedex.modules.documents.model.DocumentsModel;
import com.ixmedex.modules.documents.presenter.DocumentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DocumentsPresenterFactory implements Factory<DocumentsPresenter> {
  private final DocumentsModule module;

  private final Provider<DocumentsModel> modelProvider;

  public DocumentsPresenterFactory(DocumentsModule module, Provider<DocumentsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DocumentsPresenter get() {
    return provideInstance(module, modelProvider.get());
  }

  public static DocumentsPresenterFactory create(
      DocumentsModule module,
      Provider<DocumentsModel> modelProvider) {
    return new DocumentsPresenterFactory(module, modelProvider);
  }

  public static DocumentsPresenter provideInstance(
      DocumentsModule module,
      DocumentsModel model) {
    return Preconditions.checkNotNullFromProvides(module.providePresenter(model));
  }
}
