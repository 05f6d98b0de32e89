/*
 * Dagger members injector that supplies TierChangeActivity's tierChangePresenter. create wraps the
 * presenter provider. injectMembers takes one presenter from that provider for the given activity
 * instance and stores it through injectTierChangePresenter.
 */
package app.crew.tier.inject;

import co.evterix.app.ui.crew.multiTier.TierChangeActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import crew.config.mvp.presenter.tier.TierChangePresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class TierChangeInjector implements MembersInjector<TierChangeActivity> {
    private final Provider<TierChangePresenter> presenterProvider;

    public TierChangeInjector(Provider<TierChangePresenter> tierChangePresenterProvider) {
        this.presenterProvider = tierChangePresenterProvider;
    }

    public static MembersInjector<TierChangeActivity> create(
            Provider<TierChangePresenter> tierChangePresenterProvider) {
        return new TierChangeInjector(tierChangePresenterProvider);
    }

    @Override
    public void injectMembers(TierChangeActivity instance) {
        // The provider is queried on every injection, so injecting the same activity twice may
        // replace the field with a different presenter unless the provider is scoped.
        injectTierChangePresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature(
            "co.evterix.app.ui.crew.multiTier.TierChangeActivity.tierChangePresenter")
    public static void injectTierChangePresenter(
            TierChangeActivity instance, TierChangePresenter tierChangePresenter) {
        instance.tierChangePresenter = tierChangePresenter;
    }
}
