package co.evterix.app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.evterix.app.bean.FeedSearchTags;

import app.api.misc.ApiFactory;
import app.base.core.resource.Resource;
import app.net.api.remote.SearchApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The feed picture tags: the suggestions near a place and the tags a keyword finds, each handed on
 * as a Resource (the tags, or the error).
 */
public class TagSearchModel extends ViewModel {
    private final SearchApi searchApi = ApiFactory.create(SearchApi.class);
    private final MutableLiveData<Resource<FeedSearchTags>> tagsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<FeedSearchTags>> searchResult = new MutableLiveData<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** The suggestions; latitude and longitude in millionths of a degree. */
    public void loadTags(int latitude, int longitude) {
        request(searchApi.fetchDefaultTags(latitude, longitude), tagsLiveData);
    }

    /** types: the tag types, comma separated. */
    public void search(String keyword, int page, int size, String types) {
        request(searchApi.searchByTypes(keyword, page, size, types), searchResult);
    }

    public LiveData<Resource<FeedSearchTags>> getTagsLiveData() {
        return tagsLiveData;
    }

    public LiveData<Resource<FeedSearchTags>> getSearchResult() {
        return searchResult;
    }

    private void request(Observable<FeedSearchTags> call, MutableLiveData<Resource<FeedSearchTags>> target) {
        subscriptions.add(call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> target.setValue(Resource.success(tags)),
                        error -> target.setValue(Resource.error(error))));
    }

    @Override
    protected void onCleared() {
        subscriptions.unsubscribe();
    }
}
