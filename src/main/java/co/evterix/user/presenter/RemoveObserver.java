/*
 * Posts false to the view model's blackListResult when a remove-from-blacklist request emits, and
 * ignores the emitted string.
 */
package co.evterix.user.presenter;

import co.evterix.app.viewmodel.RxViewModel;

class RemoveObserver extends RxViewModel.RxObserver<String> {

    private final BlackListViewModel viewModel;

    RemoveObserver(BlackListViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(String s) {
        viewModel.blackListResult.postValue(false);
    }
}
