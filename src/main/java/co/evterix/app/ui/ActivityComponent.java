package co.evterix.app.ui;

import co.evterix.app.db.MyInfo;
import co.evterix.app.ui.crew.rank.CrewV1RankShowFragment;
import co.evterix.app.ui.more.priradexSecret.PriraDexSecretActivity;
import co.evterix.app.ui.record.RecordHistoryActivity;

import app.crew.rank.inject.CrewV1RankShowInjector;
import app.module.main.presenter.more.secret.PriraDexSecretPresenter;
import app.modules.base.presenter.record.RunRecordPresenterImpl;
import app.progress.record.RecordHistoryActivityMembersInjector;
import app.secret.PriraDexSecretMembersInjector;
import shared.common.crew.presenter.member.rank.CrewRankShowPresenter;

/**
 * The screens' injector (what Dagger would make of the screen's component): it fills a screen's
 * {@code @Inject} fields through the screen's members injector, each presenter made for that screen.
 */
public class ActivityComponent {

    public void inject(PriraDexSecretActivity activity) {
        PriraDexSecretMembersInjector.create(() -> new PriraDexSecretPresenter(activity)).injectMembers(activity);
    }

    public void inject(CrewV1RankShowFragment fragment) {
        CrewV1RankShowInjector.create(() -> new CrewRankShowPresenter(fragment)).injectMembers(fragment);
    }

    public void inject(RecordHistoryActivity activity) {
        RecordHistoryActivityMembersInjector.create(() -> new RunRecordPresenterImpl(activity, MyInfo.getInstance())).injectMembers(activity);
    }
}
