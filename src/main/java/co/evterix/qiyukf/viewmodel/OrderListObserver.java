package co.evterix.qiyukf.viewmodel;

import co.evterix.app.viewmodel.RxViewModel;
import co.evterix.qiyukf.bean.QiyukfOrder;

import java.util.List;

public class OrderListObserver extends RxViewModel.RxObserver<List<QiyukfOrder>> {

    private final OrderViewModel viewModel;

    public OrderListObserver(OrderViewModel viewModel) {
        // RxObserver is an inner class of RxViewModel and needs its enclosing instance
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List<QiyukfOrder> orderList) {
        // postValue may be called off the main thread. Observers receive the value on the main
        // thread, and only the latest of rapid posts arrives.
        this.viewModel.orders.postValue(orderList);
    }
}
