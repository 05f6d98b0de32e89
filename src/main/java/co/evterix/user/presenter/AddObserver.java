/*
 * Handles the reply to an add-to-blacklist request for one uid. When the request emits, it posts
 * true to the view model's blackListResult and posts a UserFollowState(uid, -1) on the default
 * EventBus.
 */
package co.evterix.user.presenter;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;

import follow.model.UserFollowState;

import org.greenrobot.eventbus.EventBus;

class AddObserver extends RxViewModel.RxObserver<String> {

    private final BlackListViewModel viewModel;
    private final int uid;

    AddObserver(BlackListViewModel viewModel, MutableLiveData errorLiveData, int uid) {
        // RxObserver is an inner class of RxViewModel, so viewModel becomes its enclosing
        // instance, and errors are routed to errorLiveData.
        viewModel.super(errorLiveData);
        this.viewModel = viewModel;
        this.uid = uid;
    }

    @Override
    public void onNext(String s) {
        viewModel.blackListResult.postValue(true);
        EventBus.getDefault().post(new UserFollowState(uid, -1));
    }
}
