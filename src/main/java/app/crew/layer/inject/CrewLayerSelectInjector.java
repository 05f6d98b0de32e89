/*
 * Dagger members injector that fills the selectPresenter field of CrewLayerSelectActivity with a
 * presenter taken from a provider. create builds the injector around the provider. injectMembers
 * asks the provider for an instance on each call and hands it to the static injectSelectPresenter,
 * which only assigns the field.
 */
package app.crew.layer.inject;

import co.evterix.app.ui.crew.event.CrewLayerSelectActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import co.evterix.crew.presenter.crew.CrewLayerSelectPresenter;

import javax.inject.Provider;

/**
 * 选择社群层级
 */
@DaggerGenerated
public final class CrewLayerSelectInjector implements MembersInjector<CrewLayerSelectActivity> {
    private final Provider<CrewLayerSelectPresenter> presenterProvider;

    public CrewLayerSelectInjector(Provider<CrewLayerSelectPresenter> selectPresenterProvider) {

        this.presenterProvider = selectPresenterProvider;
    }

    public static MembersInjector<CrewLayerSelectActivity> create(Provider<CrewLayerSelectPresenter> selectPresenterProvider) {
        return new CrewLayerSelectInjector(selectPresenterProvider);
    }

    @Override
    public void injectMembers(CrewLayerSelectActivity instance) {
        // The provider is asked again on every call, so whether two injections share one presenter
        // depends on the provider's scope.
        injectSelectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("co.evterix.app.ui.crew.event.CrewLayerSelectActivity.selectPresenter")
    public static void injectSelectPresenter(
            CrewLayerSelectActivity instance, CrewLayerSelectPresenter selectPresenter) {
        instance.selectPresenter = selectPresenter;
    }
}
