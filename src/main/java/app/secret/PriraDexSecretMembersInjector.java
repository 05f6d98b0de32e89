/*
 * Dagger members injector that fills the presenter field of a PriraDexSecretActivity from a
 * Provider. injectMembers fetches a presenter and passes it to the static injectPresenter, which
 * does the field assignment.
 */
package app.secret;

import co.evterix.app.ui.more.priradexSecret.PriraDexSecretActivity;

import app.module.main.presenter.more.secret.PriraDexSecretPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for PriraDexSecretActivity. It assigns the presenter field directly, so
 * that field must stay non-private.
 */
@DaggerGenerated
public final class PriraDexSecretMembersInjector implements MembersInjector<PriraDexSecretActivity> {
  private final Provider<PriraDexSecretPresenter> mPriraDexSecretPresenterProvider;

  public PriraDexSecretMembersInjector(Provider<PriraDexSecretPresenter> mPriraDexSecretPresenterProvider) {
    this.mPriraDexSecretPresenterProvider = mPriraDexSecretPresenterProvider;
  }

  /**
   * Static factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<PriraDexSecretActivity> create(
      Provider<PriraDexSecretPresenter> mPriraDexSecretPresenterProvider) {
    return new PriraDexSecretMembersInjector(mPriraDexSecretPresenterProvider);
  }

  @Override
  public void injectMembers(PriraDexSecretActivity instance) {
    // Calls get on every injection. Whether each activity gets a fresh presenter depends on the
    // provider's scope.
    injectPresenter(instance, mPriraDexSecretPresenterProvider.get());
  }

  @InjectedFieldSignature("co.evterix.app.ui.more.priradexSecret.PriraDexSecretActivity.mPriraDexSecretPresenter")
  public static void injectPresenter(PriraDexSecretActivity instance,
      PriraDexSecretPresenter mPriraDexSecretPresenter) {
    // Overwrites any presenter already in the field, with no null check.
    instance.mPriraDexSecretPresenter = mPriraDexSecretPresenter;
  }
}
