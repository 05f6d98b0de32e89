/*
 * On a successful sign-up, posts the server's response string to signUpMessage and shows a fixed
 * success toast through the view model's progressToast. It runs on the main thread, as signUp
 * arranges.
 */
package co.evterix.challenge.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;

/**
 * 处理报名结果
 */
public class SignUpObserver extends RxViewModel.RxObserver<String> {

    private final ChallengeViewModel viewModel;

    public SignUpObserver(ChallengeViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(String res) {
        viewModel.signUpMessage.postValue(res);
        ChallengeViewModel.getProgressToast(viewModel).showToast("报名成功");
    }
}
