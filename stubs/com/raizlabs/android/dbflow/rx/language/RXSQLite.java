// Stand-in for DBFlow 4's rx module RXSQLite (outside code, not served): wraps a query for RxJava 1.
package com.raizlabs.android.dbflow.rx.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

public class RXSQLite {
    public static <TModel> RXModelQueriableImpl<TModel> rx(ModelQueriable<TModel> modelQueriable) {
        return new RXModelQueriableImpl<>(modelQueriable);
    }
}
