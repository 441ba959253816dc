/*
 * Factory that supplies a fresh empty ArrayList of messages from ListModule.createMessagesList on
 * each get(); only a cache around it, as in ListComponent, makes consumers share one list.
 */
package com.ixmedex.modules.messages.di.module;

import com.ixmedex.modules.messages.model.dao.MessageResponseDao;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessagesListProvider implements Factory<ArrayList<MessageResponseDao.Messages>> {
  private final ListModule module;

  public MessagesListProvider(ListModule module) {
    this.module = module;
  }

  public static MessagesListProvider create(ListModule module) {
    return new MessagesListProvider(module);
  }

  public static ArrayList<MessageResponseDao.Messages> provideMessages(ListModule instance) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.createMessagesList());
  }

  @Override
  public ArrayList<MessageResponseDao.Messages> get() {
    return provideMessages(module);
  }
}
