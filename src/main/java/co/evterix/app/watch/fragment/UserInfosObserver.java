/*
 * Posts each received user info list into the view model's userInfos LiveData.
 */
package co.evterix.app.watch.fragment;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.ppscale.bean.PPScaleUserInfo;

import java.util.List;

public class UserInfosObserver extends RxViewModel.RxObserver<List<PPScaleUserInfo>> {
    public final PPScaleBindViewModel viewModel;

    public UserInfosObserver(PPScaleBindViewModel viewModel) {
        // Qualified super call: RxObserver is an inner class of RxViewModel, so it needs an
        // enclosing view model instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List<PPScaleUserInfo> infos) {
        // getUserInfos creates this LiveData if it has not been created yet.
        viewModel.getUserInfos();
        PPScaleBindViewModel.peekUserInfos(viewModel).postValue(infos);
    }
}
