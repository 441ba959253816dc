/*
 * Factory that builds the message list adapter: get() pulls a layout id and a message list from
 * its two providers and passes them with ListModule to createAdapter. The providers are stored at
 * construction, so they must already exist when create is called.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.commonutils.base.BaseRecyclerAdapter;
import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdapterProvider implements Factory<BaseRecyclerAdapter> {
  private final ListModule module;

  private final Provider<Integer> layoutIdProvider;

  private final Provider<ArrayList<MessageResponseDao.Messages>> messagesProvider;

  public AdapterProvider(
      ListModule module,
      Provider<Integer> layoutIdProvider,
      Provider<ArrayList<MessageResponseDao.Messages>> messagesProvider) {
    this.module = module;
    this.layoutIdProvider = layoutIdProvider;
    this.messagesProvider = messagesProvider;
  }

  public static AdapterProvider create(
      ListModule module,
      Provider<Integer> layoutIdProvider,
      Provider<ArrayList<MessageResponseDao.Messages>> messagesProvider) {
    return new AdapterProvider(module, layoutIdProvider, messagesProvider);
  }

  /**
   * The result of createAdapter passes through Preconditions.checkNotNullFromProvides. createAdapter itself returns null
   * when MessageAdapter throws InvalidResourceIdException.
   */
  public static BaseRecyclerAdapter provideAdapter(
      ListModule instance, int layoutId, ArrayList<MessageResponseDao.Messages> messages) {
    return Preconditions.checkNotNullFromProvides(instance.createAdapter(layoutId, messages));
  }

  @Override
  public BaseRecyclerAdapter get() {
    // Asks for the layout id before the list; the Integer is unboxed to int for provideAdapter, so
    // a null id would throw NullPointerException here.
    return provideAdapter(module, layoutIdProvider.get(), messagesProvider.get());
  }
}
