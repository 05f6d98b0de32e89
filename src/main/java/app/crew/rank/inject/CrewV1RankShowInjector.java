/*
 * Dagger members injector for CrewV1RankShowFragment. create wraps a CrewRankShowPresenter
 * provider. injectMembers pulls one presenter from that provider per call and passes it to the
 * static injectCrewRankShowPresenter.
 */
package app.crew.rank.inject;

import co.evterix.app.ui.crew.rank.CrewV1RankShowFragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import shared.common.crew.presenter.member.rank.CrewRankShowPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class CrewV1RankShowInjector implements MembersInjector<CrewV1RankShowFragment> {
    private final Provider<CrewRankShowPresenter> presenterProvider;

    public CrewV1RankShowInjector(Provider<CrewRankShowPresenter> crewRankShowPresenterProvider) {
        this.presenterProvider = crewRankShowPresenterProvider;
    }

    public static MembersInjector<CrewV1RankShowFragment> create(
            Provider<CrewRankShowPresenter> crewRankShowPresenterProvider) {
        return new CrewV1RankShowInjector(crewRankShowPresenterProvider);
    }

    @Override
    public void injectMembers(CrewV1RankShowFragment instance) {
        injectCrewRankShowPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature(
            "co.evterix.app.ui.crew.rank.CrewV1RankShowFragment.crewRankShowPresenter")
    public static void injectCrewRankShowPresenter(
            CrewV1RankShowFragment instance, CrewRankShowPresenter crewRankShowPresenter) {
        // Assigns the fragment's crewRankPresenter field directly. This static method can be
        // called on its own to set the presenter without any provider, and a null presenter is
        // stored as given.
        instance.crewRankPresenter = crewRankShowPresenter;
    }
}
