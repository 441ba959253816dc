package com.ixmedex.modules.openedge.di.modules;

import com.ixmedex.modules.openedge.model.SavedCardsPresenter;
import com.ixmedex.modules.openedge.presenter.SavedCardPresenter;
import com.ixmedex.modules.openedge.view.OESavedCardListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This class helps Dagger to create dependencies specified in the corresponding modules.
 */
public final class FragmentPresenterFactory implements Factory<SavedCardPresenter> {
  private final OESavedCardListModule module;

  private final Provider<OESavedCardListView> viewProvider;

  private final Provider<SavedCardsPresenter> modelProvider;

  public FragmentPresenterFactory(
      OESavedCardListModule module,
      Provider<OESavedCardListView> viewProvider,
      Provider<SavedCardsPresenter> modelProvider) {

    this.module = module;
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  /** Helps Dagger to resolve the dependency. */
  public static FragmentPresenterFactory create(
      OESavedCardListModule module,
      Provider<OESavedCardListView> viewProvider,
      Provider<SavedCardsPresenter> modelProvider) {
    return new FragmentPresenterFactory(module, viewProvider, modelProvider);
  }

  /**
   * Obtains instance of SavedCardPresenter. Actual place which is responsible for Object
   * initialisation.
   */
  public static SavedCardPresenter provideFragmentPresenter(
      OESavedCardListModule instance, OESavedCardListView viewProvider, SavedCardsPresenter modelProvider) {
    // Despite their names, viewProvider and modelProvider here are already-resolved instances. The
    // module builds the presenter from them.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(viewProvider, modelProvider));
  }

  /**
   * Obtains an instance of SavedCardPresenter.
   *
   * @return an instance of SavedCardPresenter.
   */
  @Override
  public SavedCardPresenter get() {
    // Resolves the view before the model. Each is fetched from its provider on every get(), so any
    // reuse depends on the providers passed in.
    return provideFragmentPresenter(module, viewProvider.get(), modelProvider.get());
  }
}
