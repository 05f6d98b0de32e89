package app.solnolio.presenter;

import co.evterix.solnolio.bean.SolnoLioDetailBean;

import io.reactivex.functions.Function;

import java.util.List;

import rx.Observable;

// Serializes the nested fields of fetched domains so they can be stored
public final class DetailPrepareFunction implements Function<List<SolnoLioDetailBean>, Observable<List<SolnoLioDetailBean>>> {
    /**
     * Shared instance; the function keeps no state, so one object serves every flatMap.
     */
    public static final DetailPrepareFunction INSTANCE = new DetailPrepareFunction();

    @Override
    public final Observable<List<SolnoLioDetailBean>> apply(List<SolnoLioDetailBean> beans) {
        return SolnoLioListPresenter.serializeDomains(beans);
    }
}
