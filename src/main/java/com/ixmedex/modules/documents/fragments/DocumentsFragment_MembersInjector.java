/*
 * Sets the documents fragment's package-private presenter, layoutId and parentHost fields through
 * static methods. injectMembers does nothing, so the fields change only when those static methods
 * are called directly.
 */
package com.ixmedex.modules.documents.fragments;

import com.ixmedex.modules.ThemeColors;
import com.ixmedex.modules.documents.presenter.DocumentsPresenter;

import dagger.MembersInjector;

public final class DocumentsFragment_MembersInjector implements MembersInjector<DocumentsFragment> {

  public static void injectHost(DocumentsFragment instance, ThemeColors parentHost) {
    instance.parentHost = parentHost;
  }

  public static void injectPresenter(DocumentsFragment instance, DocumentsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLayoutId(DocumentsFragment instance, int layoutId) {
    instance.layoutId = layoutId;
  }

  @Override
  public void injectMembers(DocumentsFragment instance) {
  }
}
