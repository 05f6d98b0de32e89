package app.order.api;

import co.evterix.app.api.PriradexHost;
import co.evterix.qiyukf.bean.QiyukfOrder;

import java.util.List;

import p.b0.c_2;
import p.b0.f_2;

import rx.Observable;

/**
 * Requests go to the ec host named by the PriradexHost annotation.
 */
@PriradexHost(PriradexHost.Host.ec)
public interface OrderApi {

    @f_2("/ec_api/my-orders")
    Observable<List<QiyukfOrder>> getMyOrders(@c_2("isAll") boolean needAll);//是否获取所有订单 true-获取

}
