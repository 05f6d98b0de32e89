// Stand-in for DBFlow 4's rx module RXModelQueriableImpl (outside code, not served): runs its query
// on each subscription and gives the result as an RxJava 1 Single.
package com.raizlabs.android.dbflow.rx.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.List;

import rx.Single;

public class RXModelQueriableImpl<TModel> {
    private final ModelQueriable<TModel> modelQueriable;

    RXModelQueriableImpl(ModelQueriable<TModel> modelQueriable) {
        this.modelQueriable = modelQueriable;
    }

    public Single<List<TModel>> queryList() {
        return Single.fromCallable(modelQueriable::queryList);
    }

    public Single<TModel> querySingle() {
        return Single.fromCallable(modelQueriable::querySingle);
    }
}
