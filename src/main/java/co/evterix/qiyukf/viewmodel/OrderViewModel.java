/*
 * Fetches the user's orders through OrderApi and publishes them in the orders live data.
 * loadOrders shows a loading toast and subscribes an OrderListObserver, which posts each emitted
 * list.
 */
package co.evterix.qiyukf.viewmodel;

import androidx.lifecycle.MutableLiveData;

import co.evterix.app.viewmodel.RxLiveData;
import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.qiyukf.R;
import co.evterix.qiyukf.bean.QiyukfOrder;

import app.api.misc.ApiFactory;
import app.order.api.OrderApi;

import java.util.List;

public class OrderViewModel extends RxViewModel {
    public OrderApi api = ApiFactory.create(OrderApi.class);
    public RxLiveData<List<QiyukfOrder>> orders = new RxLiveData<>();

    public OrderViewModel() {

    }


    /**
     * Each call starts a new request, and results are delivered with postValue, so they may come
     * from a background thread.
     */
    public void loadOrders(boolean isAll) {
        progressToast.showProgressRes(R.string.loading);
        api.getMyOrders(isAll)
                .subscribe(new OrderListObserver(this));

    }

    public MutableLiveData<List<QiyukfOrder>> getOrders() {
        return orders;
    }
}
