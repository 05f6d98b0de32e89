package co.evterix.feed.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import app.api.misc.ApiFactory;
import app.feed.api.FeedLikeApi;

import co.evterix.app.viewmodel.RxLiveData;

/**
 * Likes and unlikes a feed (FeedLikeApi). Which feeds the user has liked here is kept for the
 * whole program, so every row of one feed agrees; a result carries the feed's id.
 */
public class LikeViewModel extends ViewModel {

    private static final Map<Long, Boolean> LIKED = new HashMap<>();

    private final RxLiveData<Long> likeLiveData = new RxLiveData<>();
    private final RxLiveData<Long> unlikeLiveData = new RxLiveData<>();

    public RxLiveData<Long> getLikeLiveData() {
        return likeLiveData;
    }

    public RxLiveData<Long> getUnlikeLiveData() {
        return unlikeLiveData;
    }

    public boolean isLiked(long fid) {
        Boolean liked = LIKED.get(fid);
        return liked != null && liked;
    }

    public void like(long fid, String source) {
        LIKED.put(fid, true);
        ApiFactory.create(FeedLikeApi.class).likeFeed(fid, "like")
                .subscribe(s -> likeLiveData.postValue(fid), e -> {
                    LIKED.put(fid, false);
                    likeLiveData.getErrorLiveData().postValue(e);
                });
    }

    public void unlike(long fid) {
        LIKED.put(fid, false);
        ApiFactory.create(FeedLikeApi.class).unlikeFeed(fid, "liked")
                .subscribe(s -> unlikeLiveData.postValue(fid), e -> {
                    LIKED.put(fid, true);
                    unlikeLiveData.getErrorLiveData().postValue(e);
                });
    }
}
