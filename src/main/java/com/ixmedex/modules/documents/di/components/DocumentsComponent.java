/*
 * Declares the single injection entry point for DocumentsFragment, which DaggerDocumentsComponent
 * implements.
 */
package com.ixmedex.modules.documents.di.components;

import com.ixmedex.modules.documents.fragments.DocumentsFragment;

public interface DocumentsComponent {
  void inject(DocumentsFragment fragment);
}
