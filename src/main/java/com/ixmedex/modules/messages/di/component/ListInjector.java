/*
 * Lets a message list fragment receive its dependencies from a built component.
 */
package com.ixmedex.modules.messages.di.component;

import com.ixmedex.modules.messages.fragment.MessageListFragment;

public interface ListInjector {

    void inject(MessageListFragment fragment);
}
