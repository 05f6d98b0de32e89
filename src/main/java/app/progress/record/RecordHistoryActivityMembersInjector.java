/*
 * Dagger members injector for RecordHistoryActivity: injectMembers obtains a RunRecordPresenter
 * from the provider and assigns it to the activity's presenter field.
 */
package app.progress.record;

import co.evterix.app.ui.record.RecordHistoryActivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import app.modules.base.presenter.record.RunRecordPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class RecordHistoryActivityMembersInjector implements MembersInjector<RecordHistoryActivity> {
  private final Provider<RunRecordPresenter> presenterProvider;

  public RecordHistoryActivityMembersInjector(Provider<RunRecordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecordHistoryActivity> create(
      Provider<RunRecordPresenter> presenterProvider) {
    return new RecordHistoryActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecordHistoryActivity instance) {
    // The provider is asked once per injection, so whether activities share a presenter depends on
    // how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("co.evterix.app.ui.record.RecordHistoryActivity.presenter")
  public static void injectPresenter(RecordHistoryActivity instance, RunRecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
