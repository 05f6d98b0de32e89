package co.evterix.shoe.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.core.LoginUserHolder;
import app.shoe.api.ShoeApi;
import app.shoe.api.UserShoeApi;
import app.shoe.dao.StartingShoeTracker;
import app.shoe.dao.UserShoeDao;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.shoe.bean.LastUserShoe;
import co.evterix.shoe.bean.ShoeStarting;
import co.evterix.shoe.bean.UserShoe;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The user's shoe cabinet: the shoes (with the distance the runs gave them) and the starting
 * shoes that the user has not been shown yet.
 */
public class UserShoeListViewModel extends RxViewModel {
    public final MutableLiveData<Resource<List<UserShoe>>> userShoes = new MutableLiveData<>();
    public final MutableLiveData<List<ShoeStarting>> startingShoes = new MutableLiveData<>();
    /** The same shoes as userShoes, without the Resource around them. */
    public final MutableLiveData<List<UserShoe>> userShoeList = new MutableLiveData<>();

    /** The shoe as saved by editUserShoe. */
    public final MutableLiveData<Resource<UserShoe>> editResult = new MutableLiveData<>();
    public final MutableLiveData<Resource<UserShoe>> userShoeData = new MutableLiveData<>();
    /** Shoes to take over from worn ones: a JSON object keyed by the worn shoe's id. */
    public final MutableLiveData<String> recommendJson = new MutableLiveData<>();
    public final MutableLiveData<String> recommendNewsJson = recommendJson;
    public final MutableLiveData<LastUserShoe> lastShoeLiveData = new MutableLiveData<>();

    private final StartingShoeTracker startingShoeTracker = new StartingShoeTracker();

    /** Saves the user's shoe with a new cover (and so as one of the user's own). */
    public void editUserShoe(int userShoeId, String coverImg, String remark, String shoeColorId, String shoeGender,
                             String shoeSize, String shoeSizeType, String shoeName) {
        ApiFactory.create(UserShoeApi.class)
                .updateUserShoe(userShoeId, coverImg, remark, shoeColorId, shoeGender, shoeSize, shoeSizeType, shoeName, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserShoe>(messenger) {
                    @Override
                    public void onNext(UserShoe shoe) {
                        editResult.setValue(Resource.success(shoe));
                    }
                });
    }

    public void loadRecommend(String shoeIds) {
        ApiFactory.create(UserShoeApi.class).getRecommendShoes(shoeIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        recommendJson.setValue(json);
                    }
                });
    }

    /** One shoe of the user's cabinet (the run screen's chosen shoe). */
    public void fetchUserShoe(int userShoeId) {
        ApiFactory.create(UserShoeApi.class).getUserShoeDetail(userShoeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserShoe>() {
                    @Override
                    public void onNext(UserShoe shoe) {
                        userShoeData.setValue(Resource.success(shoe));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userShoeData.setValue(Resource.error(e.getMessage()));
                    }
                });
    }

    /** For no shoes there is no request, and no recommendation (null). */
    public void loadRecommendNews(List<Integer> shoeIds) {
        if (shoeIds.isEmpty()) {
            recommendJson.setValue(null);
            return;
        }
        loadRecommend(TextUtils.join(",", shoeIds));
    }

    public void loadUserShoes() {
        ApiFactory.create(UserShoeApi.class).getUserShoeList()
                .doOnNext(new UserShoeDao()::saveUserShoes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<UserShoe>>() {
                    @Override
                    public void onNext(List<UserShoe> shoes) {
                        userShoes.setValue(Resource.success(shoes));
                        userShoeList.setValue(shoes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        userShoes.setValue(Resource.error(e.getMessage()));
                    }
                });
    }

    /** Guests get no request. The list is saved, and the shoes not yet shown are posted. */
    public void loadLastShoe() {
        ApiFactory.create(UserShoeApi.class).getLastUserShoe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<LastUserShoe>() {
                    @Override
                    public void onNext(LastUserShoe shoe) {
                        lastShoeLiveData.setValue(shoe);
                    }
                });
    }

    public void loadStartingShoes() {
        if (LoginUserHolder.isGuest()) {
            return;
        }
        ApiFactory.create(ShoeApi.class).getStartingShoeList()
                .doOnNext(startingShoeTracker::saveStartingShoes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ShoeStarting>>() {
                    @Override
                    public void onNext(List<ShoeStarting> shoes) {
                        startingShoes.setValue(startingShoeTracker.loadUnseen());
                    }
                });
    }
}
