/*
 * Supplies the Retrofit service interface for documents. Each get() pulls a Retrofit from its
 * provider, and the module builds the service with retrofit.create. checkNotNullFromProvides turns
 * a null result into a NullPointerException, so callers never receive a null DocumentsApi.
 */
package com.ixmedex.modules.documents.di.modules;

import com.ixmedex.modules.documents.api.DocumentsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DocumentsApiFactory implements Factory<DocumentsApi> {
  private final DocumentsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DocumentsApiFactory(DocumentsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DocumentsApi get() {
    return provideInstance(module, retrofitProvider.get());
  }

  public static DocumentsApiFactory create(DocumentsModule module, Provider<Retrofit> retrofitProvider) {
    return new DocumentsApiFactory(module, retrofitProvider);
  }

  public static DocumentsApi provideInstance(DocumentsModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideApi(retrofit));
  }
}
