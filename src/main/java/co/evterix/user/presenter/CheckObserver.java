/*
 * Forwards the Boolean from a blacklist check to the view model's checkResult, using the base
 * observer built without an error LiveData.
 */
package co.evterix.user.presenter;

import co.evterix.app.viewmodel.RxViewModel;

class CheckObserver extends RxViewModel.RxObserver<Boolean> {

    private final BlackListViewModel viewModel;

    CheckObserver(BlackListViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Boolean isblackList) {
        viewModel.checkResult.postValue(isblackList);
    }
}
