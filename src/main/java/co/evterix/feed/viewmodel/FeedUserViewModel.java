package co.evterix.feed.viewmodel;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;

import app.api.misc.ApiFactory;
import app.recommend.api.UserUpdateApi;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The user page's cover: a new cover (the uploaded picture's address) is saved as the user's
 * header url, and coverUrlData gets it once the server has taken it.
 */
public class FeedUserViewModel extends RxViewModel {
    public final RxLiveData<String> coverUrlData = new RxLiveData<>();
    private final UserUpdateApi userUpdateApi = ApiFactory.create(UserUpdateApi.class);

    public void updateCover(final String coverUrl) {
        progressToast.showProgress("", false);
        userUpdateApi.updateHeaderUrl("edit", coverUrl).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
            @Override
            public void onNext(String s) {
                coverUrlData.setValue(coverUrl);
            }
        });
    }
}
