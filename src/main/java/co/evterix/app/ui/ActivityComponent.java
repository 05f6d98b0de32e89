package co.evterix.app.ui;

import co.evterix.app.ui.more.priradexSecret.PriraDexSecretActivity;

import app.module.main.presenter.more.secret.PriraDexSecretPresenter;
import app.secret.PriraDexSecretMembersInjector;

/**
 * The screens' injector (what Dagger would make of the screen's component): it fills a screen's
 * {@code @Inject} fields through the screen's members injector, each presenter made for that screen.
 */
public class ActivityComponent {

    public void inject(PriraDexSecretActivity activity) {
        PriraDexSecretMembersInjector.create(() -> new PriraDexSecretPresenter(activity)).injectMembers(activity);
    }
}
