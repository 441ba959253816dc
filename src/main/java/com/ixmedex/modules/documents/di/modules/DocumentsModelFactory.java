/*
 * Builds the documents data model from three injected dependencies. get() resolves the context,
 * API and network providers in that order and hands them to DocumentsModule.provideModel, which
 * creates a fresh DocumentsModelImpl on every call. The context comes from ContextFactory, so a
 * detached fragment fails here with a NullPointerException. The API comes from
 * DocumentsApiFactory. The static create and provideInstance methods let the same wiring be used
 * without holding a factory instance.
 */
package com.ixmedex.modules.documents.di.modules;

import android.content.Context;

import com.ixmedex.commonutils.network.ApiRequestHandler;
import com.ixmedex.modules.documents.api.DocumentsApi;
import com.ixmedex.modules.documents.model.DocumentsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DocumentsModelFactory implements Factory<DocumentsModel> {
  private final DocumentsModule module;

  /**
   * Resolved on every get() call, so each model receives whatever the context chain yields at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DocumentsApi> apiProvider;

  private final Provider<ApiRequestHandler> networkProvider;

  public DocumentsModelFactory(
      DocumentsModule module,
      Provider<Context> contextProvider,
      Provider<DocumentsApi> apiProvider,
      Provider<ApiRequestHandler> networkProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public DocumentsModel get() {
    return provideInstance(module, contextProvider.get(), apiProvider.get(), networkProvider.get());
  }

  public static DocumentsModelFactory create(
      DocumentsModule module,
      Provider<Context> contextProvider,
      Provider<DocumentsApi> apiProvider,
      Provider<ApiRequestHandler> networkProvider) {
    return new DocumentsModelFactory(module, contextProvider, apiProvider, networkProvider);
  }

  public static DocumentsModel provideInstance(
      DocumentsModule module,
      Context context,
      DocumentsApi api,
      ApiRequestHandler network) {
    return Preconditions.checkNotNullFromProvides(module.provideModel(context, api, network));
  }
}
