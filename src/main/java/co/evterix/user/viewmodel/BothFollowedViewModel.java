/*
 * Holds the follow search: search asks FollowApi for the followed users matching a keyword and
 * sets the list on the main thread, where observers of getSearchResult read it.
 */
package co.evterix.user.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.user.api.FollowApi;
import co.evterix.user.bean.FriendV3;

import app.api.misc.ApiFactory;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Searches the users one follows by a keyword (/follow/search) and posts the friends found.
 */
public class BothFollowedViewModel extends RxViewModel {
    private final MutableLiveData<List<FriendV3>> searchResult = new MutableLiveData<>();
    private final FollowApi followApi = ApiFactory.create(FollowApi.class);

    public LiveData<List<FriendV3>> getSearchResult() {
        return searchResult;
    }

    public void search(String keyword) {
        // Each call starts a new request and earlier ones are not cancelled, so the last answer to
        // arrive is what stays.
        followApi.searchFollows(keyword).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<List<FriendV3>>() {
            @Override
            public void onNext(List<FriendV3> friends) {
                searchResult.setValue(friends);
            }
        });
    }
}
