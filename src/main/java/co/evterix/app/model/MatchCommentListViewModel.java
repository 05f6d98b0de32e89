package co.evterix.app.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import org.json.JSONObject;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.network.service.TripRaceService;
import app.progress.ProgressToastView;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.middleware.bean.race.MatchCommentEntity;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A race's comments, a page at a time: the hot ones (race/getHotComment), the newest
 * (race/getNewComment) and the user's own (user/getUserRaceNewComment); liking a comment
 * (user/upLike, user/downLike) and deleting the user's comment on an event
 * (user/delUserRaceCommentsOrRun). A failed request posts its message as an error.
 */
public class MatchCommentListViewModel extends RxViewModel {
    private final TripRaceService api = ApiFactory.create(TripRaceService.class);
    private final MutableLiveData<Resource<List<MatchCommentEntity>>> hotComments = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<MatchCommentEntity>>> comments = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<MatchCommentEntity>>> userComments = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> likeResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> deleteResult = new MutableLiveData<>();

    /** The same as attach, under the name the comment list calls. */
    public MatchCommentListViewModel bindView(LifecycleOwner owner, ProgressToastView progressToast) {
        attach(owner, progressToast);
        return this;
    }

    public MutableLiveData<Resource<List<MatchCommentEntity>>> getHotCommentList() {
        return hotComments;
    }

    public MutableLiveData<Resource<List<MatchCommentEntity>>> getCommentList() {
        return comments;
    }

    public MutableLiveData<Resource<List<MatchCommentEntity>>> getUserCommentList() {
        return userComments;
    }

    /** true once a like went through, false once one was taken back. */
    public MutableLiveData<Resource<Boolean>> getLikeResult() {
        return likeResult;
    }

    public MutableLiveData<Resource<Boolean>> getDeleteResult() {
        return deleteResult;
    }

    public void loadHotComments(int raceId, int page, int limit) {
        post(api.getHotComments(raceId, page, limit), hotComments);
    }

    public void loadComments(int raceId, int page, int limit) {
        post(api.getNewComments(raceId, page, limit), comments);
    }

    public void loadUserComments(int raceId, int page, int limit) {
        post(api.getUserRaceNewComments(raceId, page, limit), userComments);
    }

    /** The race's name, the comment's author and text go with the like's notice; the server is asked by ids. */
    public void likeComment(int raceId, int commentId, String cnName, int toUid, String toContent) {
        post(api.likeComment(raceId, commentId).map(answer -> true), likeResult);
    }

    public void unlikeComment(int raceId, int commentId) {
        post(api.unlikeComment(raceId, commentId).map(answer -> false), likeResult);
    }

    public void deleteComment(int raceId, int eventId) {
        post(api.deleteCommentOrRun(raceId, eventId).map(answer -> true), deleteResult);
    }

    private <T> void post(Observable<T> request, MutableLiveData<Resource<T>> liveData) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<T>() {
            @Override
            public void onNext(T value) {
                liveData.setValue(Resource.success(value));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                liveData.setValue(Resource.error(e));
            }
        });
    }
}
