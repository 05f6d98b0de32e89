/*
 * Runs blacklist operations for a uid through a BlacklistApi built by ApiFactory. Add and remove
 * show a progress message, send the request, and let AddObserver or RemoveObserver post true or
 * false to blackListResult. A check posts the server's Boolean to checkResult through
 * CheckObserver.
 */
package co.evterix.user.presenter;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;

import app.api.misc.ApiFactory;
import app.recommend.api.BlacklistApi;

import rx.android.schedulers.AndroidSchedulers;

public class BlackListViewModel extends RxViewModel {
    public BlacklistApi blackListApi = ApiFactory.create(BlacklistApi.class);
    public RxLiveData<Boolean> blackListResult = new RxLiveData<>();
    public RxLiveData<Boolean> checkResult = new RxLiveData<>();

    public void addToBlackList(final int uid) {
        messenger.showProgress("", false);
        blackListApi.addBlackList(uid).subscribe(new AddObserver(this, blackListResult.getError(), uid));
    }

    public void checkBlackList(final int uid) {
        blackListApi.checkBlackList(uid).subscribe(new CheckObserver(this));
    }

    public void removeFromBlackList(final int uid) {
        messenger.showProgress("", false);
        // Only removal switches to the main thread before its observer runs.
        blackListApi.removeBlackList(uid).observeOn(AndroidSchedulers.mainThread()).subscribe(new RemoveObserver(this));
    }
}
