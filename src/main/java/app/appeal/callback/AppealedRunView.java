/*
 * Callback a screen implements to receive appealed-run list items and to hide its loading
 * indicator.
 */
package app.appeal.callback;

import co.evterix.appeal.viewmodel.AppealedRunViewModel;

import java.util.List;

public interface AppealedRunView {

    void showAppealedRuns(List<AppealedRunViewModel.AppealedItem> items);

    void hideLoading();
}
