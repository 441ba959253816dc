package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.view.OESavedCardListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class FragmentViewFactory implements Factory<OESavedCardListView> {
  private final OESavedCardListModule module;

  public FragmentViewFactory(OESavedCardListModule module) {
    this.module = module;
  }

  /** Helps Dagger to resolve the dependency. */
  public static FragmentViewFactory create(OESavedCardListModule module) {
    return new FragmentViewFactory(module);
  }

  /**
   * Obtains instance of OESavedCardListView. Actual place which is responsible for Object
   * initialisation.
   */
  public static OESavedCardListView provideFragmentView(OESavedCardListModule instance) {
    // The view is whatever getFragment returns on the saved-card module. It is handed to the
    // presenter factory through this factory.
    return Preconditions.checkNotNullFromProvides(instance.getFragment());
  }

  /**
   * Obtains an instance of OESavedCardListView.
   *
   * @return an instance of OESavedCardListView.
   */
  @Override
  public OESavedCardListView get() {
    // Asks the module again on every call. Nothing is kept here.
    return provideFragmentView(module);
  }
}
